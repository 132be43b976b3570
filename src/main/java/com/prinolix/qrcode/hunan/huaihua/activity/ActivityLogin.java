/*
 * Runs a phone-and-SMS-code sign-in screen: the user types a mobile number, asks for a code
 * through GetSmsAction, then submits number and code through LoginAction, whose callbacks come
 * back to this activity. onCreatebindView looks up the views and installs the watchers that
 * restyle the get-code button and enable the submit button. onCreateInitView then attaches click
 * handling to views that binding must already have assigned. onClick validates input and starts
 * one request per tap behind a progress indicator that all four callbacks dismiss. A successful
 * login stores status, phone, uid and token in sharePreferenceLogin, copies the token into
 * GlobalConfig.USER_TOKEN and closes the screen.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.bigtools.GlobalConfig;
import com.prinolix.qrcode.hunan.huaihua.bigtools.IDUtils;
import com.prinolix.qrcode.hunan.huaihua.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.huaihua.net.action.GetSmsAction;
import com.prinolix.qrcode.hunan.huaihua.net.action.LoginAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoginBean;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.view.CountDownTimerUtils;
import com.prinolix.qrcode.hunan.huaihua.view.listener.LoginPhoneEditextChangeListner;

/**
 * 登录页面
 */

public class ActivityLogin extends ParentActivity implements View.OnClickListener,GetSmsAction.Inter_querysms,LoginAction.Inter_login{
    private TextView btn_getverify;//获取验证码
    private CheckBox check;
    private Button btn_submit;//提交
    private ImageView iv_finish;//关闭页面
    private EditText et_mobile;//手机号
    private EditText et_verify;//验证码
    private ImageView iv_delete_phone;//删除输入的手机号
    private TextView secerete;//隐私条款

    /**
     * Phone text captured on every click in onClick, not only on submit; onLoginSucces later saves
     * this value, so it holds whatever the field contained at the most recent tap.
     */
    private String st_phone;
    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onCreateInitView() {
        // Uses iv_delete_phone and btn_submit, so onCreatebindView has to have run first or these
        // would be null. This is a second watcher on et_mobile, added next to the one in
        // onCreatebindView, and both receive every edit.
        et_mobile.addTextChangedListener(new LoginPhoneEditextChangeListner(ActivityLogin.this,btn_submit,iv_delete_phone));
        iv_delete_phone.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_getverify.setOnClickListener(this);
        iv_finish.setOnClickListener(this);


    }

