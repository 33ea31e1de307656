/*
 * Shows the outcome of a clean. initViews sums the sizes of the registry's junk items flagged
 * selected and shows that total followed by " Junk Cleaned". It also wires the back image to a
 * screen click listener and observes "native_ad_loaded" with a native ad observer for the
 * clean-result location. Views come through an id-keyed cache.
 */
package com.soltanor.proxy.fast.stable.clean.plugin;

import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.tools.AdLocation;
import com.soltanor.proxy.fast.stable.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import model.CleanItem;

import animation.ScreenClickListener;
import app.animation.CleanRegistry;
import animation.NativeAdObserver;

import bus.MessageBus;

/**
 * 清理结果页
 */
public final class FinishActivity extends BaseActivity {

    public LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean_finish;
    }

    @Override
    public void initViews() {
        TextView finishInfo = (TextView) getCachedView(R.id.finish_info);
        if (finishInfo != null) {
            StringBuilder sb = new StringBuilder();
            LinkedHashMap junkItems = CleanRegistry.junkItems;
            // The filtered copy keeps insertion order, though order does not change the sum.
            LinkedHashMap selectedItems = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) junkItems.entrySet()) {
                if (((CleanItem) entry.getValue()).selected) {
                    selectedItems.put(entry.getKey(), entry.getValue());
                }
            }
            ArrayList sizes = new ArrayList(selectedItems.size());
            for (Map.Entry entry : (Set<Map.Entry>) selectedItems.entrySet()) {
                sizes.add(((CleanItem) entry.getValue()).size);
            }
            // For example, selected sizes of 1,048,576 and 524,288 bytes add up to 1,572,864,
            // which is then formatted; with nothing selected the total stays 0.
            long cleanedSize = 0;
            Iterator it = sizes.iterator();
            while (it.hasNext()) {
                cleanedSize += ((Number) it.next()).longValue();
            }
            finishInfo.setText(sb.append(Formatter.formatFileSize(this, cleanedSize)).append(" Junk Cleaned").toString());
        }
        ImageView back = (ImageView) getCachedView(R.id.clean_bk);
        if (back != null) {
            back.setOnClickListener(new ScreenClickListener(this, 1));
        }
        AdLocation location = AdLocation.CleanResult;
        // The activity is the lifecycle owner, so the observer is removed when the activity is
        // destroyed.
        MessageBus.get("native_ad_loaded").observe(this, new NativeAdObserver(this, location));
    }

    /**
     * Caches views found by id; ids that are not found are not cached, so later calls look again.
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
