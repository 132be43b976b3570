/*
 * Anything that can tell whether it is still usable.
 */
package com.yd.saas.base.interfaces;

public interface AdValid {
    boolean isValid();
}
