/*
 * Each tap flips a junk category's selected flag and swaps the row's state icon to match. The icon
 * view is found in the tapped row's holder.
 */
package animation;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.clean.plugin.CleanTotalActivity;

import model.CleanItem;

/** A tap on a junk category selects it for cleaning or leaves it out. */
public final class CleanItemClickListener implements View.OnClickListener {
    public final CleanItem item;
    public final RecyclerView.ViewHolder holder;
    public final CleanTotalActivity activity;

    public CleanItemClickListener(CleanItem item, RecyclerView.ViewHolder holder, CleanTotalActivity activity) {
        this.item = item;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is written on the item object itself, so any code holding the same CleanItem
        // sees the new choice.
        item.selected = !item.selected;
        ((ImageView) holder.itemView.findViewById(R.id.state)).setImageResource(item.selected ? 2131689519 : 2131689526);
    }
}
