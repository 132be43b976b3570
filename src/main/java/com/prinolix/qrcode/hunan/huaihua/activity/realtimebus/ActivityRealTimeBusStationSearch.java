/*
 * Searches bus lines and stations by keyword and keeps the last ten keywords as a JSON array in
 * private preferences. One RecyclerView shows either the history (recordsAdapter) or the results
 * (searchAdapter) by swapping adapters. showHistory and onQuerySuccess each set the heading, the
 * no-result text and the clear-history footer for their mode. search checks the key, stores it as
 * lastKey and in the history, then sends TimeBusSearchAction. results and resultItems are filled
 * in step so that a tapped row finds its line or station by index. A line opens the live bus
 * screen, and a station opens the search for that station.
 */
package com.prinolix.qrcode.hunan.huaihua.activity.realtimebus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.huaihua.databinding.ActivityRealtimebusstationsearchBinding;
import com.prinolix.qrcode.hunan.huaihua.databinding.FooterHistoryRecordBinding;
import com.prinolix.qrcode.hunan.huaihua.net.action.TimeBusSearchAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LiveKeySearchInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.StationSearchBean;
import com.prinolix.qrcode.hunan.huaihua.parent.CustomNormalTitleActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IntentUtils;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.StationRecardsAdapter;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.StationSearchAdapter;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时公交搜索：按关键字查线路和站点，保存搜索历史
 */
