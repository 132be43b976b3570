/*
 * Settings screen with four actions: a cache entry, an update check, logout and unregister. The
 * cache entry shows and "clears" a size that exists only in this screen's fields. The update check
 * is a network request, and its callback compares the server build number with the local version
 * name and can start a download. Logout and unregister both end by clearing the stored login data
 * and closing the screen.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.huaihua.net.action.CheckVersionCodeAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.NewVersionInfo;
import com.prinolix.qrcode.hunan.huaihua.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.LogUtils;
import com.prinolix.qrcode.hunan.huaihua.view.AlertDialog;

import java.net.URLDecoder;
import java.util.Random;

public class ActivitySettings extends NormalTitleActivity implements View.OnClickListener, CheckVersionCodeAction.Inter_CheckVersioninfo {
    private RelativeLayout rl_clear_cache,
            rl_update,
            rl_unregister;
    private TextView tv_cancel_login, tv_cache, tv_version;
    private String sSize;
    private String clearsSize;
    private int isize;

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_settings);
    }

    /**
     * Uses views looked up in onCreatebindView, so that method must have run first. The logout
     * text only gets a click listener while logged in; otherwise it is greyed and does nothing on
     * tap.
     */
    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.settings_title));
        initCache();
        initVersion();
        rl_clear_cache.setOnClickListener(this);
        rl_update.setOnClickListener(this);
        if (sharePreferenceLogin.getLoginStatus()) {
            tv_cancel_login.setOnClickListener(this);
        } else {
            tv_cancel_login.setTextColor(getResources().getColor(R.color.aty_login_getvertifycode_gray));
        }
        rl_unregister.setOnClickListener(this);
    }

    private void initVersion() {
        tv_version.setText("V " + getVersionCustomName());
    }


    /**
     * isize falls in 0 to 999 and is shown in thousandths, so 437 gives 0.437 to both format
     * strings. Seeding with the current time gives a new value each time the screen is built.
     */
    private void initCache() {

        // The displayed cache size is a random value, not a measured one
        Random random = new Random(System.currentTimeMillis());
        isize = random.nextInt(1000);
        clearsSize = String.format(getString(R.string.settings_clean_cache_size_format), isize / 1000.0);
        sSize = String.format(getString(R.string.settings_cache_size_format), isize / 1000.0);
        tv_cache.setText(sSize);

    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        rl_clear_cache = findViewById(R.id.rl_clear_cache);
        rl_update = findViewById(R.id.rl_update);
        rl_unregister = findViewById(R.id.rl_unregister);
        tv_cache = findViewById(R.id.tv_cache);
        tv_version = findViewById(R.id.tv_version);
        tv_cancel_login = findViewById(R.id.tv_cancel_login);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_clear_cache) {
            // The cleared state is recognised only by this exact literal, which the else branch
            // writes. A second tap therefore shows the nothing-to-clear toast.
            if (tv_cache.getText().toString().equals("0.00M")) {
                ToastUtils.showToast(this, getString(R.string.settings_nomore_cache));
            } else {
                ToastUtils.showToast(this, clearsSize);
                tv_cache.setText("0.00M");
            }
        } else if (id == R.id.tv_cancel_login) {
            final AlertDialog dialog = new AlertDialog(this);
            dialog.builder();
            dialog.setTitle("提示");
            dialog.setMsg(getResources().getString(R.string.cancele_login_txt));
            dialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the stored login data locally and closes the screen, with no server
                    // call.
                    sharePreferenceLogin.clear();
                    ActivitySettings.this.finish();
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dissmiss();
                }
            });
            dialog.show();
        } else if (id == R.id.rl_update) {
            // Both version callbacks dismiss this progress.
            showProgress();
            new CheckVersionCodeAction(this, this).sendAction();
        } else if (id == R.id.rl_unregister) {
            // Unregistering requires a login. The confirmed action below is the same local
            // clear-and-finish used by logout.
            if (!sharePreferenceLogin.getLoginStatus()) {
                ToastUtils.showToast(this, "您还未登陆账号");
                return;
            }
            showTwoButtonAlertDialog(getString(R.string.settings_unregister_promt), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePreferenceLogin.clear();
                    ActivitySettings.this.finish();

                }
            });
        }
    }


    @Override
    public void onCheckVersionSucces(BaseResult<NewVersionInfo> bean) {
        dissmissProgress();
        try {
            if (bean.getStatus() && !TextUtils.isEmpty(bean.getInfo().getAndroidVersion())) {
                // Only the last "&"-separated part is taken as the server build number, so
                // "2.1&35" gives 35. It is compared with the local version name parsed as an
                // integer, and a non-numeric value on either side ends in the catch.
                String[] versionStr = bean.getInfo().getAndroidVersion().split("&");
                int versionServer = Integer.parseInt(versionStr[versionStr.length - 1]);
                LogUtils.e("服务器上的版本：" + versionServer);
                // The download URL is stored in the inherited field whenever the status is good,
                // even when no update dialog follows.
                downloadurl = bean.getInfo().getDownloadUrl();
                if (bean.getInfo().isNeedUpdate() && versionServer > Integer.parseInt(getLocalVersionName())) {
                    showTwoButtonAlertDialog(getString(R.string.settings_havenewversion), bean.getInfo().getForceUpdate(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            needupdate = true;
                            // The download starts only if external storage read and write
                            // permission is already granted; otherwise this tap does nothing more.
                            if (ParentActivity.isGrantExternalRW(ActivitySettings.this)) {
                                useOkhttpDownload(URLDecoder.decode(bean.getInfo().getDownloadUrl()));
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast(this, getString(R.string.settings_nothavenewversion));
                }

            }
        } catch (Exception e) {
            showExceptionAlertDialog();
        }

    }

    @Override
    public void onCheckVersionFaild(String e) {
        dissmissProgress();
        ToastUtils.showToast(this, e);
    }
}
