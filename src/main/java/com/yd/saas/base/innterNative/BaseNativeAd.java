/*
 * Base wrapper that adapts a platform-specific native ad object of type T to the NativeAd
 * interface. The wrapped ad comes from the constructor or from bindNativeAd, and both call the
 * subclass init; the material is built lazily and then cached. Callers must call renderAdContainer
 * before prepare, which reports a show request and then asks the subclass to render. bindContainer
 * moves the self-render view into a new root inside the container. Subclasses raise events through
 * the on...Event methods, which log and then forward to the optional report and event listeners.
 */
package com.yd.saas.base.innterNative;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.api.mixNative.NativeEventListener;
import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.base.adapter.base.ReportEventListener;
import com.yd.saas.common.util.CommConstant;
import com.yd.saas.common.util.ViewHelper;
import com.yd.saas.common.util.feature.Optional;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.LogcatUtil;

public abstract class BaseNativeAd<T> implements NativeAd {
    private final String TAG = CommConstant.getObjTag("Native", this);
    private final Context mContext;
    /**
     * Null until a constructor or bindNativeAd supplies it; material creation and rendering are
     * skipped while it is null.
     */
    private T mNativeAd;
    private NativeAdView mNativeAdView;
    private EcpmMapper mEcpmMapper;
    private ReportEventListener mReportEventListener;
    private NativeMaterial mNativeMaterial;

    protected BaseNativeAd(Context context) {
        this.mContext = context;
    }

    protected BaseNativeAd(Context context, T nativeAd) {
        this.mNativeAd = nativeAd;
        this.mContext = context;
        // Because init runs inside this constructor, a subclass's init executes before that
        // subclass's own field initializers and constructor body have run.
        init(mNativeAd);
    }

    protected abstract NativeMaterial createNativeMaterial(T ad);

    protected abstract void init(T nativeAd);

    protected abstract void render(T nativeAd, NativePrepareInfo prepareInfo);

    private NativeEventListener mEventListener;
    private View selfRenderView;
    private ViewGroup mBoundRootView;

    private Optional<NativeEventListener> getEventListener() {
        return Optional.ofNullable(mEventListener);
    }

    private Optional<ReportEventListener> getReportEventListener() {
        return Optional.ofNullable(mReportEventListener);
    }

    /**
     * Needs renderAdContainer to have been called first; selfRenderView is used without a null
     * check, so it must be non-null here.
     */
    protected void bindContainer(ViewGroup rootView) {
        if (mNativeAdView == null) {
            onAdFailedEvent(YdError.create("NativeAdView is null"));
            return;
        }
        mNativeAdView.removeAllViews();
        // On the first bind the self-render view's own layout params are used for the root. On a
        // rebind the old root's params are reused and the view is removed from the old root,
        // because a view can have only one parent.
        ViewGroup.LayoutParams params = selfRenderView.getLayoutParams();
        if (mBoundRootView != null && selfRenderView.getParent() == mBoundRootView) {
            params = mBoundRootView.getLayoutParams();
            mBoundRootView.removeView(selfRenderView);
        }
        rootView.addView(selfRenderView, ViewHelper.getMatchParent());
        mNativeAdView.addView(rootView, params);
        // Kept so the next bind can detach the self-render view from this root.
        mBoundRootView = rootView;
    }

    @Override
    public void destroy() {
        LogcatUtil.d(TAG, "destroy");
        // Only the event listener is dropped; the report listener and the wrapped ad stay set.
        this.mEventListener = null;
    }

    @Override
    public NativeMaterial getAdMaterial() {
        // Cached once non-null. While it is null every call retries, so a call before an ad is
        // bound returns null but a later call can build the material.
        mNativeMaterial = Optional.ofNullable(mNativeMaterial).orElseGet(
                () -> getNativeAdOpt().map(this::createNativeMaterial).orElse(null));
        return mNativeMaterial;
    }

    protected Context getContext() {
        return mContext;
    }

