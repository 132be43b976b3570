package com.yd.saas.base.innterNative;

/**
 * The kind of native ad a handler method serves; None serves every kind.
 */
public enum NativeType {
    None
}
