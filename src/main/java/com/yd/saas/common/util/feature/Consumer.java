/*
 * Callback that receives one value; LayoutUtil and Optional hand their values to it.
 */
package com.yd.saas.common.util.feature;

public interface Consumer<T> {
    void accept(T t);
}
