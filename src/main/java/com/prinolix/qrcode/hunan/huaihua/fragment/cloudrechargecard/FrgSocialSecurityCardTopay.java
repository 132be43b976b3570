/*
 * Runs a card top-up screen: once the city payment config loads, it builds a preset amount grid
 * and a pay-way grid, takes a typed or tapped amount plus a card number entered twice, then runs a
 * card check and a unified order before handing the order to a payment helper. Control moves
 * through chained callbacks: config success builds the views, submit starts CheckCardAction, its
 * success starts PayUnifyAction, and that success dispatches on the selected pay code. The amount
 * lives in rechargemoney, which the text watcher, the grid click and the submit handler all
 * rewrite, so their order decides what is sent. WeChat results arrive later as an EventBus event.
 */
package com.prinolix.qrcode.hunan.huaihua.fragment.cloudrechargecard;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.hunan.huaihua.bigtools.PayUtils;
import com.prinolix.qrcode.hunan.huaihua.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.huaihua.net.action.CheckCardAction;
import com.prinolix.qrcode.hunan.huaihua.net.action.LoadQrcodeParamAction;
import com.prinolix.qrcode.hunan.huaihua.net.action.PayUnifyAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.CheckCardResInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.WeChatOrderInfo;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.toolbean.PaytypeRechargeCardBean;
import com.prinolix.qrcode.hunan.huaihua.toolbean.WechatPayEvent;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.MoneyGridRechargeCardAdapter;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.RechargeCardPaytypeLvAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three action callbacks; each action is built with this fragment as its listener, so
 * every network step reports back here.
 */
