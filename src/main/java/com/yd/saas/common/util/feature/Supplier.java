/*
 * Callback that produces a value on demand, for StringUtils' fallback and Optional.orElseGet.
 */
package com.yd.saas.common.util.feature;

public interface Supplier<T> {
    T get();
}
