/*
 * Starts ActivityMain with the Wire.Backend rule answering on loopback and takes the FrgHome and
 * FrgMyself fragments from its fragment manager. setUp then waits until the home tab's news list
 * and banner have both filled. Tests drive the screen as a user would: tapTile binds a home tile
 * and clicks its logo, and each test reads the intent the activity started next. Login state lives
 * in SharePreferenceLogin, which login writes directly, so the same tiles open the login screen or
 * their own screens depending on whether it ran first.
 */
package com.prinolix.qrcode.hunan.huaihua.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityConvenientService;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityLogin;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityMain;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityMypurse;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityNewsAndAdvertiseWeb;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityQrcode;
import com.prinolix.qrcode.hunan.huaihua.activity.realtimebus.ActivityRealTimeBusHome;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityTitleWeb;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityTravel;
import com.prinolix.qrcode.hunan.huaihua.data.SharePreferenceLogin;
import com.prinolix.qrcode.hunan.huaihua.net.Wire;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen's Home and My tabs against the backend stand-in, as a new user meets them. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndMyTabsTest {
    @Rule
    public final Wire.Backend backend = new Wire.Backend();
    private ActivityMain main;
    private FrgHome home;
    private FrgMyself my;

    @Before
    public void setUp() throws Exception {
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Both fragments are found by type; if FrgHome is not among them, home stays null and the
        // next lines throw.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FrgHome) home = (FrgHome) f;
            if (f instanceof FrgMyself) my = (FrgMyself) f;
        }
        RecyclerView news = home.getView().findViewById(R.id.rl_news);
        ViewPager banner = home.getView().findViewById(R.id.vp_top);
        // Both lists are filled from network responses, so each test begins only after both have
        // arrived.
        Wire.await(() -> news.getAdapter().getItemCount() > 0 && banner.getAdapter().getCount() > 0);
    }

    private void login() {
        // Writes the login flag, phone and uid straight into preferences, which the tiles read
        // when tapped, so it has to run before any tap.
        SharePreferenceLogin l = new SharePreferenceLogin(main);
        l.saveLoginStatus(true);
        l.saveLoginPhone("13800138000");
        l.saveUid("10000001");
    }

    /**
     * Looks up the tile's position by name, which throws IndexOutOfBoundsException for an unknown
     * name. It then creates and binds a holder by hand instead of laying out the list, and clicks
     * that holder's logo.
     */
    private Intent tapTile(String name) {
        RecyclerView logos = home.getView().findViewById(R.id.rvLogo);
        HomeLogoAdapter adapter = (HomeLogoAdapter) logos.getAdapter();
        int position = 0;
        while (!adapter.getLogoList().get(position).getName().equals(name)) position++;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(logos, 0);
        adapter.bindViewHolder((HomeLogoAdapter.InnerViewHolder) holder, position);
        holder.itemView.findViewById(R.id.ivLogo).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void homeShowsBannersAndFirstNewsPageAndTabsSwitchWithShowHide() {
        // The stand-in holds 3 banners and 4 news items; the first page (size 20) holds all of them.
        assertEquals(3, ((ViewPager) home.getView().findViewById(R.id.vp_top)).getAdapter().getCount());
        assertEquals(4, ((RecyclerView) home.getView().findViewById(R.id.rl_news)).getAdapter().getItemCount());
        assertFalse(home.isHidden());
        assertTrue(my.isHidden());
        // The banner turns to the next page every 3 s.
        ViewPager banner = home.getView().findViewById(R.id.vp_top);
        // The banner advances by itself, so the wait ends once page 1 is current, well within
        // Wire.await's 10 s limit.
        Wire.await(() -> banner.getCurrentItem() == 1);

        main.findViewById(R.id.tv_my).performClick();
        // Fragment show and hide are applied only when the main looper runs, so it is idled before
        // the hidden states are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.isHidden());
        assertFalse(my.isHidden());
        assertEquals(main.getString(R.string.myself_login_prompt), ((TextView) my.getView().findViewById(R.id.tv_phone)).getText().toString());

        main.findViewById(R.id.tv_home).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(home.isHidden());
        assertTrue(my.isHidden());
    }

    @Test
    public void loggedOutTilesThatNeedALoginOpenTheLoginFirst() {
        for (String tile : new String[]{"实体卡充值", "社保卡充值", "二维码充值", "年审申请", "定制公交"}) {
            // The tile name is the assertion message, so a failure says which tile opened the
            // wrong screen.
            assertEquals(tile, ActivityLogin.class.getName(), screen(tapTile(tile)));
        }
        Intent help = tapTile("使用帮助");
        assertEquals(ActivityTitleWeb.class.getName(), screen(help));
        assertEquals("REQUEST_HELP", help.getStringExtra("weburl"));
        assertEquals(ActivityTravel.class.getName(), screen(tapTile("同程旅游")));
        assertEquals(ActivityConvenientService.class.getName(), screen(tapTile("便民服务")));
        // The bus tile needs the location permission, not a login; no refusal toast while it is asked for.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", tapTile("实时公交").getAction());
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Once the permission is granted, the same tile opens ActivityRealTimeBusHome directly.
        assertEquals(ActivityRealTimeBusHome.class.getName(), screen(tapTile("实时公交")));
        main.findViewById(R.id.iv_qrcode).performClick();
        assertEquals(ActivityLogin.class.getName(), screen(shadowOf(main).getNextStartedActivity()));

        GridView grid = my.getView().findViewById(R.id.gridView);
        // The My tab's first grid item also leads to the login screen while logged out.
        grid.performItemClick(null, 0, 0);
        assertEquals(ActivityLogin.class.getName(), screen(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void loggedInTilesAndGridItemsOpenTheirScreens() {
        login();
        assertEquals(ActivityMypurse.class.getName(), screen(tapTile("二维码充值")));
        Intent social = tapTile("社保卡充值");
        assertEquals(ActivityCloudRechargeCard.class.getName(), screen(social));
        assertEquals("SocialSecurityCard", social.getStringExtra("cardType"));
        // The custom-bus page gets the phone's segments reversed: 13800138000 -> 00 + 831 + 100 + 083.
        assertTrue(tapTile("定制公交").getStringExtra("weburl").contains("&ID=00831100083&"));
        main.findViewById(R.id.iv_qrcode).performClick();
        assertEquals(ActivityQrcode.class.getName(), screen(shadowOf(main).getNextStartedActivity()));

        main.findViewById(R.id.tv_my).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("13800138000", ((TextView) my.getView().findViewById(R.id.tv_phone)).getText().toString());
        GridView grid = my.getView().findViewById(R.id.gridView);
        // Grid position i must open FrgMyself.SCREENS[i], so the grid and that array have to stay
        // in the same order.
        for (int i = 0; i < FrgMyself.SCREENS.length; i++) {
            grid.performItemClick(null, i, i);
            assertEquals(FrgMyself.SCREENS[i].getName(), screen(shadowOf(main).getNextStartedActivity()));
        }
    }

    @Test
    public void newsItemAndBannerOpenTheirArticle() {
        RecyclerView news = home.getView().findViewById(R.id.rl_news);
        // AT_MOST lets the list take its content height, which is then used for layout so that the
        // first row exists and can be clicked.
        news.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        news.layout(0, 0, 1080, news.getMeasuredHeight());
        news.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityNewsAndAdvertiseWeb.class.getName(), screen(article));
        // The first news item has content id 11, the article that WebPagesTest loads.
        assertEquals("11", article.getStringExtra("contentid"));

        ViewPager banner = home.getView().findViewById(R.id.vp_top);
        // Clicking the ViewPager's first child view opens the banner article with content id 1.
        banner.getChildAt(0).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityNewsAndAdvertiseWeb.class.getName(), screen(ad));
        assertEquals("1", ad.getStringExtra("contentid"));
    }

    @Test
    public void miniProgramTileGoesToTheWeChatSdkOnlyWithWeChatInstalled() {
        // Toasts are reset so the check sees only the toast from this tap.
        ShadowToast.reset();
        tapTile("公交充电桩");
        assertEquals("请安装微信后进入小程序", ShadowToast.getTextOfLatestToast());

        // With WeChat present the request goes to the WeChat SDK instead.
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0102")};
        shadowOf(main.getPackageManager()).installPackage(weChat);
        ShadowToast.reset();
        tapTile("公交充电桩");
        // The test checks only that no toast appears once the package is installed.
        assertEquals(null, ShadowToast.getLatestToast());
    }
}
