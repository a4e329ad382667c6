package com.brivotor.lib.nativ;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class A5NativeUtil {
	public static native String getMemData(String paramString); // 获取cache bin数据

	public static native void setMemData(String tag, String buffer); // 设置cache bin

	public static native void initPrefsPath(String path, String name);//获取设置文件

	public static native String getPrefsData(String Tag);//获取数据

	public static native void savePrefsData(String tag, String value);

	public static native byte[] decodeImageFile(byte[] data);

	public static Bitmap decodeImageFile(InputStream inputStream)
	throws IOException {
		BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
		// The stream is read to its end, since available() and a single read may give only part
		// of it. The native decoder receives all of its bytes.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = bufferedInputStream.read(buffer)) != -1;) {
			outputStream.write(buffer, 0, n);
		}
		byte[] bytes = outputStream.toByteArray();
		// The decoded array must be non-null. BitmapFactory gets its full length and returns null
		// if the bytes are not an image.
		byte[] decoded = decodeImageFile(bytes);
		return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
	}

}
