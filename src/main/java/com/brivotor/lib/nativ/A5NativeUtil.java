/*
 * Declares native methods for tag-keyed string data, preferences and image bytes, plus a Java
 * helper that decodes an image stream through them. The native library must be loaded before any
 * of these calls, or Java throws UnsatisfiedLinkError.
 */
package com.brivotor.lib.nativ;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brivotor.lib.util.CommUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class A5NativeUtil {
	public static native String getMemData(String tag); // 获取cache bin数据

	public static native void setMemData(String tag, String buffer); // 设置cache bin

	public static native void initPrefsPath(String path, String name);//获取设置文件

	public static native String getPrefsData(String tag);//获取数据

	public static native void savePrefsData(String tag, String value);

	public static native byte[] decodeImageFile(byte[] data);

	/**
	 * Reads the whole stream into memory and decodes the native output with BitmapFactory, which
	 * returns null for bytes it cannot read as an image.
	 */
	public static Bitmap decodeImageFile(InputStream inputStream)
	throws IOException {
		BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
		// The native decoder receives every byte of the stream.
		byte[] bytes = CommUtils.readAll(bufferedInputStream);
		byte[] decoded = decodeImageFile(bytes);
		return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
	}

}
