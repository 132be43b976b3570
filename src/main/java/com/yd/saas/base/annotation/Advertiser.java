/*
 * Runtime-retained type annotation carrying a required int value plus optional custom, keyNode and
 * keyClass attributes.
 */
package com.yd.saas.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Advertiser {
    int value();
    /**
     * custom广告平台类型，-1表示没有该参数
     */
    int custom() default -1;
    String keyNode() default "";

    Class<?>[] keyClass() default { Object.class };
}
