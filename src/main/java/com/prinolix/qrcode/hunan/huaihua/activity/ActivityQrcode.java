/*
 * Shows a payment QR code after a chain of three network requests, each started from the previous
 * one's callback. onStart runs the open-account check; a true result leads to the user-info query,
 * and any status other than "00", "02" or "03" leads to the QR request. Each outcome ends by
 * swapping a fragment into fl_qrcode_content. Flag "01" shows the live code and any other flag
 * shows an exception page. The parameter bean loaded in beforeLayout and the account bean stored
 * by the user-info callback are shared state that the later requests read.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.bigtools.BigUtils;
import com.prinolix.qrcode.hunan.huaihua.fragment.qrcode.FrgQrcodeExceptionPrePay;
import com.prinolix.qrcode.hunan.huaihua.fragment.qrcode.FrgQrcodeshowPrePay;
import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.action.CheckOpenCardAction;
import com.prinolix.qrcode.hunan.huaihua.net.action.InitQrcodeAction;
import com.prinolix.qrcode.hunan.huaihua.net.action.QueryQrUserInfoAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.AccountInfoDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.InitQrcodeBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.QrCodeDataInfo;
import com.prinolix.qrcode.hunan.huaihua.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.toolbean.PaytypeLaterPayBean;
import com.prinolix.qrcode.hunan.huaihua.utils.Base64;

import java.util.ArrayList;
import java.util.List;

public class ActivityQrcode extends NormalTitleActivity implements QueryQrUserInfoAction.Inter_queryqruserinfo, InitQrcodeAction.Inter_initqrcode,
        CheckOpenCardAction.Inter_checkCardOpened {

    /**
     * Filled in beforeLayout from the stored parameter JSON. Its city config supplies the pay type
     * for the user-info query and the pay-way list for the QR request, so it must be loaded before
     * either request runs.
     */
    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    private QueryQrUserInfoAction queryQrUserInfoAction;

    /**
     * Replaced by each successful user-info query. requestForQrcode and onInitqrcodeSucces read
     * its platform user id and account number, so they assume that query has already run.
     */
    public AccountInfoDataInfo qrcodeStatusBean = new AccountInfoDataInfo();
    private InitQrcodeBean initQrcodeBean;
    private FrgQrcodeshowPrePay frgQrcodeshowPrePay;
    private FrgQrcodeExceptionPrePay frgQrcodeExceptionPrePay;

    /**
     * Cleared and rebuilt on every QR request, so entries do not pile up across repeated requests.
     */
    public ArrayList<PaytypeLaterPayBean> paytypeLaterPayBeans = new ArrayList<>();
    public String paytypeLaterPayCode;

    private RelativeLayout rl_ad;

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos()
                , loadQrcodeParamBean);
        // FLAG_SECURE keeps the window contents out of screenshots and screen recordings while the
        // payment code is on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        initHW(this);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activtiy_qrcode);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        rl_ad = findViewById(R.id.rl_ad);
        requestFlowManager(rl_ad, "YOUR_FLOW_AD_ID");
    }

    @Override
    protected void onStart() {
        super.onStart();
        BigUtils.setLight(this, 255);
        // Placed in onStart so the whole check, query and QR chain runs again each time the screen
        // returns to the foreground.
        checkCardOpened();
    }

    private void checkCardOpened() {
        new CheckOpenCardAction(this, this).sendAction(sharePreferenceLogin.getUid());
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
    }

    public void requstForQrcodeUserInfo() {
        showProgress();
        queryQrUserInfoAction = new QueryQrUserInfoAction(this, this);
        queryQrUserInfoAction.sendAction(sharePreferenceLogin.getLoginPhone(), loadQrcodeParamBean.getCityQrParamConfig().getPayType());
    }

    public void requestForQrcode() {
        // Avoids a second showProgress call when arriving from the user-info callback, where the
        // progress started by requstForQrcodeUserInfo is still up.
        if (!progressIsShow()) {
            showProgress();
        }
        initPaytypeLaterpay();
        new InitQrcodeAction(this, this).sendAction(sharePreferenceLogin.getUid(), qrcodeStatusBean.getPlatformUserId(),
                qrcodeStatusBean.getAccountNo(), paytypeLaterPayCode);
    }

    /**
     * Flag "01" passes an int 0 under QRCODE_TYPE_KEY. Every other flag is passed as a String
     * under the same key, so the two fragments read that key with different types.
     */
    public void showFrg(String frgFlag, String cardNo) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (frgFlag.equals("01")) {
            frgQrcodeshowPrePay = new FrgQrcodeshowPrePay();
            Bundle bundle = new Bundle();
            bundle.putInt("QRCODE_TYPE_KEY", 0);
            bundle.putString("CARDNO", cardNo);
            frgQrcodeshowPrePay.setArguments(bundle);
            ft.replace(R.id.fl_qrcode_content, frgQrcodeshowPrePay);
        } else {
            frgQrcodeExceptionPrePay = new FrgQrcodeExceptionPrePay();
            Bundle bundle = new Bundle();
            bundle.putString("QRCODE_TYPE_KEY", frgFlag);
            bundle.putString("CARDNO", cardNo);
            frgQrcodeExceptionPrePay.setArguments(bundle);
            ft.replace(R.id.fl_qrcode_content, frgQrcodeExceptionPrePay);
        }
        // Callers are network callbacks that may arrive after the activity saved its state.
        // Committing this way avoids an IllegalStateException, at the cost of possibly losing this
        // transaction on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Collects every pay way whose type is "laterPay" and takes the first one's code as the code
     * sent with the QR request. The config needs at least one such entry, since get(0) is read
     * unconditionally.
     */
    private void initPaytypeLaterpay() {
        paytypeLaterPayBeans.clear();
        List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> payWay = loadQrcodeParamBean.getCityQrParamConfig().getPayWay();
        for (int i = 0; i < payWay.size(); i++) {
            if (payWay.get(i).getPayType().equals("laterPay")) {
                PaytypeLaterPayBean paytypeLaterPayBean = new PaytypeLaterPayBean();
                paytypeLaterPayBean.setPayWayCode(payWay.get(i).getPayCode());
                paytypeLaterPayBean.setPayWayName(payWay.get(i).getPayCodeStr());
                paytypeLaterPayBeans.add(paytypeLaterPayBean);
            }
        }
        paytypeLaterPayCode = paytypeLaterPayBeans.get(0).getPayWayCode();
    }

    /**
     * Only valid after onInitqrcodeSucces has stored initQrcodeBean. The Base64 payload is decoded
     * to bytes and turned into a String with the platform default charset.
     */
    public String getQrcodedata() {
        String encodeStr = initQrcodeBean.getQrData();
        return new String(Base64.decode(encodeStr));
    }

    /**
     * Status "03" or "02" stops at an exception fragment that shows the account number. Any other
     * status goes on to the QR request with the progress still showing.
     */
    private void judgePrePay(AccountInfoDataInfo info) {
        //预缴
        if (info.getAccountStatus().equals("03")) {
            dissmissProgress();
            showFrg("03", info.getAccountNo());
            return;
        }
        if (info.getAccountStatus().equals("02")) {
            dissmissQrProgress();
            showFrg("02", info.getAccountNo());
            return;
        }
        requestForQrcode();
    }

    private void judgeLaterPay() {
        showExceptionAlertDialog(getString(R.string.activity_qrcode_function_notopen));
    }

    private void judgeAllPay() {
        showExceptionAlertDialog(getString(R.string.activity_qrcode_function_notopen));
    }

    @Override
    public void onQueryqruserinfoSucces(BaseResult<AccountInfoDataInfo> bean) {
        // A false status ends the chain here with the server's message.
        if (!bean.getStatus()) {
            dissmissProgress();
            showExceptionAlertDialog(bean.getMsg());
            return;
        }
        // An exception while reading the response, for example a null info or status, ends in the
        // generic error dialog.
        try {
            qrcodeStatusBean = bean.getInfo();
            //未开通
            if (bean.getInfo().getAccountStatus().equals("00")) {
                dissmissProgress();
                showFrg("00", null);
                return;
            }
            judgePrePay(bean.getInfo());
        } catch (Exception e) {
            dissmissProgress();
            showExceptionAlertDialog();
        }

    }


    @Override
    public void onQueryqruserinfoFaild(String e) {
        dissmissProgress();
        showExceptionAlertDialog(e);
    }

    @Override
    public void onInitqrcodeSucces(BaseResult<QrCodeDataInfo> bean) {
        // Progress is dismissed first because every branch below ends the chain.
        dissmissProgress();
        try {
            if (bean.getStatus()) {
                initQrcodeBean = new InitQrcodeBean(bean.getInfo().getQrdata());
                showFrg("01", qrcodeStatusBean.getAccountNo());

            } else {
                // A refused QR request shows the "04" exception fragment with the account number
                // from the earlier query.
                showFrg("04", qrcodeStatusBean.getAccountNo());
            }
        } catch (Exception e) {
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onInitqrcodeFaild(String e) {
        dissmissProgress();
        showExceptionAlertDialog(e);
    }

    public void showQrPrpgress() {
        showProgress();
    }

    public void dissmissQrProgress() {
        dissmissProgress();
    }


    @Override
    public void onCheckOpennedSucces(BaseResult<Boolean> bean) {
        if (!bean.getStatus()) {
            showFrg("00", "");
            return;
        }
        Boolean opened = bean.getInfo();
        // The null check avoids unboxing a null Boolean. A null or false result, like a false
        // status, falls back to the not-open fragment.
        if (opened != null && opened) {
            requstForQrcodeUserInfo();
        } else {
            showFrg("00", "");
        }
    }

    @Override
    public void onCheckOpenedFaild(String e) {
        dissmissProgress();
        showFrg("00", null);
    }

}
