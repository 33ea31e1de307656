/*
 * Single-argument callback that reacts to home-screen LiveData changes; the integer mode given at
 * construction decides what the value is and what happens. Mode 0 takes the selected Server,
 * refreshes the server icon and title, and restarts the connection after a user change. Mode 2
 * also takes a Server, but reacts only to null, as a failed connect. Mode 1 takes a ServerStatus
 * and restyles the rocket button, status text and loading spinner. Any mode above 3 takes an
 * AdLocation and posts a delayed main-thread task. Each view is fetched through findView and
 * null-checked, so a missing view is skipped.
 */
package app.home;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.github.shadowsocks.Core;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.persistence.Server;
import com.soltanor.proxy.fast.stable.tools.AdLocation;
import com.soltanor.proxy.fast.stable.tools.ServerStatus;
import com.soltanor.proxy.fast.stable.ui.home.HomeFragment;
import com.soltanor.proxy.fast.stable.ui.home.HomeViewModel;
import com.soltanor.proxy.fast.stable.ui.widget.LoadingView;

import kotlin.coroutines.EmptyCoroutineContext;
import app.tracking.AppLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.Locale;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HomeUpdateCallback extends Lambda implements Function1 {
    public final int mode;
    public final HomeFragment fragment;

    public HomeUpdateCallback(HomeFragment fragment, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Shared by modes 0 and 2. Mode 0 takes the refresh path, and mode 2 falls to the default
     * branch, where only a null server does anything.
     */
    public final void onServerChanged(Server server) {
        switch (this.mode) {
            case 0: {
                // Any failure while setting the icon is swallowed, so the title and the reconnect
                // step below still run.
                try {
                    ImageView imageView = (ImageView) this.fragment.findView(R.id.iv_servers);
                    if (imageView != null) {
                        String icon = server != null ? server.getIcon() : null;
                        // This first id is kept when the lookup below throws. A lookup that finds
                        // no match switches to a second fixed id instead, so setImageResource
                        // always gets a nonzero id.
                        int resId = 2131689498;
                        try {
                            Core core = Core.INSTANCE;
                            Resources resources = core.getApp().getResources();
                            // The name is lowercased with Locale.ROOT and then trimmed, so " US "
                            // becomes "us" and finds the mipmap named "us" whatever the device
                            // locale is.
                            String name = icon != null ? StringsKt.trim(icon.toLowerCase(Locale.ROOT)).toString() : null;
                            // Fall back to the default icon when no mipmap matches the server's icon name
                            resId = resources.getIdentifier(name, "mipmap", core.getApp().getPackageName());
                            if (resId == 0) {
                                resId = 2131689487;
                            }
                        } catch (Exception unused) {
                        }
                        imageView.setImageResource(resId);
                    }
                } catch (Exception unused) {
                }
                TextView textView = (TextView) this.fragment.findView(R.id.tv_servers);
                if (textView != null) {
                    textView.setText(server != null ? server.getTitle() : null);
                }
                HomeFragment homeFragment = this.fragment;
                // serverChanged marks a newly picked server. Only then does the callback reset
                // connectClicked, stop the service if the shared status says Connected, and launch
                // ReconnectJob. The job runs in the fragment's lifecycle scope, so it is cancelled
                // when that lifecycle is destroyed.
                if (homeFragment.serverChanged) {
                    homeFragment.connectClicked = false;
                    if (HomeViewModel.serverStatus.getValue() == ServerStatus.Connected) {
                        Core.INSTANCE.stopService();
                    }
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReconnectJob(homeFragment, null));
                    // Cleared after the launch, so later server emissions only refresh the icon
                    // and title until the flag is set again.
                    this.fragment.serverChanged = false;
                }
                return;
            }
            default:
                // Mode 2 path: a null server is logged as a failed connect and handled by
                // ConnectFailedJob in the fragment's lifecycle scope. A non-null server is
                // ignored.
                if (server == null) {
                    AppLog.logError("Connect failed");
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectFailedJob(this.fragment, null));
                }
                return;
        }
    }

    /**
     * The casts are unchecked. Each mode must be observed only on LiveData carrying its matching
     * type: Server for 0 and 2, ServerStatus for 1, InterstitialAd for 3, AdLocation otherwise. A
     * mismatch throws ClassCastException.
     */
    @Override
    public final Object invoke(Object newValue) {
        switch (this.mode) {
            case 0:
                onServerChanged((Server) newValue);
                return Unit.INSTANCE;
            case 1: {
                ServerStatus serverStatus = (ServerStatus) newValue;
                AppLog.log("status changed:" + serverStatus);
                HomeFragment homeFragment = this.fragment;
                int statusViewId = R.id.rocket_status;
                TextView textView = (TextView) homeFragment.findView(statusViewId);
                if (textView != null) {
                    // Connected and Disconnecting share one text colour and end drawable. Every
                    // other state, null included, gets the other pair.
                    textView.setTextColor(this.fragment.requireActivity().getColor((serverStatus != ServerStatus.Connected && serverStatus != ServerStatus.Disconnecting) ? 2131099681 : 2131099700));
                }
                TextView textView2 = (TextView) this.fragment.findView(statusViewId);
                if (textView2 != null) {
                    textView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, (serverStatus != ServerStatus.Connected && serverStatus != ServerStatus.Disconnecting) ? 2131230915 : 2131230916, 0);
                }
                // Connecting and Disconnecting hide the rocket image and label and show the
                // spinner and percent text. Every other status, null included, reverses that and
                // resets the view model's elapsedTime to 0.
                if (serverStatus == ServerStatus.Connecting || serverStatus == ServerStatus.Disconnecting) {
                    LoadingView loadingView = (LoadingView) this.fragment.findView(R.id.home_loading);
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    TextView textView3 = (TextView) this.fragment.findView(R.id.home_percent);
                    if (textView3 != null) {
                        textView3.setVisibility(View.VISIBLE);
                    }
                    ImageView imageView = (ImageView) this.fragment.findView(R.id.rocket);
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }
                    TextView textView4 = (TextView) this.fragment.findView(R.id.tv_rocket);
                    if (textView4 != null) {
                        textView4.setVisibility(View.GONE);
                    }
                } else {
                    LoadingView loadingView2 = (LoadingView) this.fragment.findView(R.id.home_loading);
                    if (loadingView2 != null) {
                        loadingView2.setVisibility(View.GONE);
                    }
                    TextView textView5 = (TextView) this.fragment.findView(R.id.home_percent);
                    if (textView5 != null) {
                        textView5.setVisibility(View.GONE);
                    }
                    ImageView imageView2 = (ImageView) this.fragment.findView(R.id.rocket);
                    if (imageView2 != null) {
                        imageView2.setVisibility(View.VISIBLE);
                    }
                    TextView textView6 = (TextView) this.fragment.findView(R.id.tv_rocket);
                    if (textView6 != null) {
                        textView6.setVisibility(View.VISIBLE);
                    }
                    this.fragment.getViewModel().elapsedTime.setValue(0L);
                }
                // A null status skips the styling below, so the views keep the images, colours and
                // texts of the previous status; only the visibility and colour steps above change.
                if (serverStatus != null) {
                    switch (serverStatus) {
                        // Connecting and Default share one rocket background, and Disconnecting
                        // and Connected share the other. Only the two transient states colour the
                        // spinner and percent text, since those views are visible only then.
                        case Connecting: {
                            ImageView imageView3 = (ImageView) this.fragment.findView(R.id.rocket_bg);
                            if (imageView3 != null) {
                                imageView3.setImageResource(2131689484);
                            }
                            LoadingView loadingView3 = (LoadingView) this.fragment.findView(R.id.home_loading);
                            if (loadingView3 != null) {
                                loadingView3.setStartColor(ContextCompat.getColor(this.fragment.requireContext(), 2131099700));
                            }
                            TextView textView7 = (TextView) this.fragment.findView(R.id.home_percent);
                            if (textView7 != null) {
                                textView7.setTextColor(ContextCompat.getColor(this.fragment.requireContext(), 2131099700));
                            }
                            TextView textView8 = (TextView) this.fragment.findView(statusViewId);
                            if (textView8 != null) {
                                textView8.setText(this.fragment.getString(2131886406));
                            }
                            break;
                        }
                        // Disconnecting uses a different spinner and percent colour from
                        // Connecting, so the two transient states can be told apart while the
                        // spinner is showing.
                        case Disconnecting: {
                            ImageView imageView4 = (ImageView) this.fragment.findView(R.id.rocket_bg);
                            if (imageView4 != null) {
                                imageView4.setImageResource(2131689485);
                            }
                            LoadingView loadingView4 = (LoadingView) this.fragment.findView(R.id.home_loading);
                            if (loadingView4 != null) {
                                loadingView4.setStartColor(ContextCompat.getColor(this.fragment.requireContext(), 2131099712));
                            }
                            TextView textView9 = (TextView) this.fragment.findView(R.id.home_percent);
                            if (textView9 != null) {
                                textView9.setTextColor(ContextCompat.getColor(this.fragment.requireContext(), 2131099712));
                            }
                            TextView textView10 = (TextView) this.fragment.findView(statusViewId);
                            if (textView10 != null) {
                                textView10.setText(this.fragment.getString(2131886407));
                            }
                            break;
                        }
                        // Connected and Default style the rocket label in opposite ways: 16 here
                        // against 24 there, in unit 2 (scaled sp), with swapped colours and
                        // different text. Each settled state therefore fully overwrites the
                        // label's look.
                        case Connected: {
                            ImageView imageView5 = (ImageView) this.fragment.findView(R.id.rocket_bg);
                            if (imageView5 != null) {
                                imageView5.setImageResource(2131689485);
                            }
                            ImageView imageView6 = (ImageView) this.fragment.findView(R.id.rocket);
                            if (imageView6 != null) {
                                imageView6.setImageResource(2131689481);
                            }
                            HomeFragment homeFragment2 = this.fragment;
                            int rocketTextId = R.id.tv_rocket;
                            TextView textView11 = (TextView) homeFragment2.findView(rocketTextId);
                            if (textView11 != null) {
                                textView11.setTextColor(ContextCompat.getColor(this.fragment.requireContext(), 2131099712));
                            }
                            TextView textView12 = (TextView) this.fragment.findView(rocketTextId);
                            if (textView12 != null) {
                                textView12.setTextSize(2, 16.0F);
                            }
                            TextView textView13 = (TextView) this.fragment.findView(rocketTextId);
                            if (textView13 != null) {
                                textView13.setText(2131886462);
                            }
                            TextView textView14 = (TextView) this.fragment.findView(statusViewId);
                            if (textView14 != null) {
                                textView14.setText(this.fragment.getString(2131886405));
                            }
                            break;
                        }
                        // Default mirrors Connected with the other background, rocket image, label
                        // colour, size and text, and its own status string.
                        case Default: {
                            ImageView imageView7 = (ImageView) this.fragment.findView(R.id.rocket_bg);
                            if (imageView7 != null) {
                                imageView7.setImageResource(2131689484);
                            }
                            ImageView imageView8 = (ImageView) this.fragment.findView(R.id.rocket);
                            if (imageView8 != null) {
                                imageView8.setImageResource(2131689483);
                            }
                            HomeFragment homeFragment3 = this.fragment;
                            int rocketTextId2 = R.id.tv_rocket;
                            TextView textView15 = (TextView) homeFragment3.findView(rocketTextId2);
                            if (textView15 != null) {
                                textView15.setTextColor(ContextCompat.getColor(this.fragment.requireContext(), 2131099700));
                            }
                            TextView textView16 = (TextView) this.fragment.findView(rocketTextId2);
                            if (textView16 != null) {
                                textView16.setTextSize(2, 24.0F);
                            }
                            TextView textView17 = (TextView) this.fragment.findView(rocketTextId2);
                            if (textView17 != null) {
                                textView17.setText(2131886463);
                            }
                            TextView textView18 = (TextView) this.fragment.findView(statusViewId);
                            if (textView18 != null) {
                                textView18.setText(this.fragment.getString(2131886461));
                            }
                            break;
                        }
                        // Any other ServerStatus constant changes nothing beyond the visibility
                        // and colour steps above.
                        default:
                            break;
                    }
                }
                return Unit.INSTANCE;
            }
            case 2:
                onServerChanged((Server) newValue);
                return Unit.INSTANCE;
            case 3: {
                InterstitialAd ad = (InterstitialAd) newValue;
                HomeFragment homeFragment = this.fragment;
                Object value = homeFragment.getViewModel().elapsedTime.getValue();
                ((Number) value).longValue();
                return Unit.INSTANCE;
            }
            // Any mode other than 0 to 3 treats the value as an AdLocation. It hands the location
            // to PostedTask with tag 14 on the main looper after 60 ms, so the work runs outside
            // the current observer call.
            default: {
                AdLocation location = (AdLocation) newValue;
                Handler handler = new Handler(Looper.getMainLooper());
                HomeFragment homeFragment = this.fragment;
                handler.postDelayed(new PostedTask(homeFragment, location, 14), 60L);
                return Unit.INSTANCE;
            }
        }
    }
}