public class FrgSocialSecurityCardTopay extends Fragment
        implements PayUnifyAction.Inter_payunify, CheckCardAction.Inter_querysms, LoadQrcodeParamAction.Inter_loadqrcodeparam {

    /**
     * Root view from onViewCreated; bindView looks every widget up through it.
     */
    private View content;
    /**
     * Cleared whenever text is typed, set by a grid pick or by a valid typed amount on submit, and
     * parsed as an int when the order is placed.
     */
    private String rechargemoney;//充值金额
    /**
     * When non-empty it takes precedence over rechargemoney in both the card check and the order
     * amount.
     */
    private String editChargeMoney;
    private ActivityCloudRechargeCard activity;
    private String cardno;
    private String cardnoagain;
    private Context context;
    private GridView gv_money,gv_paytype;
    private Button btn_submit;
    private RelativeLayout rl_ad;
    private EditText et_cardnoagain,et_cardno,etAmount;
    private RechargeCardPaytypeLvAdapter rechargeCardPaytypeLvAdapter;
    /**
     * Shared with the pay-way adapter; initPaytype clears and refills it from the loaded config.
     */
    private ArrayList<PaytypeRechargeCardBean> paytypeRechargeCardBeans=new ArrayList<>();
    private MoneyGridRechargeCardAdapter moneyGridAdapter;
    /**
     * Starts empty and is replaced on config load; the grid and pay-way setup read it, so they run
     * only after that load succeeds.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean=new LoadQrcodeParamBean();
    /**
     * Kept so that typing an amount can clear the highlighted preset.
     */
    private View selectedView;//当前被命中的itemview


    @Override
    public void onPayUnifySucces(BaseResult<Object> baseresult) {
        // Closes the progress opened in requestForPayUnity before the order result is handled.
        activity.dissmissCloudRechargeCardProgress();
        solveGWPayCallback(baseresult);

    }

    @Override
    public void onPayUnifyFaild(String baseresult) {
        activity.dissmissCloudRechargeCardProgress();
        activity.showExceptionAlertDialog(baseresult);
    }


    @Override
    public void onQuerySmsSucces(BaseResult<CheckCardResInfo> baseresult) {
        // Only a passed check continues to the unified order, using the order data the check
        // returned.
        if(baseresult.getStatus()){
            requestForPayUnity(baseresult.getInfo());
        }else{
            ToastUtils.showToast(activity, "验卡未通过");
        }
    }


    @Override
    public void onQuerySmsFaild(String baseresult) {
        // Shows the failure text; submit stays enabled, so the user can retry.
        ToastUtils.showToast(activity, baseresult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.frg_socialsecuritycard_topay, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.content = view;
        context=getContext();
        // Cast assumes the host is ActivityCloudRechargeCard; many steps below call its helpers
        // and fields.
        activity = (ActivityCloudRechargeCard) getActivity();
        bindView();
        // Most of the screen stays unbuilt until this request's success callback runs initView.
        new LoadQrcodeParamAction(activity, this).sendAction();
        activity.initHW(activity);
        // Paired with the unregister in onDestroyView so WeChat results stop arriving once the
        // view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the WeChat outcome on the main thread; success closes the activity, failure only
     * shows the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWechatPay(WechatPayEvent event) {
        if (event.isSuccess()) {
            ToastUtils.showToast(activity, event.getMessage());
            activity.finish();
        } else {
            ToastUtils.showToast(activity, event.getMessage());
        }
    }

    private void bindView() {
        gv_money = content.findViewById(R.id.gvmoney);
        rl_ad = content.findViewById(R.id.rl_ad);
        btn_submit = content.findViewById(R.id.btn_submit);
        // Submit stays disabled and grey until an amount is typed or a preset is tapped.
        btn_submit.setEnabled(false);
        btn_submit.setBackgroundColor(getResources().getColor(R.color.common_line_gray_vertical));
        gv_paytype = content.findViewById(R.id.gv_paytype);
        et_cardnoagain = content.findViewById(R.id.et_cardnoagain);
        et_cardno = content.findViewById(R.id.et_cardno);
        etAmount = content.findViewById(R.id.et_amount);
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入金额时，取消已选中的金额项
                if (!TextUtils.isEmpty(s)) {
                    // Typing drops the preset amount so the typed value wins; if a preset cell is
                    // highlighted it is unmarked and the grid redrawn.
                    rechargemoney = "";
                    if (selectedView == null) {
                        return;
                    }

                    selectedView.setSelected(false);
                    rechargemoney = "";
                    moneyGridAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                btn_submit.setEnabled(!TextUtils.isEmpty(s));
                if (!TextUtils.isEmpty(s)) {
                    btn_submit.setBackgroundColor(getResources().getColor(R.color.app_theme));
                } else {
                    btn_submit.setBackgroundColor(getResources().getColor(R.color.common_line_gray_vertical));
                }
            }
        });
    }

    /**
     * Reached only from onLoadqrcodeparamSucces, after the config is in place.
     */
    private void initView() {
        initGridMoney();
        initListViewPaytype();
        initSubmit();
        activity.requestFlowManager(rl_ad, "605da01d3d8c9164e899ae8b");
    }

    private void initSubmit() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = etAmount.getText().toString();
                if (!TextUtils.isEmpty(amount)) {
                    // Example: typed "30" passes the 10 to 100, step 10 test and becomes "3000";
                    // typed "25" leaves rechargemoney empty (the watcher cleared it), so the
                    // select-amount toast follows.
                    int amountFen = Integer.parseInt(amount);
                    if (amountFen >= 10 && amountFen <= 100 && amountFen % 10 == 0) {
                        rechargemoney = amountFen * 100 + "";
                    }
                }

                cardno = et_cardno.getText().toString();
                cardnoagain = et_cardnoagain.getText().toString();
                // Checks run in order: both fields filled, fields equal, card alphanumeric, amount
                // present; only then is the card checked.
                if (TextUtils.isEmpty(cardno) || TextUtils.isEmpty(cardnoagain)) {
                    ToastUtils.showToast(context,getString(R.string.cloudrecharge_toast_pleaseinput));
                } else {
                    if (cardno.equals(cardnoagain)) {
                        //卡号暂定义为只要是字母数字都行
                        if (isRechargeSocialSecurityCard()) {
                            //开始充值
                            if(TextUtils.isEmpty(rechargemoney)){
                                ToastUtils.showToast(context,getString(R.string.cloudrecharge_toast_pleaseselectmoney));
                            }else{
                                checkCard();
                            }
                        } else {
                            ToastUtils.showToast(context,getString(R.string.cloudrecharge_toast_cardnoerror));
                        }
                    }else{
                        ToastUtils.showToast(context,getString(R.string.cloudrecharge_toast_pleasetwiceequals));
                    }
                }
            }
        });
    }

    private boolean isRechargeSocialSecurityCard(){
        // Accepts one or more ASCII letters or digits; any space or symbol fails.
        if(cardno.matches("[0-9a-zA-Z]+")){
            return  true;
        }else{
            return false;
        }

    }
    private void checkCard() {
        CheckCardAction checkCardAction = new CheckCardAction(activity,this);
        // Sends the amount string with the RECHARGE type; the answer returns through
        // onQuerySmsSucces or onQuerySmsFaild.
        if(!TextUtils.isEmpty(editChargeMoney)){
            checkCardAction.sendAction(cardno,editChargeMoney,"RECHARGE");
        }else{
            checkCardAction.sendAction(cardno,rechargemoney,"RECHARGE");
        }
    }

    private void initListViewPaytype() {
        initPaytype();
        rechargeCardPaytypeLvAdapter = new RechargeCardPaytypeLvAdapter(context, paytypeRechargeCardBeans);
        gv_paytype.setAdapter(rechargeCardPaytypeLvAdapter);
        gv_paytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds the chosen position; its code is read when the order is placed
                // and again when the order response is dispatched.
                rechargeCardPaytypeLvAdapter.setPaytypePosition(position);
                rechargeCardPaytypeLvAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initPaytype() {
        paytypeRechargeCardBeans.clear();
       // Throws if the config or its pay-way list is absent; the catch in onLoadqrcodeparamSucces
       // turns that into an error dialog.
       List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> payWayBeanList = loadQrcodeParamBean.getCityQrParamConfig().getPayWay();
       for(int i=0;i<payWayBeanList.size();i++){
           // Only pay ways of type "prepay" are offered; their code and display name are copied
           // into the adapter's list.
           if(payWayBeanList.get(i).getPayType().equals("prepay")){
               PaytypeRechargeCardBean paytypeRechargeCardBean= new PaytypeRechargeCardBean();
               paytypeRechargeCardBean.setPayWayCode(payWayBeanList.get(i).getPayCode());
               paytypeRechargeCardBean.setPayWayName(payWayBeanList.get(i).getPayCodeStr());
               paytypeRechargeCardBeans.add(paytypeRechargeCardBean);
           }
       }
    }

    private void initGridMoney() {
        moneyGridAdapter = new MoneyGridRechargeCardAdapter(activity);
        gv_money.setAdapter(moneyGridAdapter);
        gv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedView = view;
                // Marks the tapped cell; the watcher later unmarks it through selectedView.
                view.setSelected(true);

                // 充值金额清空，设置充值按钮可用按钮
                etAmount.setText("");
                editChargeMoney = "";
                btn_submit.setEnabled(true);
                btn_submit.setBackgroundColor(getResources().getColor(R.color.app_theme));

                moneyGridAdapter.notifyDataSetChanged();
                // Runs last, so the preset is stored after the field clear, which leaves
                // rechargemoney untouched.
                initRechargeMoney(position);
            }
        });
    }

    private void initRechargeMoney(int position) {
        // Config amounts are an "&"-joined list indexed by the tapped position, e.g. "1000&2000"
        // with position 1 gives "2000"; the position must be below the entry count.
        String str=loadQrcodeParamBean.getCityQrParamConfig().getCardAmount();
        String [] moneysymble=null;
        if(!TextUtils.isEmpty(str)){
            moneysymble=str.split("&");
            String[] moneyfen=new String[moneysymble.length];
            for(int i=0;i<moneysymble.length;i++){
                BigDecimal moneyYuan = new BigDecimal(moneysymble[i]);
                BigDecimal oneHundred = new BigDecimal(100);
                BigDecimal moneyfenBigDecimal = moneyYuan.divide(oneHundred);
                moneyfen[i]=moneyfenBigDecimal.toString();
            }

        }else{
            // Without a config list the bundled array is used, so grid positions must line up with
            // its entries.
            moneysymble=activity.getResources().getStringArray(R.array.rechargecard_money_select);
            // The bundled amounts are in 元; rechargemoney is in fen like the config's.
            moneysymble[position]=new BigDecimal(moneysymble[position]).multiply(new BigDecimal(100)).toString();
        }
        // A bundled entry "50" arrives here as "5000"; a config entry is stored as written.
        rechargemoney = moneysymble[position];
    }


    private void requestForPayUnity(CheckCardResInfo bean){
        // Both values come from the card check and are passed through to the order, so either one
        // missing stops here.
        if(bean==null||TextUtils.isEmpty(bean.getKzname())||TextUtils.isEmpty(bean.getPlateOrderId())){
            ToastUtils.showToast(activity,"验卡信息有误");
            return;
        }
        activity.showCloudRechargeCardProgress();
        // The chosen amount string must parse as an int; the pay code and login phone are read at
        // this moment.
        new PayUnifyAction(activity, this).sendAction(TextUtils.isEmpty(editChargeMoney)?Integer.parseInt(rechargemoney):Integer.parseInt(editChargeMoney),
                "04",
                cardno,
                rechargeCardPaytypeLvAdapter.getPaytypeCode(),
                activity.sharePreferenceLogin.getLoginPhone(), "0105", "01", "0",
                bean.getKzname(), bean.getPlateOrderId());
    }

    private void solveGWPayCallback(BaseResult<Object> orderbean) {
        // Any exception while launching payment, such as a non-string info hitting the UnionPay or
        // Alipay cast, ends in the generic exception dialog.
        try {
            if (orderbean.getStatus()) {
                // Records on the activity that a payment was started before the helper is
                // launched.
                activity.havepay = getString(R.string.cloudrecharge_havepay_yes);
                startToPay(orderbean);
            } else {
                ToastUtils.showToast(getActivity(), "下单失败");
            }

        } catch (Exception e) {
            activity.showExceptionAlertDialog();
        }

    }

    private void startToPay(BaseResult<Object> orderbean) {
        // The code picked in the pay-way grid selects the helper; any code other than these three
        // shows a not-open message.
        if (rechargeCardPaytypeLvAdapter.getPaytypeCode().equals("21")) {
            PayUtils.unionPay(activity, (String) orderbean.getInfo());
        }  else if (rechargeCardPaytypeLvAdapter.getPaytypeCode().equals("22")) {
            PayUtils.aliPay(activity, (String) orderbean.getInfo(), activity.aliHandler);
        } else if (rechargeCardPaytypeLvAdapter.getPaytypeCode().equals("20")) {
            // Info arrives as a generic object, so it is written back to JSON and parsed into
            // WeChatOrderInfo; this path's result comes later through handleWechatPay.
            String orderinfo= new Gson().toJson(orderbean.getInfo());
            WeChatOrderInfo orderInfoBean=new Gson().fromJson(orderinfo,WeChatOrderInfo.class);
            PayUtils.weichatPay(activity,orderInfoBean);
        }else {
            activity.showExceptionAlertDialog(getString(R.string.app_function_notopen));
        }
    }


    @Override
    public void onLoadqrcodeparamSucces(BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean> baseResult) {
        try{
            // A null result or a thrown exception ends in the exception dialog; a false status
            // leaves the screen unbuilt with no message.
            if(baseResult==null){
                activity.showExceptionAlertDialog();
                return;
            }
            if(baseResult.getStatus()){
                LoadQrcodeParamBean loadqrcodeparambean=new LoadQrcodeParamBean();
                loadqrcodeparambean.setCityQrParamConfig(baseResult.getInfo());
                loadQrcodeParamBean=loadqrcodeparambean;
                // Shares the same config with the activity.
                activity.loadQrcodeParamBean=loadqrcodeparambean;
                initView();
                // initView has already built the pay-way grid; this call rebuilds its list and
                // adapter from the same config.
                initListViewPaytype();
            }
        }catch (Exception e){
            Log.e("excep","--------"+e.getMessage());
            e.printStackTrace();
            activity.showExceptionAlertDialog();
        }
    }

    @Override
    public void onLoadqrcodeparamFaild(String baseResult) {
        // Dismisses the activity's general progress rather than the card-recharge progress used by
        // the order flow.
        activity.dissmissProgress();
        activity.showExceptionAlertDialog(getString(R.string.app_loading_qrparam_false));
    }
}
