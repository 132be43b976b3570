/*
 * Runs the service-charge payment screen. Before layout it rebuilds the city QR config from the
 * parameter JSON saved in shared preferences and keeps its prepay pay ways. Each onStart or
 * returned activity result queries the user's account for the card number and fee. Submitting
 * sends a unified payment order for that fee and hands the reply to the UnionPay, Alipay or WeChat
 * Pay helper that matches the chosen pay-way code. Each tap with a known fee sends its own order
 * request.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.bigtools.PayUtils;
import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.action.PayUnifyAction;
import com.prinolix.qrcode.hunan.huaihua.net.action.QueryQrUserInfoAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.AccountInfoDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.QrcodeStatusBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.WeChatOrderInfo;
import com.prinolix.qrcode.hunan.huaihua.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.toolbean.PaytypePrepayBean;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.PayServicechargePaytypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityPayServicecharge extends NormalTitleActivity implements PayUnifyAction.Inter_payunify, QueryQrUserInfoAction.Inter_queryqruserinfo {
    private TextView tv_month, tv_money;
    private Button btn_submit;
    private GridView gv_paytype;
    private PayServicechargePaytypeAdapter payServicechargePaytypeAdapter;
    /**
     * Parsed from saved preferences in beforeLayout; initPrePaytype and requestQrUserInfo read its
     * CityQrParamConfig.
     */
    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    private ArrayList<PaytypePrepayBean> paytypePrepayBeans = new ArrayList<>();
    /**
     * Card number and fee are stored by onQueryqruserinfoSucces; the fee stays null until a query
     * succeeds.
     */
    private QrcodeStatusBean qrcodeStatusBean = new QrcodeStatusBean();

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // Fills paytypePrepayBeans from the saved config; initGridViewPaytype then passes that
        // list to the pay-type adapter.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
        initPrePaytype();
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_payservicecharge);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.payservicecharge_title));
        initGridViewPaytype();
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestForPayUnity();
            }
        });
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        gv_paytype = (GridView) findViewById(R.id.gv_paytype);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_money = (TextView) findViewById(R.id.tv_money);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Querying on every start refreshes the fee and card number, including after a return from
        // a payment app.
        requestQrUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned result, whatever its codes, refreshes the account.
        requestQrUserInfo();
    }

    private void requestQrUserInfo() {
        showProgress();
        new QueryQrUserInfoAction(ActivityPayServicecharge.this, ActivityPayServicecharge.this).sendAction(sharePreferenceLogin.getLoginPhone(),this.loadQrcodeParamBean.getCityQrParamConfig().getPayType());
    }


    /**
     * Clearing first avoids duplicate entries; each "prepay" pay way contributes its code and
     * display name.
     */
    private void initPrePaytype() {
        this.paytypePrepayBeans.clear();
        List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> payWayBeanList = this.loadQrcodeParamBean.getCityQrParamConfig().getPayWay();
        for (int i = 0; i < payWayBeanList.size(); i++) {
            if (payWayBeanList.get(i).getPayType().equals("prepay")) {
                PaytypePrepayBean paytypePrepayBean = new PaytypePrepayBean();
                paytypePrepayBean.setPayWayCode(payWayBeanList.get(i).getPayCode());
                paytypePrepayBean.setPayWayName(payWayBeanList.get(i).getPayCodeStr());
                this.paytypePrepayBeans.add(paytypePrepayBean);
            }
        }
    }

    private void initGridViewPaytype() {
        payServicechargePaytypeAdapter = new PayServicechargePaytypeAdapter(ActivityPayServicecharge.this, paytypePrepayBeans);
        gv_paytype.setAdapter(payServicechargePaytypeAdapter);
        gv_paytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter keeps the chosen position, and startToPay and requestForPayUnity
                // read the code back from it.
                payServicechargePaytypeAdapter.setPaytypePosition(i);
                payServicechargePaytypeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void requestForPayUnity() {
        // Without a fee from a successful account query there is nothing to charge, so only the
        // error dialog is shown.
        if (qrcodeStatusBean.getFee() == null) {
            showExceptionAlertDialog();
            return;
        }
        showProgress();
        // The stored fee is parsed as the amount and sent with type code "20", the card number and
        // the chosen pay-way code.
        new PayUnifyAction(ActivityPayServicecharge.this, ActivityPayServicecharge.this)
                .sendAction(Integer.parseInt(qrcodeStatusBean.getFee()), "20", qrcodeStatusBean.getQrCardNo(),
                        payServicechargePaytypeAdapter.getPaytypeCode(),
                        sharePreferenceLogin.getLoginPhone(), "", "", "", "", "");

    }

    /**
     * 支付宝支付返回后，查询账户状态
     */
    private Handler aliHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Any message from the Alipay helper triggers the refresh, whatever its content.
            requestQrUserInfo();
        }
    };

    /**
     * Only a true status reaches startToPay; a false status shows the server's message and an
     * exception shows the generic error.
     */
    private void solveGWPayCallback(BaseResult<Object> serviceResult) {
        try {
            if (serviceResult.getStatus()) {
                startToPay(serviceResult);
            } else {
                showExceptionAlertDialog(serviceResult.getMsg());
            }
        } catch (Exception e) {
            showExceptionAlertDialog();
        }

    }

    /**
     * Dispatches on the pay-way code. "21" and "22" cast the info to a string, "20" sends the
     * untyped info through Gson JSON into WeChatOrderInfo, and any other code reports the function
     * as not open.
     */
    private void startToPay(BaseResult<Object> serviceResult) {
        if (payServicechargePaytypeAdapter.getPaytypeCode().equals("21")) {
            PayUtils.unionPay(ActivityPayServicecharge.this, (String) serviceResult.getInfo());
        } else if (payServicechargePaytypeAdapter.getPaytypeCode().equals("22")) {
            PayUtils.aliPay(ActivityPayServicecharge.this, (String) serviceResult.getInfo(), aliHandler);
        } else if (payServicechargePaytypeAdapter.getPaytypeCode().equals("20")) {
            String wxpayJson = new Gson().toJson(serviceResult.getInfo());
            WeChatOrderInfo orderInfo = new Gson().fromJson(wxpayJson, WeChatOrderInfo.class);
            PayUtils.weichatPay(ActivityPayServicecharge.this, orderInfo);
        } else {
            showExceptionAlertDialog(getString(R.string.app_function_notopen));
        }
    }

    @Override
    public void onQueryqruserinfoSucces(BaseResult<AccountInfoDataInfo> serviceResult) {
        // Ends the progress that requestQrUserInfo started and keeps the card number and fee (the
        // account's deposit, in fen) that the payment sends.
        dissmissProgress();
        if (serviceResult.getStatus() && serviceResult.getInfo() != null) {
            qrcodeStatusBean.setQrCardNo(serviceResult.getInfo().getAccountNo());
            qrcodeStatusBean.setFee(String.valueOf(serviceResult.getInfo().getDeposit()));
        }
    }

    @Override
    public void onQueryqruserinfoFaild(String msg) {
        dissmissProgress();
        showExceptionAlertDialog(msg);
    }

    @Override
    public void onPayUnifySucces(BaseResult<Object> serviceResult) {
        // Ends the progress started in requestForPayUnity.
        dissmissProgress();
        solveGWPayCallback(serviceResult);
    }

    @Override
    public void onPayUnifyFaild(String msg) {
        dissmissProgress();
        showExceptionAlertDialog(msg);
    }


}
