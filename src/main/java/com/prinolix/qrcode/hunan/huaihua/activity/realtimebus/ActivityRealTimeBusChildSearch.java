/*
 * Shows the bus lines that pass one station, with live arrival state for each, and opens the
 * chosen line's bus detail screen. The station's id, name and coordinates come in through the
 * launching intent. Each time the screen starts, and on a refresh tap, a QueryByStationIDAction is
 * sent with the station id. Its success callback fills the list with a StationSearchChildAdapter.
 * The adapter reports a tapped row back through OnSearchClick.
 */
package com.prinolix.qrcode.hunan.huaihua.activity.realtimebus;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.huaihua.net.action.QueryByStationIDAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LiveStationLineEnty;
import com.prinolix.qrcode.hunan.huaihua.parent.CustomNormalTitleActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IntentUtils;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.StationSearchChildAdapter;

public class ActivityRealTimeBusChildSearch extends CustomNormalTitleActivity implements StationSearchChildAdapter.Inter_Child, QueryByStationIDAction.Inter_QueryByStationID {

    private RecyclerView rv_search_child;
    private TextView tv_station,tv_recentDistance,tv_refresh;
    private RelativeLayout rl_title;
    private QueryByStationIDAction queryByStationIDAction;
    private StationSearchChildAdapter childAdapter;
    private String curStationNo;
    private String curStationName,sucLongitude,sucLatitude;

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // The four extras are read before any view exists: the id drives every query, the name
        // fills the header label, and name and coordinates are passed on to the detail screen.
        curStationNo = getIntent().getExtras().getString("sId");
        curStationName = getIntent().getExtras().getString("sn");
        sucLongitude = getIntent().getExtras().getString("lng");
        sucLatitude = getIntent().getExtras().getString("lat");
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_realtimebuschildsearch);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setMyTitleColor(R.color.transparency);
        setTitle("站点信息");
        // tv_refresh must already be bound by onCreatebindView, so this relies on that step
        // running first.
        tv_refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The field is only set in onStart, so a tap does nothing until the first query
                // has been sent; after that, each tap replaces the action with a new one.
                if(queryByStationIDAction != null){
                    showProgress();
                    queryByStationIDAction = new QueryByStationIDAction(ActivityRealTimeBusChildSearch.this,ActivityRealTimeBusChildSearch.this);
                    queryByStationIDAction.sendAction(curStationNo);
                }
            }
        });
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        tv_station = (TextView) findViewById(R.id.tv_station);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        tv_recentDistance = (TextView) findViewById(R.id.tv_recentDistance);
        tv_station.setText(curStationName);
        rv_search_child = (RecyclerView) findViewById(R.id.rv_search_child);
        initListView();
    }

    /**
     * Only the layout manager is set here; the adapter is attached later, once query data arrives.
     */
    private void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_search_child.setLayoutManager(layoutManager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent in onStart rather than at creation, so the list is reloaded every time the screen
        // comes back to the foreground, for example on return from the detail screen.
        showProgress();
        queryByStationIDAction = new QueryByStationIDAction(ActivityRealTimeBusChildSearch.this,ActivityRealTimeBusChildSearch.this);
        queryByStationIDAction.sendAction(curStationNo);
    }

    @Override
    public void OnSearchClick(LiveStationLineEnty.LinesBean model) {
        Bundle bundle = new Bundle();
        String msg = "";
        LiveStationLineEnty.LinesBean.StnStateBean stnState = model.getStnState();
        if(stnState != null){
            switch (model.getState()) {
                case "0":
                    switch (stnState.getValue()) {
                        case -2:
                            msg = "无车";
                            break;
                        case -1:
                            msg = "已到站";
                            break;
                        case 0:
                            msg = "即将到站";
                            break;
                        default:
                            msg = stnState.getValue() + "站";
                            break;
                    }
                    break;
                case "1":
                    msg = "线路已变更";
                    break;
                case "2":
                    msg = "站点已变更";
                    break;
                case "-1":
                    msg = "等待发车";
                    break;
                case "-2":
                    msg = "暂时失联";
                    break;
                case "-3":
                    msg = "末班已过";
                    break;
                case "-4":
                    msg = "首班未发";
                    break;
                case "-5":
                    msg = "暂未开通";
                    break;
                default:
                    msg = "无车";
                    break;
            }
        }else{
            msg = "无车";
        }
        // The line is read without a null check, so each row is expected to carry one.
        LiveStationLineEnty.LinesBean.LineBean lineBean = model.getLine();
        bundle.putString("lineId",lineBean.getLineId());
        bundle.putString("direction",lineBean.getDirection());
        bundle.putString("lng",sucLongitude);
        bundle.putString("lat",sucLatitude);
        bundle.putString("sn",curStationName);
        // targetOrder is only added when the row has a target station, so the detail screen may
        // get no value for that key.
        if(model.getTargetStation() !=null){
            bundle.putString("targetOrder",model.getTargetStation().getOrder());
        }
        bundle.putString("distance",msg);
        IntentUtils.toActivityRealTimeBusShowBusInfo(ActivityRealTimeBusChildSearch.this,bundle);
    }

    @Override
    public void onQueryByStationIDSuccess(BaseResult<LiveStationLineEnty> baseResult) {
        // The progress indicator is dismissed first, so it closes on every path, including an
        // empty list or a thrown exception.
        dissmissProgress();
        try {
            if(baseResult.getStatus()){
                LiveStationLineEnty model = baseResult.getInfo();
                // With no lines, only a console message is printed and the adapter is not
                // replaced, so rows from an earlier load stay on screen.
                if(model.getLines()==null || model.getLines().size() == 0){
                    System.out.println("--------------->"+"查询线路实际信息为空");
                }else{
                    // A new adapter is built on every successful load rather than updating the old
                    // one.
                    childAdapter = new StationSearchChildAdapter(ActivityRealTimeBusChildSearch.this,model.getLines(),ActivityRealTimeBusChildSearch.this);
                    rv_search_child.setAdapter(childAdapter);
                    childAdapter.notifyDataSetChanged();
                }
            }else{
                ToastUtils.showToast(ActivityRealTimeBusChildSearch.this, baseResult.getMsg());
            }
        }catch ( Exception e){
            showExceptionAlertDialog();
        }
    }

    /**
     * On failure only the progress indicator is closed; no message is shown and the list keeps its
     * earlier rows.
     */
    @Override
    public void onQueryByStationIDFaild(String msg) {
        dissmissProgress();
    }

}
