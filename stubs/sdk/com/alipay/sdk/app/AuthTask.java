// Stand-in for the Alipay SDK, written for this project: no payment or sign-in service is reached.
package com.alipay.sdk.app;

/** Holds the lock a waiting sign-in task sleeps on; H5AuthActivity wakes it when it closes. */
public class AuthTask {
    public static final Object a_4 = new Object();
}
