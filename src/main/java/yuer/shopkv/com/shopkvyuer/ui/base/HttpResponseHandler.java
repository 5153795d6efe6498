/*
 * Base HTTP callback whose methods default to doing nothing, so subclasses override only the forms
 * they need. onSuccess(Object, int) dispatches by type. A JSONObject ends in onSuccess(JSONObject,
 * String) with its toString text, and a JSONArray ends in onSuccess(JSONArray). Anything else,
 * null included, goes to onFailure. onError falls through to pageChange, and startSuccess(int)
 * falls through to startSuccess().
 */
package yuer.shopkv.com.shopkvyuer.ui.base;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class HttpResponseHandler {
    public void startSuccess(int what) {
        startSuccess();
    }

    // the older form: started, page state changed, success with the raw response text
    public void startSuccess() {
    }

    public void pageChange() {
    }

    public void onSuccess(JSONObject msg, String response) {
    }

    public void onSuccess(JSONObject msg) {
        onSuccess(msg, msg == null ? null : msg.toString());
    }
    ;
    public   void onError()
    {
        pageChange();
    }

    public void onFailure(Object msg, int what) {
    }

    public void onSuccess(JSONArray msg) {
    }

    public void onSuccess(Object msg, int what) {
        if (msg instanceof JSONObject){
            onSuccess((JSONObject)msg,what);
        }else if(msg instanceof  JSONArray){
            onSuccess((JSONArray)msg,what);
        }else {
            onFailure(msg,what);
        }
    }

    public void onSuccess(JSONObject msg, int what) {
        onSuccess(msg);
    }

    public void onSuccess(JSONArray msg, int what) {
        onSuccess(msg);
    }

}
