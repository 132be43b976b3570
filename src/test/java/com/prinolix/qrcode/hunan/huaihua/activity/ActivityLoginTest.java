/*
 * Robolectric tests of ActivityLogin's SMS login against the Wire.Backend rule. Each step types
 * into fields, clicks a button and reads the toast that answers, through clickAndToast. The first
 * test asks for a code and reads the one the backend sent with Wire.smsCode. It fails with a
 * different code, then logs in with the right one and checks what SharePreferenceLogin and
 * GlobalConfig.USER_TOKEN hold afterwards. The second test checks the refusals for an empty or
 * malformed phone and for missing input.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.bigtools.GlobalConfig;
import com.prinolix.qrcode.hunan.huaihua.data.SharePreferenceLogin;
import com.prinolix.qrcode.hunan.huaihua.net.Wire;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {
    @Rule
    public final Wire.Backend backend = new Wire.Backend();
    private ActivityLogin activity;

    @Before
    public void setUp() throws Exception {
        // A new activity is built for each test, so one test's typed fields never carry into
        // another.
        activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String clickAndToast(int id) {
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // A good login may finish the activity without a toast, so the wait also ends when the
        // activity is finishing. In that case the returned text is not used.
        Wire.await(() -> ShadowToast.getLatestToast() != null || activity.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void codeRequestedThenWrongCodeRefusedThenRightCodeLogsIn() throws Exception {
        type(R.id.et_mobile, "13912345678");
        assertEquals(activity.getString(R.string.login_sendsms_true), clickAndToast(R.id.btn_getverify));
        String code = Wire.smsCode("13912345678");

        ((CheckBox) activity.findViewById(R.id.cb_select)).setChecked(true);
        // Picks a code that must differ from the one sent. It is 000000, unless that was the sent
        // code, in which case it is 111111.
        type(R.id.et_verify, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", clickAndToast(R.id.btn_submit));
        // A wrong code leaves no saved login.
        assertFalse(new SharePreferenceLogin(activity).getLoginStatus());

        type(R.id.et_verify, code);
        clickAndToast(R.id.btn_submit);
        // A good login finishes the screen and saves the phone, a uid and a token. The same token
        // is placed in GlobalConfig.USER_TOKEN.
        assertTrue(activity.isFinishing());
        SharePreferenceLogin login = new SharePreferenceLogin(activity);
        assertTrue(login.getLoginStatus());
        assertEquals("13912345678", login.getLoginPhone());
        assertFalse(login.getUid().isEmpty());
        assertEquals(login.getToken(), GlobalConfig.USER_TOKEN);
        assertFalse(login.getToken().isEmpty());
    }

    @Test
    public void emptyOrMalformedPhoneIsRefusedBeforeAnyRequest() throws Exception {
        type(R.id.et_mobile, "");
        // An empty phone is refused when a code is asked for.
        assertEquals(activity.getString(R.string.login_promt_notinputphone), clickAndToast(R.id.btn_getverify));
        type(R.id.et_mobile, "12345678901");
        assertEquals(activity.getString(R.string.login_promt_phoneform_error), clickAndToast(R.id.btn_getverify));

        ((CheckBox) activity.findViewById(R.id.cb_select)).setChecked(true);
        type(R.id.et_verify, "123456");
        // Submit checks the phone's form as well, so a typed code doesn't get past a malformed
        // phone.
        assertEquals(activity.getString(R.string.login_promt_phoneform_error), clickAndToast(R.id.btn_submit));
        type(R.id.et_mobile, "");
        // With the phone empty, submit shows the missing-info message instead of the form error.
        assertEquals(activity.getString(R.string.login_promt_notinputinfo), clickAndToast(R.id.btn_submit));
    }
}
