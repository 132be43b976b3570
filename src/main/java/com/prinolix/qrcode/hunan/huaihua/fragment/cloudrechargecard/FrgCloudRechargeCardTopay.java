/*
 * Drives a card top-up payment screen. Once the city QR parameter config loads, it fills a
 * payment-method grid from the config's "prepay" pay ways and wires an amount grid, a free-amount
 * field and a submit button. Submit validates the two card-number fields and the amount, then
 * sends a card check. A passed check starts a unified pay order with the amount in fen, and that
 * order's success hands the returned info to the UnionPay, Alipay or WeChat helper chosen by the
 * selected pay-type code. The grid amount and the typed amount are shared state, and the typed one
 * wins whenever it is non-empty; WeChat results arrive later as an EventBus event on the main
 * thread.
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
 * Receives the callbacks of the three network actions it starts, and each callback moves the flow
 * on to its next step.
 */
public class FrgCloudRechargeCardTopay extends Fragment implements PayUnifyAction.Inter_payunify
        ,CheckCardAction.Inter_querysms, LoadQrcodeParamAction.Inter_loadqrcodeparam{

    private View content;
    private Context context;
    private ActivityCloudRechargeCard activity;

    private RelativeLayout rl_ad;
    private GridView gv_money;
    private RechargeCardPaytypeLvAdapter rechargeCardPaytypeLvAdapter;
    private MoneyGridRechargeCardAdapter moneyGridAdapter;
    private GridView gv_paytype;
    private Button btn_submit;
    private ArrayList<PaytypeRechargeCardBean> paytypeRechargeCardBeans=new ArrayList<>();
    private EditText et_cardno;
    private EditText et_cardnoagain;
    /**
     * Read from the fields on every submit; cardno is later cut to its last 16 characters for the
     * pay order.
     */
    private String cardno;
    private String cardnoagain;
    /**
     * Amount picked in the grid, as a string in fen; it is emptied as soon as the user types an
     * amount.
     */
    private  String rechargemoney;
    private EditText etAmount;
    /**
     * Typed amount converted to fen, set only when the typed value passes the submit check, and
     * cleared when a grid cell is picked.
     */
    private String editChargeMoney;
    /**
     * Last clicked grid cell, kept so that typing an amount can drop its highlight.
     */
    private View selectedView;
    /**
     * Starts empty and is replaced in onLoadqrcodeparamSucces; the grids read its config, so they
     * are set up only after that load.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean=new LoadQrcodeParamBean();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.frg_cloudrechargecard_topay,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content=view;
        context=getContext();
        activity=(ActivityCloudRechargeCard)getActivity();
        bindView();
        // The config request comes first; the grids and the submit handler are wired only in its
        // success callback.
        new LoadQrcodeParamAction(activity,this).sendAction();
        activity.initHW(activity);
        // Paired with the unregister in onDestroyView, so each created view registers once for
        // WeChat pay events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWechatPay(WechatPayEvent event) {
        if(event.isSuccess()){
            ToastUtils.showToast(activity,event.getMessage());
            activity.finish();
        }else{
            ToastUtils.showToast(activity,event.getMessage());
        }
    }
    private void bindView() {
        gv_money = content.findViewById(R.id.gvmoney);
        rl_ad = content.findViewById(R.id.rl_ad);
        btn_submit = content.findViewById(R.id.btn_submit);
        // Submit starts disabled and grey until a typed amount or a grid pick enables it.
        btn_submit.setEnabled(false);
        btn_submit.setBackgroundColor(getResources().getColor(R.color.common_line_gray_vertical));
        gv_paytype = content.findViewById(R.id.gv_paytype);
        et_cardnoagain = content.findViewById(R.id.et_cardnoagain);
        et_cardno = content.findViewById(R.id.et_cardno);
        etAmount = (EditText) content.findViewById(R.id.et_amount);
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing a non-empty amount drops any grid selection and its stored amount, so
                // only the typed value is left to submit.
                if (!TextUtils.isEmpty(charSequence)) {
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                        rechargemoney = "";
                        moneyGridAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field disables submit, which is why the grid click re-enables it
                // after clearing the text.
                btn_submit.setEnabled(!TextUtils.isEmpty(editable));
                if (!TextUtils.isEmpty(editable)) {
                    btn_submit.setBackgroundColor(getResources().getColor(R.color.app_theme));
                } else {
                    btn_submit.setBackgroundColor(getResources().getColor(R.color.common_line_gray_vertical));
                }
            }
        });

    }

    /**
     * Called only after the config has loaded, because the pay-type setup reads
     * getCityQrParamConfig().
     */
    private void initView() {
        initGridMoney();
        initListViewPaytype();
        initSubmit();

        activity.requestFlowManager(rl_ad, "YOUR_AD_SPACE_ID");
    }

    private void initSubmit() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean flag = false;
                String s = etAmount.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    int amount = Integer.parseInt(s);
                    // Accepted typed amounts are whole 元 from 10 to 100 in steps of 10, stored in
                    // fen: "30" gives "3000", while "15" or "110" leaves flag false.
                    if (amount >= 10 && amount <=100&&amount%10==0) {
                        flag = true;
                        editChargeMoney = "" + (amount * 100);
                    }
                }

                cardno = et_cardno.getText().toString();
                cardnoagain = et_cardnoagain.getText().toString();
                // Checks run in order: both fields filled, both equal, at least 16 characters,
                // then an amount present from the grid or a valid typed value; only then is the
                // card checked.
                if (!TextUtils.isEmpty(cardno) && !TextUtils.isEmpty(cardnoagain)) {
                    if (!cardno.equals(cardnoagain)) {
                        ToastUtils.showToast(context, getString(R.string.cloudrecharge_toast_pleasetwiceequals));
                    } else if (cardno.length() < 16) {
                        ToastUtils.showToast(context, getString(R.string.cloudrecharge_toast_cardnoerror));
                    } else if (TextUtils.isEmpty(rechargemoney) && !flag) {
                        ToastUtils.showToast(context, getString(R.string.cloudrecharge_toast_pleaseselectmoney));
                    } else {
                        checkCard();
                    }
                } else {
                    ToastUtils.showToast(context, getString(R.string.cloudrecharge_toast_pleaseinput));
                }
            }
        });
    }

    private void checkCard() {
        CheckCardAction checkCardAction=new CheckCardAction(activity,this);
        // The typed amount takes precedence, and requestForPayUnity applies the same rule, so the
        // checked and the paid amount come from one source.
        if (!TextUtils.isEmpty(editChargeMoney)) {
            //手动输入金额，单位为分
            checkCardAction.sendAction(cardno,editChargeMoney,"RECHARGE");
        } else {
            checkCardAction.sendAction(cardno,rechargemoney,"RECHARGE");
        }
    }

    private void initListViewPaytype(){
        initPaytype();
        rechargeCardPaytypeLvAdapter=new RechargeCardPaytypeLvAdapter(context,paytypeRechargeCardBeans);
        gv_paytype.setAdapter(rechargeCardPaytypeLvAdapter);

        gv_paytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter keeps the selected position, and getPaytypeCode later returns the
                // code for it.
                rechargeCardPaytypeLvAdapter.setPaytypePosition(i);
                rechargeCardPaytypeLvAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initPaytype() {
        // Cleared first because this runs on each setup call and would otherwise append the same
        // pay ways again.
        paytypeRechargeCardBeans.clear();
        List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> payWay = loadQrcodeParamBean.getCityQrParamConfig().getPayWay();
        for (int i=0;i<payWay.size();i++){
            // Only pay ways of type "prepay" are offered; their code and display name are copied
            // into the adapter list.
            if(payWay.get(i).getPayType().equals("prepay")){
                PaytypeRechargeCardBean paytypeRechargeCardBean=new PaytypeRechargeCardBean();
                paytypeRechargeCardBean.setPayWayCode(payWay.get(i).getPayCode());
                paytypeRechargeCardBean.setPayWayName(payWay.get(i).getPayCodeStr());
                paytypeRechargeCardBeans.add(paytypeRechargeCardBean);
            }
        }
    }

    //选择充值金额
    private void initGridMoney() {
        moneyGridAdapter = new MoneyGridRechargeCardAdapter(activity);
        gv_money.setAdapter(moneyGridAdapter);
        gv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedView = view;
                view.setSelected(true);
                // Clearing the text fires the watcher, whose afterTextChanged disables submit, so
                // the enable below has to come after this line.
                etAmount.setText("");
                editChargeMoney="";
                btn_submit.setEnabled(true);
                btn_submit.setBackgroundColor(getResources().getColor(R.color.app_theme));
                moneyGridAdapter.notifyDataSetChanged();

                // Grid position i selects the matching amount from the config or from the bundled
                // array.
                initRechargeMoney(i);
            }
        });
    }

    private void initRechargeMoney(int i) {
        String[] foramt_config;
        // Config amounts are "&"-separated, one per grid cell in the same order; an entry such as
        // "5000" divides to "50" in format_strings.
        String playwayConfig=loadQrcodeParamBean.getCityQrParamConfig().getCardAmount();
        if (!TextUtils.isEmpty(playwayConfig)) {
            foramt_config= playwayConfig.split("&");
            String[] format_strings = new String[foramt_config.length];
            for (int k=0;k<foramt_config.length;k++){
                // 格式化配置的，单位换算
                String money = new BigDecimal(foramt_config[k]).divide(new BigDecimal(100)).toString();
                format_strings[k] =money;
            }
        }else{
            // Only the entry at position i is converted, so "50" becomes "5000".
            foramt_config = activity.getResources().getStringArray(R.array.rechargecard_money_select);
            // The bundled amounts are in 元; the stored amount is in fen like the config's.
            foramt_config[i] = new BigDecimal(foramt_config[i]).multiply(new BigDecimal(100)).toString();
        }
        // The stored amount is the config or array entry at the grid position in fen, not the divided
        // display value. It must parse as an int in requestForPayUnity.
        rechargemoney = foramt_config[i];
    }


    private void requestForPayUnity(CheckCardResInfo checkCardResInfo){
        // The pay order needs both the name and the platform order id from the card check; without
        // either, only the toast is shown and no order is sent.
        if (checkCardResInfo!=null&&!TextUtils.isEmpty(checkCardResInfo.getKzname())&&!TextUtils.isEmpty(checkCardResInfo.getPlateOrderId())){
            //submit
            activity.showCloudRechargeCardProgress();
            PayUnifyAction payUnifyAction=new PayUnifyAction(activity,this);
            int money = 0;
            //手动输入金额，单位为分
            if (!TextUtils.isEmpty(editChargeMoney)) {
                money = Integer.parseInt(editChargeMoney);
            } else {
                money = Integer.parseInt(rechargemoney);
            }
            // A 19-character entry drops its first 3 characters here; the submit check guarantees
            // at least 16, so the substring start is never negative.
            payUnifyAction.sendAction(money,"04",cardno.substring(cardno.length()-16,cardno.length()),
                    rechargeCardPaytypeLvAdapter.getPaytypeCode(),activity.sharePreferenceLogin.getLoginPhone(),
                    "0105","01","0",checkCardResInfo.getKzname(),
                    checkCardResInfo.getPlateOrderId());
        }else{
            ToastUtils.showToast(activity,"验卡信息有误");
        }
    }



    //处理 支付网关下单的回调
    private void solveGWPayCallback(BaseResult<Object>gwpayResultBean){
        // Any exception while handling the order, including the casts of its info in startToPay,
        // ends in the generic error dialog.
        try {
            if(gwpayResultBean.getStatus()){
                // havepay is marked on the activity once the order succeeded and before the pay
                // helper is started.
                activity.havepay=getString(R.string.cloudrecharge_havepay_yes);
                startToPay(gwpayResultBean);
            }else{
                ToastUtils.showToast(getActivity(),
                        "下单失败");
            }
        }catch (Exception e){
            activity.showExceptionAlertDialog();
        }
    }

    private void startToPay(BaseResult<Object> gwpayResultBean) {

        // The selected pay-type code picks the helper: codes 21, 22 and 20 go to the three
        // helpers, and any other code shows a not-open message.
        if(rechargeCardPaytypeLvAdapter.getPaytypeCode().equals("21")){
            //银联
            PayUtils.unionPay(activity,(String) gwpayResultBean.getInfo());
        }else if(rechargeCardPaytypeLvAdapter.getPaytypeCode().equals("22")){
            //支付宝
            PayUtils.aliPay(activity, (String) gwpayResultBean.getInfo(),activity.aliHandler);

        }else if(rechargeCardPaytypeLvAdapter.getPaytypeCode().equals("20")){
            //微信
            String s = new Gson().toJson(gwpayResultBean.getInfo());
            // The info arrives as a generic object, so it is written to JSON above and parsed back
            // here to obtain a typed WeChatOrderInfo.
            WeChatOrderInfo weChatOrderInfo = new Gson().fromJson(s, WeChatOrderInfo.class);
            PayUtils.weichatPay(activity,weChatOrderInfo);
        }else{
            activity.showExceptionAlertDialog(getString(R.string.app_function_notopen));
        }
    }

    @Override
    public void onPayUnifySucces(BaseResult<Object> result) {
        // Progress is closed before the result is handled on either path.
        activity.dissmissCloudRechargeCardProgress();
        solveGWPayCallback(result);
    }

    @Override
    public void onPayUnifyFaild(String info) {
        activity.dissmissCloudRechargeCardProgress();
        activity.showExceptionAlertDialog(info);
    }

    @Override
    public void onQuerySmsSucces(BaseResult<CheckCardResInfo> result) {
        // A false status stops the flow with a toast; a passed check goes on to the pay order with
        // the returned info.
        if(result.getStatus()){
            requestForPayUnity(result.getInfo());
        }else{
            ToastUtils.showToast(activity,"验卡未通过");
        }
    }

    @Override
    public void onQuerySmsFaild(String info) {
        ToastUtils.showToast(activity,info);
    }


    @Override
    public void onLoadqrcodeparamSucces(BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean>loadQrcodeParamBean) {
        try {
            if(loadQrcodeParamBean==null){
                activity.showExceptionAlertDialog();
            }else {
                if(loadQrcodeParamBean.getStatus()){
                    //解析结果
                    LoadQrcodeParamBean res=new LoadQrcodeParamBean();
                    res.setCityQrParamConfig(loadQrcodeParamBean.getInfo());
                    // The wrapped config is stored both here and on the activity's field.
                    this.loadQrcodeParamBean=res;
                    activity.loadQrcodeParamBean=res;
                    //调用方法
                    initView();
                    // initView has already built the pay-type list, and initPaytype clears it
                    // first, so this rebuild does not double the entries.
                    initListViewPaytype();
                }
            }
        }catch (Exception e){
            // Any exception during setup, such as a missing part of the config, is logged and then
            // shown as the error dialog.
            Log.e("excep","--------"+e.getMessage());
            e.printStackTrace();
            activity.showExceptionAlertDialog();
        }

    }

    @Override
    public void onLoadqrcodeparamFaild(String info) {
        // Dismisses the activity's general progress, not the card-recharge progress used by the
        // pay order.
        activity.dissmissProgress();
        activity.showExceptionAlertDialog(getString(R.string.app_loading_qrparam_false));
    }
}
