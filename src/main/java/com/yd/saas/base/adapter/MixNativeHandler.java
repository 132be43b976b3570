/*
 * Base class for native ad adapters that chooses one of the subclass's own load methods by
 * reflection, runs it, and passes its result to a listener. Setters supply the context, ids,
 * params and ad source. load() scans the concrete class once for methods annotated with
 * MixNativeLoad and caches them by style, then by type. It picks a method from the ad's style and
 * type, calls init(), and invokes the method with the activity and, if declared, the ad source.
 * The load method reports back through handleAd or handleListAd, which end in onNativeAdLoaded or
 * onLoadFailed; both reach the listener only while one is set.
 */
package com.yd.saas.base.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.arch.core.util.Function;

import com.yd.saas.api.AdParams;
import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.base.annotation.MixNativeLoad;
import com.yd.saas.base.innterNative.NativeStyle;
import com.yd.saas.base.innterNative.NativeType;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.common.util.Check;
import com.yd.saas.common.util.CommConstant;
import com.yd.saas.common.util.feature.Consumer;
import com.yd.saas.common.util.feature.Optional;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.LogcatUtil;

import java.lang.reflect.Method;
import java.util.EnumMap;
import java.util.List;
import java.util.WeakHashMap;

public abstract class MixNativeHandler implements MixNativeAPI, NativeLoadListener {
    private final String TAG;
    private Context mContext;
    private NativeLoadListener mListener;
    private AdParams mAdParams;
    private AdSource mAdSource;
    private String appId;
    private String posId;
    /**
     * NONE means the style has not been resolved yet; getAdStyle() then derives it from the ad
     * source when first asked.
     */
    private NativeStyle mNativeStyle = NativeStyle.NONE;
    /**
     * Set by setCache() and cleared by clearCache(); setCache() also drops the listener, so events
     * after that point reach no one.
     */
    private boolean isCache = false;
    /**
     * Shared by all instances and keyed by concrete subclass, so each class is scanned once. The
     * map goes from style to type to load method, and the weak keys do not keep a class alive.
     */
    private static final WeakHashMap<Class<?>, EnumMap<NativeStyle, EnumMap<NativeType, Method>>> loadMap = new WeakHashMap<>();
    /**
     * When set, this is used instead of the type returned by getType().
     */
    private NativeType customNativeType;


    public MixNativeHandler() {
        // Each instance gets its own log tag.
        TAG = CommConstant.getObjTag("Native", this);
    }

    @Override
    public void clearCache() {
        isCache = false;
    }

    @Override
    public void destroy() {
        mListener = null;
    }

    public AdParams getAdParams() {
        return mAdParams;
    }

    protected NativeStyle getAdStyle() {
        if (mNativeStyle == NativeStyle.NONE) {
            mNativeStyle = NativeStyle.create(mAdSource.getAdStyle());
        }
        return mNativeStyle;
    }

    protected String getAppId() {
        return appId;
    }

    protected int getBidfloor() {
        return mAdSource.bidfloor;
    }

    protected Context getContext() {
        return mContext;
    }

    protected String getExt() {
        return mAdSource.getExt();
    }

    public String getKey() {
        return mAdParams.getKey();
    }

    protected String getPosId() {
        return posId;
    }

    protected String getSDKBidToken() {
        return mAdSource.token;
    }

    /**
     * Subclasses override this to map the source's ad type to a NativeType. Returning null makes
     * load() fall back to NativeType.None.
     */
    protected NativeType getType(int adType) {
        return null;
    }

    /**
     * A null src is only logged; the mapper still receives it, and only a null result from the
     * mapper, or a missing mapper, becomes a failure.
     */
    protected <T> void handleAd(T src, Function<? super T, ? extends NativeAd> mapper) {
        if (src == null) {
            LogcatUtil.e(TAG, "onLoadFailed, native is empty");
        }
        NativeAd nativeAd;
        if (mapper == null) {
            LogcatUtil.e(TAG, "handleAd success but mapper is null");
            nativeAd = null;
        } else {
            nativeAd = mapper.apply(src);
        }

        if (nativeAd == null) {
            LogcatUtil.e(TAG, "handleAd success but nativeAd is null");
            onLoadFailed(TAG + ",native is empty");
            return;
        }
        onNativeAdLoaded(nativeAd);
    }

