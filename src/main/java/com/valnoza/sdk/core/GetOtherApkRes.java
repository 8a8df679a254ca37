/*
 * Turns an APK bundled in assets into a Resources object. The file is copied into the app's files
 * directory, replacing any earlier copy, and is then added to a new AssetManager through
 * reflection, since addAssetPath is not public API. The new Resources share the caller's display
 * metrics and configuration. Any failure is rethrown unchecked with the file name.
 */
package com.valnoza.sdk.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 加载assets中的资源包,得到其Resources
 */
public class GetOtherApkRes {

	public static Resources getResources(Context context, String apkName) {
		try {
			File apk = new File(context.getFilesDir(), apkName);
			InputStream in = context.getAssets().open(apkName);
			FileOutputStream out = new FileOutputStream(apk);
			byte[] buf = new byte[8192];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			out.close();
			AssetManager am = AssetManager.class.newInstance();
			AssetManager.class.getMethod("addAssetPath", String.class).invoke(am, apk.getPath());
			Resources base = context.getResources();
			return new Resources(am, base.getDisplayMetrics(), base.getConfiguration());
		} catch (Exception e) {
			throw new RuntimeException("资源包加载失败:" + apkName, e);
		}
	}
}
