/*
 * Base class for every ad channel adapter. handleOne finds the adapter class registered for the
 * source's ad type, instantiates it with the no-arg constructor, stores the layout and the source,
 * calls initAdapter and then handle. Subclasses report requests, responses, impressions and clicks
 * through the push* methods, which queue each of the source's report URLs on a thread executor.
 * Once addLifecycleCallback attaches the observer, activity events reach the overridable onCreate,
 * onResume, onPause and onDestroy hooks. load registers a subclass under its networkType.
 */
package com.seldeno.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.seldeno.sdk.core.managers.YeahkaChannelRegistryManager;
import com.seldeno.sdk.core.managers.YeahkaReqManager;
import com.seldeno.sdk.core.model.YeahkaAdSourceData;
import com.seldeno.sdk.core.net.YeahkaThreadExecutor;
import com.seldeno.sdk.core.ykutil.YKSharedPreferencesUtils;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;
import com.seldeno.sdk.core.ykview.YKAdsLayout;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Timer;

/**
 * yk sdk 适配器基类。 每个渠道商接入时都需要实现该类
 *
 * */
@Keep
public abstract class YeahakAdAdapter<T extends YKAdsLayout> {
    // 引用广告布局
    public SoftReference<T> adsLayoutReference;
    // 当前渠道的配置信息
    public YeahkaAdSourceData ration;
    /**
     * Set to the runtime subclass's simple name, so push* logs name the concrete adapter.
     */
    public String TAG;

    private Timer countdownTimer;

    public YeahakAdAdapter() {
        this.countdownTimer = new Timer();
        this.TAG = this.getClass().getSimpleName();
    }

    public YeahakAdAdapter(T adsLayout, YeahkaAdSourceData ration) {
        this.countdownTimer = new Timer();
        this.TAG = this.getClass().getSimpleName();
        this.setParameter(adsLayout, ration);
    }

    /**
     * Returns null when the registry has no class for the source's ad type.
     */
    private static YeahakAdAdapter getAdapter(YKAdsLayout adsView, YeahkaAdSourceData ration) {
        YeahkaLogUtil.d("开始请求" + ration.getServerAdType());

        Class clazz = YeahkaChannelRegistryManager.getInstance((Context)adsView.activityReference.get()).adapterClassForAdType(ration.getAdtype());
        return clazz != null ? getNetworkAdapter(clazz, adsView, ration) : null;
    }

    /**
     * Needs a public no-arg constructor. Any exception from construction, setParameter or
     * initAdapter is logged, and the result falls back to unknownAdNetwork, which returns null.
     */
    private static YeahakAdAdapter getNetworkAdapter(Class<? extends YeahakAdAdapter> adNetwork, YKAdsLayout adsView, YeahkaAdSourceData ration) {
        YeahakAdAdapter adapter = null;

        try {
            adapter = adNetwork.newInstance();
            adapter.setParameter(adsView, ration);
            adapter.initAdapter(adsView, ration);
        } catch (Exception e) {
            e.printStackTrace();
            YeahkaLogUtil.e(e.toString());
            adapter = null;
        }

        return adapter != null ? adapter : unknownAdNetwork(adsView, ration);
    }

    private static YeahakAdAdapter unknownAdNetwork(YKAdsLayout adsView, YeahkaAdSourceData ration) {
        return null;
    }

    /*
    初始化回调接口
     */
    public abstract void initAdapter(T adsLayout, YeahkaAdSourceData ration);

    /*
    设置渠道商打底参数渠道
     */
    public void setParameter(T adsLayout, YeahkaAdSourceData ration) {
        // Replaces any earlier layout and source. The layout is held only softly, so every later
        // get() may return null.
        this.adsLayoutReference = new SoftReference<T>(adsLayout);
        this.ration = ration;
    }

    /*
    开始渠道商处理
     */
    public static YeahakAdAdapter handleOne(YKAdsLayout adsView, YeahkaAdSourceData ration) {
        // Returns null, and does not call handle, when no class is found or construction fails.
        YeahakAdAdapter adapter = getAdapter(adsView, ration);
        if (adapter != null) {
            adapter.handle();
        }
        return adapter;
    }

    public void handle() {
        // Subclasses that call super.handle() keep this hook running first.
        startAdCountdown();
    }

    /*判断是否有下一个渠道商*/
    public boolean hasNext() {
        YKAdsLayout adsView = this.adsLayoutReference.get();
        // False once the layout is collected; otherwise the layout's manager decides.
        return adsView != null ? adsView.getManager().hasNext() : false;
    }



    public void startAdCountdown() {
    }

    public void stopAdCountdown() {
    }

    protected abstract int networkType();

    public void load(YeahkaChannelRegistryManager channelRegistryManager) {
        // Uses the runtime class, so each subclass registers itself under its own networkType.
        Class<? extends YeahakAdAdapter> adapterClass = this.getClass();
        channelRegistryManager.registerClass(this.networkType(), adapterClass);
    }

    public View getView() {
        return null;
    }

