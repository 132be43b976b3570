/*
 * Splash screen that loads an interaction ad through the manager held by the application object.
 * It moves on to the main screen as soon as the ad renders or fails. The callbacks record in the
 * application's adIsShow flag whether an ad is on screen, a flag that outlives this activity.
 */
package com.prinolix.qrcode.hunan.huaihua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.prinolix.qrcode.hunan.huaihua.GYDZApplication;
import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.utils.StatusBarUtil;
import com.lanmevik.media.listener.PandaInterActionListener;

/**
 * 闪屏
 */
public class ActivitySplashAd extends AppCompatActivity {

    private FrameLayout adContainer;
    private ImageView splash_holder;
    private GYDZApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad);
        StatusBarUtil.setTransparentForImageView(this, null);

        adContainer = findViewById(R.id.adContainer);
        splash_holder = findViewById(R.id.splash_holder);

        // The cast requires the app's Application class to be GYDZApplication, and its manager is
        // used right after by requestInteractionAd.
        application =  (GYDZApplication) getApplication();
        requestInteractionAd("YOUR_INTERACTION_AD_ID");
    }

    /**
     * Finishing removes the splash from the back stack, so Back from the main screen does not
     * return here.
     */
    private void jumpMainAty() {
        startActivity(new Intent(this, ActivityMain.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void requestInteractionAd(String posid) {
        application.manager.loadInteractionAd(this, posid, new PandaInterActionListener() {
            @Override
            public void onFailed(String s) {
                Log.e("TAG", "失败: " + s);
                application.adIsShow = false;
                // A failed load still leads to the main screen, so the user is not left on the
                // splash.
                jumpMainAty();
            }

            @Override
            public void onAdClosed() {
                Log.e("onAdClosed", "onAdClosed: ");
                // Closing only clears the flag, since navigation already happened in
                // onRenderSuccess.
                application.adIsShow = false;
            }

            @Override
            public void onAdClicked() {
                Log.e("onAdClicked", "onAdC，icked: ");
            }

            @Override
            public void onAdShow() {
                Log.e("onAdShow", "onAdShow: ");
                application.adIsShow = true;
            }

            @Override
            public void onRenderSuccess() {
                Log.e("onRenderSuccess", "渲染成功: ");
                // The flag is set before leaving and stays true until onAdClosed clears it.
                application.adIsShow = true;
                jumpMainAty();
            }
        });
    }

}
