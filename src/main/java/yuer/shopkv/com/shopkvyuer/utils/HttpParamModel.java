/*
 * Records each parameter in the public OkHttp form builder for the request body and in a private
 * map that only toString reads.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

public class HttpParamModel {

	public FormBody.Builder form = new FormBody.Builder();

	private Map<String, String> params = new HashMap<>(); // 这里传递参数是用的map

	public void add(String key, String value) {
		// Nulls become empty strings; a repeated key is added twice to the form but keeps only its
		// last value in the map.
		key = key == null ? "" : key;
		value = value == null ? "" : value;
		form.add(key, value);
		params.put(key, value);
	}

	@Override
	public String toString() {
		return "HttpParamModel{" +
				"params=" + params +
				'}';
	}
}
