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

    public static final int INITIAL_VALUE = 0;

    public LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public int getLayoutId() {
        return 2131492894;
    }

    @Override
    public void initViews() {
        TextView finish_info = (TextView) getCachedView(R.id.finish_info);
        if (finish_info != null) {
            StringBuilder sb = new StringBuilder();
            CleanRegistry registry = CleanRegistry.INSTANCE;
            LinkedHashMap linkedHashMap = CleanRegistry.junkItems;
            // Only selected items are kept and their sizes summed. For example, selected items of
            // 1024 and 2048 bytes show 3.0 KB followed by " Junk Cleaned". With none selected, the
            // total is 0.
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                if (((CleanItem) entry.getValue()).selected) {
                    linkedHashMap2.put(entry.getKey(), entry.getValue());
                }
            }
            ArrayList arrayList = new ArrayList(linkedHashMap2.size());
            for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                arrayList.add(((CleanItem) entry2.getValue()).size);
            }
            // A long sum, so large totals do not overflow as an int would.
            long cleanedSize = 0;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                cleanedSize += ((Number) it.next()).longValue();
            }
            finish_info.setText(sb.append(Formatter.formatFileSize(this, cleanedSize)).append(" Junk Cleaned").toString());
        }
        ImageView back = (ImageView) getCachedView(R.id.clean_bk);
        if (back != null) {
            back.setOnClickListener(new ScreenClickListener(this, 1));
        }
        AdLocation location = AdLocation.CleanResult;
        MessageBus.get("native_ad_loaded").observe(this, new NativeAdObserver(this, location));
    }

    /**
     * Caches only found views. A missing id is searched again on every call and returns null.
     */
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
