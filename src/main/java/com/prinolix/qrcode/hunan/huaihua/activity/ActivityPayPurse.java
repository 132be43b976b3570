/*
 * Runs the purse recharge screen. It loads the city QR parameter config, then queries the user's
 * account for the card number and builds the prepay pay-way grid and the amount grid. On submit it
 * sends a unified payment order and hands the reply to the UnionPay, Alipay or WeChat Pay helper
 * that matches the chosen pay-way code. The amount comes from a grid tile (rechargemoney in fen,
 * float_money in yuan) or from the typed field, which overrides the tile when valid.
 * btn_submit_flag blocks repeat taps until a payment outcome, a failure or a return to this screen
 * clears it, and EventBus delivers the WeChat outcome between onCreateInitView and onDestroy.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.bigtools.PayUtils;
import com.prinolix.qrcode.hunan.huaihua.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.huaihua.net.action.LoadQrcodeParamAction;
import com.prinolix.qrcode.hunan.huaihua.net.action.PayUnifyAction;
import com.prinolix.qrcode.hunan.huaihua.net.action.QueryQrUserInfoAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.AccountInfoDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.QrcodeStatusBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.WeChatOrderInfo;
import com.prinolix.qrcode.hunan.huaihua.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.toolbean.PaytypePrepayBean;
import com.prinolix.qrcode.hunan.huaihua.toolbean.WechatPayEvent;
import com.prinolix.qrcode.hunan.huaihua.view.MyGridView;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.BluetoothPaytypeGvAdapter;
import com.prinolix.qrcode.hunan.huaihua.view.adapter.MoneyGridAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityPayPurse extends NormalTitleActivity implements PayUnifyAction.Inter_payunify, QueryQrUserInfoAction.Inter_queryqruserinfo {
    /**
     * Replaced with a new bean built from the server config on each successful load;
     * initPrePaytype, initGridMoney and requestQrUserInfo all read its CityQrParamConfig, so they
     * must run after that assignment.
     */
    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    private MyGridView gv_money;
    private MoneyGridAdapter moneyGridAdapter;
    private Button btn_submit;
    private MyGridView gv_paytype;
    private EditText etAmount;
    private BluetoothPaytypeGvAdapter paypursePaytypeLvAdapter;
    /**
     * Holds only the config's pay ways whose type is "prepay", filled by initPrePaytype and shown
     * through the pay-type grid adapter.
     */
    private ArrayList<PaytypePrepayBean> paytypePrepayBeans = new ArrayList<>();
    /**
     * Keeps the account number from the user-info query, which requestForPayUnity sends as the
     * card number.
     */
    private QrcodeStatusBean qrcodeStatusBean = new QrcodeStatusBean();
    /**
     * Yuan value of the chosen tile, or null when no tile is chosen or typing has cleared it; the
     * submit check only tests it for null.
     */
    private Float float_money;
    /**
     * Amount in fen as a digit string, parsed and sent by requestForPayUnity; for example, a typed
     * 30 becomes "3000".
     */
    private String rechargemoney;

    /**
     * While true, submit taps are ignored. onStart, onActivityResult, a failed payment request and
     * a payment that ends without leaving this screen clear it.
     */
    private boolean btn_submit_flag = false;
    private boolean havenetrecharge_flag = false;

    /**
     * Last tile clicked in the bonus-configured grid; only that branch sets it, so only there can
     * typing deselect a tile.
     */
    private View selectedView;

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // The progress stays up while the config request started in afterLayout runs; the
        // user-info callbacks dismiss it.
        showProgress();
    }

    @Override
    public void onLoadqrcodeparamSucces(BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean> qrcodeStatusBeanBaseResult) {
        super.onLoadqrcodeparamSucces(qrcodeStatusBeanBaseResult);

        try {
            if (qrcodeStatusBeanBaseResult == null) {
                showExceptionAlertDialog();
                return;
            }
            if (qrcodeStatusBeanBaseResult.getStatus()){
                LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
                loadQrcodeParamBean.setCityQrParamConfig(qrcodeStatusBeanBaseResult.getInfo());
                this.loadQrcodeParamBean = loadQrcodeParamBean;
                requestQrUserInfo();
                initPrePaytype();

                initGridMoney();
                initListViewPaytype();

            }


        } catch (Exception e) {
            Log.e("excep", "--------" + e.getMessage());
            e.printStackTrace();
            showExceptionAlertDialog();
        }
    }

    /**
     * Clearing first keeps a repeated load from duplicating entries; each "prepay" pay way
     * contributes its code and display name.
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

    @Override
    protected void afterLayout() {
        super.afterLayout();
        // The config reply arrives in onLoadqrcodeparamSucces.
        new LoadQrcodeParamAction(this, this).sendAction();
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_paypurse);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle("充值");
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn_submit_flag){
                    return;
                }
                // A typed amount counts only as whole yuan from 10 to 100 in steps of 10, stored
                // in fen and overriding any tile; for example, 40 gives "4000", while 45 or 5
                // leaves isInputMoney false.
                boolean isInputMoney = false;
                String amount = etAmount.getText().toString();
                if(!TextUtils.isEmpty(amount)){
                    int i = Integer.parseInt(amount);
                    if(i >= 10 && i <= 100 && i%10 == 0){
                        isInputMoney = true;
                        rechargemoney = (""+i*100);
                    }
                }
                // Proceeds with either a valid typed amount or a chosen tile; with an invalid
                // entry and a chosen tile, the tile's rechargemoney is sent.
                if( float_money == null && !isInputMoney){

                    ToastUtils.showToast(ActivityPayPurse.this, getString(R.string.paypurse_noselect_money_toast));

                }else {
                    // Set before the request so later taps are ignored until a callback or
                    // lifecycle step clears it.
                    btn_submit_flag = true;
                    requestForPayUnity();
                }


            }
        });
        // Registers for WechatPayEvent, which handleWechatPay receives; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back to this screen, for instance from a payment app, calls onStart and
        // re-enables submit.
        btn_submit_flag = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void requestQrUserInfo() {
        // Sends the login phone and the config's pay type; the callbacks dismiss the progress and
        // store the account number.
        showProgress();
        new QueryQrUserInfoAction(ActivityPayPurse.this, ActivityPayPurse.this).sendAction(sharePreferenceLogin.getLoginPhone(),this.loadQrcodeParamBean.getCityQrParamConfig().getPayType());
    }


    private void requestForPayUnity() {
        // Sends the fen amount with type code "00", the card number and the chosen pay-way code.
        // qrcodeStatusBean must already hold the card number, and paypursePaytypeLvAdapter exists
        // only after the config has loaded.
        showProgress();
        new PayUnifyAction(ActivityPayPurse.this, ActivityPayPurse.this)
                .sendAction(Integer.parseInt(rechargemoney), "00", qrcodeStatusBean.getQrCardNo(),
                        paypursePaytypeLvAdapter.getPaytypeCode(),
                        sharePreferenceLogin.getLoginPhone(), "", "", "", "", "");

    }


    private void initListViewPaytype() {

        paypursePaytypeLvAdapter = new BluetoothPaytypeGvAdapter(ActivityPayPurse.this, paytypePrepayBeans);
        gv_paytype.setAdapter(paypursePaytypeLvAdapter);
        gv_paytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter keeps the chosen position; requestForPayUnity and startToPay read
                // the matching code through getPaytypeCode.
                paypursePaytypeLvAdapter.setPaytypePosition(position);
                paypursePaytypeLvAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initGridMoney() {

        try {
            //未配置充值金额时使用默认金额，否则使用配置的金额
            if (TextUtils.isEmpty(loadQrcodeParamBean.getCityQrParamConfig().getRechargeAmount())) {

                // Default tiles: the click position indexes two resource arrays, one giving the
                // fen amount sent and one giving the yuan value kept in float_money.
                moneyGridAdapter = new MoneyGridAdapter(ActivityPayPurse.this);
                gv_money.setAdapter(moneyGridAdapter);
                gv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        view.setSelected(true);
                        moneyGridAdapter.notifyDataSetChanged();
                        initRechargeMoney(i);
                        initSelectMoney(i);
                    }
                });
            } else {
                // Configured amounts are fen values separated by "&". When the bonus and enable
                // lists are both present they are matched to the amounts by position, so each
                // needs at least as many entries as there are tiles.
                final String[] net_money_select = loadQrcodeParamBean.getCityQrParamConfig().getRechargeAmount().split("&");
                if (!TextUtils.isEmpty(loadQrcodeParamBean.getCityQrParamConfig().getQrcodeCharge()) && !TextUtils.isEmpty(loadQrcodeParamBean.getCityQrParamConfig().getQrcodeChargeenable())) {
                    final String[] net_money_charge = loadQrcodeParamBean.getCityQrParamConfig().getQrcodeCharge().split("&");
                    final String[] net_money_chargeenable = loadQrcodeParamBean.getCityQrParamConfig().getQrcodeChargeenable().split("&");

                    moneyGridAdapter = new MoneyGridAdapter(this, net_money_select);
                    gv_money.setAdapter(moneyGridAdapter);
                    gv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            selectedView = view;
                            view.setSelected(true);
                            moneyGridAdapter.notifyDataSetChanged();
                            //赠送金额使能
                            if (net_money_chargeenable[i].equals("T")) {
                                initBoundagePromt(net_money_select[i],net_money_charge[i],net_money_chargeenable[i]);
                                // With a bonus, float_money holds amount plus bonus in yuan while
                                // rechargemoney stays the paid amount; for example, "5000" and
                                // "500" give 55.0 and "5000". Clearing the typed field makes the
                                // tile's amount the one sent.
                                initNetRechargeMoney((Integer.parseInt(net_money_select[i])+Integer.parseInt(net_money_charge[i]))+"");
                                initNetSelectMoney(net_money_select[i]);
                                etAmount.setText("");
                            } else {
                                // Without a bonus, both values come from the tile's own amount,
                                // and any typed text is left in place.
                                initNetRechargeMoney(net_money_select[i]);
                                initNetSelectMoney(net_money_select[i]);
                            }
                        }
                    });
                } else {
                    moneyGridAdapter = new MoneyGridAdapter(this, net_money_select);
                    gv_money.setAdapter(moneyGridAdapter);
                    gv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            view.setSelected(true);
                            moneyGridAdapter.notifyDataSetChanged();
                            initNetRechargeMoney(net_money_select[i]);
                            initNetSelectMoney(net_money_select[i]);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // An exception while setting up the grid shows the error dialog.
            showExceptionAlertDialog();
        }
    }


    private void initBoundagePromt(String selectmoney, String chargemoney, String chargeenable) {
        if (chargeenable.equals("T")) {
            Float money_charge = Float.parseFloat(new BigDecimal(chargemoney).divide(new BigDecimal(100)).toString());
            Float money_select=Float.parseFloat(new BigDecimal(selectmoney).divide(new BigDecimal(100)).toString());
        }
    }

    private void initNetSelectMoney(String moneypar) {
        this.rechargemoney =moneypar;
    }

    private void initNetRechargeMoney(String moneypar) {
        // Converts fen to yuan; for example, "3000" becomes 30.0. Dividing by 100 always gives an
        // exact decimal, so BigDecimal.divide does not throw here.
        float_money = Float.parseFloat(new BigDecimal(moneypar).divide(new BigDecimal(100)).toString());
    }

    private void initRechargeMoney(int i) {
        // The position matches the default adapter's tile order and must lie within this resource
        // array.
        String rechargemoney = getResources().getStringArray(R.array.paypurse_payunity_money)[i];
        this.rechargemoney = rechargemoney;
    }

    private void initSelectMoney(int i) {
        float_money = Float.parseFloat(getResources().getStringArray(R.array.paypurse_money_select)[i]);
    }

    /**
     * A false status or an exception clears the guard and shows the error; on success, startToPay
     * decides when the guard clears.
     */
    private void solveGWPayCallback(BaseResult<Object> serviceResult) {
        try {
            if (serviceResult.getStatus()) {
                startToPay(serviceResult);
            } else {
                btn_submit_flag = false;
                showExceptionAlertDialog(serviceResult.getMsg());
            }
        } catch (Exception e) {
            btn_submit_flag = false;
            showExceptionAlertDialog();
        }

    }


    /**
     * Dispatches on the pay-way code. "21" and "22" cast the info to a string, while "20" turns
     * the untyped info back into JSON and parses it as WeChatOrderInfo. UnionPay clears the guard
     * at once, Alipay clears it in aliHandler, and WeChat clears it in handleWechatPay or when the
     * user returns here; an unknown code clears it and reports the function as not open.
     */
    private void startToPay(BaseResult<Object> serviceResult) {
        if (paypursePaytypeLvAdapter.getPaytypeCode().equals("21")) {
            PayUtils.unionPay(ActivityPayPurse.this, (String) serviceResult.getInfo());
            btn_submit_flag = false;
        } else if (paypursePaytypeLvAdapter.getPaytypeCode().equals("22")) {
            PayUtils.aliPay(ActivityPayPurse.this, (String) serviceResult.getInfo(), aliHandler);
        } else if (paypursePaytypeLvAdapter.getPaytypeCode().equals("20")) {
            String wxpayJson = new Gson().toJson(serviceResult.getInfo());
            WeChatOrderInfo orderInfo = new Gson().fromJson(wxpayJson, WeChatOrderInfo.class);
            PayUtils.weichatPay(ActivityPayPurse.this, orderInfo);
        } else {
            btn_submit_flag = false;
            showExceptionAlertDialog(getString(R.string.app_function_notopen));
        }
    }

    /**
     * Runs on the main thread. Success records a "recharge" analytics event with the current time
     * in milliseconds, shows the message and closes the screen; failure re-enables submit and
     * shows the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWechatPay(WechatPayEvent event) {
        if (event.isSuccess()) {
            Map<String, Object> map = new HashMap<>();
            map.put("time", System.currentTimeMillis() + "");
            MobclickAgent.onEventObject(ActivityPayPurse.this, "recharge", map);
            ToastUtils.showToast(ActivityPayPurse.this, event.getMessage());
            ActivityPayPurse.this.finish();
        } else {
            btn_submit_flag = false;
            ToastUtils.showToast(ActivityPayPurse.this, event.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned result, whatever its codes, refreshes the account and re-enables submit.
        requestQrUserInfo();
        btn_submit_flag = false;
    }



    /**
     * 支付宝支付返回后，查询账户状态
     */
    private Handler aliHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Any message re-enables submit, whatever its content.
            btn_submit_flag = false;
            requestQrUserInfo();
        }
    };

    @Override
    protected void onCreatebindView() {
        gv_money = (MyGridView) findViewById(R.id.gvmoney);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        gv_paytype = (MyGridView) findViewById(R.id.gv_paytype);
        etAmount = (EditText) findViewById(R.id.et_amount);
        // Typing non-empty text deselects the bonus-grid tile and drops float_money, so the typed
        // amount alone decides whether submit proceeds; emptying the field does not restore the
        // tile.
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s)){
                    if(selectedView != null){
                        selectedView.setSelected(false);
                        float_money = null;
                        moneyGridAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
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
        btn_submit_flag = false;
        showExceptionAlertDialog(msg);
    }

    @Override
    public void onQueryqruserinfoSucces(BaseResult<AccountInfoDataInfo> serviceResult) {

        dissmissProgress();
        // Keeps only the account number; a false status or null info leaves the previous card
        // number in place.
        try {
            if (serviceResult.getStatus()){
                if (serviceResult.getInfo()!=null){
                    qrcodeStatusBean.setQrCardNo(serviceResult.getInfo().getAccountNo());
                    int balance = serviceResult.getInfo().getBalance();
                    String moneyshow = new BigDecimal(balance).divide(new BigDecimal(100)).toString();
                }
            }
        } catch (Exception e) {
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onQueryqruserinfoFaild(String msg) {
        dissmissProgress();
        showExceptionAlertDialog(msg);
    }
}
