/*
 * Robolectric tests drive ActivityBindInvitecode through the Wire.Backend rule's backend. setUp
 * loads the city params with PaySession, and each test registers a user by phone and opens the
 * screen. open waits until the expected fragment fills the content frame. One test checks that a
 * user who already has a code sees it in a disabled field. The other walks a user with no code
 * through an empty submit, a code the backend rejects and one it binds, then reopens the screen to
 * see the binding is kept.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.fragment.bindinvitecode.FrgBindInvitecodeHavecode;
import com.prinolix.qrcode.hunan.huaihua.fragment.bindinvitecode.FrgBindInvitecodeNotcode;
import com.prinolix.qrcode.hunan.huaihua.net.Wire;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Invite code: the bound code is shown; otherwise a code is taken, checked by the backend and bound. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBindInvitecodeTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets a new Wire.Backend rule.
     */
    @Rule
    public final Wire.Backend backend = new Wire.Backend();
    private ParentActivity start;

    @Before
    public void setUp() throws Exception {
        // register needs this started activity as the context for its SMS and login requests.
        start = PaySession.loadParams();
    }

    /**
     * Builds and resumes the screen, then polls with Wire.await until the frame holds a fragment
     * of the expected class. The fragment may not be in place when setup returns, so checking it
     * at once could fail.
     */
    private ActivityBindInvitecode open(Class<? extends Fragment> expected) {
        ActivityBindInvitecode a = Robolectric.buildActivity(ActivityBindInvitecode.class).setup().get();
        Wire.await(() -> expected.isInstance(a.getSupportFragmentManager().findFragmentById(R.id.fl_bindinvitecode_content)));
        return a;
    }

    /**
     * Reads the field from the view of whichever fragment is in the frame now, so it follows a
     * fragment swap.
     */
    private static String code(ActivityBindInvitecode a) {
        return ((EditText) a.getSupportFragmentManager().findFragmentById(R.id.fl_bindinvitecode_content)
                .getView().findViewById(R.id.et_invitecode)).getText().toString();
    }

    @Test
    public void aUserWithACodeSeesItReadOnly() throws Exception {
        PaySession.register(start, "13800138000");
        ActivityBindInvitecode a = open(FrgBindInvitecodeHavecode.class);
        assertEquals("HH8001", code(a));
        // The bound code can be read but not edited.
        assertFalse(a.findViewById(R.id.et_invitecode).isEnabled());
    }

    @Test
    public void emptyAndWrongCodesAreRefusedARightOneIsBound() throws Exception {
        PaySession.register(start, "13912340001");
        ActivityBindInvitecode a = open(FrgBindInvitecodeNotcode.class);
        EditText input = a.findViewById(R.id.et_invitecode);

        // An empty field is refused with a toast that is read at once, with no wait.
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals(a.getString(R.string.bindinvitecode_empty), ShadowToast.getTextOfLatestToast());

        input.setText("HH9999");
        a.findViewById(R.id.btn_submit).performClick();
        // A rejected code is answered in a dialog. The wait needs both the dialog and its content
        // view.
        Wire.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvShow_content) != null);
        assertEquals("邀请码不存在", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvShow_content)).getText().toString());
        // After the refusal the screen still shows the no-code fragment.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fl_bindinvitecode_content) instanceof FrgBindInvitecodeNotcode);

        input.setText("HH8002");
        a.findViewById(R.id.btn_submit).performClick();
        // A good code swaps in the have-code fragment, which shows the bound code.
        Wire.await(() -> a.getSupportFragmentManager().findFragmentById(R.id.fl_bindinvitecode_content) instanceof FrgBindInvitecodeHavecode);
        assertEquals("HH8002", code(a));
        // The binding is kept: the screen opened again shows it.
        assertEquals("HH8002", code(open(FrgBindInvitecodeHavecode.class)));
    }
}
