/*
 * Lists the lines serving a station in item_realtimebushome_son rows, each showing the line name,
 * its direction as the end station, and a status text. The status comes from the line's state
 * string and, for normal service, from the numeric value in its station state. A tap on the row
 * passes the line bean to Inter_Child.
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
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LiveStationLineEnty;

import java.util.List;

public class StationSearchChildAdapter extends RecyclerView.Adapter<StationSearchChildAdapter.ChildViewHolder> {
    private Inter_Child inter;
    private List<LiveStationLineEnty.LinesBean> lines;

    public StationSearchChildAdapter(Context context, List<LiveStationLineEnty.LinesBean> lines, Inter_Child inter) {
        this.lines = lines;
        this.inter = inter;
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_realtimebushome_son, parent, false);
        return new ChildViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {

        LiveStationLineEnty.LinesBean data = lines.get(position);

        holder.tv_route.setText(data.getLine().getName());
        // Direction is shown as the line's end station name after the fixed prefix.
        holder.tv_next.setText("方向：" + data.getLine().getEndSn());

        LiveStationLineEnty.LinesBean.StnStateBean stateBean = data.getStnState();

        // Without a station state the row reads "无车" whatever the line's state is.
        if (stateBean == null) {
            holder.iv_station_no.setText("无车");
        } else {
            // The line state is a string code, so the switch compares text; only "0" reads the
            // station value, and every other listed code maps to a fixed message.
            switch (data.getState()) {
                case "0"://正常发车
                    // Value -2 means no bus, 0 means approaching and -1 means arrived; any other
                    // value is a stop count, so 3 shows "3站".
                    if (stateBean.getValue() == -2) {//无车
                        holder.iv_station_no.setText("无车");
                    } else if (stateBean.getValue() == 0) {//即将
                        holder.iv_station_no.setText("即将到站");
                    } else if (stateBean.getValue() == -1) {//已到站
                        holder.iv_station_no.setText("已到站");
                    } else {//正常N站
                        holder.iv_station_no.setText(stateBean.getValue() + "站");
                    }
                    break;
                case "1"://线路更新
                    holder.iv_station_no.setText("线路已变更");
                    break;
                case "-1"://等待发车
                    holder.iv_station_no.setText("等待发车");
                    break;
                case "-2"://故障(暂时失联)
                    holder.iv_station_no.setText("暂时失联");
                    break;
                case "-3"://末班已过
                    holder.iv_station_no.setText("末班已过");
                    break;
                case "-4"://首班未发
                    holder.iv_station_no.setText("首班未发");
                    break;
                case "-5"://暂未开通
                    holder.iv_station_no.setText("暂未开通");
                    break;
                case "2"://站点更新
                    holder.iv_station_no.setText("站点已变更");
                    break;
                // Unknown codes set the status to blank, so a recycled row does not keep its old
                // text.
                default:
                    holder.iv_station_no.setText("");
            }
        }

        // Each bind sets a listener that captures this row's bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inter.OnSearchClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    public interface Inter_Child {
        void OnSearchClick(LiveStationLineEnty.LinesBean dataBean);
    }

    /**
     * Holds the row's child views; iv_station_no is a TextView that carries the status text.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {

        public final TextView tv_route;
        public final ImageView iv_colect;
        public final TextView tv_next;
        public final TextView iv_station_no;

        public ChildViewHolder(View itemView) {
            super(itemView);
            iv_colect = itemView.findViewById(R.id.iv_colect);
            tv_route = itemView.findViewById(R.id.tv_route);
            tv_next = itemView.findViewById(R.id.tv_next);
            iv_station_no = itemView.findViewById(R.id.iv_station_no);
        }

    }
}
