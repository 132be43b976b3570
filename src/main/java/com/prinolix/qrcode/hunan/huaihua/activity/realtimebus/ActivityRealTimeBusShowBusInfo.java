/*
 * Shows the stations and live bus positions of one bus line, and reloads them every 30 seconds and
 * on demand. Extras read before layout give the forward line id, coordinates, target stop order
 * and stop sn. Each load goes through RouteStationInfoAction, which answers through
 * onQuerySuccess, onQueryReversedOrderSuccess or onQueryFaild. onQuerySuccess copies the reply
 * into a bean, sets the stop-count text and rebuilds the station adapter over the shared station
 * and bus lists. Switching to the opposite line first needs the reverse line id learned from a
 * forward reply, and may need one extra station query to map the target stop onto that line.
 */
package com.prinolix.qrcode.hunan.huaihua.activity.realtimebus;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.ALog;
import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.bigtools.DateUtils;
import com.prinolix.qrcode.hunan.huaihua.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.huaihua.net.action.RouteStationInfoAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.TimeBusLineDetailBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.TimeBusLineDetailInfo;
import com.prinolix.qrcode.hunan.huaihua.parent.CustomNormalTitleActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.LogUtils;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.StationLineLvAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 实时公交-查看该线路的公交位置
 */
public class ActivityRealTimeBusShowBusInfo extends CustomNormalTitleActivity
        implements View.OnClickListener, RouteStationInfoAction.Inter_RouteStationInfo {

    /**
     * Each forward reply overwrites this with the line id the server returns, so later forward
     * loads use that id.
     */
    private String lineId;  //线路id（正向）
    private String lng;
    private String lat;
    /**
     * Order of the user's stop on the forward line; -1 means unknown, and then every bus gives a
     * negative stop count, so no count text is set.
     */
    private int targetOrder = -1;
    /**
     * The same stop on the reverse line. It stays -1 until onQueryReversedOrderSuccess resolves
     * it, and nothing resets it, so once resolved later reverse loads skip the extra station
     * query.
     */
    private int reversedTargetOrder = -1;

    private RecyclerView horizontalListView;
    /**
     * Both lists are passed by reference to every new StationLineLvAdapter, and onQuerySuccess
     * clears and refills them in place.
     */
    private List<TimeBusLineDetailBean.StationsBean> routeStations = new ArrayList<>();
    private List<TimeBusLineDetailBean.BusesBean> busInfo = new ArrayList<>();
    /**
     * Decides which line id and target order loadData and onQuerySuccess use.
     */
    private boolean isReversed = false;         //true表示左右反向
    private RouteStationInfoAction routeStationInfoAction;
    private TextView tv_station_num;
    private TextView tv_way;
    private TextView tv_station_time;
    /**
     * Taken from the first other line of the first reply that has one, and then kept; while it is
     * empty the direction button only shows a toast.
     */
    private String reversedLineId;
    private float orderProgress=0;  //站点进度，进度值=1-targetOrder*1.0/stationSize
    /**
     * Sent as "0" or "1" with every query. It starts from the extra and flips on each switch, so
     * it need not be "0" while isReversed is false.
     */
    private String direction="0";
    private String sn;  //站点sn，用于在反向线路中查找对应站序



    /**
     * Reads the launch extras, so getExtras() must not be null here; the action is created with
     * this activity as its listener before onCreateInitView calls loadData.
     */
    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        lineId = getIntent().getExtras().getString("lineId");
        lng = getIntent().getExtras().getString("lng");
        lat = getIntent().getExtras().getString("lat");
        // A non-numeric extra throws here. A missing one gives -1: the target stop is unknown.
        targetOrder = Integer.parseInt(getIntent().getExtras().getString("targetOrder","-1"));
        sn = getIntent().getExtras().getString("sn","");
        direction = getIntent().getExtras().getString("direction","0");
        LogUtils.e("direction："+direction);
        routeStationInfoAction = new RouteStationInfoAction(this, this);

    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_realtimebusshowbusinfo);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setMyTitleColor(R.color.transparency);
        setTitle(getString(R.string.realtimebushome_title));

        // The first load runs at once; the timer waits 30 s before its first run and then fires
        // every 30 s until onDestroy cancels it.
        showProgress();
        loadData();

        //每30秒刷新实时公交数据
        timer.schedule(task, 30*1000, 30*1000);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        FrameLayout changeDirectionFrame = (FrameLayout) findViewById(R.id.frame_changeDirection);  //切换方向
        FrameLayout refreshFrame = (FrameLayout) findViewById(R.id.frame_refresh);  //刷新
        changeDirectionFrame.setOnClickListener(this);
        refreshFrame.setOnClickListener(this);

        tv_station_num = (TextView) findViewById(R.id.tv_station_num);
        tv_way = (TextView) findViewById(R.id.tv_way);
        tv_station_time = (TextView) findViewById(R.id.tv_station_time);

        horizontalListView = (RecyclerView) findViewById(R.id.horizontal_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向
        horizontalListView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.frame_changeDirection:  //切换方向
                //没有反向线路id时，不切换方向
                if (TextUtils.isEmpty(reversedLineId)){
                    ToastUtils.showToast(this,"不支持换向");
                    return;
                }

                // isReversed and direction flip together; the count text falls back to no-bus
                // until the new reply sets it.
                isReversed = !isReversed;

                if(TextUtils.equals("0",direction)){
                    direction="1";
                }else {
                    direction="0";
                }

                tv_station_num.setText("无车");
                showProgress();
                loadData();
                break;
            case R.id.frame_refresh:  //刷新
                // Refresh reloads the current direction without changing any state.
                tv_station_num.setText("无车");
                showProgress();
                loadData();
                break;


        }
    }

    private void loadData() {
        //只有运营方支持双向时（结果返回有效的反向线路id），才执行检索反向实时线路
        if (!isReversed){
            routeStationInfoAction.sendAction(direction,lineId, lng, lat,String.valueOf(targetOrder));
        }else {
            // With a known forward target but no reverse one, the station-only query goes first;
            // its callback fills reversedTargetOrder and calls loadData again, which then takes
            // the branch below. With no forward target, -1 is sent as is.
            if (targetOrder != -1 && reversedTargetOrder == -1){
                //反向站序未知时，先查询反向线路站点
                routeStationInfoAction.sendActionForReversedOrder(direction,reversedLineId,lng, lat,String.valueOf(reversedTargetOrder));
            }else {
                routeStationInfoAction.sendAction(direction,reversedLineId, lng, lat,String.valueOf(reversedTargetOrder));
            }
        }
    }

    @Override
    public void onQuerySuccess(BaseResult<TimeBusLineDetailInfo> response) {
        dissmissProgress();

        int order = 0;
        if (!isReversed){
            order = targetOrder;
        }else {
            order = reversedTargetOrder;
        }

        // A parse or null error anywhere in the reply lands in the catch, which shows an error
        // dialog; the adapter is still rebuilt after it.
        try {
            if (response.getStatus()){
                // Cleared only on a successful status; after a failed status the new adapter shows
                // the previous stations and buses again.
                routeStations.clear();
                busInfo.clear();
                //数据处理
                TimeBusLineDetailBean detailBean = new TimeBusLineDetailBean();
                TimeBusLineDetailInfo detailInfo = response.getInfo();
                detailBean.setTargetOrder(detailInfo.getTargetOrder());
                //line
                TimeBusLineDetailBean.LineBean line = new TimeBusLineDetailBean.LineBean();
                line.setLineId(detailInfo.getLine().getLineId());
                line.setName(detailInfo.getLine().getName());
                line.setEndSn(detailInfo.getLine().getEndSn());
                line.setStartSn(detailInfo.getLine().getStartSn());
                line.setFirstTime(detailInfo.getLine().getFirstTime());
                line.setLastTime(detailInfo.getLine().getLastTime());
                detailBean.setLine(line);
                //state
                detailBean.setState(detailInfo.getState());
                //buses
                List<TimeBusLineDetailBean.BusesBean> busesBeanList = new ArrayList<>();
                for (TimeBusLineDetailInfo.BusesBean busesBean : detailInfo.getBuses()) {
                    TimeBusLineDetailBean.BusesBean temp = new TimeBusLineDetailBean.BusesBean();
                    temp.setBusId(busesBean.getBusId());
                    // Order and state arrive as strings; a non-numeric value throws into the
                    // catch.
                    temp.setOrder(Integer.parseInt(busesBean.getOrder()));
                    temp.setState(Integer.parseInt(busesBean.getState()));
                    temp.setDistanceToSc(busesBean.getDistanceToSc() + "");
                    busesBeanList.add(temp);
                }
                detailBean.setBuses(busesBeanList);
                //otherlines
                List<TimeBusLineDetailBean.OtherlinesBean> otherLines = new ArrayList<>();
                for (TimeBusLineDetailInfo.OtherlinesBean otherline : detailInfo.getOtherlines()) {
                    TimeBusLineDetailBean.OtherlinesBean otherlinesBean = new TimeBusLineDetailBean.OtherlinesBean();
                    otherlinesBean.setEndSn(otherline.getEndSn());
                    otherlinesBean.setStartSn(otherline.getStartSn());
                    otherlinesBean.setLineId(otherline.getLineId());
                    otherLines.add(otherlinesBean);
                }
                detailBean.setOtherlines(otherLines);
                //stations
                List<TimeBusLineDetailBean.StationsBean> stations = new ArrayList<>();
                for (TimeBusLineDetailInfo.StationsBean stationsBean : detailInfo.getStations()) {
                    TimeBusLineDetailBean.StationsBean stationsBean1 = new TimeBusLineDetailBean.StationsBean();
                    stationsBean1.setSn(stationsBean.getSn());
                    stationsBean1.setLat(stationsBean.getLat());
                    stationsBean1.setLng(stationsBean.getLng());
                    stationsBean1.setOrder(Integer.parseInt(stationsBean.getOrder()));
                    stations.add(stationsBean1);
                }
                detailBean.setStations(stations);


                //获取所有的运营站
                List<TimeBusLineDetailBean.StationsBean> stationsBeans = detailBean.getStations();
                // Returning here skips the adapter rebuild at the end, so the just-cleared lists
                // stay in the current adapter and no new one is set.
                if (stationsBeans == null || stationsBeans.size() == 0) {
                    LogUtils.e("--------------->查询线路实际信息为空");
                    return;
                }


                // Closing the dialog calls finish(); onDestroy then cancels the timer.
                if (detailBean.getState() == -5) {
                    showTitleAlertDialog("温馨提示", "该线路暂未开通", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    return;
                }

                //设置线路名称
                tv_way.setText(detailBean.getLine().getStartSn() + "-" + detailBean.getLine().getEndSn());
                //设置运营时间
                if(!TextUtils.isEmpty(line.getFirstTime()) && !TextUtils.isEmpty(line.getLastTime())) {
                    tv_station_time.setText("运行时间   " + DateUtils.transformBustimeStationTime(line.getFirstTime())
                            + "-" + DateUtils.transformBustimeStationTime(line.getLastTime()));
                }

                if (detailBean.getBuses()==null||detailBean.getBuses().size() == 0) {
                    tv_station_num.setText("无车");
                } else {
                    for (int i = 0; i < detailBean.getBuses().size(); i++) {
                        TimeBusLineDetailBean.BusesBean bus = detailBean.getBuses().get(i);
                        // Stops between this bus and the target. With order 10, a bus at 3 with
                        // state 0 sets 还有7站; a later bus at 9 with a non-zero state gives 1, minus
                        // one, 即将到站. Each later bus overwrites the text of an earlier one. With
                        // order -1 and non-negative bus orders the first bus is negative and the
                        // loop ends at once.
                        int stationNum = order - bus.getOrder();
                        int state = bus.getState();
                        if (stationNum > 0){
                            if(state != 0){
                                stationNum--;
                            }
                            tv_station_num.setText(stationNum == 0 ? "即将到站" : "还有" + stationNum + "站");
                        }else if(stationNum== 0){
                            // A bus on the target stop with a non-zero state sets no text, and the
                            // loop goes on to the next bus.
                            if(state == 0){
                                tv_station_num.setText("已到站");
                                break;
                            }
                        }else {
                            break;
                        }


                    }
                }

                if (!isReversed) lineId = detailBean.getLine().getLineId();
                //反向线路id
                if (TextUtils.isEmpty(reversedLineId) && detailBean.getOtherlines() != null
                        && detailBean.getOtherlines().size() != 0){
                    // Taken only once; later replies do not replace it.
                    reversedLineId = detailBean.getOtherlines().get(0).getLineId();
                }

                //计算反向时targetOrder
                if (!isReversed && targetOrder != -1 && targetOrder != 0){
                    orderProgress = 1-targetOrder*1f/stationsBeans.size();
                }

                LogUtils.e((!isReversed?"正向":"反向")+"站数："+stationsBeans.size());

                // Refills the lists the new adapter reads.
                routeStations.addAll(stationsBeans);
                busInfo.addAll(detailBean.getBuses());

            }

        } catch (Exception e) {
            ALog.e(e);
            showExceptionAlertDialog();
        }

        //设置适配器
        StationLineLvAdapter stationLineLvAdapter = new StationLineLvAdapter(this,order,routeStations,busInfo,mHandler);
        stationLineLvAdapter.setTargetOrder(order);
        horizontalListView.setAdapter(stationLineLvAdapter);
        // For order 10 the index is (10-1)*2-4 = 14; for order -1 it is -8.
        horizontalListView.scrollToPosition((order-1)*2-4);

    }

    /**
     * Created with the activity, scheduled in onCreateInitView and cancelled in onDestroy.
     */
    Timer timer = new Timer();
    /**
     * Runs on the timer's own thread, so it only posts a message and the reload happens in
     * mHandler.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    };

    /**
     * Bound to the thread that constructs the activity, so handleMessage and loadData run there;
     * messages with any value other than 1 are ignored.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1){
                loadData();
            }
        }
    };

    @Override
    public void onQueryReversedOrderSuccess(BaseResult<TimeBusLineDetailInfo> response) {

        dissmissProgress();
        // Nothing reloads on a failed status; reversedTargetOrder stays -1, so the next tick or
        // click repeats the station query.
        if (!response.getStatus()){
            return;
        }
        //数据处理
        TimeBusLineDetailBean detailBean = new TimeBusLineDetailBean();
        TimeBusLineDetailInfo detailInfo = response.getInfo();

        //stations
        List<TimeBusLineDetailBean.StationsBean> stations = new ArrayList<>();
        for (TimeBusLineDetailInfo.StationsBean stationsBean : detailInfo.getStations()) {
            TimeBusLineDetailBean.StationsBean stationsBean1 = new TimeBusLineDetailBean.StationsBean();
            stationsBean1.setSn(stationsBean.getSn());
            stationsBean1.setLat(stationsBean.getLat());
            stationsBean1.setLng(stationsBean.getLng());
            stationsBean1.setOrder(Integer.parseInt(stationsBean.getOrder()));
            stations.add(stationsBean1);
        }
        detailBean.setStations(stations);

        //若传有站点sn，则从正向转反向时按sn更新反向targetOrder，若未找到，则按正向站点进度估算
        if (!TextUtils.isEmpty(sn)){
            for (TimeBusLineDetailBean.StationsBean station : detailBean.getStations()) {
                // The first station whose sn matches wins.
                if (station.getSn().equals(sn)){
                    reversedTargetOrder = station.getOrder();
                    LogUtils.e("order:"+reversedTargetOrder);
                    break;
                }
            }
        }
        if (targetOrder != -1 && reversedTargetOrder == -1){
            // Fallback estimate: progress 0.75 on a 12-station reverse line gives (int)(0.75*12) =
            // 9. If orderProgress was never computed it is 0, and the order becomes 0.
            reversedTargetOrder = (int) (orderProgress*stations.size());
        }
        // When reversedTargetOrder is no longer -1, this call goes to the normal reverse query and
        // fetches live buses.
        loadData();

    }

    @Override
    protected void onDestroy() {
        // Stops further ticks; nulling the field makes a second pass skip the cancel.
        if (timer != null){
            timer.cancel();
            timer= null;
        }

        super.onDestroy();
    }

    @Override
    public void onQueryFaild(String msg) {
        dissmissProgress();
        ToastUtils.showToast(this,msg);
    }



}
