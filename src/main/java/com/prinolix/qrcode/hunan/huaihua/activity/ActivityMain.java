package com.prinolix.qrcode.hunan.huaihua.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prinolix.qrcode.hunan.huaihua.databinding.ActivityMainBinding;
import com.prinolix.qrcode.hunan.huaihua.fragment.FrgHome;
import com.prinolix.qrcode.hunan.huaihua.fragment.FrgMyself;
import com.prinolix.qrcode.hunan.huaihua.net.action.LoadQrcodeParamAction;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.utils.IntentUtils;

/**
 * The main screen: the Home and My tabs in frame_content, switched with show/hide, and the ride QR
 * code button between them. It loads the city QR parameters that the other screens read.
 */
public class ActivityMain extends ParentActivity {
    private ActivityMainBinding binding;
    private Fragment frgHome, frgMyself;

    @Override
    protected void beforeLayout() {
    }

    @Override
    protected void setActivityLayout() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreatebindView() {
        FragmentManager fm = getSupportFragmentManager();
        frgHome = fm.findFragmentByTag("home");
        frgMyself = fm.findFragmentByTag("my");
        if (frgHome == null) {
            frgHome = new FrgHome();
            frgMyself = new FrgMyself();
            fm.beginTransaction().add(binding.frameContent.getId(), frgHome, "home")
                    .add(binding.frameContent.getId(), frgMyself, "my").hide(frgMyself).commitNow();
        }
    }

    @Override
    protected void onCreateInitView() {
        binding.tvHome.setOnClickListener(v -> showTab(frgHome, frgMyself));
        binding.tvMy.setOnClickListener(v -> showTab(frgMyself, frgHome));
        binding.ivQrcode.setOnClickListener(v -> {
            if (sharePreferenceLogin.getLoginStatus()) {
                transAty(ActivityQrcode.class);
            } else {
                IntentUtils.toActivityLogin(this);
            }
        });
    }

    @Override
    protected void afterLayout() {
        new LoadQrcodeParamAction(this, this).sendAction();
    }

    private void showTab(Fragment show, Fragment hide) {
        getSupportFragmentManager().beginTransaction().hide(hide).show(show).commitAllowingStateLoss();
    }
}
