/*
 * Robolectric tests of the wallet screens: ActivityMypurse's balance, ActivityPayPurse's top-up,
 * ActivityPayServicecharge and ActivityConsumrecords. Each test runs logged in as seeded user
 * 10000001 after the city params load. Steps click, then wait until no progress is shown and a
 * toast or dialog has appeared, and read what it says. balance opens a new ActivityMypurse for
 * each read, which also gives one more round trip to the backend. The WeChat test sends an ERR_OK
 * PayResp into WXPayEntryActivity and checks that the top-up screen closes.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.net.Wire;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wallet: balance, top-up orders left unpaid by each pay way, the amount rules, service charge and records. */
@RunWith(RobolectricTestRunner.class)
public class ActivityWalletTest {
    @Rule
    public final Wire.Backend backend = new Wire.Backend();
    private ParentActivity home;

    @Before
    public void setUp() throws Exception {
        // Tests that register a new user need this activity as the context, so it is kept in home.
        home = PaySession.loadParams();
        PaySession.loginAs(home, "10000001", "13800138000");
    }

    /**
     * The adapter builds the view at that position, and the click passes the position as the id as
     * well.
     */
    private static void pick(GridView grid, int position) {
        View item = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(item, position, position);
    }

    /**
     * The reset comes first, so the text returned is that of a toast shown after the action ran.
     */
    private static String toastAfter(Runnable action, ParentActivity a) {
        ShadowToast.reset();
        action.run();
        Wire.await(() -> ShadowToast.getLatestToast() != null && !a.progressIsShow());
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits for the new purse screen's load, so the text is read after the backend answers.
     */
    private String balance() {
        ActivityMypurse purse = Robolectric.buildActivity(ActivityMypurse.class).setup().get();
        Wire.await(() -> !purse.progressIsShow());
        return ((TextView) purse.findViewById(R.id.tv_money)).getText().toString();
    }

    @Test
    public void balanceShownAndAccountlessUserSentToOpenOne() throws Exception {
        // Seeded user 10000001 holds 50.00.
        assertEquals("￥ 50.00", balance());

        // After register, the saved login is the new user. The purse then asks, in a dialog, for
        // an account to be opened.
        PaySession.register(home, "13912340001");
        ActivityMypurse purse = Robolectric.buildActivity(ActivityMypurse.class).setup().get();
        Wire.await(() -> ShadowDialog.getLatestDialog() != null && !purse.progressIsShow());
        assertEquals("请先开通电子卡", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvShow_content)).getText().toString());
    }

    @Test
    public void topUpOrdersByEachPayWayStayUnpaid() {
        ActivityPayPurse a = Robolectric.buildActivity(ActivityPayPurse.class).setup().get();
        Wire.await(() -> !a.progressIsShow());
        GridView ways = a.findViewById(R.id.gv_paytype);
        // Three pay ways are offered.
        assertEquals(3, ways.getAdapter().getCount());

        // Typed amounts: 10..100 in steps of 10 only; nothing chosen is refused before any order.
        ((EditText) a.findViewById(R.id.et_amount)).setText("15");
        // 15 is not a step of 10, so it is refused with the no-amount toast.
        assertEquals(a.getString(R.string.paypurse_noselect_money_toast), toastAfter(() -> a.findViewById(R.id.btn_submit).performClick(), a));

        ((EditText) a.findViewById(R.id.et_amount)).setText("30");
        pick(ways, 0); // WeChat can't be reached here: the order ends unpaid
        assertEquals("微信支付未完成", toastAfter(() -> a.findViewById(R.id.btn_submit).performClick(), a));
        // An unpaid order leaves the screen open.
        assertFalse(a.isFinishing());

        pick(ways, 1); // UnionPay's control is missing
        assertEquals("未安装银联支付控件，支付未完成", toastAfter(() -> a.findViewById(R.id.btn_submit).performClick(), a));

        ((EditText) a.findViewById(R.id.et_amount)).setText("");
        pick(a.findViewById(R.id.gvmoney), 2); // 50 元 with a bonus, by Alipay: answered cancelled
        pick(ways, 2);
        // The dialog log is cleared so the wait only sees a dialog from this submit.
        ShadowDialog.reset();
        a.findViewById(R.id.btn_submit).performClick();
        // The wait ends once the dialog has been shown and dismissed again and the progress is
        // gone.
        Wire.await(() -> !a.progressIsShow() && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // The cancelled order left the balance at 50.00.
        assertEquals("￥ 50.00", balance());
    }

    @Test
    public void aSecondTapWhileTheOrderIsPendingPlacesNoSecondOrder() {
        ActivityPayPurse a = Robolectric.buildActivity(ActivityPayPurse.class).setup().get();
        Wire.await(() -> !a.progressIsShow());
        ((EditText) a.findViewById(R.id.et_amount)).setText("30");
        pick(a.findViewById(R.id.gv_paytype), 1); // UnionPay: each order ends in a toast
        ShadowToast.reset();
        a.findViewById(R.id.btn_submit).performClick();
        a.findViewById(R.id.btn_submit).performClick(); // before the first order is answered
        Wire.await(() -> ShadowToast.shownToastCount() > 0 && !a.progressIsShow());
        balance(); // one more round trip: a second order would be answered by now
        // Each order here ends in one toast, so a count of 1 means only one order was placed.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void weChatPaidAnswerClosesTheTopUp() {
        ActivityPayPurse a = Robolectric.buildActivity(ActivityPayPurse.class).setup().get();
        Wire.await(() -> !a.progressIsShow());
        // A PayResp with ERR_OK is written into a bundle, which is then put in the intent's
        // extras.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        // The checksum extra is built from the same content, SDK version and package as the other
        // extras, so these values must be changed together.
        Intent intent = new Intent(a, WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
        // Starting WXPayEntryActivity with this intent delivers the answer. The top-up screen then
        // finishes, and a paid toast is shown.
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        Wire.await(a::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceChargeOrderedForTheAccountsFee() {
        ActivityPayServicecharge a = Robolectric.buildActivity(ActivityPayServicecharge.class).setup().get();
        Wire.await(() -> !a.progressIsShow());
        // Once the screen has loaded, submit orders the account's fee straight away. The order
        // ends unpaid.
        assertEquals("微信支付未完成", toastAfter(() -> a.findViewById(R.id.btn_submit).performClick(), a));
    }

    @Test
    public void serviceChargeWithoutAnAccountShowsAnError() throws Exception {
        PaySession.register(home, "13912340002");
        ActivityPayServicecharge a = Robolectric.buildActivity(ActivityPayServicecharge.class).setup().get();
        Wire.await(() -> ShadowDialog.getLatestDialog() != null && !a.progressIsShow());
        a.findViewById(R.id.btn_submit).performClick(); // no fee is known
        // With no fee loaded, submit shows the generic error text in the dialog.
        assertEquals(a.getString(R.string.comm_exception), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvShow_content)).getText().toString());
    }

    @Test
    public void rechargeAndRideRecordsListed() {
        ActivityConsumrecords a = Robolectric.buildActivity(ActivityConsumrecords.class).setup().get();
        ListView list = a.findViewById(R.id.lv_records);
        Wire.await(() -> !a.progressIsShow() && list.getAdapter().getCount() == 2); // rows and the footer
        View row = list.getAdapter().getView(0, null, list);
        // The first row is the recharge of 50 on card 8888431200000001.
        assertTrue(((TextView) row.findViewById(R.id.tv_consumrecords_money)).getText().toString().contains("50"));
        assertEquals("8888431200000001", ((TextView) row.findViewById(R.id.tv_card_no)).getText().toString());

        // Switching to consumption reloads the list. Three entries, counting the footer, means two
        // ride rows, and the first is -2.
        a.findViewById(R.id.rl_type_consume).performClick();
        Wire.await(() -> !a.progressIsShow() && list.getAdapter().getCount() == 3);
        row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.tv_consumrecords_money)).getText().toString().contains("-2"));
    }
}
