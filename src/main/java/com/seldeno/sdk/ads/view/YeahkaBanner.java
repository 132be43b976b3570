/*
 * Renders a banner ad. initialize inflates the banner layout and finds its image, title,
 * description, logo and button views, and showContent fills them from the first ad in ads. The
 * title, description and button text are set on the calling thread. The main image and the logo
 * are decoded on the shared scheduler and applied through blocks posted to updateHandler, so they
 * appear after the text. Clicking the image opens the ad link and reports onADClicked. Empty ads,
 * a null first ad, an empty image path or a thrown error report onNoAD with code 10000.
 */
package com.seldeno.sdk.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.sdk.R;
import com.seldeno.sdk.ads.models.bean.YKAdResponse;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.ykutil.YKAggUtil;
import com.seldeno.sdk.core.ykutil.YKUiUtil;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;

import java.util.Hashtable;

public class YeahkaBanner extends YeahkaAdsView {
    private static final String TAG = "YeahkaBanner";
    /**
     * Corner radius for the image view; only values above zero are applied, truncated to int, so
     * 8.7 becomes 8.
     */
    private final float radius;
    private TextView title;
    private TextView tvDesc;
    private TextView btnName;
    /**
     * First ad of the response, kept so the posted image block can read its impression URL.
     */
    private YKAdResponse.AdsBean adsBean;
    private RoundImageView ivContent;
    private ImageView logo;


    public YeahkaBanner(Context context, String appId, String blockId, Hashtable<String, Float> sdkInfo, float radius) {
        super(context, appId, blockId, sdkInfo);
        this.radius = radius;
    }

    private void onAdClick() {
        if (iAdListener != null)
            iAdListener.onADClicked();
    }

    private void onAdPresenter() {
        if (iAdListener != null)
            iAdListener.onADPresent();
    }

    private void onAdReceive() {
        if (iAdListener != null)
            iAdListener.onADReceive();
    }

    private void onNoAd(YKAdMessage adMessage) {
        if (iAdListener != null)
            iAdListener.onNoAD(adMessage);
    }

    @Override
    public void doTracking() {

    }

    @Override
    protected void initialize(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns the root, so view is this banner itself and the
        // touch listener below covers the whole banner.
        View view = inflater.inflate(R.layout.yk_ad_banner, this, true);
        ivContent = view.findViewById(R.id.ivContent);
        if (radius > 0) {
            ivContent.setRadius((int) radius);
        }
        title = view.findViewById(R.id.tvTitle);
        tvDesc = view.findViewById(R.id.tvDesc);
        logo = view.findViewById(R.id.ivLogo);
        btnName = view.findViewById(R.id.btnName);
        view.setOnTouchListener(onTouchListener);
    }


    @Override
    protected void showContent() {
        if (ads == null || ads.isEmpty()) {
            YeahkaLogUtil.d("No banner Ad");
            onNoAd(new YKAdMessage(10000, "NO banner ADS"));
            return;
        }
        // Only the first ad is shown; the rest of the list is ignored.
        adsBean = ads.get(0);
        if (adsBean == null) {
            YeahkaLogUtil.d("No banner Ad");
            onNoAd(new YKAdMessage(10000, "NO banner ADS"));
            return;
        }
        try {
            ivContent.setVisibility(View.VISIBLE);
            String imagePath = adsBean.getAvailablePath();
            // A null or empty path stops here, after the image view was already made visible.
            if (TextUtils.isEmpty(imagePath)) {
                onNoAd(new YKAdMessage(10000, "NO banner ADS"));
                return;
            }
            scheduler.execute(new Runnable() {
                public void run() {
                    try {
                        // The bitmap is decoded at the banner's width and height converted from dp
                        // to pixels, which matches the size setIvContentLayoutParams gives the
                        // view when both are positive.
                        final Bitmap bitmap = YKAggUtil.createBitmap(imagePath, YKUiUtil.dp2px(width), YKUiUtil.dp2px(height));
                        // onADPresent fires in the posted block before the image is set, so it
                        // comes before onADReceive, which runs in the same block.
                        updateHandler.post(new Runnable() {
                            public void run() {
                                //使UI运行在主线程
                                onAdPresenter();
                                ivContent.setImageBitmap(bitmap);
                                setIvContentLayoutParams();
                                onAdReceive();
                                // Impression tracking runs only after the image has been set, on
                                // the handler's thread.
                                doImpressionTrack(adsBean.getImpression_url());
                                ivContent.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openLink();
                                        onAdClick();
                                    }
                                });
                            }
                        });

                    } catch (Exception ioError) {
                        YeahkaLogUtil.e("banner showContent ioError = " + ioError.toString());
                        onNoAd(new YKAdMessage(10000, "banner showContent ioError = " + ioError.toString()));
                    }
                }
            });

            // The text fields are filled right away while the image still loads; a null title or
            // description hides its view.
            if (adsBean.getTitle() != null) {
                title.setVisibility(View.VISIBLE);
                title.setText(adsBean.getTitle());
            } else {
                title.setVisibility(View.GONE);
            }

            if (adsBean.getDescription() != null) {
                tvDesc.setVisibility(VISIBLE);
                tvDesc.setText(adsBean.getDescription());
            } else {
                tvDesc.setVisibility(GONE);
            }

            if (adsBean.getLogo_url() != null) {
                // The logo is decoded on the scheduler too; if decoding yields null, the logo
                // view's visibility is left untouched.
                scheduler.execute(new Runnable() {
                    public void run() {
                        final Bitmap bitmap = YKAggUtil.createBitmap(adsBean.getLogo_url());
                        if (bitmap != null) {
                            updateHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    logo.setVisibility(View.VISIBLE);
                                    logo.setImageBitmap(bitmap);
                                }
                            });
                        }
                    }
                });

            } else {
                // Hiding also goes through updateHandler, so the logo view is changed only from
                // the handler's thread.
                updateHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        logo.setVisibility(View.GONE);
                    }
                });
            }

            // A null button text leaves whatever text btnName already has.
            if (adsBean.getButton_text() != null) {
                btnName.setText(adsBean.getButton_text());
            }
        } catch (Exception ioError) {
            onNoAd(new YKAdMessage(10000, "banner showContent ioError = " + ioError.toString()));
        }
    }

    /**
     * Sizes the image view to width and height converted from dp to pixels when both are positive.
     * If either is zero or less, for example width 320 and height 0, it falls back to MATCH_PARENT
     * in both directions.
     */
    private void setIvContentLayoutParams() {
        ViewGroup.LayoutParams params = ivContent.getLayoutParams();
        if (width > 0 && height > 0) {
            params.width = YKUiUtil.dp2px(width);
            params.height = YKUiUtil.dp2px(height);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        ivContent.setLayoutParams(params);
    }
}
