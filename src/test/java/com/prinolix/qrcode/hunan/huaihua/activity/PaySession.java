package com.prinolix.qrcode.hunan.huaihua.activity;

import android.app.Activity;

import com.prinolix.qrcode.hunan.huaihua.data.SharePreferenceLogin;
import com.prinolix.qrcode.hunan.huaihua.data.SharePreferenceParam;
import com.prinolix.qrcode.hunan.huaihua.net.Wire;
import com.prinolix.qrcode.hunan.huaihua.net.action.GetSmsAction;
import com.prinolix.qrcode.hunan.huaihua.net.action.LoadQrcodeParamAction;
import com.prinolix.qrcode.hunan.huaihua.net.action.LoginAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoginBean;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;

import org.robolectric.Robolectric;

/** Test set-up of the wallet tests: a login and the city QR params, as ActivityLogin and the main screen leave them. */
final class PaySession {
    private PaySession() {
    }

    /** Logs in as a seeded user (the seed has accounts in each state). */
    static void loginAs(Activity ctx, String uid, String phone) {
        SharePreferenceLogin login = new SharePreferenceLogin(ctx);
        login.saveLoginStatus(true);
        login.saveLoginPhone(phone);
        login.saveUid(uid);
        login.saveToken("");
    }

    /** Registers a new user through the SMS login, who has no QR account yet, and leaves the login as a restart finds it. */
    static void register(ParentActivity a, String phone) throws Exception {
        Wire.Call sms = new Wire.Call();
        new GetSmsAction(a, Wire.inter(GetSmsAction.Inter_querysms.class, sms)).sendAction(phone);
        sms.result();
        Wire.Call login = new Wire.Call();
        new LoginAction(a, Wire.inter(LoginAction.Inter_login.class, login)).sendAction(phone, Wire.smsCode(phone));
        LoginBean bean = login.<BaseResult<LoginBean>>result().getInfo();
        SharePreferenceLogin l = new SharePreferenceLogin(a);
        l.saveLoginStatus(true);
        l.saveLoginPhone(phone);
        l.saveUid(bean.getUid());
        l.saveToken(bean.getToken());
        com.prinolix.qrcode.hunan.huaihua.bigtools.GlobalConfig.USER_TOKEN = null; // as after a restart: only the saved login holds the token
    }

    /** Inits the ad SDK and loads and saves the city QR params through LoadQrcodeParamAction, as the app's start does. */
    static ParentActivity loadParams() {
        com.galnobex.advapi.AdvManager.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication(), new com.galnobex.advapi.Config());
        ParentActivity a = Robolectric.buildActivity(ActivityAnnualApply.class).setup().get();
        new LoadQrcodeParamAction(a, a).sendAction();
        Wire.await(() -> !new SharePreferenceParam(a).getParamInfos().isEmpty());
        return a;
    }
}
