/*
 * Shows a full-screen, non-cancelable dialog that describes an app from an AdInfoPoJo and asks the
 * user to confirm a download. The constructor sets up the window, inflates a layout, and fills or
 * hides each row depending on whether its value is empty. Link rows open pages through
 * YdH5Activity. The icon is fetched asynchronously and applied only if it decodes. Pressing
 * download notifies the listener and then dismisses; close only dismisses. When there is no
 * permissions URL but a permission list exists, spliceHtml turns that list into a page wrapped in
 * HTML_HEAD and HTML_END.
 */
package com.yd.saas.s2s.sdk.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yd.saas.common.rest.AdHttpUtils;
import com.yd.saas.common.widget.h5.YdH5Activity;
import com.yd.saas.config.http.HttpCallbackBytesListener;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.s2s.R;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;

public class DownloadTipDialog extends Dialog {

    /**
     * Stored so the download button's click handler can reach it; it may be null, which the
     * handler checks before calling it.
     */
    private OnAgreeClickListener mLinstener ;
    /**
     * Prepended by spliceHtml; the viewport is fixed to the device width with zooming disabled.
     */
    public static final String HTML_HEAD = "<!DOCTYPE html>\n" +
            "<html id=\"html\">\n" +
            "<head>\n" +
            "<meta charset=\"UTF-8\">\n" +
            "<meta name=\"viewport\" content=\"width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\" />\n" +
            "<meta HTTP-EQUIV=\"pragma\" CONTENT=\"no-cache\">\n" +
            "</head>\n" +
            "<body>";
    public static final String HTML_END = "</body>\n" +
            "</html>";


