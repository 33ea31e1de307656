/*
 * Packs many unrelated one-argument callbacks into one class: kind picks the branch in invoke, and
 * target holds whatever that branch captured. Its type differs per kind, so a kind paired with the
 * wrong target fails with ClassCastException. Some kinds are handled inline: building a
 * PendingIntent, updating a VPN's underlying network, parsing a proxy URI into a Profile, logging
 * a ping result, and slicing a string. Kinds 3, 4 and 15 go on to the Throwable handler, 5, 7 and
 * 8 to handleInput, and 9 to 11 to onBackPressed. Any other kind marks a cache journal as failed.
 */
package app.proxy.support;

import app.ads.AdPlacement;
import app.ads.NativeAdSlot;
import com.github.shadowsocks.database.Profile;
import app.http.CacheJournal;
import app.net.ConnectionCloser;
import app.rate.ReportLogSender;
import app.tracking.AppLog;
import kotlinx.coroutines.BuildersKt;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Base64;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;

import com.github.shadowsocks.bg.VpnService;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.persistence.Server;
import com.soltanor.proxy.fast.stable.ui.AgreementActivity;
import com.soltanor.proxy.fast.stable.ui.result.ResultActivity;
import com.soltanor.proxy.fast.stable.ui.scan.WifiTestResultActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import timber.log.Timber;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlinx.coroutines.CoroutineStart;

public final class Function1ByKind extends Lambda implements Function1 
{

    /**
     * Selects the branch in every dispatching method, so it must match the type stored in target.
     */
    public final int kind;

    /**
     * Per kind this is, for example, a KClass (0), a VpnService (1), an optional Profile template
     * (2), an optional callback (6) or a CharSequence (14).
     */
    public final Object target;

   public Function1ByKind(Object target, int kind) {
      // Declares an arity of one for the Kotlin Lambda base.
      super(1);
      this.kind = kind;
      this.target = target;
   }

