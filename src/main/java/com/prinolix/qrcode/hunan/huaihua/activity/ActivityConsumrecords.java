/*
 * Shows either the user's wallet recharge records or their QR-code consumption records in one
 * ListView, switched by two tabs, and starts on the recharge tab. The recharge tab needs one
 * request, QueryOrderPayAction. The consumption tab chains two: first QueryQrUserInfoAction for
 * the account, then QueryQrcodeConsumeAction with that account's ids. Both paths rebuild the
 * shared consumrecordsBeans list and set the adapter's record type (1 for recharge, 0 for
 * consumption) before refreshing it. The progress indicator doubles as a busy flag, so neither tab
 * request is sent while it is showing.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.bigtools.MyDrawableUtils;
import com.prinolix.qrcode.hunan.huaihua.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.action.QueryOrderPayAction;
import com.prinolix.qrcode.hunan.huaihua.net.action.QueryQrUserInfoAction;
import com.prinolix.qrcode.hunan.huaihua.net.action.QueryQrcodeConsumeAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.AccountInfoDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.ConsumeQueryDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.TakeBusRecordDataInfo;
import com.prinolix.qrcode.hunan.huaihua.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.toolbean.ConsumrecordsBean;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.ConsumrecordsLvAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ActivityConsumrecords extends NormalTitleActivity  implements View.OnClickListener, QueryQrUserInfoAction.Inter_queryqruserinfo, QueryOrderPayAction.Inter_Queryorderpayinfo, QueryQrcodeConsumeAction.Inter_QrcodeConsumeinfo{






    private ListView lv_consumrecords;
    private ConsumrecordsLvAdapter consumrecordsLvAdapter;

    /**
     * Shared by both tabs and handed to the adapter at creation and again on each refresh; each
     * refresh clears and refills it, so switching tabs replaces rows rather than appending.
     */
    private ArrayList<ConsumrecordsBean> consumrecordsBeans =new ArrayList<>();


    private LinearLayout ll_typeselect;     //消费类型选择
    private RelativeLayout rl_type_consum;
    private RelativeLayout rl_type_recharge;
    private RelativeLayout rl_title,rl_notrecord;
    private View v_type_consume,v_type_recharge;
    private TextView tv_type_consume,tv_type_recharge;




    /**
     * Default instance replaced in beforeLayout from the parameters saved in preferences;
     * requestQruserinfo reads its city QR pay type.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean =new LoadQrcodeParamBean();


    //----------------------  基 本 方 法 区 
    @Override
    protected void afterLayout() {
        super.afterLayout();

    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(),loadQrcodeParamBean);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_consumrecords);
    }


    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.consumrecords_type_recharge));
        // Opening on the recharge tab triggers the first request; the tab views it styles are
        // bound in onCreatebindView, which therefore has to run before this hook.
        showConsum_recharge();
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        initTypeSelect();

        initLvcomsum();
    }

    private void initLvcomsum(){
        lv_consumrecords=(ListView) findViewById(R.id.lv_records);
        // The initial type 0 is overwritten by each refresh method, so the first recharge result
        // still renders as type 1.
        consumrecordsLvAdapter =new ConsumrecordsLvAdapter(this,consumrecordsBeans,0);
        lv_consumrecords.setAdapter(consumrecordsLvAdapter);

    }



    //---------------------- 拼 接 书 写 区 
    //消费记录和充值记录选择
    private void initTypeSelect(){
        ll_typeselect =findViewById(R.id.ll_type_select);
        rl_type_recharge =findViewById(R.id.rl_type_recharge);
        rl_type_consum =findViewById(R.id.rl_type_consume);
        rl_type_consum.setOnClickListener(this);
        rl_type_recharge.setOnClickListener(this);
        v_type_consume =findViewById(R.id.v_type_consume);
        v_type_recharge =findViewById(R.id.v_type_recharge);
        tv_type_consume =findViewById(R.id.tv_type_consume);
        tv_type_recharge =findViewById(R.id.tv_type_recharge);
        rl_notrecord =findViewById(R.id.rl_notrecord);

    }


    //---------------------- 点 击 事 件 区 
    @Override
    public void onClick(View v) {
        // Every tap re-sends that tab's request, even on the tab already selected.
        if (v.getId()==R.id.rl_type_consume){
            showConsum_Consum();
        }else if (v.getId()==R.id.rl_type_recharge){
            showConsum_recharge();
        }
    }

    //充值记录
    private void showConsum_recharge(){
        //获取充值记录
        tv_type_recharge.setTextColor(MyDrawableUtils.getColor(this,R.color.app_theme));
        v_type_recharge.setVisibility(View.VISIBLE);
        tv_type_consume.setTextColor(MyDrawableUtils.getColor(this,R.color.comon_text_black_normal));
        v_type_consume.setVisibility(View.GONE);
        // The styling above changes even when this request is skipped because another load is in
        // progress.
        requestOrderRecharge();
    }

    //消费记录
    private void showConsum_Consum(){
        //获取消费记录
        tv_type_recharge.setTextColor(MyDrawableUtils.getColor(this,R.color.comon_text_black_normal));
        v_type_recharge.setVisibility(View.GONE);
        tv_type_consume.setTextColor(MyDrawableUtils.getColor(this,R.color.app_theme));
        v_type_consume.setVisibility(View.VISIBLE);
        requestQruserinfo();



    }

    //---------------------- 网 络 请 求 区 

    //刷新二维码消费记录
    private void refreshQrcodeConsume(TakeBusRecordDataInfo takeBusRecordDataInfo){
        consumrecordsBeans.clear();
        // A null getList() throws here; onQueryQrcodeConsumeSucces catches it and empties the
        // list.
        for(int i=0;i<takeBusRecordDataInfo.getList().size();i++){
            TakeBusRecordDataInfo.ListBean normalBusRecordBean =(TakeBusRecordDataInfo.ListBean) takeBusRecordDataInfo.getList().get(i);
            ConsumrecordsBean consumrecordsBean =new ConsumrecordsBean();
            consumrecordsBean.setDate(normalBusRecordBean.getTradeTimeStr());
            // Amounts are handled as cents: a trade amount of 250 becomes -2.5 and 200 becomes -2,
            // since BigDecimal division by 100 is exact and adds no trailing zeros.
            consumrecordsBean.setMoney("-"+new BigDecimal(normalBusRecordBean.getTradeAmount()).divide(new BigDecimal(100)).toString());
            consumrecordsBean.setPaytype("余额支付");
            consumrecordsBean.setOrderId(normalBusRecordBean.getOrderId());
            // The QR code id is stored in the platform order id slot.
            consumrecordsBean.setPlatformOrderId(normalBusRecordBean.getQrCodeId());
            consumrecordsBeans.add(consumrecordsBean);
        }
        takeBusRecordDataInfo.getList().size();
        lv_consumrecords.setVisibility(View.VISIBLE);
        rl_notrecord.setVisibility(View.GONE);
        consumrecordsLvAdapter.setconsunrecordtype(0);
        consumrecordsLvAdapter.setConsumrecordsBeans(consumrecordsBeans);
        consumrecordsLvAdapter.notifyDataSetChanged();



    }

    //刷新钱包充值记录
    private void refreshPurseRecharge(ConsumeQueryDataInfo consumeQueryDataInfo){
        consumrecordsBeans.clear();
        for(int i=0;i<consumeQueryDataInfo.getList().size();i++){
            ConsumeQueryDataInfo.ListBean normalBusRecordBean =(ConsumeQueryDataInfo.ListBean) consumeQueryDataInfo.getList().get(i);
            ConsumrecordsBean consumrecordsBean =new ConsumrecordsBean();
            consumrecordsBean.setDate(normalBusRecordBean.getCreateTime());
            // Recharge amounts use the same cents conversion without a sign, so 1000 shows as 10.
            consumrecordsBean.setMoney(new BigDecimal(normalBusRecordBean.getAmount()).divide(new BigDecimal(100)).toString());
            consumrecordsBean.setPaytype("余额");
            consumrecordsBean.setCardNo(normalBusRecordBean.getAccountNo());
            consumrecordsBeans.add(consumrecordsBean);
        }
        consumeQueryDataInfo.getList().size();
        lv_consumrecords.setVisibility(View.VISIBLE);
        rl_notrecord.setVisibility(View.GONE);
        consumrecordsLvAdapter.setconsunrecordtype(1);
        consumrecordsLvAdapter.setConsumrecordsBeans(consumrecordsBeans);
        consumrecordsLvAdapter.notifyDataSetChanged();

    }




    //查询订单
    private void requestOrderRecharge(){
        // The visible progress indicator acts as the busy flag: while any request is loading, this
        // call does nothing.
        if(!progressIsShow()){
            showProgress();
            new QueryOrderPayAction(this,this).sendAction(sharePreferenceLogin.getLoginPhone(),"1");
        }



    }

    //查询二维码账户信息
    private void requestQruserinfo(){
        if(!progressIsShow()){
            showProgress();
            // Needs loadQrcodeParamBean already filled in beforeLayout, since the pay type comes
            // from its city config.
            new QueryQrUserInfoAction(this,this).sendAction(sharePreferenceLogin.getLoginPhone(),loadQrcodeParamBean.getCityQrParamConfig().getPayType());
        }

    }

    //查询二维码消费记录
    private void requestQrcodeConsume(AccountInfoDataInfo accountInfoDataInfo){
        // There is no busy check here because the user-info callback has just dismissed the
        // indicator before chaining into this request; the indicator stays up until the consume
        // callback runs.
        showProgress();
        new QueryQrcodeConsumeAction(ActivityConsumrecords.this,this).sendAction(sharePreferenceLogin.getLoginPhone(),accountInfoDataInfo.getPlatformUserId(),accountInfoDataInfo.getAccountNo(),"busData");
    }

    //----- 网 络 回 调 区 
    //二维码账户信息回调
    @Override
    public void onQueryqruserinfoSucces(BaseResult<AccountInfoDataInfo> ba) {
        dissmissProgress();
        try{
            // Only a true status with account info chains into the record query; null info shows a
            // toast, and a false status ends the flow with nothing shown.
            if(ba.getStatus()){
                if(ba.getInfo()!=null){
                    requestQrcodeConsume(ba.getInfo());
                }else{
                    ToastUtils.showToast(this,"未开通电子卡");
                }
            }else{
                dissmissProgress();
            }
        }catch (Exception e){
            dissmissProgress();
            showExceptionAlertDialog();
        }

    }

    @Override
    public void onQueryqruserinfoFaild(String msg) {
        dissmissProgress();
        showExceptionAlertDialog(msg);
    }

    //查询钱包充值记录回调
    @Override
    public void onQueryorderpaySucces(BaseResult<ConsumeQueryDataInfo> ba) {
        dissmissProgress();
        try {
            // A false status and null info each show a toast and leave the previous rows on
            // screen.
            if(ba.getStatus()) {
                if (ba.getInfo() != null) {
                    refreshPurseRecharge(ba.getInfo());
                } else {
                    ToastUtils.showToast(this, "暂无记录");
                }
            }else{
                ToastUtils.showToast(this, "服务出错");
            }
        }catch (Exception e){
            // Errors while rebuilding, such as a null list, empty the shared list so no stale rows
            // from either tab remain.
            consumrecordsBeans.clear();
            consumrecordsLvAdapter.notifyDataSetChanged();
            showExceptionAlertDialog();
        }


    }

    @Override
    public void onQueryorderpayFaild(String msg) {
        dissmissProgress();
        showExceptionAlertDialog(msg);
    }

    //查询二维码消费记录
    @Override
    public void onQueryQrcodeConsumeSucces(BaseResult<TakeBusRecordDataInfo> ba) {
        dissmissProgress();
        try {
            if(ba.getStatus()) {
                // Errors thrown while filling the list empty it and show the error dialog. A false
                // status shows nothing.
                try {
                if (ba.getInfo() != null) {
                    refreshQrcodeConsume(ba.getInfo());
                } else {
                    ToastUtils.showToast(this, "暂无记录");
                }
                }catch (Exception e){
                    e.printStackTrace();
                    consumrecordsBeans.clear();
                    consumrecordsLvAdapter.notifyDataSetChanged();
                    showExceptionAlertDialog();
                }
            }
        }catch (Exception e){
            // Reached only by errors outside the inner block, such as ba itself being null.
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onQueryQrcodeConsumeFaild(String msg) {
        dissmissProgress();
        showExceptionAlertDialog(msg);
    }


}