    @Override
    public int getECPM() {
        // Returns 0 when no mapper has been set.
        return Optional.ofNullable(mEcpmMapper).map(EcpmMapper::getECPM).orElse(0);
    }

    protected T getNativeAd() {
        return mNativeAd;
    }

    public Optional<T> getNativeAdOpt() {
        return Optional.ofNullable(mNativeAd);
    }

    protected NativeAdView getNativeAdView() {
        return mNativeAdView;
    }

    protected View getSelfRenderView() {
        return selfRenderView;
    }

    protected void onAdClickedEvent() {
        LogcatUtil.d(TAG, "onAdClickedEvent");
        // The report listener is notified before the caller's event listener, both for clicks and
        // for impressions.
        getReportEventListener().ifPresent(ReportEventListener::onClickedEvent);
        getEventListener().ifPresent(eventListener -> eventListener.onAdClicked(mNativeAdView));
    }

    /**
     * Close, failure and video events go only to the event listener and are never reported.
     */
    protected void onAdCloseEvent() {
        LogcatUtil.d(TAG, "onAdCloseEvent");
        getEventListener().ifPresent(eventListener -> eventListener.onAdClose(mNativeAdView));
    }

    protected void onAdFailedEvent(YdError error) {
        LogcatUtil.d(TAG, "onAdFailed:" + error);
        getEventListener().ifPresent(eventListener -> eventListener.onAdFailed(mNativeAdView, error));
    }

    protected void onAdImpressedEvent() {
        LogcatUtil.d(TAG, "onAdImpressedEvent");
        getReportEventListener().ifPresent(ReportEventListener::onShowEvent);
        getEventListener().ifPresent(eventListener -> eventListener.onAdImpressed(mNativeAdView));
    }

    protected void onAdVideoEndEvent() {
        LogcatUtil.d(TAG, "onAdVideoEndEvent");
        getEventListener().ifPresent(eventListener -> eventListener.onAdVideoEnd(mNativeAdView));
    }

    protected void onAdVideoProgress(long percent) {
        LogcatUtil.d(TAG, "onAdVideoProgress");
        getEventListener().ifPresent(eventListener -> eventListener.onAdVideoProgress(mNativeAdView, percent));
    }

    protected void onAdVideoStartEvent() {
        LogcatUtil.d(TAG, "onAdVideoStartEvent");
        getEventListener().ifPresent(eventListener -> eventListener.onAdVideoStart(mNativeAdView));
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void prepare(NativePrepareInfo prepareInfo) {
        // Without a container from renderAdContainer this only logs, with no show-request report
        // and no render.
        if (mNativeAdView == null) {
            LogcatUtil.e(TAG, "Please execute the renderAdContainer() method first.");
            return;
        }
        // The show request is reported even when no ad is bound and render is then skipped.
        getReportEventListener().ifPresent(ReportEventListener::reportRequestShow);
        getNativeAdOpt().ifPresent(nativeAd -> render(nativeAd, prepareInfo));
    }

    @Override
    public void renderAdContainer(NativeAdView adView, View selfRenderView) {
        this.mNativeAdView = adView;
        // Only stores the views; nothing is added to the container until a subclass calls
        // bindContainer.
        this.selfRenderView = selfRenderView;
    }

    public void setEcpmMapper(EcpmMapper ecpmMapper) {
        this.mEcpmMapper = ecpmMapper;
    }

    @Override
    public void setNativeEventListener(NativeEventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public void setReportEventListener(ReportEventListener reportEventListener) {
        this.mReportEventListener = reportEventListener;
    }

    protected void bindNativeAd(T nativeAd) {
        this.mNativeAd = nativeAd;
        // Replacing the ad does not clear the cached material, so getAdMaterial keeps returning
        // the material built from the earlier ad.
        init(nativeAd);
    }

    /**
     * Lets a caller supply the eCPM; getECPM asks the mapper again on every call.
     */
    public interface EcpmMapper {
        int getECPM();
    }
}
