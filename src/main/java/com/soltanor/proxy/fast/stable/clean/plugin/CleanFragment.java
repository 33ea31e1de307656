/*
 * Builds the clean entry screen. When the view is created it wires the clean button, starts an
 * endless rotation animator, reads external storage with StatFs, and shows used and total bytes
 * side by side. It also observes the "native_ad_loaded" bus event for as long as the view lives.
 * Views are fetched through an id-keyed cache that is emptied when the view is destroyed, and the
 * animator is cancelled at the same point.
 */
package com.soltanor.proxy.fast.stable.clean.plugin;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.ui.base.BaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import app.animation.AnimatorUpdateDispatcher;
import animation.CleanAnimatorListener;
import animation.ScreenClickListener;
import bus.MessageBus;
import app.home.HomeCallback;

/**
 * 清理页面
 */
public final class CleanFragment extends BaseFragment {

    /**
     * Maps a boxed view id to the View found for it; it is filled lazily by getCachedView and
     * cleared in clearCache and onDestroyView, so views from an old hierarchy are not handed out.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /** The ring's endless turn, from onViewCreated until the view is destroyed. */
    public ValueAnimator valueAnimator;

    @Override
    public void clearCache() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view if there is one, or else searches the fragment's root view. It gives
     * null while getView is null (before onCreateView or after the view is destroyed), and ids
     * that are not found are not cached, so later calls search again.
     */
    public View getCachedView(int id) {
        Map map = this.viewCache;
        View cached = (View) map.get(Integer.valueOf(id));
        if (cached != null) {
            return cached;
        }
        View fragmentView = getView();
        if (fragmentView == null) {
            return null;
        }
        View found = fragmentView.findViewById(id);
        if (found != null) {
            map.put(Integer.valueOf(id), found);
            return found;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the container is not used and the container's layout
        // params are not applied to the root.
        return LayoutInflater.from(requireContext()).inflate(R.layout.fragment_clean, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View mainClean = getCachedView(R.id.clean_btn);
        if (mainClean != null) {
            mainClean.setOnClickListener(new ScreenClickListener(this, 0));
        }
        valueAnimator = ValueAnimator.ofFloat(0f, 360f);
        // Repeats with no end, each 500 ms cycle one turn of the ring, until the animator is cancelled.
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 0));
        valueAnimator.setDuration(500);
        valueAnimator.addListener(new CleanAnimatorListener());
        valueAnimator.start();
        // Sizes are block count times block size, in bytes; for example 1,000,000 blocks of 4096
        // bytes give 4,096,000,000 total, and 250,000 available blocks leave 1,024,000,000, so the
        // used text shows 3,072,000,000 formatted.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long totalSize = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        long freeSize = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
        TextView mainStorage = (TextView) getCachedView(R.id.main_store_size);
        if (mainStorage != null) {
            mainStorage.setText(Formatter.formatFileSize(requireContext(), (totalSize - freeSize)));
        }
        TextView totalStorage = (TextView) getCachedView(R.id.main_total_size);
        if (totalStorage != null) {
            // The leading "/" lets the two text views read as used/total.
            totalStorage.setText("/" + Formatter.formatFileSize(requireContext(), totalSize));
        }
        // The observation is tied to the view lifecycle owner, so it stops when the view is
        // destroyed and is registered again on each onViewCreated.
        MessageBus.get("native_ad_loaded").observe(getViewLifecycleOwner(), new HomeCallback(this, 2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without cancel the infinitely repeating animator would keep firing its update listener,
        // which holds this fragment, after the view is gone.
        valueAnimator.cancel();
        LinkedHashMap cache = this.viewCache;
        cache.clear();
    }
}
