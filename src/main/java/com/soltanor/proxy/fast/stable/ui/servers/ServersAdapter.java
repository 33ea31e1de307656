/*
 * Binds each Server in servers to an inflated server_item row, showing its title and a check_on or
 * check_off mark from its checked flag. A null servers list counts as empty, giving zero rows.
 * Every row gets a ServerRowClickListener holding this adapter and its Server, while itemListener
 * is left for the activity to assign.
 */
package com.soltanor.proxy.fast.stable.ui.servers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltanor.proxy.fast.stable.R;
import com.soltanor.proxy.fast.stable.persistence.Server;

import java.util.List;

import app.servers.ActivityHolder;
import app.servers.ServerRowClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ServersAdapter extends RecyclerView.Adapter {
    public final class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    public ActivityHolder itemListener;
    public List servers;

    public ServersAdapter(List servers) {
        super();
        this.servers = servers;
    }

    @Override
    public final int getItemCount() {
        List serverList = this.servers;
        if (serverList != null) {
            return serverList.size();
        }

        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        Holder itemHolder = (Holder) holder;
        Intrinsics.checkNotNullParameter(itemHolder, "holder");

        List serverList = this.servers;
        Server server = null;
        if (serverList != null) {
            server = (Server) serverList.get(index);
        }

        View item = itemHolder.itemView;
        ((ImageView) item.findViewById(R.id.iv_logo)).setImageResource(R.mipmap.server_default);
        ((TextView) item.findViewById(R.id.tv_title)).setText((server != null ? server.getTitle() : null));
        ImageView checkedView = (ImageView) item.findViewById(R.id.iv_checked);
        Boolean checked = server != null ? server.getChecked() : null;
        // onBindViewHolder only runs for positions below getItemCount, so a null list never
        // reaches here. A null entry or a null checked flag still throws at this check.
        Intrinsics.checkNotNull(checked);
        checkedView.setImageResource(checked ? R.mipmap.check_on : R.mipmap.check_off);
        item.setOnClickListener(new ServerRowClickListener(this, server));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing parent with attachToRoot false lets the row take the parent's layout params
        // while RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026rver_item, parent, false)");
        return new Holder(view);
    }
}
