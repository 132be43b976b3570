package com.prinolix.qrcode.hunan.huaihua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.huaihua.fragment.cloudrechargecard.FrgCloudRechargeCardTopay;
import com.prinolix.qrcode.hunan.huaihua.fragment.cloudrechargecard.FrgSocialSecurityCardTopay;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.parent.NormalTitleActivity;

import java.util.Map;

/**
 * Card recharge. Hosts the physical-card fragment, or the social-security one when the extra
 * cardType is "SocialSecurityCard". Once an order was placed (havepay) and its payment comes back
 * paid, the success view replaces the form.
 */
public class ActivityCloudRechargeCard extends NormalTitleActivity {
    public static final String CARDTYPE_SOCIAL = "SocialSecurityCard";

    /** Filled by the fragments from LoadQrcodeParamAction; MoneyGridRechargeCardAdapter reads it. */
    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    /** Set by the fragments to R.string.cloudrecharge_havepay_yes once an order was placed. */
    public String havepay;

    /** Alipay's answer: msg.obj is the result map, resultStatus "9000" means paid. */
    public Handler aliHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Map<?, ?> result = (Map<?, ?>) msg.obj;
            showPayResult(result != null && "9000".equals(result.get("resultStatus")));
        }
    };

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_cloudrechargecard);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        String title = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.cloudrecharge_title) : title);
        Fragment fragment = CARDTYPE_SOCIAL.equals(getIntent().getStringExtra("cardType"))
                ? new FrgSocialSecurityCardTopay() : new FrgCloudRechargeCardTopay();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitNow();
    }

    public void showCloudRechargeCardProgress() {
        showProgress();
    }

    public void dissmissCloudRechargeCardProgress() {
        dissmissProgress();
    }

    /** UnionPay answers here with the extra "pay_result": success, fail or cancel. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showPayResult(data != null && "success".equalsIgnoreCase(data.getStringExtra("pay_result")));
    }

    private void showPayResult(boolean paid) {
        if (paid && getString(R.string.cloudrecharge_havepay_yes).equals(havepay)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, new FrgRechargeSuccess()).commitAllowingStateLoss();
        } else {
            ToastUtils.showToast(this, getString(R.string.pay_not_finished));
        }
    }

    /** The success view (frg_cloudrechargecard_success); its button closes the screen. */
    public static class FrgRechargeSuccess extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.frg_cloudrechargecard_success, container, false);
            view.findViewById(R.id.btn_submit_success).setOnClickListener(v -> requireActivity().finish());
            return view;
        }
    }
}
