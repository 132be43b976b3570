/*
 * Base for per-network ad adapters: it holds the ad source, the context and a weak activity
 * reference, runs the load sequence, reports request, response, click and display events through
 * ReportHelper, and forwards load outcomes to an AdViewAdapter. load() records a boot-time
 * timestamp, reports the request and hands control to the subclass's handle(); the subclass then
 * calls onLoadedEvent or disposeError. Once showAd() marks the adapter selected, failures also
 * reach the subclass's onAdFailed. setCache() detaches the activity and AdViewAdapter and freezes
 * the ad source until clearCache() or showAd() clears the flag.
 */
package com.yd.saas.base.adapter.base;

import android.app.Activity;
import android.content.Context;

import com.yd.saas.base.adapter.AdViewAdapter;
import com.yd.saas.base.base.AdapterAPI;
import com.yd.saas.base.interfaces.AdViewListener;
import com.yd.saas.base.manager.loader.AdViewManager;
import com.yd.saas.base.rest.ReportHelper;
import com.yd.saas.base.widget.ErrorInfo;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.common.util.CommConstant;
import com.yd.saas.common.util.feature.Optional;
import com.yd.saas.common.util.feature.Supplier;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.config.utils.LogcatUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseAdAdapter<S extends AdViewListener>  implements AdapterAPI, ReportEventListener {

    private final String TAG = CommConstant.getObjTag(this);
    private AdViewAdapter mAdAdapter;
    private Context mContext;
    protected AdSource mAdSource;
    /**
     * Boot-time timestamp taken in load(); onLoadedEvent subtracts it to get the response time.
     */
    private long reqTime;
    /**
     * While true, setAdSource keeps the current source instead of replacing it.
     */
    private boolean isCache = false;
    /**
     * Set by the first showAd(); it switches error routing toward onAdFailed and makes later
     * showAd calls no-ops.
     */
    private boolean isSelect = false;
    /**
     * Held weakly so the adapter does not keep the Activity alive; filled only when setContext
     * receives an Activity.
     */
    private WeakReference<Activity> activityRef;


    public BaseAdAdapter() {
        // mAdSource is still null here, so only the AdViewAdapter is created and no source is
        // pushed into it.
        createAdapter();

    }



    /**
     * Creates the AdViewAdapter lazily, which is needed again after setCache() nulls it, and
     * passes it the current ad source when one is set.
     */
    private void createAdapter() {
        if (mAdAdapter == null) {
            mAdAdapter = new AdViewAdapter();
        }
        if (mAdSource != null) {
            mAdAdapter.biddingRestAdSource(mAdSource);
        }
    }

    protected void bindC2SBidECPM(Supplier<Integer> priceCallback) {
        // Only client-to-server bid sources take a price from the callback. If the callback
        // throws, the price stays 0, and a negative result such as -5 is stored as 0.
        if (getAdSource().isC2SBidAd && priceCallback != null) {
            int price = 0;
            try {
                price = priceCallback.get();
            } catch (Exception e) {
                e.printStackTrace();
                LogcatUtil.e(TAG, "bindC2SBidECPM is exception, " + getAdSource());
            }
            mAdSource.price = Math.max(price, 0);
        }
    }


    @Override
    public void clearCache() {
            isCache = false;
    }

    @Override
    public void destroy() {

    }

    /**
     * When selected, the message is wrapped in a YdError for the subclass, and the AdViewAdapter
     * is still notified unless setCache() detached it.
     */
    protected void disposeError(ErrorInfo errorInfo) {
        LogcatUtil.d(TAG, "onLoadedEvent:" + errorInfo);
        if (isSelect) {
            onAdFailed(YdError.create(errorInfo.msg));
        }
        if (mAdAdapter != null) {
            mAdAdapter.onFailed(this, errorInfo);
        }
    }

    protected void disposeError(YdError error) {
        LogcatUtil.d(TAG, "disposeError: " + error);
        // A selected adapter reports only to onAdFailed and returns, so the AdViewAdapter is not
        // told. Otherwise the error becomes an ErrorInfo with string fields, for example adv_id 12
        // and code 3 become "12" and "3"; this path needs mAdSource to be set.
        if (isSelect) {
            onAdFailed(error);
            return;
        }
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.adv_id = mAdSource.adv_id + "";
        errorInfo.tagid = mAdSource.tagid;
        errorInfo.code = error.getCode() + "";
        errorInfo.msg = error.getMsg();
        disposeError(errorInfo);
    }

    protected Activity getActivityOrNull(){
        return activityRef!=null?activityRef.get():null;
    }

    /**
     * Empty when no activity was given, when it has been garbage collected, or when it is
     * finishing.
     */
    protected Optional<Activity> getActivityValid(){
        return Optional.ofNullable(activityRef)
                .map(Reference::get)
                .filter(activity -> !activity.isFinishing());
    }



    @Override
    public AdSource getAdSource() {
        return mAdSource;
    }

    protected String getAppId() {
        return getAdSource().app_id;
    }

    public Context getContext() {
        return mContext;
    }

    protected String getExt() {
        return mAdSource.getExt();
    }

    public abstract String getKey();

    protected String getPosId() {
        return getAdSource().tagid;
    }

    protected abstract void handle(Activity activity);

    @Override
    public boolean isCache() {
        return isCache;
    }

    /**
     * Subclasses return true when they need an Activity; load() then fails if setContext did not
     * receive one.
     */
    protected boolean isCheckActivity(){
        return false;
    }

    @Override
    public void load() {
        Activity activity = getActivityOrNull();
        // Fails before any request is reported when setContext has not been called, or when an
        // Activity is required but missing.
        if (mContext == null || (isCheckActivity() && activity == null)) {
            onAdFailed(YdError.create("adapter is not ready, context exception"));
            return;
        }
        // The timestamp is taken before onRequest, so the time spent reporting the request counts
        // toward responseTime.
        reqTime = DeviceUtil.getBootTime();
        onRequest();
        handle(activity);
    }

    public abstract void onAdFailed(YdError error);

    @Override
    public void onClickedEvent() {
        LogcatUtil.d(TAG, "onClickedEvent");
        ReportHelper.getInstance().reportClick(mAdSource);
    }

    @Override
    public void onLoadedEvent() {
        LogcatUtil.d(TAG, "onLoadedEvent");
        // Elapsed boot time since load(); for example, reqTime 1000 and a current value of 1350
        // give 350.
        mAdSource.responseTime = (DeviceUtil.getBootTime() - reqTime);
        ReportHelper.getInstance().reportResponse(mAdSource);
        // After setCache() there is no AdViewAdapter, so the response is still reported but the
        // success is not forwarded.
        if (null != mAdAdapter) {
            mAdAdapter.onSuccess(this);
        }
    }

    protected void onRequest() {
        ReportHelper.getInstance().reportRequest(mAdSource);
    }

    @Override
    public void onShowEvent() {
        LogcatUtil.d(TAG, "onShowEvent");
        ReportHelper.getInstance().reportDisplay(mAdSource);
    }

    @Override
    public void reportRequestShow() {
        ReportHelper.getInstance().reportRequestShow(mAdSource);
    }

    @Override
    public BaseAdAdapter<S> setAdAdapter(AdViewManager adViewManager) {
        // Recreates the AdViewAdapter if setCache() cleared it, so the manager can be attached
        // again.
        createAdapter();
        if (mAdAdapter != null) {
            mAdAdapter.setAdViewManager(adViewManager);
        }
        return this;
    }

    @Override
    public BaseAdAdapter<S> setAdSource(AdSource adSource) {
        if (isCache) {
            return this;
        }
        mAdSource = adSource;
        createAdapter();
        return this;
    }

    @Override
    public void setCache() {
        isCache = true;
        // Dropping the activity and AdViewAdapter means later load callbacks skip forwarding until
        // setAdAdapter is called.
        activityRef = null;
        mAdAdapter = null;
    }

    @Override
    public BaseAdAdapter<S> setContext(Context context) {
        // An Activity is kept only weakly and replaced by its application context, so mContext
        // never holds that Activity.
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity)context);
            context = context.getApplicationContext();
        }
        mContext =  context;
        return this;
    }

    protected void setECPM(int price) {
        // Negative prices are stored as 0.
        mAdSource.price = Math.max(price, 0);
    }


    @Override
    public void showAd() {
        // Only the first call takes effect: it marks the adapter selected and clears the cache
        // flag, which allows setAdSource to replace the source again.
        if (isSelect) {
            LogcatUtil.d(TAG, "multiple show");
            return;
        }
        isSelect = true;
        isCache = false;
    }
}
