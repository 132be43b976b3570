/*
 * Shows nearby stations as groups and the bus lines at each station as children in an expandable
 * list. Groups come from groupList by position. Children come from childMap under the same integer
 * position, so the two must be kept in step. Group rows show the station name, a formatted
 * distance and an expand arrow. Child rows show the line name, its terminus and a status built
 * from the line's state code and its station count. Rows are recycled through holders kept in each
 * row's tag.
 */
package com.prinolix.qrcode.hunan.huaihua.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LiveNearbyStationInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LiveStationLineEnty;

import java.util.List;
import java.util.Map;

public class MyExtandableListViewAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Both collections are held by the references passed in, so changes the owner makes to them
     * appear when the list next redraws.
     */
    public List<LiveNearbyStationInfo.NearStationsBean> groupList;
    /**
     * Keyed by group position, not by station. Each position from 0 to groupList.size()-1 needs an
     * entry, or the lookup in getChildrenCount and getChild returns null and the call on it
     * throws.
     */
    public Map<Integer, List<LiveStationLineEnty.LinesBean>> childMap;

    public MyExtandableListViewAdapter(Context context,
                                       List<LiveNearbyStationInfo.NearStationsBean> groupList,
                                       Map<Integer, List<LiveStationLineEnty.LinesBean>> childMap) {
        this.context = context;
        this.groupList = groupList;
        this.childMap = childMap;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childMap.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childMap.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, for groups and children alike.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // The holder is created once per inflated row and stored as its tag, so recycled rows skip
        // the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_realtimebushome_parent, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvSite = (TextView) convertView.findViewById(R.id.tv_site);
            groupViewHolder.tvMile = (TextView) convertView.findViewById(R.id.tv_miles);
            groupViewHolder.iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        //站点名
        String arr = groupList.get(groupPosition).getSn();
        // Only position 0 gets the nearest-to-me suffix, whatever its distance value is.
        if (groupPosition == 0) {
            arr = arr + " （离我最近）";
        }
        groupViewHolder.tvSite.setText(arr);
        //距离

        String distance1 = groupList.get(groupPosition).getDistance();
        // An integer string is normalised: "120" shows 约120米, "007" shows 约7米, "0" shows
        // 已到达. An empty or null value hides the distance; a decimal such as "12.5" shows 约12.5米.
        String distance = (TextUtils.isEmpty(distance1) || distance1.contains("."))
                ? distance1 : String.valueOf(Integer.parseInt(distance1));
        String distanceStr;
        if (!(TextUtils.isEmpty(distance))) {
            groupViewHolder.tvMile.setVisibility(View.VISIBLE);
            if (distance.contains(".")) {
                // A decimal keeps one digit after the point by cutting, not rounding: "12.57"
                // becomes "12.5". The value needs at least one digit after the point, or substring
                // runs past the end.
                distanceStr = distance.substring(0,distance.indexOf(".")+2);
                distanceStr = "约" + distanceStr + "米";
            } else {
                // Any value without a point must be a plain integer, since Integer.parseInt throws
                // NumberFormatException on text such as "abc".
                if (Integer.parseInt(distance) == 0) {
                    distanceStr = "已到达";
                } else {
                    distanceStr = "约" + distance + "米";
                }
            }
            groupViewHolder.tvMile.setText(distanceStr);
        } else {
            groupViewHolder.tvMile.setVisibility(View.GONE);
        }

        // The arrow points down while the group is expanded and right while it is collapsed.
        if(isExpanded){
            groupViewHolder.iv_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
        }else{
            groupViewHolder.iv_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.arrow_right));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_realtimebushome_son, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_route = (TextView) convertView.findViewById(R.id.tv_route);
            childViewHolder.tv_next = (TextView) convertView.findViewById(R.id.tv_next);
            childViewHolder.iv_station_no = (TextView) convertView.findViewById(R.id.iv_station_no);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
            childViewHolder.tv_route.setText(childMap.get(groupPosition).get(childPosition).getLine().getName());

        LiveStationLineEnty.LinesBean linesBean = childMap.get(groupPosition).get(childPosition);
        childViewHolder.tv_route.setText(linesBean.getLine().getName());
        childViewHolder.tv_next.setText("开往：" + linesBean.getLine().getEndSn());
            // A missing station-state object shows "无车" whatever the line's state code is. The
            // state code is read only when that object exists.
            LiveStationLineEnty.LinesBean.StnStateBean stnStateBean = linesBean.getStnState();
            if (stnStateBean == null) {
                childViewHolder.iv_station_no.setText("无车");
            } else {
                String state = linesBean.getState();
                // A String switch calls hashCode on state, so a null state throws
                // NullPointerException here. States "1" and "2" report a changed line or station,
                // the negative codes report service conditions, and any unlisted code falls back
                // to "无车".
                switch (state) {
                    case "1":
                        childViewHolder.iv_station_no.setText("线路已变更");
                        break;
                    case "2":
                        childViewHolder.iv_station_no.setText("站点已变更");
                        break;
                    case "0":
                        // For state "0" the value counts stations: -2 shows "无车", -1 shows "已到站",
                        // 0 shows "即将到站". Any other number is shown as a count, so 3 gives "3站".
                        int station_no = stnStateBean.getValue();
                        switch (station_no) {
                            case -2:
                                childViewHolder.iv_station_no.setText("无车");
                                break;
                            case -1:
                                childViewHolder.iv_station_no.setText("已到站");
                                break;
                            case 0:
                                childViewHolder.iv_station_no.setText("即将到站");
                                break;
                            default:
                                childViewHolder.iv_station_no.setText(station_no + "站");
                        }
                        break;
                    case "-1":
                        childViewHolder.iv_station_no.setText("等待发车");
                        break;
                    case "-2":
                        childViewHolder.iv_station_no.setText("暂时失联");
                        break;
                    case "-3":
                        childViewHolder.iv_station_no.setText("末班已过");
                        break;
                    case "-4":
                        childViewHolder.iv_station_no.setText("首班未发");
                        break;
                    case "-5":
                        childViewHolder.iv_station_no.setText("暂未开通");
                        break;
                    default:
                        childViewHolder.iv_station_no.setText("无车");
                        break;
                }

            }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public static class GroupViewHolder {
        /**
         * Holders only cache the row's child views; all text is set again on each getGroupView or
         * getChildView call.
         */
        TextView tvSite;
        TextView tvMile;
        ImageView iv_arrow;
    }

    public static class ChildViewHolder {
        TextView tv_route;
        TextView tv_next;
        TextView iv_station_no;
    }

}
