/*
 * Acts as one two-argument Kotlin function object whose integer kind picks one of three
 * behaviours, with target holding the object that behaviour acts on. Kinds 0 to 2 treat the
 * arguments as a Context and an Intent and pass them to onReceive. Kinds 3 to 6 treat them as a
 * loaded flag and a NativeAd and pass them to showNativeAd. Any other kind folds a coroutine
 * context element into a running count, checked against a SafeCollector's collect context. kind
 * and target are fixed at construction, and every branch casts target without a check, so each
 * kind must be paired with a target of the matching type.
 */
package app.proxy.support;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import com.github.shadowsocks.VpnRequestActivity;
import com.github.shadowsocks.subscription.SubscriptionService;
import com.google.android.gms.ads.nativead.NativeAd;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;
import com.soltanor.proxy.fast.stable.ui.result.ResultActivity;
import com.soltanor.proxy.fast.stable.ui.scan.WifiMajorActivity;
import com.soltanor.proxy.fast.stable.ui.scan.WifiScanActivity;
import com.soltanor.proxy.fast.stable.ui.scan.WifiTestResultActivity;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdSlot;
import app.ads.NativeAdRenderer;
import com.github.shadowsocks.bg.Services;
import app.result.ResultLoadCoroutine;
import scan.MajorAdCoroutine;
import scan.ScanAdCoroutine;
import scan.TestResultAdCoroutine;
import com.github.shadowsocks.bg.ServiceHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * Two-argument counterpart of Function1ByKind: kind picks the behaviour, and the type of target
 * depends on it.
 */
public final class Function2ByKind extends Lambda implements Function2 
{

    /**
     * Picks the branch in invoke, then again in showNativeAd or onReceive, which switch on the
     * same value.
     */
    public final int kind;

    /**
     * The object the kind acts on: VpnRequestActivity, ServiceHolder or SubscriptionService for
     * kinds 0 to 2, one of four activities for 3 to 6, and a SafeCollector for any other kind; a
     * target of the wrong type fails with ClassCastException on first use.
     */
    public final Object target;

   public Function2ByKind(Object target, int kind) {
      // Arity 2 is passed to the Lambda base, matching the two arguments invoke takes.
      super(2);
      this.kind = kind;
      this.target = target;
   }

