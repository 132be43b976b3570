/*
 * Fills the shared invite-code layout with the bound code from the "CARDNO" argument, then
 * disables the field and hides the submit button, so the screen is display-only.
 */
package com.prinolix.qrcode.hunan.huaihua.fragment.bindinvitecode;

import android.os.Bundle;
import android.view.View;

import com.prinolix.qrcode.hunan.huaihua.databinding.FrgBindinvitecodeHavecodeBinding;
import com.prinolix.qrcode.hunan.huaihua.parent.BaseBindFragment;

/**
 * The invite code the user has bound (argument "CARDNO"), shown read-only.
 */
public class FrgBindInvitecodeHavecode extends BaseBindFragment<FrgBindinvitecodeHavecodeBinding> {

    @Override
    protected FrgBindinvitecodeHavecodeBinding initBinding() {
        return FrgBindinvitecodeHavecodeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        // If there are no arguments or no "CARDNO" key, the field shows an empty string instead of
        // null.
        binding.etInvitecode.setText(getArguments() == null ? "" : getArguments().getString("CARDNO", ""));
        binding.etInvitecode.setEnabled(false);
        binding.btnSubmit.setVisibility(View.GONE);
    }
}
