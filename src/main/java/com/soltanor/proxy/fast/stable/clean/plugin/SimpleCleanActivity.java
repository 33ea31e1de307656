package com.soltanor.proxy.fast.stable.clean.plugin;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;

import app.animation.CleanAnimationCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * 简易清理页
 */
public final class SimpleCleanActivity extends AppCompatActivity {

    public LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492901);
        // This is null when the intent has no "type" extra, and it is passed on unchanged.
        String stringExtra = getIntent().getStringExtra("type");
        // Launched in the lifecycle scope, so the coroutine is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CleanAnimationCoroutine(stringExtra, this, null));
    }

    /**
     * Not calling super is what stops the system back press from finishing the activity.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    public View getCachedView(int i) {
        Map map = this.viewCache;
        View findViewById = (View) map.get(Integer.valueOf(i));
        if (findViewById != null) {
            return findViewById;
        }
        View findViewById2 = findViewById(i);
        if (findViewById2 != null) {
            map.put(Integer.valueOf(i), findViewById2);
            return findViewById2;
        }
        return null;
    }
}
