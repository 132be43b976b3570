/*
 * Reads an invite code typed by the user and sends it with the login phone through
 * BindInvitecodeAction, which answers through one of the two callbacks below. The host
 * ActivityBindInvitecode owns the progress dialog, the error dialog and the fragment switch. This
 * fragment shows progress before sending and dismisses it in both callbacks. When the reply's
 * first element is "01", it asks the host to show fragment 0 with the code just sent.
 */
package com.prinolix.qrcode.hunan.huaihua.fragment.bindinvitecode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityBindInvitecode;
import com.prinolix.qrcode.hunan.huaihua.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.huaihua.databinding.FrgBindinvitecodeNotcodeBinding;
import com.prinolix.qrcode.hunan.huaihua.net.action.BindInvitecodeAction;
import com.prinolix.qrcode.hunan.huaihua.parent.BaseBindFragment;

import java.util.ArrayList;

/**
 * Takes an invite code and binds it to the user's phone; once bound the host shows it.
 */
public class FrgBindInvitecodeNotcode extends BaseBindFragment<FrgBindinvitecodeNotcodeBinding> implements BindInvitecodeAction.Inter_BindInvitecode {
    private ActivityBindInvitecode activity;
    /**
     * Kept from the last submit so the success callback can pass the sent code to the host. It is
     * never cleared.
     */
    private String code;

    @Override
    protected FrgBindinvitecodeNotcodeBinding initBinding() {
        return FrgBindinvitecodeNotcodeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        activity = (ActivityBindInvitecode) getActivity();
        binding.btnSubmit.setOnClickListener(v -> {
            code = binding.etInvitecode.getText().toString().trim();
            // Because trim runs first, an entry of only spaces also stops here and no request is
            // sent.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(activity, getString(R.string.bindinvitecode_empty));
                return;
            }
            activity.showInvitecodePrpgress();
            new BindInvitecodeAction(activity, this).sendAction(activity.sharePreferenceLogin.getLoginPhone(), "01", code);
        });
    }

    @Override
    public void onBindInvitecodeSucces(ArrayList<String> getinfo) {
        activity.dissmissInvitecodeProgress();
        // Any first element other than "01" goes to the host with the whole reply. The toast and
        // fragment switch happen only for "01".
        if ("01".equals(getinfo.get(0))) {
            ToastUtils.showToast(activity, getinfo.get(1));
            activity.showFrg(0, code);
        } else {
            activity.checkAllUpadate(getinfo.get(0), getinfo);
        }
    }

    @Override
    public void onBindInvitecodeFaild(String msg) {
        activity.dissmissInvitecodeProgress();
        // A null failure message falls back to the generic comm_exception string.
        activity.showExceptionAlertDialog(msg == null ? getString(R.string.comm_exception) : msg);
    }
}
