/*
 * Robolectric tests of ActivityCloudRechargeCard. Each test starts logged in as a seeded user,
 * opens the screen with an intent and waits until the pay-type grid has an adapter. It then types
 * the card number twice and submits. submit reads the toast from that one click. The physical-card
 * test picks an amount from the money grid. In the social-security test, the intent's cardType
 * extra puts FrgSocialSecurityCardTopay in the frame, and the amount is typed.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.fragment.cloudrechargecard.FrgSocialSecurityCardTopay;
import com.prinolix.qrcode.hunan.huaihua.net.Wire;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Physical and social-security card recharge: the card-number checks, and a good order through card check and pay order. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCloudRechargeCardTest {
    @Rule
    public final Wire.Backend backend = new Wire.Backend();

    @Before
    public void setUp() throws Exception {
        // loginAs writes the login straight into preferences, so no login request is made.
        PaySession.loginAs(PaySession.loadParams(), "10000001", "13800138000");
    }

    private static ActivityCloudRechargeCard open(Intent intent) {
        ActivityCloudRechargeCard a = Robolectric.buildActivity(ActivityCloudRechargeCard.class, intent).setup().get();
        // The grids are picked from only after the pay types have been loaded into the adapter.
        Wire.await(() -> ((GridView) a.findViewById(R.id.gv_paytype)).getAdapter() != null);
        return a;
    }

    /**
     * Clicks an item as a user would. The adapter builds the view at that position, and
     * performItemClick passes that view, the position, and the position again as the id to the
     * grid's item listener.
     */
    private static void pick(Activity a, int grid, int position) {
        GridView g = a.findViewById(grid);
        View item = g.getAdapter().getView(position, null, g);
        g.performItemClick(item, position, position);
    }

    private static void cards(Activity a, String no, String again) {
        ((EditText) a.findViewById(R.id.et_cardno)).setText(no);
        ((EditText) a.findViewById(R.id.et_cardnoagain)).setText(again);
    }

    /**
     * The reset makes the await see only a toast from this click. Waiting for the progress to go
     * as well lets a request started by the click finish.
     */
    private static String submit(ActivityCloudRechargeCard a) {
        ShadowToast.reset();
        a.findViewById(R.id.btn_submit).performClick();
        Wire.await(() -> ShadowToast.getLatestToast() != null && !a.progressIsShow());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void physicalCardRefusesMismatchedOrShortNumbersThenOrders() {
        ActivityCloudRechargeCard a = open(new Intent());
        pick(a, R.id.gvmoney, 0);
        // The two numbers differ, so they are refused as not matching.
        cards(a, "3100431200000001", "3100431200000002");
        assertEquals(a.getString(R.string.cloudrecharge_toast_pleasetwiceequals), submit(a));
        // The numbers match but have only 12 digits, so they are refused as a bad card number. The
        // 16-digit number below passes.
        cards(a, "310043120000", "310043120000");
        assertEquals(a.getString(R.string.cloudrecharge_toast_cardnoerror), submit(a));

        // Card check then pay order for the same amount (10 元 = 1000 fen); WeChat leaves it unpaid.
        cards(a, "3100431200000001", "3100431200000001");
        assertEquals("微信支付未完成", submit(a));
        assertEquals(a.getString(R.string.cloudrecharge_havepay_yes), a.havepay);

        // UnionPay answering paid (set here, in the test) shows the success view.
        a.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        // btn_submit_success exists only once the success view is shown, so finding it is the
        // check.
        Wire.await(() -> a.findViewById(R.id.btn_submit_success) != null);
    }

    @Test
    public void socialSecurityCardOrdersATypedAmount() {
        // The cardType extra selects the social-security flow. Its fragment is in the frame as
        // soon as setup returns.
        ActivityCloudRechargeCard a = open(new Intent().putExtra("cardType", "SocialSecurityCard").putExtra("title", "社保公交卡充值"));
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(f instanceof FrgSocialSecurityCardTopay);
        // A number with a dash is refused as a bad card number even though an amount is typed.
        cards(a, "4312-0000", "4312-0000");
        ((EditText) a.findViewById(R.id.et_amount)).setText("50");
        assertEquals(a.getString(R.string.cloudrecharge_toast_cardnoerror), submit(a));
        // Sixteen digits pass. The order then ends unpaid, as on the physical card.
        cards(a, "4312000000000004", "4312000000000004");
        assertEquals("微信支付未完成", submit(a));
    }
}
