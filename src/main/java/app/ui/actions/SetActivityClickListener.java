/*
 * Click handler for SetActivity controls, chosen by mode. Mode 0 and any mode above 1 go through
 * InterstitialAdManager.showAd with a page-out or page-in placement and its setting from
 * RocketApp.adControl, and pass an AgreementExitAction to run with it. Mode 1 closes the drawer
 * and opens a share chooser.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.ui.SetActivity;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import app.ads.AdPlacement;
import app.ads.InterstitialAdManager;

public final class SetActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final SetActivity activity;

    public SetActivityClickListener(SetActivity setActivity, int mode) {
        this.mode = mode;
        this.activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AdPlacement pageOutAd = InterstitialAdManager.rtPageOutAds;
                // AgreementExitAction mode 0 only finishes the activity.
                InterstitialAdManager.showAd(activity, pageOutAd, RocketApp.adControl.getRtPageOut(),
                        new AgreementExitAction(activity, 0));
                break;
            }
            case 1: {
                // A layout with no drawer_layout gives null here, and closing the drawers is then
                // skipped.
                DrawerLayout drawerLayout = (DrawerLayout) activity.findView(R.id.drawer_layout);
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                }
                // app name
                String appName = activity.getString(2131886134);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", appName);
                // The shared text comes from the same string resource id that
                // UpgradeDialogClickListener parses as a URI.
                intent.putExtra("android.intent.extra.TEXT", activity.getString(2131886477));
                // createChooser always shows the system picker, titled with the app name, instead
                // of using a default app.
                activity.startActivity(Intent.createChooser(intent, appName));
                break;
            }
            default: {
                AdPlacement pageInAd = InterstitialAdManager.rtPageInAds;
                // AgreementExitAction mode 1 opens AgreementActivity and then finishes.
                InterstitialAdManager.showAd(activity, pageInAd, RocketApp.adControl.getRtPageIn(),
                        new AgreementExitAction(activity, 1));
            }
        }
    }
}
