/*
 * Singleton image loader. displayImage tags the view with a key made of the URL and size, then
 * shows a memory-cached bitmap at once or shows the default image and loads on a three-thread
 * pool. loadBitmap reuses a file in the TelriMex folder on external storage or downloads it there,
 * then decodes it and scales it when a size is given. The result is cached and posted to the main
 * thread, and it is only set if the view's tag still holds this key.
 */
package com.telrimex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * @description 图片加载：先显示默认图，下载后显示，并缓存在内存和 TelriMex 目录
 */
public class ImageManager {
	private static ImageManager instance = null;

	/**
	 * The default sizeOf counts entries, so this holds 32 bitmaps whatever their pixel size.
	 */
	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(32);
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * The context is not used; every caller shares one instance.
	 */
	public static synchronized ImageManager from(Context context) {
		if (instance == null)
			instance = new ImageManager();
		return instance;
	}

	public void displayImage(ImageView imageView, String url, int defaultRes) {
		displayImage(imageView, url, defaultRes, 0, 0);
	}

	public void displayImage(final ImageView imageView, final String url, int defaultRes,
			final int width, final int height) {
		// The size is part of the key, so "a.png@100x80" and "a.png@0x0" are cached separately.
		final String key = url + "@" + width + "x" + height;
		// 行被复用时以最后一次请求的地址为准
		imageView.setTag(key);
		Bitmap cached = memoryCache.get(key);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		imageView.setImageResource(defaultRes);
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = loadBitmap(url, width, height);
				// On failure the default image stays in place.
				if (bitmap == null)
					return;
				memoryCache.put(key, bitmap);
				handler.post(new Runnable() {
					public void run() {
						// A recycled row may have been given a newer key; this check keeps an
						// older download from overwriting it.
						if (key.equals(imageView.getTag()))
							imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private Bitmap loadBitmap(String url, int width, int height) {
		try {
			File file = new File(Environment.getExternalStorageDirectory() + "/TelriMex",
					Integer.toHexString(url.hashCode()));
			// An existing file is used as-is, with no network request.
			if (!file.exists()) {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(20000);
				InputStream in = conn.getInputStream();
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1)
					out.write(buffer, 0, len);
				out.close();
				in.close();
				conn.disconnect();
			}
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			// Scales only when both sizes are positive; the four-argument overload passes 0,0 and
			// keeps the natural size.
			if (bitmap != null && width > 0 && height > 0)
				bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
			return bitmap;
		} catch (Exception ex) {
			return null;
		}
	}
}
