/*
 * Callback type with one abstract, argument-less success hook for subclasses.
 */
package yuer.shopkv.com.shopkvyuer.ui.base;

public abstract class ImResponseHandler {
    public abstract void onSuccess();
}
