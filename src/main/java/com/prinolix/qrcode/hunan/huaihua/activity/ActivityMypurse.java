/*
 * Shows the account balance and links to the top-up screen. beforeLayout parses the stored
 * parameter JSON into loadQrcodeParamBean, whose pay type onStart sends with the login phone to
 * QueryQrUserInfoAction. Because onStart runs again each time the screen returns to the
 * foreground, the balance is queried again, for example after coming back from ActivityPayPurse.
 * The reply either fills tv_money or offers to move the user to ActivityQrcode when there is no
 * account.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.action.QueryQrUserInfoAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.AccountInfoDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.QrcodeStatusBean;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;

import java.math.BigDecimal;

/**
 * 我的钱包/账户余额
 */

public class ActivityMypurse extends ParentActivity implements QueryQrUserInfoAction.Inter_queryqruserinfo{
    private Button btn_topaypurse;//充值/提现
    private TextView tv_money;    //账户余额
    /**
     * Replaced in beforeLayout by the parsed stored parameters; onStart dereferences
     * getCityQrParamConfig() from it, so that config must be present.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    private QrcodeStatusBean qrcodeStatusBean = new QrcodeStatusBean();

    @Override
    protected void beforeLayout() {
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(),loadQrcodeParamBean);
    }

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_mypurse);

    }

    @Override
    protected void onCreateInitView() {
        btn_topaypurse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transAty(ActivityPayPurse.class);
            }
        });

    }

    @Override
    protected void onCreatebindView() {
        btn_topaypurse = findViewById(R.id.btn_topaypurse);
        tv_money = findViewById(R.id.tv_money);
    }

    @Override
    protected void afterLayout() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The query is skipped while a progress indicator is already showing, so an onStart during
        // a pending request does not start a second one.
        if (progressIsShow()) {

        }else {
            showProgress();
            // Both callbacks dismiss the progress shown here.
            new QueryQrUserInfoAction(ActivityMypurse.this, this)
                    .sendAction(sharePreferenceLogin.getLoginPhone(),loadQrcodeParamBean.getCityQrParamConfig().getPayType());
        }

    }

    @Override
    public void onQueryqruserinfoSucces(BaseResult<AccountInfoDataInfo> entity) {
        dissmissProgress();
        try{
            if (entity.getStatus()){

                // A true status with null info means no card: the dialog's button opens
                // ActivityQrcode and closes this screen.
                if (entity.getInfo() == null){
                    showAlertDialog("请先开通电子卡", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            transAty(ActivityQrcode.class);
                            finish();
                        }
                    });
                    return;
                }
            //余额
            String moneyToReal= new BigDecimal(entity.getInfo().getBalance()).divide(new BigDecimal(100)).toString();
            // The balance is divided by 100 with BigDecimal and formatted to two decimals, e.g.
            // 12345 becomes 123.45 and shows as ￥ 123.45, and 5 becomes 0.05. Division by 100
            // always terminates, so divide without a scale does not throw; a balance BigDecimal
            // cannot take throws and ends in the exception dialog.
            tv_money.setText("￥ " + String.format("%.2f",Double.parseDouble(moneyToReal)));


            }else {
                // A failure that has info with accountStatus other than "00" (not opened) shows no
                // message. A null accountStatus throws and ends in the exception dialog.
                if(entity.getInfo() == null || entity.getInfo().getAccountStatus().equals("00")){
                    showAlertDialog("请先开通二维码乘车功能", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            transAty(ActivityQrcode.class);
                            finish();
                        }
                    });
                    return;
                }

            }
        }catch (Exception e){
            showExceptionAlertDialog();
        }

    }

    @Override
    public void onQueryqruserinfoFaild(String failreason) {
        dissmissProgress();
        // The failure reason is passed to the dialog and shown there.
        showExceptionAlertDialog(failreason);

    }
    //返回
    public void backclick(View view) {
        finish();
    }
}
