/*
 * Receives WeChat's callback intent and lets the WeChat SDK parse it and dispatch to onReq or
 * onResp. A pay response becomes a success flag plus a Chinese message, posted on the default
 * EventBus, and then the screen closes. A new intent sent to a running instance goes through the
 * same handler.
 */
package com.prinolix.qrcode.hunan.huaihua.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prinolix.qrcode.hunan.huaihua.bigtools.PayUtils;
import com.prinolix.qrcode.hunan.huaihua.toolbean.WechatPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat starts this screen with the pay result. It hands the result on as a WechatPayEvent, which
 * the pay screens subscribe to, and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate with PayUtils' app id; onNewIntent relies on this field already being
        // set.
        api = WXAPIFactory.createWXAPI(this, PayUtils.wxAppId, false);
        // When the SDK cannot handle the intent, no callback will come to close the screen, so it
        // finishes here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent() pointing at the latest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            boolean paid = resp.errCode == BaseResp.ErrCode.ERR_OK;
            // There are three outcomes: ERR_OK gives success, ERR_USER_CANCEL gives the cancelled
            // message, and any other code gives the failure message.
            String msg = paid ? "支付成功" : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败";
            EventBus.getDefault().post(new WechatPayEvent(paid, msg));
        }
        // The screen finishes for every response type, not only for pay results.
        finish();
    }
}
