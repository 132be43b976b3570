/*
 * Shows the saved phone in the My tab's header when logged in, or a login prompt otherwise, and
 * builds a seven-cell grid from four parallel arrays. Tapping the header opens login only when
 * logged out. Tapping a cell opens its screen, or login instead when the cell needs it and no one
 * is logged in. showUser runs on init, on resume and whenever the tab is shown again, so the
 * header follows logins made on other screens.
 */
package com.prinolix.qrcode.hunan.huaihua.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityAnnualRecord;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityBindInvitecode;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityConsumrecords;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityMore;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityMypurse;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityPayServicecharge;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivitySettings;
import com.prinolix.qrcode.hunan.huaihua.databinding.FrgMyselfBinding;
import com.prinolix.qrcode.hunan.huaihua.databinding.ItemTabFrgmyBinding;
import com.prinolix.qrcode.hunan.huaihua.parent.BaseBindFragment;
import com.prinolix.qrcode.hunan.huaihua.utils.IntentUtils;

/**
 * The My tab: the logged-in user's phone (or a login prompt) and a grid of the user's screens.
 */
public class FrgMyself extends BaseBindFragment<FrgMyselfBinding> {
    /** The grid, by index: title, icon, screen, and whether the screen needs a login first. */
    static final int[] TITLES = {R.string.myself_purse, R.string.myself_consumrecords, R.string.myself_annualrecord,
            R.string.myself_servicecharge, R.string.myself_invitecode, R.string.myself_more, R.string.myself_settings};
    /**
     * ICONS, SCREENS and NEED_LOGIN must keep the same length and order as TITLES, because each is
     * read at the same grid position and getCount takes its size from TITLES.
     */
    private static final int[] ICONS = {R.drawable.qr_recharge, R.drawable.aty_consumerecords_item_consume, R.drawable.frg_home_applyannual,
            R.drawable.aty_consumerecords_item_recharge, R.drawable.frg_home_gongzhonghao, R.drawable.frg_home_service, R.drawable.use_help};
    static final Class<?>[] SCREENS = {ActivityMypurse.class, ActivityConsumrecords.class, ActivityAnnualRecord.class,
            ActivityPayServicecharge.class, ActivityBindInvitecode.class, ActivityMore.class, ActivitySettings.class};
    /**
     * Only the last two cells, ActivityMore and ActivitySettings, open without a login.
     */
    private static final boolean[] NEED_LOGIN = {true, true, true, true, true, false, false};

    @Override
    protected FrgMyselfBinding initBinding() {
        return FrgMyselfBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // When a user is already logged in, a tap on the avatar or phone does nothing.
        View.OnClickListener toLogin = v -> {
            if (!mActivity.sharePreferenceLogin.getLoginStatus()) {
                IntentUtils.toActivityLogin(mActivity);
            }
        };
        binding.ivUsericon.setOnClickListener(toLogin);
        binding.tvPhone.setOnClickListener(toLogin);
        binding.gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public Object getItem(int position) {
                return SCREENS[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused through bind instead of being inflated again, which
                // relies on convertView being a cell of this same layout.
                ItemTabFrgmyBinding item = convertView == null
                        ? ItemTabFrgmyBinding.inflate(getLayoutInflater(), parent, false) : ItemTabFrgmyBinding.bind(convertView);
                item.ivTabImg.setImageResource(ICONS[position]);
                item.tvTabTitle.setText(TITLES[position]);
                return item.getRoot();
            }
        });
        binding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Example: tapping position 0 while logged out opens login, while position 5 opens
            // ActivityMore either way.
            if (NEED_LOGIN[position] && !mActivity.sharePreferenceLogin.getLoginStatus()) {
                IntentUtils.toActivityLogin(mActivity);
            } else {
                mActivity.transAty(SCREENS[position]);
            }
        });
        showUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on resume so that coming back from the login screen shows the phone.
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs by hiding and showing fragments does not call onResume, so the header is
        // refreshed here as well.
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        // Nothing is updated while binding is null.
        if (binding == null) {
            return;
        }
        if (mActivity.sharePreferenceLogin.getLoginStatus()) {
            binding.tvPhone.setText(mActivity.sharePreferenceLogin.getLoginPhone());
        } else {
            binding.tvPhone.setText(R.string.myself_login_prompt);
        }
    }
}
