// Stand-in for the Alipay SDK, written for this project: no payment or sign-in service is reached.
package com.alipay.sdk.app;

import java.lang.reflect.Field;

/** Finds the H5AuthActivity an inner web-view client belongs to (its enclosing instance). */
final class Outer {
    private Outer() {
    }

    static H5AuthActivity of(Object inner) {
        for (Field f : inner.getClass().getDeclaredFields()) {
            if (f.getType() == H5AuthActivity.class) {
                try {
                    f.setAccessible(true);
                    return (H5AuthActivity) f.get(inner);
                } catch (IllegalAccessException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
