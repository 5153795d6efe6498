/*
 * Uploads files to Qiniu storage through one shared UploadManager, built once with the upload host
 * and HTTPS setting from the app's Config. Callers get the object from getInstance, then call put
 * with a file, a key, an upload token and a handler that receives the result.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

import yuer.shopkv.com.shopkvyuer.app.Config;

public class UploadPicUtil {
	
	private static UploadPicUtil instance;
	/**
	 * Static but assigned only in the constructor, so put works only after getInstance has run
	 * once.
	 */
	private static UploadManager manager;
	
	private UploadPicUtil(){
		// Files above the 512 KB threshold go up in 256 KB chunks; for example, a 1 MB file is
		// sent as 4 chunks, while a 400 KB file is sent in one request.
		Configuration config = new Configuration.Builder()
				                                .chunkSize(256 * 1024)  // 分片上传时，每片的大小
				                                .putThreshhold(512 * 1024)  // 启用分片上传阀值
				                                .connectTimeout(10) // 链接超时（秒）
				                                .responseTimeout(60) // 服务器响应超时（秒）
				                                .zone(new FixedZone(new String[]{Config.QINIU_UP_HOST}))  // 上传域名取配置的服务器
				                                .useHttps(Config.QINIU_USE_HTTPS)
				                                .build();
		// the SDK's upload statistics would go to Qiniu's own log host, which is not this server
		com.qiniu.android.collect.Config.isUpload = false;
		manager = new UploadManager(config);
	}
	
	public static UploadPicUtil getInstance(){
		if(instance == null){
			instance = new UploadPicUtil();
		}
		return instance;
	}
	
	public void put(File file, String key, String token, UpCompletionHandler completionHandler){
		// The last argument passes no UploadOptions, so the SDK's default options apply.
		manager.put(file, key, token, completionHandler, null);
	}
}
