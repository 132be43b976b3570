/*
 * Robolectric tests of ActivityQrcode. Each test loads the city params, then logs in as a seeded
 * user or registers a new one and opens the screen. shown waits until the content frame holds a
 * fragment and the progress is gone. An opened account gets FrgQrcodeshowPrePay: its QR image is
 * decoded back with ZXing and compared with getQrcodedata. The other accounts get
 * FrgQrcodeExceptionPrePay, whose info text names the state. The new-user test opens an account
 * from that fragment's button and its confirm dialog.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.fragment.qrcode.FrgQrcodeExceptionPrePay;
import com.prinolix.qrcode.hunan.huaihua.fragment.qrcode.FrgQrcodeshowPrePay;
import com.prinolix.qrcode.hunan.huaihua.net.Wire;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Ride QR code: the code for an opened account, and each exception state of ActivityQrcode's account check. */
@RunWith(RobolectricTestRunner.class)
public class ActivityQrcodeTest {
    @Rule
    public final Wire.Backend backend = new Wire.Backend();
    private ParentActivity home;

    @Before
    public void setUp() throws Exception {
        home = PaySession.loadParams();
    }

    private Fragment shown(ActivityQrcode a) {
        // A fragment alone isn't enough, because the account check may still be running. The
        // progress must be gone too.
        Wire.await(() -> a.getSupportFragmentManager().findFragmentById(R.id.fl_qrcode_content) != null && !a.progressIsShow());
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_qrcode_content);
    }

    private String exceptionText(Fragment f) {
        return ((TextView) f.requireView().findViewById(R.id.tv_exception_info)).getText().toString();
    }

    @Test
    public void openedAccountShowsItsCodeAsAQrImage() throws Exception {
        PaySession.loginAs(home, "10000001", "13800138000");
        ActivityQrcode a = Robolectric.buildActivity(ActivityQrcode.class).setup().get();
        Fragment f = shown(a);
        assertTrue(f instanceof FrgQrcodeshowPrePay);
        assertEquals("22", a.paytypeLaterPayCode);
        // endsWith allows any prefix shown before the card number.
        assertTrue(((TextView) f.requireView().findViewById(R.id.tv_qrcode_cardnum)).getText().toString().endsWith("8888431200000001"));

        // The drawn code itself is checked. Its ARGB pixels go into an RGBLuminanceSource,
        // HybridBinarizer turns them black and white, and QRCodeReader reads back the text.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) f.requireView().findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(a.getQrcodedata(), read);
        // The payload holds the card number and then the uid, each between pipe signs.
        assertTrue(read.contains("|8888431200000001|10000001|"));
    }

    @Test
    public void blacklistedAndArrearsAccountsShowTheirExceptionState() {
        PaySession.loginAs(home, "10000002", "13800138001");
        Fragment f = shown(Robolectric.buildActivity(ActivityQrcode.class).setup().get());
        assertTrue(f instanceof FrgQrcodeExceptionPrePay);
        assertEquals("黑名单用户", exceptionText(f));

        // A new screen is built after the second login, so its check runs for the account saved
        // last.
        PaySession.loginAs(home, "10000003", "13800138002");
        assertEquals("已经欠费", exceptionText(shown(Robolectric.buildActivity(ActivityQrcode.class).setup().get())));
    }

    @Test
    public void newUserOpensTheAccountThenLacksBalance() throws Exception {
        PaySession.register(home, "13912340000");
        ActivityQrcode a = Robolectric.buildActivity(ActivityQrcode.class).setup().get();
        Fragment f = shown(a);
        assertEquals(a.getString(R.string.frg_qrcodeexception_textinfo_notopen), exceptionText(f));

        // The button brings up a confirm dialog. Confirming opens the account, and the screen then
        // shows the new account's state.
        f.requireView().findViewById(R.id.btn_submit).performClick();
        Wire.await(() -> ShadowDialog.getLatestDialog() != null && !a.progressIsShow());
        ShadowDialog.getLatestDialog().findViewById(R.id.btShow_sure).performClick();
        // shown(a) is called again on each poll, so the wait follows the fragment that replaces
        // the old one.
        Wire.await(() -> "余额不足".equals(exceptionText(shown(a))));
        // After opening, the account number is held in qrcodeStatusBean.
        assertNotNull(a.qrcodeStatusBean.getAccountNo());
    }
}
