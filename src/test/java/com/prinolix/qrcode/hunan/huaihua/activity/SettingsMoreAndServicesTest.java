/*
 * Robolectric tests of ActivitySettings, ActivityMore, ActivityConvenientService and
 * ActivityTravel against the Wire.Backend rule. Steps that need a dialog go through dialogWith,
 * which waits until the latest dialog holds the wanted view. Screens started by a click are read
 * back through shadowOf from Robolectric's record of started activities. The settings test runs
 * logout and unregister in one loop and logs in again before each. tapCell binds a RecyclerView
 * cell by hand and clicks it.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.data.SharePreferenceLogin;
import com.prinolix.qrcode.hunan.huaihua.net.Wire;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings (logout, unregister, version check with download), More (Meituan and coupon tiles), convenience and travel. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMoreAndServicesTest {
    @Rule
    public final Wire.Backend backend = new Wire.Backend();

    /**
     * Polls until the latest dialog has the view. A dialog can be the latest before its view is
     * found, or an older dialog can still be the latest.
     */
    private static Dialog dialogWith(int viewId) {
        Wire.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void logoutAndUnregisterClearTheLoginLoggedOutThereIsNoLogout() {
        // Both items take the same steps. Only the confirm button differs: btn_pos for logout and
        // btShow_sure for unregister.
        for (int item : new int[]{R.id.tv_cancel_login, R.id.rl_unregister}) {
            // Each pass logs in again because the previous pass cleared the login. The built
            // activity only serves as the context for saving the login, so it is not set up.
            PaySession.loginAs(Robolectric.buildActivity(ActivityAnnualApply.class).get(), "10000001", "13800138000");
            ActivitySettings a = Robolectric.buildActivity(ActivitySettings.class).setup().get();
            a.findViewById(item).performClick();
            dialogWith(item == R.id.tv_cancel_login ? R.id.btn_pos : R.id.btShow_sure)
                    .findViewById(item == R.id.tv_cancel_login ? R.id.btn_pos : R.id.btShow_sure).performClick();
            // Both items clear the login status and phone, and close the settings screen.
            assertFalse(new SharePreferenceLogin(a).getLoginStatus());
            assertEquals("", new SharePreferenceLogin(a).getLoginPhone());
            assertTrue(a.isFinishing());
        }
        ActivitySettings a = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        // When logged out, the logout item has no click listener at all.
        assertFalse(a.findViewById(R.id.tv_cancel_login).hasOnClickListeners());
    }

    @Test
    public void versionCheckOffersTheNewerVersionAndDownloadsIt() {
        // The write-storage permission is granted before the screen starts, so a check for it
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivitySettings a = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        a.findViewById(R.id.rl_update).performClick();
        Dialog offer = dialogWith(R.id.btShow_sure);
        assertEquals(a.getString(R.string.settings_havenewversion), ((TextView) offer.findViewById(R.id.tvShow_content)).getText().toString());
        offer.findViewById(R.id.btShow_sure).performClick();
        // The install screen is started only after the download, so the test waits for it.
        Wire.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = shadowOf(a).getNextStartedActivity();
        // An ACTION_VIEW intent with the package-archive type is the install request.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void meituanTileOpensTheLinkTheBackendGivesCouponTilesNeedALogin() throws Exception {
        ParentActivity start = PaySession.loadParams();
        ActivityMore loggedOut = Robolectric.buildActivity(ActivityMore.class).setup().get();
        loggedOut.findViewById(R.id.iv_thirdservicetab_getpreferen).performClick();
        // No login has been saved yet, so the coupon tile starts ActivityLogin instead.
        assertEquals(ActivityLogin.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        PaySession.register(start, "13912340002");
        ActivityMore a = Robolectric.buildActivity(ActivityMore.class).setup().get();
        a.findViewById(R.id.iv_thirdservicetab_maoyan).performClick();
        // The link comes from the backend, so the started screen has to be awaited.
        Wire.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityTitleWeb.class.getName(), web.getComponent().getClassName());
        // The URL ends with the page path and the registered phone. The message argument prints
        // the URL if the check fails.
        assertTrue(web.getStringExtra("weburl"), web.getStringExtra("weburl").endsWith("/AppServer/mt/mt_maoyan.html?phone=13912340002"));
        a.findViewById(R.id.iv_thirdservicetab_querypreferen).performClick();
        // The query tile starts at once, with the phone passed as phoneNum.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("weburl").endsWith("phoneNum=13912340002"));
    }

    /**
     * Builds a holder of view type 0 and binds the position directly, so the test doesn't depend
     * on which cells were laid out. It returns the intent that the click started.
     */
    private static Intent tapCell(android.app.Activity host, RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void convenienceAndTravelCellsOpenTheirWebPages() {
        ActivityConvenientService service = Robolectric.buildActivity(ActivityConvenientService.class).setup().get();
        Intent web = tapCell(service, service.findViewById(R.id.rvConvenientService), 0);
        assertEquals(ActivityTitleWeb.class.getName(), web.getComponent().getClassName());
        assertEquals("湘医保服务平台", web.getStringExtra("webtitle"));

        ActivityTravel travel = Robolectric.buildActivity(ActivityTravel.class).setup().get();
        assertEquals("同程旅游", ((TextView) travel.findViewById(R.id.tv_title)).getText().toString());
        web = tapCell(travel, travel.findViewById(R.id.rvTravel), 1);
        // Cell 1 of the travel list takes its title from home_function23, and its URL starts with
        // the checked prefix.
        assertEquals(travel.getString(R.string.home_function23), web.getStringExtra("webtitle"));
        assertTrue(web.getStringExtra("weburl").startsWith("https://m.ly.com/kylinretail/"));
    }
}