   @Override 
    public final Object invoke(Object first, Object second) {
        // Every receiver and ad branch returns Unit; only the default branch returns a number, the
        // updated count.
        switch (this.kind) {
            // Kinds 0, 1 and 2 share this path, because onReceive switches on kind a second time
            // to choose the receiver.
            case 0:
                onReceive((Context) first, (Intent) second);
                return Unit.INSTANCE;
            case 1:
                onReceive((Context) first, (Intent) second);
                return Unit.INSTANCE;
            case 2:
                onReceive((Context) first, (Intent) second);
                return Unit.INSTANCE;

            // Kinds 3 to 6 unbox the first argument, so a null there throws NullPointerException
            // before showNativeAd runs.
            case 3:
                showNativeAd(((Boolean) first).booleanValue(), (NativeAd) second);
                return Unit.INSTANCE;
            case 4:
                showNativeAd(((Boolean) first).booleanValue(), (NativeAd) second);
                return Unit.INSTANCE;
            case 5:
                showNativeAd(((Boolean) first).booleanValue(), (NativeAd) second);
                return Unit.INSTANCE;
            case 6:
                showNativeAd(((Boolean) first).booleanValue(), (NativeAd) second);
                return Unit.INSTANCE;
            default: {
                // Counts context elements and checks that emissions come from the collecting coroutine
                int count = ((Number)first).intValue();
                // Integer.MIN_VALUE marks a mismatch. Later steps add at most 1 each, so the
                // result stays far below any real count.
                CoroutineContext.Element element = (CoroutineContext.Element)second;
                CoroutineContext.Key key = element.getKey();
                // The collector's element under the same key, or null when its context has none;
                // the two branches below compare against it.
                CoroutineContext.Element collectElement = ((SafeCollector) this.target).collectContext.get(key);
                // Walks up parent handles from the emitting element. It stops at the expected
                // element, at null, or at an element that is not a ScopeCoroutine, and passes only if it ends
                // at the expected one.
                if (key == Job.Key) {
                   Job expectedParent = (Job)collectElement;
                   Job current = (Job)element;

                   Job collectedParent;
                   // Example: the emitting element is a ScopeCoroutine whose parent handle leads
                   // to the collector's Job. On the first pass current is neither null nor
                   // expected, so the walk moves to the parent. On the second pass current equals
                   // expectedParent, the loop stops, and count becomes count + 1.
                   while(true) {
                      if (current == null) {
                         collectedParent = null;
                         break;
                      }

                      // Reaching the collector's own Job ends the walk with a match.
                      if (current == expectedParent) {
                         collectedParent = current;
                         break;
                      }

                      // A plain Job cannot be walked further, so it is the parent that gets
                      // compared.
                      if (!(current instanceof ScopeCoroutine)) {
                         collectedParent = current;
                         break;
                      }

                      ChildHandle parentHandle = ((ScopeCoroutine)current).getParentHandle$kotlinx_coroutines_core();
                      // A missing parent handle ends the walk at null, which matches only when the
                      // collector also has no Job.
                      current = parentHandle != null ? parentHandle.getParent() : null;
                   }

                   // The message names both the parent that was found and the one expected, so a
                   // mismatch shows which coroutine emitted.
                   if (collectedParent != expectedParent) {
                      throw new IllegalStateException((
                              "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + collectedParent + ", expected child of " + expectedParent + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                      ).toString());
                   } else {
                      // A null expected element adds nothing to the count.
                      return expectedParent != null ? count + 1 : count;
                   }
                } else {
                   // Other keys are compared by identity. Example: with count 3 and the same
                   // dispatcher instance on both sides the result is 4; with a different instance
                   // it is Integer.MIN_VALUE.
                   return element != collectElement ? Integer.MIN_VALUE : count + 1;
                }
            }
        }
    }

   /**
    * Kinds 3 and 6 use nativeAdsB with the result-native id; kinds 4 and 5 use nativeAdsC with the
    * S-or-M id.
    */
   public final void showNativeAd(boolean adLoaded, NativeAd nativeAd) {
      switch (this.kind) {
         case 3:
            // Without a loaded ad, the activity's coroutine is started, and launchWhenResumed
            // holds it until the activity is resumed.
            if (!adLoaded) {
               // The coroutine is created with a null continuation; the lifecycle scope supplies
               // one when it starts it.
               LifecycleOwnerKt.getLifecycleScope((ResultActivity)this.target).launchWhenResumed(new ResultLoadCoroutine((ResultActivity)this.target, null));
            } else {
                 FrameLayout layout = (FrameLayout)((ResultActivity)this.target).findCachedView(R.id.frame_adview);
                // A null view lookup throws NullPointerException naming frame_adview, before any
                // placeholder is shown or load is requested.
                Intrinsics.checkNotNullExpressionValue(layout, "frame_adview");
               NativeAdRenderer.showPlaceholder(layout);
                NativeAdSlot loader = InterstitialAdManager.nativeAdsB;
                // The placeholder is shown before this load request is made.
                loader.loadAd(RocketApp.adControl.getRtResultNative(), true, 0);
            }
            break;
         case 4:
            if (!adLoaded) {
               // Same steps as kind 3, but for the major screen, using its own coroutine and the
               // major_adview frame.
               LifecycleOwnerKt.getLifecycleScope((WifiMajorActivity)this.target).launchWhenResumed(new MajorAdCoroutine((WifiMajorActivity)this.target, null));
            } else {
                 FrameLayout layout2 = (FrameLayout)((WifiMajorActivity)this.target).findCachedView(R.id.major_adview);
               Intrinsics.checkNotNullExpressionValue(layout2, "major_adview");
               NativeAdRenderer.showPlaceholder(layout2);
                NativeAdSlot loader2 = InterstitialAdManager.nativeAdsC;
               loader2.loadAd(RocketApp.adControl.getRtSOrMNative(), true, 0);
            }
            break;
         case 5:
            if (!adLoaded) {
               // Kind 5 matches kind 4 in slot and ad id and differs only in the activity,
               // coroutine and frame.
               LifecycleOwnerKt.getLifecycleScope((WifiScanActivity)this.target).launchWhenResumed(new ScanAdCoroutine((WifiScanActivity)this.target, null));
            } else {
                 FrameLayout layout3 = (FrameLayout)((WifiScanActivity)this.target).findCachedView(R.id.scan_adview);
               Intrinsics.checkNotNullExpressionValue(layout3, "scan_adview");
               NativeAdRenderer.showPlaceholder(layout3);
                NativeAdSlot loader3 = InterstitialAdManager.nativeAdsC;
               loader3.loadAd(RocketApp.adControl.getRtSOrMNative(), true, 0);
            }
            break;
         // invoke reaches this case only with kind 6; a direct call with any other kind also lands
         // here and casts target to WifiTestResultActivity.
         default:
            if (!adLoaded) {
               LifecycleOwnerKt.getLifecycleScope((WifiTestResultActivity)this.target).launchWhenResumed(new TestResultAdCoroutine((WifiTestResultActivity)this.target, null));
            } else {
                 FrameLayout layout4 = (FrameLayout)((WifiTestResultActivity)this.target).findCachedView(R.id.frame_scan_adview);
               Intrinsics.checkNotNullExpressionValue(layout4, "frame_scan_adview");
               NativeAdRenderer.showPlaceholder(layout4);
                NativeAdSlot loader4 = InterstitialAdManager.nativeAdsB;
                loader4.loadAd(RocketApp.adControl.getRtResultNative(), true, 0);
            }
            break;
      }

   }

   /**
    * Kind 0 launches the request on any broadcast, whatever its contents. The default kind cancels
    * the subscription job, if one exists.
    */
   public final void onReceive(Context context, Intent intent) {
      switch (this.kind) {
         case 0:
            // Both arguments are checked for null even though this case reads neither.
            Intrinsics.checkNotNullParameter(context, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(intent, "<anonymous parameter 1>");
            ((VpnRequestActivity)this.target).requestLauncher.launch(null);
            break;
         case 1: {
            Intrinsics.checkNotNullParameter(context, "<anonymous parameter 0>");
            // The intent is named here, unlike the other cases, because its action is read below.
            Intrinsics.checkNotNullParameter(intent, "intent");
            String action = intent.getAction();
            if (action != null) {
               // hashCode only narrows the choice and equals confirms it, so a colliding action
               // falls through to the stop below.
               switch (action.hashCode()) {
                  case -144356842:
                     if (action.equals("com.github.shadowsocks.RELOAD")) {
                        ((ServiceHolder)this.target).base.reload();
                        return;
                     }
                     break;
                  case 1947666138:
                     if (action.equals("android.intent.action.ACTION_SHUTDOWN")) {
                        ((ServiceHolder)this.target).base.shutdown();
                        return;
                     }
                     break;
               }
            }

            // Any other action, including a null one, stops the service.
            Services.stopService$default(((ServiceHolder)this.target).base, false, null, 3, null);
            // The trailing arguments are the defaults bundle for the generated stopService call
            // and carry no values of their own.
            break;
         }
         default: {
            Intrinsics.checkNotNullParameter(context, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(intent, "<anonymous parameter 1>");
            // A null job means no subscription work is running, so the broadcast does nothing.
            Job job = ((SubscriptionService)this.target).job;
            if (job != null) {
               // cancel with a null cause cancels with the default CancellationException.
               job.cancel(null);
            }
            break;
         }
      }

   }
}
