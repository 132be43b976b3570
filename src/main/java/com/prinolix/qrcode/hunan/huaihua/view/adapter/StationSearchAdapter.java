/*
 * Shows mixed search results, each StationSearchBean being either a line or a station, in
 * item_route_search rows. The bean's type picks the icon and which name field fills tv_way, and a
 * tap on the row hands the bean to Inter_Search.
 */
package com.prinolix.qrcode.hunan.huaihua.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.StationSearchBean;

import java.util.List;

public class StationSearchAdapter extends RecyclerView.Adapter<StationSearchAdapter.SearchViewHolder> {
    private Context context;
    private List<StationSearchBean> records;
    private Inter_Search inter;

    public StationSearchAdapter(Context context, List<StationSearchBean> records, Inter_Search inter) {
        this.context = context;
        this.records = records;
        this.inter = inter;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_search, parent, false);
        return new SearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        StationSearchBean item = records.get(position);
        // Type 0 is a line: red_line icon, the near-station and line-message views hidden, and
        // text from getName(). Any other type is handled as a station.
        if (item.getType() == 0) {//line
            holder.iv_temp.setImageDrawable(context.getResources().getDrawable(R.drawable.red_line));
            holder.tv_nearSta.setVisibility(View.GONE);
            holder.tv_line_msg.setVisibility(View.GONE);
            holder.tv_way.setText(item.getName());
        } else {
            holder.iv_temp.setImageDrawable(context.getResources().getDrawable(R.drawable.red_station));
            holder.tv_line_msg.setVisibility(View.GONE);
            // Stations take their label from getSn() rather than getName().
            holder.tv_way.setText(item.getSn());
        }

        // The listener is replaced on every bind and captures this position's bean, so recycled
        // rows report the item they display.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inter.OnSearchClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public interface Inter_Search {
        void OnSearchClick(StationSearchBean item);
    }

    /**
     * Caches the four child views of item_route_search for reuse across binds.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {

        public final ImageView iv_temp;
        public final TextView tv_way, tv_nearSta;
        public final TextView tv_line_msg;

        public SearchViewHolder(View itemView) {
            super(itemView);
            iv_temp = itemView.findViewById(R.id.iv_temp);
            tv_way = itemView.findViewById(R.id.tv_way);
            tv_nearSta = itemView.findViewById(R.id.tv_nearSta);
            tv_line_msg = itemView.findViewById(R.id.tv_line_msg);
        }

    }
}
