/*
 * Draws a bus route as a strip in which even rows are stations and odd rows are the gaps between
 * them, so n stations give 2n-1 rows. Each bind colours a row by where it sits against
 * targetOrder, the zero-based index of the rider's station: rows before it are gray, the station
 * itself is highlighted, and rows after it take the route colour. It then scans busInfo for buses
 * whose order matches the row's station and shows a bus badge, with a count when more than one
 * matches. setTargetOrder moves the highlight, and the new value is used at the next bind.
 */
package com.prinolix.qrcode.hunan.huaihua.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.TimeBusLineDetailBean;

import java.util.List;

public class StationLineLvAdapter extends RecyclerView.Adapter<StationLineLvAdapter.ViewHolder> {
    private Context content;

    /**
     * Stations in route order; the station row at adapter position p shows element p/2.
     */
    private List<TimeBusLineDetailBean.StationsBean> routStations;
    private List<TimeBusLineDetailBean.BusesBean> busInfo;
    /**
     * Zero-based station index, compared with positions as targetOrder*2 because every station
     * sits at an even position.
     */
    private int targetOrder;// 0开始

    private Handler mHandler;

    public StationLineLvAdapter(Context content, int target, List<TimeBusLineDetailBean.StationsBean> list, List<TimeBusLineDetailBean.BusesBean> busInfo, Handler handler) {
        this.content = content;
        this.routStations = list;
        this.busInfo = busInfo;
        targetOrder = target;
        mHandler = handler;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bus_line_station_mid, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull StationLineLvAdapter.ViewHolder holder, int position) {
        // Even positions are stations and odd positions are gaps: for 3 stations the rows are
        // station0, gap, station1, gap, station2 at positions 0 to 4.
        boolean show = position % 2 == 0;// 0、2、4、6
        if (show) {
            //偶数位置：站点

            TimeBusLineDetailBean.StationsBean stationsBean = routStations.get(position / 2);
            // The bus badge is hidden first on every bind so a recycled holder does not keep a
            // badge from another row; the bus loop below turns it back on only when a bus matches.
            holder.rl_buslogo.setVisibility(View.INVISIBLE);

            holder.v_station_left.setVisibility(View.VISIBLE);
            holder.v_station_right.setVisibility(View.VISIBLE);

            holder.iv_station_mid.setVisibility(View.VISIBLE);
            holder.tv_station_name.setVisibility(View.VISIBLE);
            holder.tv_station_name.setText(stationsBean.getSn());
            holder.tv_station_name.setTextColor(content.getResources().getColor(R.color.comon_text_black_most));

            //首站
            if (position == 0) {
                holder.v_station_left.setVisibility(View.INVISIBLE);
            }
            //末站
            else if (position == routStations.size() * 2 - 2) {
                holder.v_station_right.setVisibility(View.INVISIBLE);
            }

            // Example: targetOrder 2 highlights position 4, whose left line is gray and right line
            // takes the route colour, splitting the strip at the rider's station.
            if (position == targetOrder * 2) { // 当前所在站
                holder.iv_station_mid.setImageDrawable(content.getResources().getDrawable(R.drawable.station_current));
                //当前站 bus_icon
                holder.iv_station_bus.setImageDrawable(content.getResources().getDrawable(R.drawable.bus_icon));

                holder.v_station_left.setBackgroundColor(content.getResources().getColor(R.color.gray_line));
                holder.v_station_right.setBackgroundColor(content.getResources().getColor(R.color.aty_timebus_line));

                holder.tv_station_name.setTextColor(content.getResources().getColor(R.color.aty_current_station));
            } else if (position < targetOrder * 2) { // 当前站之前
                //站点为灰色，左右两侧为灰色线

                holder.iv_station_mid.setImageDrawable(content.getResources().getDrawable(R.drawable.station_gray));
                holder.iv_station_bus.setImageDrawable(content.getResources().getDrawable(R.drawable.bus_icon));

                holder.v_station_left.setBackgroundColor(content.getResources().getColor(R.color.gray_line));
                holder.v_station_right.setBackgroundColor(content.getResources().getColor(R.color.gray_line));

            } else if (position > targetOrder * 2) { // 当前站之后

                holder.iv_station_bus.setImageDrawable(content.getResources().getDrawable(R.drawable.bus_icon_gray));
                holder.iv_station_mid.setImageDrawable(content.getResources().getDrawable(R.drawable.station_red));

                holder.v_station_left.setBackgroundColor(content.getResources().getColor(R.color.aty_timebus_line));
                holder.v_station_right.setBackgroundColor(content.getResources().getColor(R.color.aty_timebus_line));

            }
        } else {
            //奇数位置：站点之间
            holder.rl_buslogo.setVisibility(View.INVISIBLE);

            holder.v_station_left.setVisibility(View.VISIBLE);
            holder.v_station_right.setVisibility(View.VISIBLE);
            holder.iv_station_mid.setVisibility(View.GONE);
            holder.tv_station_name.setVisibility(View.INVISIBLE);
            // A gap position is odd and targetOrder*2 is even, so they never match and these two
            // branches cover every gap.
            if (position < targetOrder * 2) {
                holder.iv_station_bus.setImageDrawable(content.getResources().getDrawable(R.drawable.bus_icon));

                holder.v_station_left.setBackgroundColor(content.getResources().getColor(R.color.gray_line));
                holder.v_station_right.setBackgroundColor(content.getResources().getColor(R.color.gray_line));
            } else if (position > targetOrder * 2) {
                holder.iv_station_bus.setImageDrawable(content.getResources().getDrawable(R.drawable.bus_icon_gray));

                holder.v_station_left.setBackgroundColor(content.getResources().getColor(R.color.aty_timebus_line));
                holder.v_station_right.setBackgroundColor(content.getResources().getColor(R.color.aty_timebus_line));
            }

        }


        //刷新 bus 班车是否到了靠站
        int busCount = 0;
        for (int i = 0; i < busInfo.size(); i++) {
            if (show) {
                //已到站+当前位置等于靠站
                if (busInfo.get(i).getState() == 0 && routStations.get(position / 2).getOrder() == (busInfo.get(i).getOrder())) {
                    holder.rl_buslogo.setVisibility(View.VISIBLE);
                    busCount++;
                    // With two matches at one station, the first pass hides the count and the
                    // second shows "2".
                    if (busCount < 2) {// 只有一辆车时不显示数量
                        holder.tv_bus_num.setVisibility(View.INVISIBLE);
                    } else {
                        holder.tv_bus_num.setVisibility(View.VISIBLE);
                        holder.tv_bus_num.setText(busCount + "");
                    }
                    // When several buses match, the ID of the last match in busInfo is the one
                    // left showing.
                    holder.tv_busId.setText(busInfo.get(i).getBusId());//设置bus ID
                }
            } else {//即将到站
                // Gap rows use position/2, which is the station just before the gap (position 3
                // reads station 1), and match buses in state 1 at that station's order.
                if (busInfo.get(i).getState() == 1 && routStations.get(position / 2).getOrder() == (busInfo.get(i).getOrder())) {//即将到站+当前位置等于靠站
                    holder.rl_buslogo.setVisibility(View.VISIBLE);
                    busCount++;
                    if (busCount < 2) {// 只有一辆车时不显示数量
                        holder.tv_bus_num.setVisibility(View.INVISIBLE);
                    } else {
                        holder.tv_bus_num.setVisibility(View.VISIBLE);
                        holder.tv_bus_num.setText(busCount + "");
                    }
                    holder.tv_busId.setText(busInfo.get(i).getBusId());//设置bus ID
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // Two rows per station minus the trailing gap: 5 stations give 9 rows.
        return routStations.size() * 2 - 1;
    }

    /**
     * Holds the child views of item_bus_line_station_mid, looked up once per inflated row so that
     * binds only set properties.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rl_buslogo;
        TextView tv_bus_num;
        TextView tv_busId;
        ImageView iv_station_bus;
        View v_station_left;
        View v_station_right;
        ImageView iv_station_mid;
        TextView tv_station_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_buslogo = itemView.findViewById(R.id.rl_buslogo);
            tv_bus_num = itemView.findViewById(R.id.tv_bus_num);
            tv_busId = itemView.findViewById(R.id.tv_busId);
            iv_station_bus = itemView.findViewById(R.id.iv_station_bus);
            v_station_left = itemView.findViewById(R.id.v_station_left);
            v_station_right = itemView.findViewById(R.id.v_station_right);
            iv_station_mid = itemView.findViewById(R.id.iv_station_mid);
            tv_station_name = itemView.findViewById(R.id.tv_station_name);
        }
    }

    /**
     * Takes a one-based order and stores it zero-based: order 3 gives targetOrder 2, which
     * highlights position 4. Nothing is refreshed here, so the change shows once rows are bound
     * again.
     */
    public void setTargetOrder(int order) {
        targetOrder = order - 1;
    }

}
