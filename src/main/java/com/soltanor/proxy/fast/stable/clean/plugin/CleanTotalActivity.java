/*
 * Lists the junk categories held in the shared registry's map together with the registry's total
 * junk size. onCreate fetches views through an id-keyed cache and sets a linear layout and the
 * adapter on the list. It also wires the back and clean buttons to one listener type, with
 * selectors 0 and 1. The adapter copies the map's values once when it is built. Each row shows a
 * category title, an icon and a selected or unselected mark, and a row click goes to a listener
 * given the item, the holder and this activity.
 */
package com.soltanor.proxy.fast.stable.clean.plugin;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltanor.proxy.fast.stable.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import animation.CleanItemClickListener;
import app.animation.CleanRegistry;
import animation.CleanTotalClickListener;

import model.CleanItem;

/**
 * 清理详情页
 */
public final class CleanTotalActivity extends AppCompatActivity {

    public MyAdapter adapter;
    public LinkedHashMap viewCache;
    /**
     * The same map object as the registry's, captured when the activity is constructed, so changes
     * to its entries are seen here.
     */
    public LinkedHashMap junkItems;

    public CleanTotalActivity() {
        viewCache = new LinkedHashMap();
        junkItems = CleanRegistry.junkItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_total);
        RecyclerView mRecyclerView = (RecyclerView) getCachedView(R.id.clean_item_contanior);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        TextView totalSize = (TextView) getCachedView(R.id.total_size);
        if (totalSize != null) {
            // The registry value must be set to a Number before this screen opens; if it is null,
            // longValue throws NullPointerException.
            Object value = CleanRegistry.totalJunkSize.getValue();
            totalSize.setText(Formatter.formatFileSize(this, ((Number) value).longValue()));
        }
        adapter = new MyAdapter();
        // This second lookup is served from the cache filled on the first.
        RecyclerView mRecyclerView1 = (RecyclerView) getCachedView(R.id.clean_item_contanior);
        if (mRecyclerView1 != null) {
            mRecyclerView1.setAdapter(adapter);
        }
        ImageView backBtn = (ImageView) getCachedView(R.id.clean_total_back);
        if (backBtn != null) {
            backBtn.setOnClickListener(new CleanTotalClickListener(this, 0));
        }
        TextView cleanBtn = (TextView) getCachedView(R.id.pop_clean);
        if (cleanBtn != null) {
            cleanBtn.setOnClickListener(new CleanTotalClickListener(this, 1));
        }
    }

    /**
     * Looks the id up in the activity's content; ids that are not found are not cached, so later
     * calls retry.
     */
    public View getCachedView(int id) {
        Map map = viewCache;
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

    public final class MyAdapter extends RecyclerView.Adapter<MyViewHodler> {

        public ArrayList items;

        /**
         * Copies the values in the map's insertion order, so row positions follow the order the
         * entries were added.
         */
        public MyAdapter() {
            LinkedHashMap map = junkItems;
            ArrayList snapshot = new ArrayList(map.size());
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                snapshot.add(entry.getValue());
            }
            items = snapshot;
        }

        @Override
        public void onBindViewHolder(MyViewHodler holder, int position) {
            // The position indexes the snapshot, not the live map.
            CleanItem item = (CleanItem) items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.text)).setText(item.category.getTitle());
            ((ImageView) holder.itemView.findViewById(R.id.iamge)).setImageResource(item.icon);
            ((ImageView) holder.itemView.findViewById(R.id.state)).setImageResource(item.selected ? R.mipmap.clean_selected : R.mipmap.clean_unselected);
            // The icon is chosen from selected on every bind, so notifying a change at a position
            // is enough to refresh its mark.
            holder.itemView.setOnClickListener(new CleanItemClickListener(item, holder, CleanTotalActivity.this));
        }

        @Override
        public int getItemCount() {
            // The count comes from the live map while rows read the snapshot, so the two agree
            // only while the map keeps the size it had when the adapter was built.
            return junkItems.size();
        }

        @Override
        public MyViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates against the parent so the RecyclerView's layout params apply, but leaves
            // attaching to the RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clean, parent, false);
            return new MyViewHodler(view);
        }
    }

    public final class MyViewHodler extends RecyclerView.ViewHolder {
        public MyViewHodler(View itemView) {
            super(itemView);
        }
    }
}
