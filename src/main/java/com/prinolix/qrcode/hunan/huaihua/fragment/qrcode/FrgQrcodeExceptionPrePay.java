/*
 * Shows why the QR payment code cannot be used, based on a status code and card number passed in
 * the fragment's arguments, and offers the next step. onViewCreated looks up the views and wires
 * their clicks, then initView reads the arguments and picks the button text, message and image for
 * codes "00", "02", "03" and "04". Any other code asks the host to show its exception dialog. A
 * click either opens the purse screen or, for "00", sends an apply-for-card request whose
 * callbacks close the progress indicator and show the outcome. The host must be ActivityQrcode,
 * which supplies navigation, dialogs and login data.
 */
package com.prinolix.qrcode.hunan.huaihua.fragment.qrcode;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityMypurse;
import com.prinolix.qrcode.hunan.huaihua.activity.ActivityQrcode;
import com.prinolix.qrcode.hunan.huaihua.bigtools.MyDrawableUtils;
import com.prinolix.qrcode.hunan.huaihua.net.action.ApplyForQrCardAction;
import com.prinolix.qrcode.hunan.huaihua.net.action.PayUnifyAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.OpenCardInfo;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;

public class FrgQrcodeExceptionPrePay extends Fragment implements View.OnClickListener, PayUnifyAction.Inter_payunify, ApplyForQrCardAction.Inter_ApplyforQrcard {


    private TextView btn_submit;
    private TextView tv_qrcode_cardnum;
    private ImageView iv_qrcode_exception;
    private TextView tv_purse;
    private TextView tv_exception_info;

    private View content;
    private Context context;

    /**
     * Set once in initView and read again in onClick, so click handling depends on initView having
     * run first.
     */
    private String qrcode_exception_type, cardno;
    private ActivityQrcode activity;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through getContext() rather than the supplied inflater; attachToRoot is false
        // because the fragment manager adds the view itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.frg_qrcode_exception_prepay, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // content must be set before bindView, which looks up every view inside it.
        content = view;
        context = getContext();
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (ActivityQrcode) getActivity();
        // bindView must run before initView, because initView writes into the views that bindView
        // finds.
        bindView();
        initView();
    }

    private void initView() {
        // Arguments must be supplied and must contain QRCODE_TYPE_KEY; a null bundle or a missing
        // type makes the calls below throw.
        Bundle bundle = getArguments();

        qrcode_exception_type = bundle.getString("QRCODE_TYPE_KEY");
        cardno = bundle.getString("CARDNO");

        // When cardno is null or empty, the card number line keeps its layout default.
        if (!TextUtils.isEmpty(cardno)) {
            tv_qrcode_cardnum.setText(getString(R.string.frg_qrcode_cardnum) + cardno);
        }

        // Only this code later turns the button into an apply request; the others send the user to
        // the purse.
        if (qrcode_exception_type.equals("00")) {//未开通
            btn_submit.setText(getString(R.string.frg_qrcodeexception_buttoninfo_notopen));
            tv_exception_info.setText(getString(R.string.frg_qrcodeexception_textinfo_notopen));
            iv_qrcode_exception.setImageDrawable(MyDrawableUtils.getDrawble(context, R.drawable.frg_notopen_qrcode_prompt));
        } else if (qrcode_exception_type.equals("03")) {
            btn_submit.setText(getString(R.string.frg_qrcodeexception_buttoninfo_balancecantuse));
            tv_exception_info.setText("已经欠费");
            iv_qrcode_exception.setImageDrawable(MyDrawableUtils.getDrawble(context, R.drawable.frg_qrcode_exception));
        } else if (qrcode_exception_type.equals("02")) {
            btn_submit.setText(getString(R.string.frg_qrcodeexception_buttoninfo_balancecantuse));
            tv_exception_info.setText("黑名单用户");
            iv_qrcode_exception.setImageDrawable(MyDrawableUtils.getDrawble(context, R.drawable.frg_qrcode_exception));
        } else if (qrcode_exception_type.equals("04")) {
            btn_submit.setText(getString(R.string.frg_qrcodeexception_buttoninfo_balancecantuse));
            tv_exception_info.setText("余额不足");
            iv_qrcode_exception.setImageDrawable(MyDrawableUtils.getDrawble(context, R.drawable.frg_qrcode_exception));
        } else {
            // Unknown codes leave every view at its layout default and hand over to the host's
            // dialog.
            activity.showExceptionAlertDialog();
        }
    }

    private void bindView() {
        btn_submit = content.findViewById(R.id.btn_submit);

        iv_qrcode_exception = content.findViewById(R.id.iv_qrcode_exception);
        tv_purse = content.findViewById(R.id.tv_purse);
        tv_exception_info = content.findViewById(R.id.tv_exception_info);
        tv_qrcode_cardnum = content.findViewById(R.id.tv_qrcode_cardnum);

        btn_submit.setOnClickListener(this);
        tv_purse.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Codes "02", "03" and "04" all lead to the purse screen and return early.
                if (qrcode_exception_type.equals("02")) {
                    activity.transAty(ActivityMypurse.class);
                    return;
                }
                if (qrcode_exception_type.equals("03")) {
                    activity.transAty(ActivityMypurse.class);
                    return;
                }
                if(qrcode_exception_type.equals("04")){
                    activity.transAty(ActivityMypurse.class);
                    return;
                }
                if (qrcode_exception_type.equals("00")) {
                    // Progress is shown before the request goes out; both apply callbacks dismiss
                    // it.
                    activity.showQrPrpgress();
                    new ApplyForQrCardAction(activity, this).sendAction(
                            activity.sharePreferenceLogin.getLoginPhone(),
                            activity.loadQrcodeParamBean.getCityQrParamConfig().getPayType());
                }
                // For any other code the button does nothing.
                break;
            case R.id.tv_purse:
                activity.transAty(ActivityMypurse.class);
                break;
        }

    }


    /**
     * Required by PayUnifyAction.Inter_payunify; this screen ignores these results.
     */
    @Override
    public void onPayUnifyFaild(String msg) {
    }

    @Override
    public void onPayUnifySucces(BaseResult<Object> mBaseresu) {
    }

    @Override
    public void onApplyforQrcardSucces(BaseResult<OpenCardInfo> mBaseresu) {
        // Dismissed first, so the progress indicator closes on success, failure and exception
        // alike.
        activity.dissmissQrProgress();
        try {
            if (mBaseresu.getStatus()) {
                activity.showAlertDialog(getString(R.string.frg_qrcodeexception_opensuccess), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Once the success dialog is confirmed, the host reloads the user's QR
                        // information so the screen can reflect the opened card.
                        activity.requstForQrcodeUserInfo();
                    }
                });
            } else {
                activity.showAlertDialog(getString(R.string.frg_qrcodeexception_openfaild), null);
            }
        } catch (Exception e) {
            activity.showExceptionAlertDialog();
        }
    }

    @Override
    public void onApplyforQrcardFaild(String msg) {
        // Mirrors the success path: close progress first, then show the open-failed message.
        activity.dissmissQrProgress();
        activity.showExceptionAlertDialog(getString(R.string.frg_qrcodeexception_openfaild));
    }
}