public class ActivityRealTimeBusStationSearch extends CustomNormalTitleActivity
        implements TimeBusSearchAction.Inter_TimeBusSearch, StationSearchAdapter.Inter_Search, StationRecardsAdapter.Inter_Records {

    private static final String HISTORY_FILE = "realtimebus_search";
    private static final String HISTORY_KEY = "history";
    /**
     * Upper bound on saved keywords, counting the newest one.
     */
    private static final int HISTORY_MAX = 10;

    private ActivityRealtimebusstationsearchBinding binding;
    private FooterHistoryRecordBinding footer;
    /**
     * Opened in beforeLayout, so it is ready when onCreateInitView calls showHistory.
     */
    private SharedPreferences historyPreferences;
    private final List<String> records = new ArrayList<>();
    private StationRecardsAdapter recordsAdapter;
    private final List<StationSearchBean> results = new ArrayList<>();
    /** The line or station behind each row of results, at the same index. */
    private final List<Object> resultItems = new ArrayList<>();
    private StationSearchAdapter searchAdapter;
    /**
     * lastKey is null while the history is shown. The refresh text uses it to choose between
     * reloading the history and running the last search again.
     */
    private String lng, lat, lastKey;

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        lng = getIntent().getStringExtra("lng");
        lat = getIntent().getStringExtra("lat");
        historyPreferences = getSharedPreferences(HISTORY_FILE, Context.MODE_PRIVATE);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        binding = ActivityRealtimebusstationsearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Inflated without attaching and then inserted at the list's index plus one, so the
        // clear-history footer sits right after the list in the root.
        footer = FooterHistoryRecordBinding.inflate(getLayoutInflater(), binding.getRoot(), false);
        binding.getRoot().addView(footer.getRoot(), binding.getRoot().indexOfChild(binding.rvRecordAndStation) + 1);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        binding.rvRecordAndStation.setLayoutManager(new LinearLayoutManager(this));
        recordsAdapter = new StationRecardsAdapter(R.layout.item_station_records, this, records, this);
        searchAdapter = new StationSearchAdapter(this, results, this);
        binding.btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces counts as empty and is rejected by
                // search.
                search(binding.etInput.getText().toString().trim());
            }
        });
        binding.tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastKey == null) {
                    showHistory();
                } else {
                    search(lastKey);
                }
            }
        });
        binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etInput.setText("");
                // Clearing lastKey makes the refresh text show the history again instead of
                // repeating the old search.
                lastKey = null;
                showHistory();
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        footer.tvClearData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the key is removed, showHistory reads the default "[]", finds no records
                // and hides the footer.
                historyPreferences.edit().remove(HISTORY_KEY).apply();
                showHistory();
            }
        });
        showHistory();
    }

    private void showHistory() {
        records.clear();
        try {
            // "[]" is the default when nothing is saved yet, so a first visit shows an empty
            // history.
            JSONArray saved = new JSONArray(historyPreferences.getString(HISTORY_KEY, "[]"));
            for (int i = 0; i < saved.length(); i++) {
                records.add(saved.getString(i));
            }
        } catch (JSONException e) {
            // An unreadable saved value is removed so that later reads start from an empty
            // history.
            historyPreferences.edit().remove(HISTORY_KEY).apply();
        }
        binding.tvRecord.setText("历史记录");
        binding.tvNoMoreData.setVisibility(View.GONE);
        // The clear-history footer is shown only when there is something to clear.
        footer.getRoot().setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
        binding.rvRecordAndStation.setAdapter(recordsAdapter);
        recordsAdapter.notifyDataSetChanged();
    }

    /** The newest key first; a key searched again moves to the top. */
    private void saveHistory(String key) {
        // Example: saved ["b","a","c"] and key "a" gives ["a","b","c"]. With ten saved keys and a
        // new one, the loop stops at ten, so the oldest key drops off.
        List<String> keys = new ArrayList<>();
        keys.add(key);
        try {
            JSONArray saved = new JSONArray(historyPreferences.getString(HISTORY_KEY, "[]"));
            for (int i = 0; i < saved.length() && keys.size() < HISTORY_MAX; i++) {
                if (!key.equals(saved.getString(i))) {
                    keys.add(saved.getString(i));
                }
            }
        } catch (JSONException ignored) {
        }
        historyPreferences.edit().putString(HISTORY_KEY, new JSONArray(keys).toString()).apply();
    }

    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showToast(this, "请输入线路或站点名称");
            return;
        }
        // Set before the reply, so refresh repeats this key even if the search fails.
        lastKey = key;
        // Saved before the request, so a keyword enters the history even when the search fails.
        saveHistory(key);
        showProgress();
        new TimeBusSearchAction(this, this).sendAction(key);
    }

    @Override
    public void onQuerySuccess(BaseResult<LiveKeySearchInfo> tips) {
        dissmissProgress();
        if (!tips.getStatus()) {
            ToastUtils.showToast(this, tips.getMsg());
            return;
        }
        results.clear();
        // Both lists are cleared together to keep row i of results paired with item i of
        // resultItems.
        resultItems.clear();
        LiveKeySearchInfo info = tips.getInfo();
        if (info != null && info.getLines() != null) {
            // Lines come first as type 0 and stations after them as type 1. For example, a line
            // named K1 running from North to South shows as "K1（North-South）".
            for (LiveKeySearchInfo.LineBean line : info.getLines()) {
                StationSearchBean bean = new StationSearchBean();
                bean.setType(0);
                bean.setName(line.getName() + "（" + line.getStartSn() + "-" + line.getEndSn() + "）");
                results.add(bean);
                resultItems.add(line);
            }
        }
        if (info != null && info.getStations() != null) {
            for (LiveKeySearchInfo.StationBean station : info.getStations()) {
                StationSearchBean bean = new StationSearchBean();
                bean.setType(1);
                // A station row carries only its sn; no name is set on it.
                bean.setSn(station.getSn());
                results.add(bean);
                resultItems.add(station);
            }
        }
        binding.tvRecord.setText("搜索结果");
        footer.getRoot().setVisibility(View.GONE);
        // The no-result text appears only in result mode and only when nothing came back.
        binding.tvNoMoreData.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
        binding.rvRecordAndStation.setAdapter(searchAdapter);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQueryFaild(String netMessage) {
        dissmissProgress();
        ToastUtils.showToast(this, netMessage);
    }

    @Override
    public void OnSearchClick(StationSearchBean item) {
        // indexOf finds the tapped row by equals. Because the two lists are filled in step, that
        // index picks the matching line or station.
        Object picked = resultItems.get(results.indexOf(item));
        if (picked instanceof LiveKeySearchInfo.LineBean) {
            LiveKeySearchInfo.LineBean line = (LiveKeySearchInfo.LineBean) picked;
            Bundle bundle = new Bundle();
            bundle.putString("lineId", line.getLineId());
            bundle.putString("direction", line.getDirection());
            bundle.putString("lng", lng);
            bundle.putString("lat", lat);
            IntentUtils.toActivityRealTimeBusShowBusInfo(this, bundle);
        } else {
            // Anything that is not a LineBean is a StationBean, since only those two kinds are
            // added to resultItems.
            LiveKeySearchInfo.StationBean station = (LiveKeySearchInfo.StationBean) picked;
            Intent intent = new Intent(this, ActivityRealTimeBusChildSearch.class);
            intent.putExtra("sId", station.getSId());
            intent.putExtra("sn", station.getSn());
            intent.putExtra("lng", lng);
            intent.putExtra("lat", lat);
            startActivity(intent);
        }
    }

    @Override
    public void OnRecordsClick(String item) {
        // Filling the box first keeps the input in line with the search; search also moves this
        // key to the top of the history.
        binding.etInput.setText(item);
        search(item);
    }
}