    /**
     * Only checks for a live activity; it sends no report.
     */
    public void pushOnFill(T ads, YeahkaAdSourceData ration) {
        Activity mActivity = (Activity) ads.activityReference.get();
        if (mActivity == null) {
            return;
        }

    }

    public void pushOnReq(T ads, YeahkaAdSourceData ration) {
        Activity mActivity = (Activity) ads.activityReference.get();
        if (mActivity == null) {
            return;
        }
        YeahkaLogUtil.d(this.TAG + " pushOnReq ");
        // A null source skips the report. Any exception while reading the URL list is caught and
        // logged, so reporting never interrupts the ad flow.
        if (ration != null) {
            try {
                List<String> urlList = ration.report_url.getReq_urls();
                pushUrl(mActivity, urlList);
            } catch (Exception e) {
                YeahkaLogUtil.e(e.getMessage());
            }
        }
    }

    public void pushOnResp(T ads, YeahkaAdSourceData ration) {
        Activity mActivity = (Activity) ads.activityReference.get();
        if (mActivity == null) {
            return;
        }
        YeahkaLogUtil.d(this.TAG + " pushOnResp ");
        if (ration != null) {
            try {
                List<String> urlList = ration.report_url.getResp_urls();
                pushUrl(mActivity, urlList);
            } catch (Exception e) {
                YeahkaLogUtil.e(e.getMessage());
            }
        }
    }

    public void pushOnShow(T ads, YeahkaAdSourceData ration) {
        Activity mActivity = (Activity) ads.activityReference.get();
        if (mActivity == null) {
            return;
        }
        YeahkaLogUtil.d(this.TAG + " pushOnShow ");
        if (ration != null) {
            // One more impression of this source today, the count YKAdsLayout checks against its daily cap.
            String shows = ration.source + ration.getAdtype();
            // The key joins the source with its ad type. For example, a stored count of 2 becomes
            // 3, and a first show reads the default 0 and writes 1.
            YKSharedPreferencesUtils.setParam(mActivity, shows, (int) YKSharedPreferencesUtils.getParam(mActivity, shows, 0) + 1);
            try {
                List<String> urlList = ration.report_url.getImp_urls();
                pushUrl(mActivity, urlList);
            } catch (Exception e) {
                YeahkaLogUtil.e(e.getMessage());
            }
        }
    }

    public void pushOnclick(T ads, YeahkaAdSourceData ration) {
        // The only push method that tolerates a null layout.
        if (ads == null) {
            return;
        }
        Activity mActivity = (Activity) ads.activityReference.get();
        if (mActivity == null) {
            return;
        }
        YeahkaLogUtil.d(this.TAG + " pushOnclick ");
        if (ration != null) {
            try {
                List<String> urlList = ration.report_url.getClick_urls();
                pushUrl(mActivity, urlList);
            } catch (Exception e) {
                YeahkaLogUtil.e(e.getMessage());
            }
        }
    }

    /**
     * Each URL becomes its own task on the shared executor and is fetched off the caller's thread;
     * a null or empty list does nothing.
     */
    private void pushUrl(Context context, List<String> urls) {
        if (urls != null && !urls.isEmpty()) {
            for (final String url : urls) {
                YeahkaThreadExecutor.getInstance().addTask(new Runnable() {
                    public final void run() {
                        YeahkaReqManager.getInstance().pullConfig(url);
                    }
                });
            }

        }
    }

    /*
   添加生命周期回调
    */
    public void addLifecycleCallback() {
        T adsLayout = adsLayoutReference.get();
        if (adsLayout == null)
            return;
        Context context = adsLayout.getContext();
        // Only a ComponentActivity context gets the observer; with any other context, none of the
        // lifecycle hooks fire.
        if (context != null && context instanceof ComponentActivity) {
            ((ComponentActivity) context).getLifecycle().addObserver(ykLifecycleObserver);
        }
    }

    /*
    移除生命周期回调
     */
    public void removeLifecycleCallback() {
        T adsLayout = adsLayoutReference.get();
        if (adsLayout == null)
            return;
        Context context = adsLayout.getContext();
        // Removes the same observer instance that addLifecycleCallback added.
        if (context != null && context instanceof ComponentActivity) {
            ((ComponentActivity) context).getLifecycle().removeObserver(ykLifecycleObserver);
        }
    }

    /*
       添加生命周期对象
        */
    public final LifecycleObserver ykLifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                YeahakAdAdapter.this.onResume();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                YeahakAdAdapter.this.onPause();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                YeahakAdAdapter.this.onDestroy();
            } else if (event == Lifecycle.Event.ON_CREATE) {
                YeahakAdAdapter.this.onCreate();
            }
        }
    };

    /*
    请求创建
     */
    public void onCreate() {
    }

    /*
    回到前台
     */
    public void onResume() {
    }

    /*
    返回到后台
     */
    public void onPause() {
    }

    /*
    请求销毁
     */
    public void onDestroy() {
    }

    /*
        对外通知请求显示
         */
    public void onWindowVisible() {

    }

    /*
    销毁
     */
    public void clean() {
    }

    /*
    超时
     */
    public abstract void timeOut();
}
