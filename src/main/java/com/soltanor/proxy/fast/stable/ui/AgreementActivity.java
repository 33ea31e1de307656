/*
 * Screen that shows the agreement text from a raw resource, rendered as HTML in a scrollable
 * TextView. During setup it starts a page-out interstitial load and binds the title view and the
 * system back press to listener objects of kinds 2 and 9. It finds views through a small id cache.
 */
package com.soltanor.proxy.fast.stable.ui;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.core.text.HtmlCompat;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.ui.base.BaseActivity;
import com.soltanor.proxy.fast.stable.ui.base.RocketApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;

import animation.ScreenClickListener;

import app.ads.InterstitialAdManager;

import kotlin.jvm.internal.Intrinsics;

import app.proxy.support.Function1ByKind;

import kotlin.text.Charsets;

import kotlin.io.TextStreamsKt;

public final class AgreementActivity extends BaseActivity {
    public LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void initViews() {
        InterstitialAdManager.rtPageOutAds.loadAd(RocketApp.adControl.getRtPageOut(), true, 0, null);

        View backButton = findView(R.id.a_title);
        final AgreementActivity agreementActivity = this;
        backButton.setOnClickListener(new ScreenClickListener(agreementActivity, 2));
        ((TextView) findView(R.id.tv_agreement)).setMovementMethod(ScrollingMovementMethod.getInstance());
        // The resource is read whole as UTF-8 and parsed by HtmlCompat in legacy mode (flag 0);
        // try-with-resources closes the reader, and a read failure is rethrown unchecked, so
        // initViews fails.
        try (BufferedReader agreement = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.agreement), Charsets.UTF_8), 8192)) {
            ((TextView) findView(R.id.tv_agreement)).setText(HtmlCompat.fromHtml(TextStreamsKt.readText(agreement), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        OnBackPressedDispatcher backPressedDispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(backPressedDispatcher, "onBackPressedDispatcher");
        // Enabled at once and tied to this activity's lifecycle, so the callback is removed when
        // the activity is destroyed.
        OnBackPressedDispatcherKt.addCallback(backPressedDispatcher, agreementActivity, true, new Function1ByKind(this, 9));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_agreement;
    }

    /**
     * Returns the cached view for id, or looks it up once and caches it; a missing id returns null
     * uncached, and the casts in initViews would then throw.
     */
    public final View findView(int id) {
        LinkedHashMap map = viewCache;
        View view = (View) map.get(Integer.valueOf(id));
        if (view == null) {
            View found = findViewById(id);
            if (found == null) {
                return null;
            }
            map.put(Integer.valueOf(id), found);
            return found;
        }
        return view;
    }
}
