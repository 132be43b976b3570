package com.prinolix.qrcode.hunan.huaihua.bigtools;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.WeChatOrderInfo;
import com.prinolix.qrcode.hunan.huaihua.toolbean.WechatPayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Hands an order placed by PayUnifyAction to its payment channel. WeChat answers through
 * wxapi.WXPayEntryActivity as a WechatPayEvent, Alipay through the caller's Handler (msg.obj is the
 * result map, "resultStatus" 9000 = paid), UnionPay through the caller's onActivityResult.
 */
public class PayUtils {
    /** App id of the last WeChat order; WXPayEntryActivity registers its handler under it. */
    public static String wxAppId;
    public static final int ALIPAY_RESULT = 1;
    /** UnionPay mode "00" is the production environment. */
    private static final String UNION_MODE = "00";

    /** Starts UnionPay with the order's transaction number (tn). */
    public static void unionPay(Activity activity, String tn) {
        int ret = UPPayAssistEx.startPay(activity, null, null, tn, UNION_MODE);
        if (ret == UPPayAssistEx.PLUGIN_NOT_FOUND) {
            ToastUtils.showToast(activity, "未安装银联支付控件，支付未完成");
        }
    }

    /** Runs the Alipay order string off the main thread and posts its result map to handler. */
    public static void aliPay(final Activity activity, final String orderInfo, final Handler handler) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            Message msg = handler.obtainMessage(ALIPAY_RESULT, result);
            handler.sendMessage(msg);
        }).start();
    }

    /** Sends the WeChat pay request; a request WeChat can't take ends at once as an unpaid WechatPayEvent. */
    public static void weichatPay(Activity activity, WeChatOrderInfo orderInfo) {
        wxAppId = orderInfo.getAppid();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxAppId, false);
        api.registerApp(wxAppId);
        PayReq req = new PayReq();
        req.appId = orderInfo.getAppid();
        req.partnerId = orderInfo.getPartnerid();
        req.prepayId = orderInfo.getPrepayid();
        req.packageValue = orderInfo.getPackageValue();
        req.nonceStr = orderInfo.getNoncestr();
        req.timeStamp = orderInfo.getTimestamp();
        req.sign = orderInfo.getSign();
        if (!api.sendReq(req)) {
            EventBus.getDefault().post(new WechatPayEvent(false, "微信支付未完成"));
        }
    }
}