    protected <T> void handleListAd(List<T> src, Function<? super T, ? extends NativeAd> mapper) {
        // Only one element of the list is mapped, the one returned by Check.findFirstNonNull.
        handleAd(Check.findFirstNonNull(src), mapper);
    }

    public abstract void init();

    protected boolean isC2CBidAd() {
        return mAdSource.isC2SBidAd;
    }

    public boolean isCache() {
        return isCache;
    }

    protected boolean isSDKBidAd() {
        return mAdSource.isSDKBidAd;
    }

    @Override
    public void load(final Activity activity) {
        String errMsg;
        // The do-while(false) lets each early check break out to the single onLoadFailed call at
        // the end. The dispatch path returns instead and reports its own failures.
        do {
            if (mContext == null) {
                errMsg = "mContext is null";
                break;
            }
            Class<? extends MixNativeHandler> getClass = getClass();
            //如果map里还没有，注册load方法到map里面
            if (loadMap.get(getClass) == null) {
                registerLoadMethod();
            }
            //从map里面拿一级NativeStyle - EnumMap<NativeType,Method>
            EnumMap<NativeStyle, EnumMap<NativeType, Method>> styleTypeMethod = loadMap.get(getClass);
            if (styleTypeMethod == null) {
                errMsg = "No method found with MixNativeLoad annotation";
                break;
            }
            //NativeStyle是否有且仅有none
            final NativeStyle nativeStyle = getAdStyle();
            EnumMap<NativeType, Method> typeMethodEnumMap = null;
            // If the subclass only registered NONE-style methods, that group serves every ad
            // style. Otherwise the resolved style must match exactly. For example, if there are
            // NONE and one other style, an ad whose style matches neither fails with "TypeMap is
            // null".
            if (styleTypeMethod.size() == 1 && styleTypeMethod.containsKey(NativeStyle.NONE)) {
                typeMethodEnumMap = styleTypeMethod.get(NativeStyle.NONE);
            } else {
                typeMethodEnumMap = styleTypeMethod.get(nativeStyle);
            }
            if (typeMethodEnumMap == null) {
                errMsg = "TypeMap is null, NativeStyle:" + nativeStyle.name();
                break;
            }
            // The type is chosen in order: custom type, then getType(), then None. A group holding
            // only a None method forces None, so one generic method handles every type.
            NativeType nativeType = customNativeType;
            if (nativeType == null) {
                nativeType = getType(mAdSource.getAdType());
            }
            if (nativeType == null) {
                nativeType = NativeType.None;
            } else {
                if(nativeType == NativeType.None || (typeMethodEnumMap.size() == 1 && typeMethodEnumMap.containsKey(NativeType.None))){
                    nativeType = NativeType.None;
                }
            }
            Method method = typeMethodEnumMap.get(nativeType);
            if (method != null) {
                try {
                    // init() runs just before the invoke and inside the try, so an exception in
                    // init() is also reported as a load failure.
                    init();
                    // Needed because annotated load methods may be private.
                    method.setAccessible(true);
                    LogcatUtil.d(TAG, "load:" + method.getName());
                    Class<?>[] parameterType = method.getParameterTypes();
                    // Three parameter shapes are dispatched: no arguments, (Activity), or
                    // (Activity, AdSource), where mAdSource is passed as set by setAdSource.
                    if (parameterType != null && parameterType.length != 0) {
                        // methods whose first parameter is not an Activity are not invoked
                        if (Activity.class.isAssignableFrom(parameterType[0])) {
                            if (parameterType.length == 2 && AdSource.class.isAssignableFrom(parameterType[1])) {
                                method.invoke(this, activity, mAdSource);
                            } else {
                                method.invoke(this, activity);
                            }
                        }
                    } else {
                        method.invoke(this);
                    }
                } catch (Exception e) {
                    // This also catches exceptions thrown inside the load method itself, which
                    // reflection wraps, and turns them into a failure event.
                    errMsg = "method invoke exception, class:" + getClass.getName() + "method:" + method.getName();
                    onLoadFailed(errMsg);
                    e.printStackTrace();
                }
            } else {
                errMsg = "method is null, class:" + getClass.getName();
                onLoadFailed(errMsg);
            }
            return;
        } while (false);
        onLoadFailed(errMsg);
    }