   @Override 
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                Context context = (Context) arg;
                Intrinsics.checkNotNullParameter(context, "it");
                // Recent Android versions require FLAG_IMMUTABLE (or FLAG_MUTABLE) for a PendingIntent.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, JvmClassMappingKt.getJavaClass((KClass) this.target)).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), PendingIntent.FLAG_IMMUTABLE);
                Intrinsics.checkNotNullExpressionValue(pendingIntent, "getActivity(it, 0, Inten…ingIntent.FLAG_IMMUTABLE)");
                return pendingIntent;
            }

            case 1:
                ((VpnService) this.target).underlyingNetwork = (Network) arg;
                // The network is always stored, but it is pushed to the system only while the
                // service is active.
                if (((VpnService) this.target).active) {
                    ((VpnService) this.target).setUnderlyingNetworks(((VpnService) this.target).underlyingNetworks());
                }
                return Unit.INSTANCE;

            case 2: {
                // Returns a Profile parsed from the matched URI, or null after logging whenever
                // decoding or matching fails.
                MatchResult match = (MatchResult) arg;
                Intrinsics.checkNotNullParameter(match, "it");
                Uri uri = Uri.parse(match.getValue());
                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                try {
                    if (uri.getUserInfo() == null) {
                        // Legacy form: the whole host part is base64
                        Regex parser = Profile.HOST_PARSER;
                        // Base64.decode throws IllegalArgumentException on malformed input, which
                        // the outer catch turns into a logged null.
                        byte[] decoded = Base64.decode(uri.getHost(), Base64.NO_PADDING);
                        Intrinsics.checkNotNullExpressionValue(decoded, "decode(uri.host, Base64.NO_PADDING)");
                        MatchResult parse = parser.matchEntire(new String(decoded, Charsets.UTF_8));
                        if (parse == null) {
                            Timber.e("Unrecognized URI: " + match.getValue());
                            return null;
                        }
                        Profile profile = new Profile();
                        Profile template = (Profile) this.target;
                        if (template != null) {
                            // Features are copied before the parsed fields are set, so the URI's
                            // own values win.
                            template.copyFeaturesTo(profile);
                        }
                        String method = parse.getGroupValues().get(1);
                        // A fixed locale keeps lowercasing stable on devices whose default locale
                        // maps letters differently, such as Turkish 'I'.
                        Locale locale = Locale.ENGLISH;
                        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
                        String lowerCase = method.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                        profile.method = lowerCase;
                        profile.setPassword(parse.getGroupValues().get(2));
                        profile.setHost(parse.getGroupValues().get(3));
                        // NumberFormatException is a subclass of IllegalArgumentException, so a
                        // non-numeric port lands in the outer catch.
                        profile.remotePort = Integer.parseInt(parse.getGroupValues().get(4));
                        profile.plugin = uri.getQueryParameter("plugin");
                        // In this form the name stays null when the URI has no fragment, while the
                        // user-info form falls back to "".
                        profile.name = uri.getFragment();
                        return profile;
                    }
                    // Only the user info part is base64
                    Regex parser2 = Profile.USER_PARSER;
                    // The user-info form uses the URL-safe alphabet with no line wrapping.
                    byte[] decoded2 = Base64.decode(uri.getUserInfo(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                    Intrinsics.checkNotNullExpressionValue(decoded2, "decode(uri.userInfo,\n   …_WRAP or Base64.URL_SAFE)");
                    MatchResult parse2 = parser2.matchEntire(new String(decoded2, Charsets.UTF_8));
                    if (parse2 == null) {
                        Timber.e("Unknown user info: " + match.getValue());
                        return null;
                    }
                    Profile profile = new Profile();
                    Profile template = (Profile) this.target;
                    if (template != null) {
                        template.copyFeaturesTo(profile);
                    }
                    profile.setMethod(parse2.getGroupValues().get(1));
                    profile.setPassword(parse2.getGroupValues().get(2));
                    try {
                        // Host and port come from java.net.URI rather than the Android Uri.
                        URI javaUri = new URI(match.getValue());
                        String host = javaUri.getHost();
                        if (host == null) {
                            host = "";
                        }
                        profile.host = host;
                        Character first;
                        if (host.length() == 0) {
                            first = null;
                        } else {
                            first = Character.valueOf(host.charAt(0));
                        }
                        // Strip the brackets around an IPv6 literal
                        if (first != null && first.charValue() == '[') {
                            String host2 = profile.host;
                            Intrinsics.checkNotNullParameter(host2, "<this>");
                            Character last;
                            if (host2.length() == 0) {
                                last = null;
                            } else {
                                last = Character.valueOf(host2.charAt(host2.length() - 1));
                            }
                            if (last != null && last.charValue() == ']') {
                                String host3 = profile.host;
                                String trimmed = host3.substring(1, host3.length() - 1);
                                Intrinsics.checkNotNullExpressionValue(trimmed, "this as java.lang.String…ing(startIndex, endIndex)");
                                profile.host = trimmed;
                            }
                        }
                        // java.net.URI returns -1 when the URI has no port.
                        profile.remotePort = javaUri.getPort();
                        profile.plugin = uri.getQueryParameter("plugin");
                        String fragment = uri.getFragment();
                        profile.name = fragment != null ? fragment : "";
                        return profile;
                    } catch (URISyntaxException e) {
                        Timber.e("Invalid URI: " + match.getValue());
                        return null;
                    }
                } catch (IllegalArgumentException e) {
                    Timber.e("Invalid base64 detected: " + match.getValue());
                    return null;
                }
            }

            case 3:
                invoke((Throwable) arg);
                return Unit.INSTANCE;
            case 4:
                invoke((Throwable) arg);
                return Unit.INSTANCE;
            case 5:
                handleInput((String) arg);
                return Unit.INSTANCE;
            case 6: {
                Server server = (Server) arg;
                Intrinsics.checkNotNullParameter(server, "it");
                // Writes one line of the form "result:<host> <ping>\n".
                AppLog.log("result:" + server.getHost() + ' ' + server.getPingTime() + '\n');
                Function1 callback = (Function1) this.target;
                // The callback is optional; with a null target, only the log line is written.
                if (callback != null) {
                    callback.invoke(server);
                }
                return Unit.INSTANCE;
            }
            case 7:
                handleInput((String) arg);
                return Unit.INSTANCE;
            case 8:
                handleInput((String) arg);
                return Unit.INSTANCE;
            case 9:
                onBackPressed((OnBackPressedCallback) arg);
                return Unit.INSTANCE;
            case 10:
                onBackPressed((OnBackPressedCallback) arg);
                return Unit.INSTANCE;
            case 11:
                onBackPressed((OnBackPressedCallback) arg);
                return Unit.INSTANCE;
            case 12:
                // Keeps a collection that contains itself from recursing forever when it is turned
                // into a string.
                return arg == this.target ? "(this Collection)" : String.valueOf(arg);
            case 14: {
                IntRange range = (IntRange) arg;
                Intrinsics.checkNotNullParameter(range, "it");
                // Takes an inclusive range, so "abcdef" with 1..3 gives "bcd".
                return StringsKt.substring((CharSequence) this.target, range);
            }
            case 15:
                invoke((Throwable) arg);
                return Unit.INSTANCE;
            default:
                // Covers kind 13 and every kind above 15; the exception itself is unused beyond
                // the null check.
                Intrinsics.checkNotNullParameter((IOException) arg, "it");
                ((CacheJournal) this.target).hasJournalErrors = true;
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 9 and kind 10 have their own branches, and any other kind, 11 in practice, falls to the
     * default.
     */
    public final void onBackPressed(OnBackPressedCallback callback) {
      switch (this.kind) {
         case 9:
            Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
             LinearLayout button = (LinearLayout) ((AgreementActivity) this.target).findView(R.id.a_title);
             // A back press performs the same action as tapping the title view.
             button.callOnClick();
            break;
         case 10:
            Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
            ((ResultActivity) this.target).finishWithResult();
            break;
         default:
            Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
             LinearLayout button2 = (LinearLayout) ((WifiTestResultActivity) this.target).findCachedView(R.id.scan_title);
             button2.callOnClick();
            break;
      }

   }

   /**
    * The throwable is never read; kind 3 cancels a signal, kind 4 closes a connection, and any
    * other kind (15) resumes a suspended continuation with Unit.
    */
   public final void invoke(Throwable throwable) {
      switch (this.kind) {
         case 3:
            ((CancellationSignal) this.target).cancel();
            break;
         case 4:
            // On API 26 and above, disconnect is called here. Below that, the connection is passed
            // to a ConnectionCloser launched on the IO dispatcher.
            if (Build.VERSION.SDK_INT >= 26) {
               ((HttpURLConnection) this.target).disconnect();
            } else {
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ConnectionCloser((HttpURLConnection) this.target, null));
            }
            break;
         default:
            ((Continuation) this.target).resumeWith(Unit.INSTANCE);
            break;
      }

   }

   /**
    * Kind 5 builds and sends a report; kind 7 and the default (kind 8) store the input as the load
    * IP on an ad target.
    */
   public final void handleInput(String input) {
      try {
         switch (this.kind) {
            case 5: {
               // Builds nested JSON: app fields, a device section where each value is wrapped in a
               // one-element array, an event name and a millisecond timestamp.
               JSONObject report = new JSONObject();
               JSONObject data = new JSONObject();
               data.put("paeen", "com.soltanor.proxy.fast.stable");
               data.put("sbgrit", "1.6.1");
               data.put("oapugrc", 0);
               data.put("yoeepy", Locale.getDefault());
               report.put("ateastto", data);
               JSONObject ddre = new JSONObject();
               ddre.put("areto", new JSONArray().put(AppLog.getAppVersion((Context) this.target)));
               // A null input is sent as an empty string instead of being dropped.
               ddre.put("wefgnr", new JSONArray().put(input == null ? "" : input));
               ddre.put("seoreeec", new JSONArray().put("android"));
               ddre.put("snrctko", new JSONArray().put(Build.VERSION.RELEASE.toString()));
               ddre.put("hsi", new JSONArray().put(Build.MODEL.toString()));
               ddre.put("hbni", new JSONArray().put("Build/" + Build.VERSION.SDK_INT));
               report.put("ddre", ddre);
               JSONObject eve = new JSONObject();
               eve.put("name", "donoalm");
               report.put("eehchia", eve);
               report.put("tradf", System.currentTimeMillis());
               // Sending runs on the IO dispatcher in GlobalScope, so it is not tied to any
               // lifecycle and the caller does not wait for it.
               BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> { new ReportLogSender(report, (Context) this.target).send(); return Unit.INSTANCE; });
               break;
            }
            case 7:
               Intrinsics.checkNotNullParameter(input, "it");
               ((AdPlacement) this.target).loadIp = input;
               break;
            default:
               Intrinsics.checkNotNullParameter(input, "it");
               ((NativeAdSlot) this.target).loadIp = input;
               break;
         }
      } catch (Throwable thrown) {
         // JSONObject.put declares the checked JSONException, which is rethrown unchanged through
         // sneakyThrow rather than wrapped.
         throw sneakyThrow(thrown);
      }

   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased at runtime, so any throwable passes through unchanged; the return type
      // lets callers write "throw sneakyThrow(...)".
      throw (T) thrown;
   }
}
