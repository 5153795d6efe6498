/*
 * Reads the query part of a URL into a JSON object, one entry per key=value pair, stored through
 * ModelUtil.setModelValue.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.text.TextUtils;

import org.json.JSONObject;

public class UrlParamUtil {
	
	public static JSONObject getUrlParams(String url){
		return getUrlParams(url, new JSONObject());
	}
	
	public static JSONObject getUrlParams(String url, JSONObject res){
		if(!TextUtils.isEmpty(url)){
			String[] paramTemp = url.split("\\?");
			if(paramTemp.length > 1){
				String paramStr = paramTemp[1];
				if(!TextUtils.isEmpty(paramStr)){
					String[] paramArr = paramStr.split("&");
					for(int i = 0; i < paramArr.length; i++){
						String param = paramArr[i];
						if(!TextUtils.isEmpty(param)){
							// Only pairs that have a value are stored, and only the text between
							// the first and second '=' is kept. For example, "a?x=1&y&z=2" gives
							// x=1 and z=2.
							String[] keyValue = param.split("=");
							if(keyValue.length > 1){
								ModelUtil.setModelValue(res, keyValue[0], keyValue[1]);
							}
						}
					}
				}
			}
		}
		return res;
	}
}
