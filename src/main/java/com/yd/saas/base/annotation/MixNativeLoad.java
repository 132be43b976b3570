package com.yd.saas.base.annotation;

import com.yd.saas.base.innterNative.NativeStyle;
import com.yd.saas.base.innterNative.NativeType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a handler's load method for one style and type of native ad.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MixNativeLoad {
    NativeStyle style() default NativeStyle.NONE;

    NativeType type() default NativeType.None;
}
