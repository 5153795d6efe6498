/*
 * Builds and cleans cache paths on external storage for audio, images, apks, temp files and
 * general cache. Every path getter goes through getExternalFile. It picks a storage root (a
 * mounted FAT volume parsed from the mount command, else the primary external storage), creates
 * the Config.SD_CACHE_URL folder and the named subfolder, and returns that folder or a file path
 * inside it. getCameraFile separately wraps an output path in a camera-capture intent.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import yuer.shopkv.com.shopkvyuer.app.Config;

public class FileUtil {

	/**
	 * Empties the audio cache folder: files are deleted and subfolders are removed with their
	 * contents, but the folder itself stays.
	 */
	public static void deleteAutioDir(){
		File file = new File(getAudioExternalFile(""));
		if(file.exists() && file.isDirectory()){
			for (File fileItem : file.listFiles()){
				if(fileItem.isFile()){
					fileItem.delete();
				}else if(fileItem.isDirectory()){
					deleteDir(fileItem);
				}
			}
		}
	}

	/**
	 * Deletes children before the folder because File.delete fails on a non-empty directory;
	 * listFiles is null when dir cannot be listed.
	 */
	private static void deleteDir(File dir){
		File[] items = dir.listFiles();
		if(items != null){
			for (File item : items){
				if(item.isDirectory()){
					deleteDir(item);
				}else{
					item.delete();
				}
			}
		}
		dir.delete();
	}

	public static String getApkExternalFile(String uri) {
		return getExternalFile(uri, "apk");
	}

	public static String getAudioExternalFile(String uri) {
		return getExternalFile(uri, "audio");
	}

	/**
	 * A null name yields the cache folder itself.
	 */
	public static File getCacheExternalFile() {
		return new File(getExternalFile(null, "cache"));
	}

	public static Intent getCameraFile(Context activity, String outputPath){
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// From Android N on, file URIs in intents throw, so a FileProvider content URI is
			// passed instead; the authority must match a provider the app declares.
			Uri u = FileProvider.getUriForFile(activity, "yuer.shopkv.com.shopkvyuer.file", new File(outputPath));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
		}else {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
		}
		return intent;
	}

	/**
	 * 获得SD卡上的路径
	 */
	private static String getExtSDCard(){
		Process proc = null;
		try {
			Runtime runtime= Runtime.getRuntime();
			// Scans each line the mount command prints, skipping lines that contain secure or
			// asec; for lines containing fat, the second space-separated field, the mount point,
			// is appended to the result.
			proc = runtime.exec("mount");
			InputStream is = proc.getInputStream();
			InputStreamReader isr = new InputStreamReader (is);
			String line;
			String mount = "";
			BufferedReader br = new BufferedReader(isr);
			while ((line = br.readLine()) != null) {
				if(!(line.contains("secure")||line.contains("asec"))) {
					if(line.contains("fat")){
						String[] pars = line.split(" ");
						if(pars.length > 1){
							mount=mount.concat(pars[1]);
						}
					}
				}
			}

			br.close();
			// Empty when no line matched; null only when reading fails.
			return  mount;
		} catch (FileNotFoundException e) {
			LogUtil.i("FileNotFoundException",e.getMessage());
		} catch (IOException e) {
			LogUtil.i("IOException",e.getMessage());
		} finally {
			if (proc != null) {
				proc.destroy();
			}
		}
		return null;
	}

	private static String getExternalFile(String uri, String dirName) {
		String externalPath = getExtSDCard();
		// A null or missing volume path falls back to getSDPath.
		File file = new File(externalPath == null ? "" : externalPath);
		if ( !file.exists()) {   //用外部存储来替代
			externalPath = getSDPath();
		}

		if (externalPath != null) {
			File parentFile = new File(externalPath + "/" + Config.SD_CACHE_URL + "/"); //判断文件是否存在，不存在则创建
			if ( !parentFile.exists()) {
				// mkdir creates only one level, hence the parent folder comes before the
				// subfolder; if the parent still cannot be created, primary storage is tried
				// instead.
				parentFile.mkdir();
			}
			if ( !parentFile.exists()) {   //用外部存储来替代
				externalPath = getSDPath();
				parentFile = new File(externalPath + "/" + Config.SD_CACHE_URL + "/"); //判断文件是否存在，不存在则创建
				if ( !parentFile.exists()) {
					parentFile.mkdir();
				}
			}

			File childFile = new File(externalPath + "/" + Config.SD_CACHE_URL + "/" + dirName + "/"); //判断文件是否存在，不存在则创建
			if ( !childFile.exists()) {
				childFile.mkdir();
			}
			// Empty or null uri returns the folder path itself, ending in a slash.
			if (TextUtils.isEmpty(uri)) {
				return externalPath + "/" + Config.SD_CACHE_URL + "/" + dirName + "/";
			}

			return externalPath + "/" + Config.SD_CACHE_URL + "/" + dirName + "/" + uri;
		}
		return null;
	}

	public static String getImageExternalFile(String uri) {
		return getExternalFile(uri, "image");
	}

	private static String getSDPath() {
		// 判断sd卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			//获取根目录
			return Environment.getExternalStorageDirectory().toString();
		}
		// Empty when storage is not mounted, which makes callers build paths from the filesystem
		// root.
		return "";
	}

	public static String getTempExternalFile(String uri) {
		return getExternalFile(uri, "temp");
	}

}
