package com.yd.saas.base.annotation;

import com.yd.saas.base.type.AdType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the ad type an entry class loads; BaseAPI creates that type's manager.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface API {
    AdType value();
}
