/*
 * Runs the simple clean animation. onCreate sets the layout, reads the "type" extra and launches a
 * coroutine in the activity's lifecycle scope that gets the type and this activity. The Back
 * button is ignored, and views are looked up through an id-keyed cache.
 */
package com.soltanor.proxy.fast.stable.clean.plugin;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.soltanor.proxy.fast.stable.R;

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
        setContentView(R.layout.activity_simple_clean);
        // The extra is null when the intent does not carry it, and the value is passed on
        // unchanged.
        String type = getIntent().getStringExtra("type");
        // The lifecycle scope cancels this coroutine when the activity is destroyed, so the
        // animation does not outlive the screen.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CleanAnimationCoroutine(type, this, null));
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    /**
     * Looks the id up in the content view; ids that are not found are not cached, so they are
     * searched again on the next call.
     */
    public View getCachedView(int id) {
        Map map = this.viewCache;
        View cached = (View) map.get(Integer.valueOf(id));
        if (cached != null) {
            return cached;
        }
        View found = findViewById(id);
        if (found != null) {
            map.put(Integer.valueOf(id), found);
            return found;
        }
        return null;
    }
}