    @Override
    protected void onCreatebindView() {
        iv_finish = findViewById(R.id.iv_finish);
        btn_getverify = findViewById(R.id.btn_getverify);
        et_mobile = findViewById(R.id.et_mobile);
        check = findViewById(R.id.cb_select);
        secerete = findViewById(R.id.tv_rule);
        secerete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle  = new Bundle();
                // The terms link passes the literal REQUEST_LOGIN under the weburl key instead of
                // an address, with the terms title as the page title.
                bundle.putString("weburl", "REQUEST_LOGIN");
                bundle.putString("webtitle",getString(R.string.user_terms_title));
                transAty(ActivityTitleWeb.class,bundle);
            }
        });
        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = et_mobile.getText().toString();
                // Only the look changes: an empty field or any length other than 11 (e.g. 10
                // digits) gets the gray background, and exactly 11 gets the active one. The button
                // stays clickable, and onClick does the real check with IDUtils.isMobileNO.
                if (TextUtils.isEmpty(phone)||phone.length()!=11){
                    btn_getverify.setBackgroundResource(R.drawable.btn_radius_gray_bg);
                }else {
                    btn_getverify.setBackgroundResource(R.drawable.btn_radius_bg);

                }
            }
        });
        et_verify = findViewById(R.id.et_verify);
        et_verify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String  st_verify= et_verify.getText().toString();

                // Exactly six characters enable submit with the theme color; 5 or 7 characters
                // disable it and gray it out again. This watcher reads btn_submit, which is
                // assigned further down this method, but it first runs on an edit, after binding
                // has finished.
                if (!TextUtils.isEmpty(st_verify)&&st_verify.length()==6){
                    btn_submit.setEnabled(true);
                    btn_submit.setBackgroundColor(getResources().getColor(R.color.app_theme));
                }else {
                    btn_submit.setEnabled(false);
                    btn_submit.setBackgroundColor(getResources().getColor(R.color.common_line_gray_vertical));
                }
            }
        });
        iv_delete_phone = findViewById(R.id.iv_delete_phone);
        btn_submit = findViewById(R.id.btn_submit);
        // Submit starts disabled and gray until the code watcher sees six characters.
        btn_submit.setEnabled(false);
        btn_submit.setBackgroundColor(getResources().getColor(R.color.common_line_gray_vertical));

    }


    @Override
    protected void beforeLayout() {

    }

    @Override
    protected void afterLayout() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both fields are read before branching, so even a tap on the delete or close icon
        // overwrites st_phone.
        st_phone = et_mobile.getText().toString();
        String st_verify = et_verify.getText().toString();
        if (id == R.id.iv_delete_phone){//删除输入的手机号
            et_mobile.setText("");
        }else if (id == R.id.btn_submit){//登录

            // Checks run in a fixed order, and the first failure shows its toast and stops: terms
            // box unchecked, then empty phone or code, then phone format, then a code length other
            // than 6.
            if (!check.isChecked()){
                ToastUtils.showToast(ActivityLogin.this, "请勾选" + getString(R.string.user_terms_title));
                return;
            }

            if (TextUtils.isEmpty(st_phone)||TextUtils.isEmpty(st_verify)){
                ToastUtils.showToast(ActivityLogin.this,getString(R.string.login_promt_notinputinfo));
                return;
            }
            if (!IDUtils.isMobileNO(st_phone)){
                ToastUtils.showToast(ActivityLogin.this,getString(R.string.login_promt_phoneform_error));

                return;
            }
            if (st_verify.length() !=6){
                ToastUtils.showToast(ActivityLogin.this,getString(R.string.login_promt_vertifyform_error));
                return;
            }
            // The progress indicator is shown before the request and is dismissed in onLoginSucces
            // or onLoginFaild.
            showProgress();
            new LoginAction(ActivityLogin.this,this).sendAction(st_phone,st_verify);
        }else if (id == R.id.btn_getverify){//获取验证码
            if (TextUtils.isEmpty(st_phone)){
                ToastUtils.showToast(ActivityLogin.this,getString(R.string.login_promt_notinputphone));
                return;
            }
            if (!IDUtils.isMobileNO(st_phone)){
                ToastUtils.showToast(ActivityLogin.this,getString(R.string.login_promt_phoneform_error));
                return;
            }
            // The countdown is started on btn_getverify with 60000 and 1000 before the SMS request
            // is sent, so it runs whatever the request's outcome.
            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(btn_getverify, 60000L, 1000L);
            mCountDownTimerUtils.start();

            showProgress();
            new GetSmsAction(ActivityLogin.this,this).sendAction(st_phone);


        }else if (id == R.id.iv_finish){//关闭页面
            finish();

        }
    }

    @Override
    public void onQuerySmsSucces(BaseResult<String> entity) {
        dissmissProgress();
        try{
            // A false status shows the server's message as it is; any exception while reading the
            // result, e.g. a null entity, opens the generic exception dialog.
            if (entity.getStatus()){
                ToastUtils.showToast(ActivityLogin.this,getString(R.string.login_sendsms_true));
            }else {
                ToastUtils.showToast(ActivityLogin.this,entity.getMsg());
            }
        }catch (Exception e){
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onQuerySmsFaild(String failreason) {
        dissmissProgress();
        // The failure reason is ignored and a fixed send-failed text is shown.
        ToastUtils.showToast(ActivityLogin.this,getString(R.string.login_sendsms_false));

    }

    @Override
    public void onLoginSucces(BaseResult<LoginBean> entity) {
        dissmissProgress();
        try{
            if (entity.getStatus()){
                LoginBean loginBean = entity.getInfo();
                // If getInfo returns null, loginBean.getUid throws after the login status has been
                // saved, and the catch shows the exception dialog.
                sharePreferenceLogin.saveLoginStatus(true);
                sharePreferenceLogin.saveLoginPhone(st_phone);
                sharePreferenceLogin.saveUid(loginBean.getUid());
                sharePreferenceLogin.saveToken(loginBean.getToken());

                // The token goes both to preferences and to the static GlobalConfig.USER_TOKEN;
                // finish is reached only after every save, so the screen stays open if any of them
                // throws.
                GlobalConfig.USER_TOKEN = loginBean.getToken();
                finish();

            }else {
                // A null or empty server message falls back to the login_login_false string.
                if(entity.getMsg()==null ||  TextUtils.isEmpty(entity.getMsg())){
                    ToastUtils.showToast(ActivityLogin.this,getString(R.string.login_login_false));
                }else{
                    ToastUtils.showToast(ActivityLogin.this,entity.getMsg());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onLoginFaild(String failreason) {
        dissmissProgress();
        // Like the SMS failure path, failreason is ignored and the fixed login-failed text is
        // shown.
        ToastUtils.showToast(ActivityLogin.this,getString(R.string.login_login_false));

    }
}
