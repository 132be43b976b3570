/*
 * Finds bus stops near the device's last known position, lists them as expandable groups, and
 * shows each stop's lines when its group is opened; tapping a line opens the live bus screen for
 * it. loadNearbyStations reads the position, keeps it in lng and lat, and sends
 * NearbyStatInfoAction. onQuerySuccess then rebuilds stations and gives each index an empty list
 * in lines. A group click stores queryGroup and sends QueryByStationIDAction, and
 * onQueryByStationIDSuccess fills that group's list and expands it. stations and lines are the
 * same objects handed to the adapter, so they are changed in place and never reassigned.
 */
package com.prinolix.qrcode.hunan.huaihua.activity.realtimebus;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.huaihua.databinding.ActivityRealtimebushomeBinding;
import com.prinolix.qrcode.hunan.huaihua.net.action.NearbyStatInfoAction;
import com.prinolix.qrcode.hunan.huaihua.net.action.QueryByStationIDAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LiveNearbyStationInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LiveStationLineEnty;
import com.prinolix.qrcode.hunan.huaihua.parent.CustomNormalTitleActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IntentUtils;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.MyExtandableListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实时公交首页：定位附近的站点，展开站点查看经过的线路
 */
public class ActivityRealTimeBusHome extends CustomNormalTitleActivity
        implements NearbyStatInfoAction.Inter_NearbyStatInfo, QueryByStationIDAction.Inter_QueryByStationID {

    private ActivityRealtimebushomeBinding binding;
    /**
     * Coordinates of the last position sent to the station query, as decimal strings. They stay
     * null until the first fix and are passed on to the search and bus info screens.
     */
    private String lng, lat;
    /**
     * Cleared and refilled in place, never reassigned, because the adapter was built with this
     * very list.
     */
    private List<LiveNearbyStationInfo.NearStationsBean> stations = new ArrayList<>();
    /**
     * Lines per station, keyed by group index. Every listed index gets an empty list first, so
     * lines.get for a shown group returns a list even before its lines arrive.
     */
    private Map<Integer, List<LiveStationLineEnty.LinesBean>> lines = new HashMap<>();
    private MyExtandableListViewAdapter adapter;
    /** The group whose lines are being fetched. */
    private int queryGroup = -1;

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        binding = ActivityRealtimebushomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.realtimebushome_title));
        adapter = new MyExtandableListViewAdapter(this, stations, lines);
        binding.expandList.setAdapter(adapter);
        binding.expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true below replaces the default toggle. An expanded group just
                // collapses, and a collapsed one is not expanded until its lines have loaded.
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    // The reply handler reads this to know which station the lines belong to. A
                    // second group click before the reply moves it to the newer group.
                    queryGroup = groupPosition;
                    showProgress();
                    new QueryByStationIDAction(ActivityRealTimeBusHome.this, ActivityRealTimeBusHome.this)
                            .sendAction(stations.get(groupPosition).getSId());
                }
                return true;
            }
        });
        binding.expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                LiveStationLineEnty.LinesBean model = lines.get(groupPosition).get(childPosition);
                Bundle bundle = new Bundle();
                bundle.putString("lineId", model.getLine().getLineId());
                bundle.putString("direction", model.getLine().getDirection());
                bundle.putString("lng", lng);
                bundle.putString("lat", lat);
                bundle.putString("sn", stations.get(groupPosition).getSn());
                // targetOrder is put only when the line has a target station; otherwise the bus
                // info screen gets no such key.
                if (model.getTargetStation() != null) {
                    bundle.putString("targetOrder", model.getTargetStation().getOrder());
                }
                IntentUtils.toActivityRealTimeBusShowBusInfo(ActivityRealTimeBusHome.this, bundle);
                return true;
            }
        });
        binding.tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNearbyStations();
            }
        });
        binding.btnTosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityRealTimeBusHome.this, ActivityRealTimeBusStationSearch.class);
                intent.putExtra("lng", lng);
                intent.putExtra("lat", lat);
                startActivity(intent);
            }
        });
        requestFlowManager(binding.rlAd, "YOUR_FLOW_AD_ID");
    }

    @Override
    protected void afterLayout() {
        super.afterLayout();
        // Loads on first show; the refresh text repeats this with whatever last known position is
        // current then.
        loadNearbyStations();
    }

    /** The newest last known position of the enabled providers, or null. */
    private Location lastKnownLocation() {
        // Only cached fixes are read and no new location request is made, so the result can be old
        // or missing.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers, and the newest fix by getTime wins.
            // For example, a network fix from a minute ago beats a GPS fix from an hour ago.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    private void loadNearbyStations() {
        Location location = lastKnownLocation();
        // With no fix, the old stations and coordinates stay as they are and no request is sent.
        if (location == null) {
            ToastUtils.showToast(this, "无法获取当前位置，请打开定位后刷新");
            return;
        }
        lng = String.valueOf(location.getLongitude());
        lat = String.valueOf(location.getLatitude());
        showProgress();
        new NearbyStatInfoAction(this, this).sendAction(location.getLongitude(), location.getLatitude());
    }

    @Override
    public void onQuerySuccess(BaseResult<LiveNearbyStationInfo> response) {
        dissmissProgress();
        if (!response.getStatus()) {
            ToastUtils.showToast(this, response.getMsg());
            return;
        }
        // Collapsed while the old count is still known. Otherwise groups expanded at old positions
        // would stay open over different stations.
        for (int i = 0; i < stations.size(); i++) {
            binding.expandList.collapseGroup(i);
        }
        stations.clear();
        lines.clear();
        if (response.getInfo() != null && response.getInfo().getNearStations() != null) {
            stations.addAll(response.getInfo().getNearStations());
        }
        // Each new index gets an empty list, so the click handlers never read a missing entry for
        // a listed station.
        for (int i = 0; i < stations.size(); i++) {
            lines.put(i, new ArrayList<LiveStationLineEnty.LinesBean>());
        }
        adapter.notifyDataSetChanged();
        if (stations.isEmpty()) {
            ToastUtils.showToast(this, "附近暂无站点");
        }
    }

    @Override
    public void onQueryFaild(String errorMsg) {
        dissmissProgress();
        // On failure the previously shown stations stay in place.
        ToastUtils.showToast(this, errorMsg);
    }

    @Override
    public void onQueryByStationIDSuccess(BaseResult<LiveStationLineEnty> s) {
        dissmissProgress();
        if (!s.getStatus()) {
            ToastUtils.showToast(this, s.getMsg());
            return;
        }
        // Drops a reply whose index no longer fits. For example, queryGroup 5 after a refresh that
        // brought back only 3 stations, or -1 before any group click.
        if (queryGroup < 0 || queryGroup >= stations.size()) {
            return;
        }
        List<LiveStationLineEnty.LinesBean> groupLines = lines.get(queryGroup);
        // Cleared before adding, so reopening a group replaces its lines instead of appending
        // duplicates.
        groupLines.clear();
        if (s.getInfo() != null && s.getInfo().getLines() != null) {
            groupLines.addAll(s.getInfo().getLines());
        }
        adapter.notifyDataSetChanged();
        // Expanded only now that the lines are in place; this is why the group click returned true
        // without expanding.
        binding.expandList.expandGroup(queryGroup);
    }

    @Override
    public void onQueryByStationIDFaild(String faild) {
        dissmissProgress();
        // On failure the group stays collapsed and its old lines, if any, are kept.
        ToastUtils.showToast(this, faild);
    }
}