    @Override
    public void onAdFailed(YdError e) {
        LogcatUtil.d(TAG, "onAdFailed:" + e);
        // Failures pass through handleLoadEvent, so they are only logged if no listener is set.
        handleLoadEvent(listener -> listener.onAdFailed(e));
    }

    protected void onLoadFailed(String msg) {
        LogcatUtil.e(TAG, msg);
        // The text message is wrapped in a YdError so that failures from inside this class take
        // the same onAdFailed path as failures from outside it.
        onAdFailed(YdError.create(msg));
    }

    @Override
    public void onNativeAdLoaded(NativeAd NativeAd) {
        LogcatUtil.d(TAG,"onNativeAdLoaded");
        handleLoadEvent(listener -> listener.onNativeAdLoaded(NativeAd));
    }

    private void handleLoadEvent(Consumer<? super NativeLoadListener> consumer) {
        // With a null listener, as after destroy() or setCache(), the event is dropped.
        Optional.ofNullable(mListener).ifPresent(consumer);
    }

    private void registerLoadMethod() {
        Class<? extends MixNativeHandler> getClass = getClass();
        // getDeclaredMethods only sees methods declared on the concrete class, so annotated
        // methods inherited from a parent class are not registered. If two methods share the same
        // style and type, the one iterated last wins.
        Method[] methods = getClass.getDeclaredMethods();
        EnumMap<NativeStyle, EnumMap<NativeType, Method>> styleTypeMethod = new EnumMap<NativeStyle, EnumMap<NativeType, Method>>(NativeStyle.class);
        for (Method method : methods) {
            MixNativeLoad nativeLoad = method.getAnnotation(MixNativeLoad.class);
            if (nativeLoad != null) {
                NativeStyle style = nativeLoad.style();
                EnumMap<NativeType, Method> typeMethodEnumMap = styleTypeMethod.get(style);
                if (typeMethodEnumMap == null) {
                    typeMethodEnumMap = new EnumMap<>(NativeType.class);
                    styleTypeMethod.put(style, typeMethodEnumMap);
                }
                typeMethodEnumMap.put(nativeLoad.type(), method);
            }
        }
        // The map is stored even when empty, so a class with no annotated methods is not rescanned
        // and instead fails with "TypeMap is null".
        loadMap.put(getClass, styleTypeMethod);
    }

    @Override
    public MixNativeAPI setAdId(String appId, String tagId) {
        // A later setAdSource() overwrites both ids with the values from the ad source.
        this.appId = appId;
        this.posId = tagId;
        return this;
    }

    @Override
    public MixNativeAPI setAdParams(AdParams adParams) {
        this.mAdParams = adParams;
        return this;
    }

    @Override
    public MixNativeAPI setAdSource(AdSource adSource) {
        mAdSource = adSource;
        appId = adSource.app_id;
        posId = adSource.tagid;
        // The style is recomputed here, so call setAdStyle() after setAdSource() for an explicit
        // style to take effect.
        mNativeStyle = NativeStyle.create(adSource.getAdStyle());
        return this;
    }

    public MixNativeHandler setAdStyle(NativeStyle style) {
        mNativeStyle = style;
        return this;
    }

    @Override
    public void setCache() {
        isCache = true;
        // Once an ad is cached, the original listener is detached so that late callbacks do not
        // reach it.
        mListener = null;
    }

    @Override
    public MixNativeAPI setContext(Context context) {
        mContext = context;
        return this;
    }

    public void setCustomNativeType(NativeType customNativeType) {
        this.customNativeType = customNativeType;
    }

    @Override
    public MixNativeAPI setLoadListener(NativeLoadListener listener) {
        mListener = listener;
        return this;
    }
}