    public DownloadTipDialog(Context context , AdInfoPoJo adInfoPoJo, OnAgreeClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel and outside-touch both off, only the close and download buttons can dismiss
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        // ColorDrawable(0) is fully transparent, so only the inflated card is drawn over the
        // full-screen window.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window fills the screen so the RelativeLayout parent can center the body within it.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        mLinstener = listener ;
        // With no ad data, the dialog is dismissed before any content view is set.
        if (adInfoPoJo == null) {
            this.dismiss();
            return;
        }

        RelativeLayout parent = new RelativeLayout(context);

        View bodyLayout = LayoutInflater.from(context).inflate(R.layout.yd_sdk_s2s_download_tip, null);
        TextView download = bodyLayout.findViewById(R.id.tv_yd_saas_s2s_download);
        ImageView close = bodyLayout.findViewById(R.id.iv_yd_saas_download_tip_close);

        final ImageView ivIcon = bodyLayout.findViewById(R.id.iv_yd_saas_s2s_download_icon) ;
        if (!TextUtils.isEmpty(adInfoPoJo.logo_icon)) {
            ivIcon.setVisibility(View.VISIBLE);
            // The request runs asynchronously. Errors are ignored, so the icon keeps whatever the
            // layout gives it.
            AdHttpUtils.getInstance().doGet(adInfoPoJo.logo_icon, new HttpCallbackBytesListener() {
                @Override
                public void onSuccess(byte[] bytes) {
                    try {
                        // decodeStream returns null for undecodable bytes; getWidth then throws,
                        // and the catch below leaves the view unchanged.
                        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
                        if(bitmap.getWidth() > 0 && bitmap.getHeight() > 0 ){
                            ivIcon.setImageBitmap(bitmap);
                        }
                    }catch(Exception e){}
                }

                @Override
                public void onError(Exception e) {}
            });
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        TextView appName = bodyLayout.findViewById(R.id.tv_yd_saas_s2s_download_name) ;
        if (!TextUtils.isEmpty(adInfoPoJo.app_name)) {
            appName.setText(adInfoPoJo.app_name);
            appName.setVisibility(View.VISIBLE);
        } else {
            appName.setVisibility(View.GONE);
        }

        TextView tvAdvertiser = bodyLayout.findViewById(R.id.tv_yd_saas_s2s_download_advertiser) ;
        if (!TextUtils.isEmpty(adInfoPoJo.advertiser_name)) {
            tvAdvertiser.setText(adInfoPoJo.advertiser_name);
            tvAdvertiser.setVisibility(View.VISIBLE);
        } else {
            tvAdvertiser.setVisibility(View.GONE);
        }

        TextView tvVersion = bodyLayout.findViewById(R.id.tv_yd_saas_s2s_download_version) ;
        if (!TextUtils.isEmpty(adInfoPoJo.app_version)) {
            tvVersion.setText(adInfoPoJo.app_version);
            tvVersion.setVisibility(View.VISIBLE);
        } else {
            tvVersion.setVisibility(View.GONE);
        }

        TextView tvPermission = bodyLayout.findViewById(R.id.tv_yd_saas_s2s_download_permission) ;
        if (!TextUtils.isEmpty(adInfoPoJo.permissions_url)) {
            tvPermission.setVisibility(View.VISIBLE);
            tvPermission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YdH5Activity.launch(context, adInfoPoJo.permissions_url);
                }
            });
        } else if (TextUtils.isEmpty(adInfoPoJo.permissions_url) && adInfoPoJo.permission_list != null) {
            tvPermission.setVisibility(View.VISIBLE);
            tvPermission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YdH5Activity.launch(context, spliceHtml(adInfoPoJo), true);
                }
            });
        }else{
            tvPermission.setVisibility(View.GONE);
        }

        TextView tvPrivacy = bodyLayout.findViewById(R.id.tv_yd_saas_s2s_download_privacy) ;
        if (!TextUtils.isEmpty(adInfoPoJo.privacy_agreement)) {
            tvPrivacy.setVisibility(View.VISIBLE);
            tvPrivacy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    YdH5Activity.launch(context, adInfoPoJo.privacy_agreement);
                }
            });
        } else {
            tvPrivacy.setVisibility(View.GONE);
        }

        TextView tvFunction = bodyLayout.findViewById(R.id.tv_yd_saas_s2s_download_function) ;
        if (!TextUtils.isEmpty(adInfoPoJo.app_intro_url)) {
            tvFunction.setVisibility(View.VISIBLE);
            tvFunction.setOnClickListener((view)->{
                YdH5Activity.launch(context, adInfoPoJo.app_intro_url);
            });
        } else {
            tvFunction.setVisibility(View.GONE);
        }


        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the dismiss, so it still sees a showing dialog.
                if(mLinstener != null ){
                    mLinstener.onClick();
                }
                DownloadTipDialog.this.dismiss();
            }
        });


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadTipDialog.this.dismiss();
            }
        });

        // In landscape the width comes from the height. For 1920x1080, the cast of 1080*0.9 gives
        // 972; 972/12 is 81, and 81*8 is 648. In portrait with a width of 1080, the result is 864.
        int width ;// 对话框宽
        if (DeviceUtil.getMobileWidth() > DeviceUtil.getMobileHeight()) {
            width = (int) (DeviceUtil.getMobileHeight() * 0.9) / 12 * 8 ;
        } else {
            width = (int) (DeviceUtil.getMobileWidth() * 0.8);
        }
        // The width is fixed while the height wraps the content, and both centering rules keep the
        // card in the middle of the screen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        parent.addView(bodyLayout, layoutParams);

        this.setContentView(parent);
    }

    /**
     * Each entry of permission_list becomes an li item holding an HTML-escaped name and
     * description. If any step throws, the catch returns whatever has been built so far, without
     * the head and end wrappers.
     */
    private String spliceHtml(AdInfoPoJo adInfoPoJo) {
        StringBuilder builder = new StringBuilder();
        try {
            if (null != adInfoPoJo && null != adInfoPoJo.permission_list) {
                int i = 0;
                while (i < adInfoPoJo.permission_list.length()) {
                    // optJSONObject returns null for a missing or non-object entry, and the
                    // optString call then throws into the catch.
                    JSONObject object = adInfoPoJo.permission_list.optJSONObject(i);
                    String name = TextUtils.htmlEncode(object.optString("permission_name"));
                    String desc = TextUtils.htmlEncode(object.optString("permission_desc"));
                    // The pre-increment both numbers the item starting at 1 and advances the loop,
                    // so the first entry reads "1.name: desc".
                    builder.append(" <li style=\"padding: 3px 0\">\n <span>" + ++i + "." + name + ": " + desc + "</span>\n </li>");
                }
            } else {
                // When the list is absent, a single notice div is used as the page body.
                builder.append("<div>" + "暂未获取到权限列表，请稍后再试" + "</div>");
            }
            // The head is inserted after the body items are built, so the wrapper surrounds
            // whichever body was produced.
            builder.insert(0, HTML_HEAD);
            builder.append(HTML_END);
        } catch (Throwable t) {
        }
        return builder.toString();
    }

    /**
     * Implemented by callers to react to the download button. It is invoked only from that button,
     * just before the dialog dismisses.
     */
    public interface OnAgreeClickListener {

        void onClick();

    }

}
