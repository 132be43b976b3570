/*
 * Inflates the layout through view binding and adds both tab fragments to one container at
 * startup, with the second one hidden. Tabs switch by hiding and showing the fragments, so each
 * keeps its views. The QR button opens ActivityQrcode when the user is logged in and the login
 * screen otherwise.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.prinolix.qrcode.hunan.huaihua.databinding.ActivityMainBinding;
import com.prinolix.qrcode.hunan.huaihua.fragment.FrgHome;
import com.prinolix.qrcode.hunan.huaihua.fragment.FrgMyself;
import com.prinolix.qrcode.hunan.huaihua.net.action.LoadQrcodeParamAction;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.utils.IntentUtils;

/**
 * 主页：首页和我的两个标签，中间为乘车码入口
 */
public class ActivityMain extends ParentActivity {
    private ActivityMainBinding binding;
    private Fragment frgHome;
    private Fragment frgMyself;

    @Override
    protected void beforeLayout() {
    }

    @Override
    protected void setActivityLayout() {
        // setContentView gets the binding's root, so the binding's fields refer to the views on
        // screen.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreatebindView() {
        frgHome = new FrgHome();
        frgMyself = new FrgMyself();
        // Both tabs stay added; switching only hides one, so FrgHome sees onHiddenChanged.
        getSupportFragmentManager().beginTransaction()
                .add(binding.frameContent.getId(), frgHome)
                .add(binding.frameContent.getId(), frgMyself)
                .hide(frgMyself)
                .commit();
        // Marks the home tab selected to match the fragment left visible above.
        binding.tvHome.setSelected(true);
    }

    @Override
    protected void onCreateInitView() {
        binding.tvHome.setOnClickListener(v -> showTab(frgHome, frgMyself));
        binding.tvMy.setOnClickListener(v -> showTab(frgMyself, frgHome));
        binding.ivQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs at tap time, so a login made elsewhere takes effect without
                // rebuilding this screen.
                if (sharePreferenceLogin.getLoginStatus()) {
                    transAty(ActivityQrcode.class);
                } else {
                    IntentUtils.toActivityLogin(ActivityMain.this);
                }
            }
        });
    }

    @Override
    protected void afterLayout() {
        // The screens and Actions read the city QR params from sharePreferenceParam; onLoadqrcodeparamSucces saves them.
        new LoadQrcodeParamAction(this, this).sendAction();
    }

    private void showTab(Fragment show, Fragment hide) {
        // Exactly one tab label is selected: the one whose fragment is shown.
        binding.tvHome.setSelected(show == frgHome);
        binding.tvMy.setSelected(show == frgMyself);
        // commit is asynchronous, so the swap appears after the current main-thread message has
        // finished.
        getSupportFragmentManager().beginTransaction().hide(hide).show(show).commit();
    }
}
