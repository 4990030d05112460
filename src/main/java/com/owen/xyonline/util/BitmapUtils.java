/*
 * Static helpers convert Bitmaps to and from byte arrays, Drawables, Views and files, and reshape
 * them by scaling, copying or rounding their corners. The methods share no state, and each call
 * allocates its own bitmaps and streams. The two file decoders first read only the image bounds
 * and pick a sample size against a target box. They then decode the file and pass the result to
 * compressToLimit, which re-encodes it as JPEG until it fits a size cap. saveCapturedPhoto turns a
 * camera result Intent into a file through saveBitmap, then recycles the bitmap it decoded.
 */
package com.owen.xyonline.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**** 关于Bitmap与其他类型的工具类 ****/
public class BitmapUtils {

	/**
	 ** 把 Bitmap 转为圆角
	 * 
	 * @param bitmap
	 *            bitmap
	 * @param x
	 *            x方向弧度
	 * @param y
	 *            y方向弧度
	 * */
	public static Bitmap toRoundCorner(Bitmap bitmap, float x, float y) {
		if (bitmap == null) {
			return null;
		}

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		// The result is ARGB_8888 whatever the source's config, so the clipped corners can be
		// transparent.
		Bitmap new_bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		if (new_bitmap != null) {
			Canvas canvas = new Canvas(new_bitmap);
			final int color = 0xff424242;
			final Paint paint = new Paint();

			final Rect rect = new Rect(0, 0, w, h);
			final RectF rectF = new RectF(rect);

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			// The rounded rect is an opaque mask, and only its alpha matters. SRC_IN below keeps
			// source pixels only where this mask was drawn, so the corners stay transparent. x and
			// y are the corner radii in pixels.
			canvas.drawRoundRect(rectF, x, y, paint);

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
		}

		return new_bitmap;
	}

	/**
	 ** Bitmap copy
	 * */
	public static Bitmap copyBitmap(Bitmap bitmap) {
		Bitmap new_bitmap = null;

		if (bitmap != null) {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();

			// Drawing into a new ARGB_8888 bitmap gives a mutable copy in that config, whatever
			// the source's config. The null paint means no filtering.
			new_bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

			if (new_bitmap != null) {
				Canvas canvas = new Canvas(new_bitmap);
				Rect rect = new Rect(0, 0, w, h);

				canvas.drawBitmap(bitmap, rect, rect, null);
			}
		}

		return new_bitmap;
	}

	/**
	 * 放大缩小图片
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float w, float h) {
		// w and h are scale factors, not sizes: 0.5f, 0.5f turns 200x100 into 100x50. bitmap must
		// not be null.
		Matrix matrix = new Matrix();
		matrix.postScale(w, h); // 长和宽放大缩小的比例
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/**
	 * 缩放图片
	 * 
	 * @param pBitmap
	 *            需要缩放的图片
	 * @param pNewWidth
	 *            新的宽度
	 * @param pNewHeight
	 *            新的高度
	 */
	public static Bitmap resizeBitmap(Bitmap pBitmap, int pNewWidth,
			int pNewHeight) {
		if (pBitmap != null) {
			// Scales without filtering to exact pixel sizes, so the aspect ratio is not kept.
			return Bitmap.createScaledBitmap(pBitmap, pNewWidth, pNewHeight,
					false);
		}
		return null;
	}

	public static Bitmap scaleByFactor(Bitmap bm, int x, int y) {
		// Only integer factors are accepted: a 100x50 bitmap with x=2 and y=3 becomes 200x150. bm
		// must not be null.
		return Bitmap.createScaledBitmap(bm, bm.getWidth() * x,
				bm.getHeight() * y, false);
	}

	/**
	 * 字节数组到bitmap
	 */
	public static Bitmap bytesToBitmap(byte[] data) {
		if (data != null) {
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		}
		return null;
	}

	/**
	 * bitmap到字节数组
	 */
	public static byte[] bitmapToBytes(Bitmap bm) {
		byte[] data = null;
		if (bm != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				// PNG is lossless, so the quality argument has no effect and the bytes round-trip
				// through bytesToBitmap.
				bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
				data = baos.toByteArray();
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	/**
	 * 从内部存储设备中取bitmap
	 */
	public static Bitmap readBitmapFromInternal(Context context, String imgName) {
		Bitmap bm = null;
		if (context != null && imgName != null) {
			try {
				// An empty name gives null. A missing file throws FileNotFoundException, which is
				// an IOException, so it also ends in null.
				if (imgName.length() > 0) {
					FileInputStream fis = context.openFileInput(imgName);
					bm = BitmapFactory.decodeStream(fis);
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bm;
	}

	/**
	 * drawable到bitmap
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable != null) {
			int width = drawable.getIntrinsicWidth();
			int height = drawable.getIntrinsicHeight();
			// Bitmap.createBitmap needs positive sizes, so the drawable must report an intrinsic
			// width and height. Drawables that are not opaque get ARGB_8888 to keep their alpha,
			// while opaque ones use the smaller RGB_565.
			bitmap = Bitmap.createBitmap(width, height,
					drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
							: Bitmap.Config.RGB_565);
			if (bitmap != null) {
				Canvas canvas = new Canvas(bitmap);
				drawable.setBounds(0, 0, width, height);
				drawable.draw(canvas);
			}
		}
		return bitmap;
	}

	/**
	 * 保存bitmap到文件
	 * 
	 * @param bm
	 *            待保存的bitmap
	 * @param dir
	 *            保存文件的路径
	 */
	public static void saveBitmapToFile(Bitmap bm, String dir) {
		// dir is the full file path, not a folder. Its parent folder must already exist, or the
		// FileNotFoundException is caught and nothing is written.
		if (bm != null && dir != null && !dir.equalsIgnoreCase("")) {
			try {
				File f = new File(dir);
				FileOutputStream fos = new FileOutputStream(f);
				fos.write(BitmapUtils.bitmapToBytes(bm));
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/***
	 * 读取图片文件
	 * 
	 * @param path
	 *            图片文件的路径
	 */
	public static Bitmap loadBitmap(String path) {
		Bitmap bm = null;
		// A missing file prints the stack trace and returns null. A file that is not an image also
		// gives null from decodeStream.
		File file = new File(path);
		try {
			FileInputStream fis = new FileInputStream(file);
			bm = BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bm;
	}

	/**** 将拍照的图片保存到指定的文件, 返回文件名 ****/
	public static String saveCapturedPhoto(Context context, Intent data,
			String saveDir) {
		Uri uri = data.getData();

		Bitmap bm = null;
		if (uri != null) {
			// The full image at the returned Uri is tried first. If there is no Uri or it cannot
			// be decoded, the method falls back to the bitmap in the extras under "data".
			bm = BitmapFactory.decodeFile(uri.getPath());
		}

		if (bm == null) {
			Bundle bundle = data.getExtras();

			// With no extras the user sees a toast and null is returned. Extras without a "data"
			// bitmap also return null, but without a toast.
			if (bundle != null) {
				bm = (Bitmap) bundle.get("data");
			} else {
				Toast.makeText(context, "拍照失败", Toast.LENGTH_LONG).show();
				return null;
			}
		}

		String filename = null;
		if (bm != null) {
			// saveDir is a full file path, and only its last name segment is returned. The bitmap
			// is recycled after saving, so callers get the file, not the bitmap.
			BitmapUtils.saveBitmap(saveDir, bm);

			File file = new File(saveDir);
			filename = file.getName();

			if (!bm.isRecycled()) {
				bm.recycle();
			}
		}

		return filename;
	}

	/***
	 * 将bitmap保存到指定的文件
	 */
	public static void saveBitmap(String path, Bitmap bitmap) {
		// Missing parent folders are created first. createNewFile leaves an existing file alone,
		// and the stream below truncates it before the PNG is written.
		File f = new File(path);
		// exists:是否存在 ; mkdir:创建文件夹 ；mkdirs：创建文件和文件夹
		if (!new File(f.getParent()).exists()) {
			new File(f.getParent()).mkdirs();
		}
		try {
			f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Without a stream nothing can be written, so the method returns. Failures in flush
			// and close are only logged.
			return;
		}
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**** 对图片文件按照480x800进行取样缩放 ****/
	public static Bitmap decodeSampledFile(String filename) {
		final int HEIGHT = 800;
		final int WIDTH = 480;

		BitmapFactory.Options op = new BitmapFactory.Options();
		// This first decode only fills outWidth and outHeight and allocates no pixels, so the
		// sample size can be chosen before the real decode.
		op.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(filename, op);

		op.inJustDecodeBounds = false;

		// 图片的大小
		int imgWidth = op.outWidth;
		int imgHeight = op.outHeight;

		int scale = 1;

		// Only the longer side is checked, against 480 for landscape or 800 for portrait, and the
		// ratio is truncated. For example, 2000x1000 gives 2000/480 = 4.16, so 4, and 1000x3000
		// gives 3000/800 = 3.75, so 3. Square images keep 1. The decoder may round inSampleSize
		// down to a power of two.
		if (imgWidth > imgHeight) {
			if (imgWidth > WIDTH) {
				scale = (int) (op.outWidth / ((float) WIDTH));
			}
		} else if (imgWidth < imgHeight) {
			if (imgHeight > HEIGHT) {
				scale = (int) (op.outHeight / ((float) HEIGHT));
			}
		}

		if (scale <= 0) {
			scale = 1;
		}

		op.inSampleSize = scale;
		Bitmap bitmap = BitmapFactory.decodeFile(filename, op);
		return compressToLimit(bitmap);
	}

	/**** 按JPEG质量逐步压缩, 直到不超过100KB ****/
	private static Bitmap compressToLimit(Bitmap bitmap) {
		final int SIZE_LIMIT_KB = 100;

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

		// Sizes are whole KB by integer division, so anything up to 103,423 bytes counts as 100
		// and passes.
		int len = bos.toByteArray().length / 1024;

		int quality = 100;
		// Each pass re-encodes at the current quality before lowering it by 10, so the qualities
		// go 100, 90, 80 and so on. The loop ends at the first pass that fits the limit.
		while (len > SIZE_LIMIT_KB) {
			bos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);

			len = bos.toByteArray().length / 1024;
			quality -= 10;
		}

		// The returned bitmap is decoded from the JPEG bytes, so it carries the compression loss
		// and has no alpha.
		return BitmapFactory.decodeStream(new ByteArrayInputStream(bos
				.toByteArray()), null, null);
	}

	/**** 将一个View里面的内容转换为Bitmap ****/
	public static Bitmap viewToBitmap(View view) {
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap drawingCache = view.getDrawingCache();

		Bitmap bitmap = null;
		if (drawingCache == null) {
			bitmap = null;
		} else {
			// A copy, since destroyDrawingCache recycles the cache bitmap itself.
			bitmap = drawingCache.copy(drawingCache.getConfig(), true);

			view.destroyDrawingCache();
		}

		return bitmap;
	}

	/**** 将一个View里面的内容转换为byte数组 ****/
	public static byte[] viewToBytes(View view) {
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap drawingCache = view.getDrawingCache();

		byte[] bytes = null;
		if (drawingCache == null) {
			bytes = null;
		} else {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			drawingCache.compress(Bitmap.CompressFormat.PNG, 100, bos);

			// The cache is destroyed only after compress has read it.
			view.destroyDrawingCache();

			bytes = bos.toByteArray();
		}

		return bytes;
	}

	/**** 返回Bitmap按JPEG压缩后的大小文字 ****/
	public static String formatBitmapSize(Bitmap bitmap) {
		int size = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		size = bos.toByteArray().length;

		// The thresholds are strict and the divisions truncate: 1024 bytes reads "1024B" and
		// 1,572,864 bytes reads "1MB". The size is that of a quality-100 JPEG, not of the pixels
		// in memory.
		if (size > 1024 * 1024) {
			return size / (1024 * 1024) + "MB";
		} else if (size > 1024) {
			return size / 1024 + "KB";
		} else {
			return size + "B";
		}
	}

	/**** 按照屏幕大小缩放 ****/
	public static Bitmap decodeScaledForScreen(Activity act, String filename) {
		int width = 0;
		int height = 0;

		Display display = act.getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();

		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filename, op);

		// 图片的大小
		int imgWidth = op.outWidth;
		int imgHeight = op.outHeight;

		int scale = 1;
		// This follows the same rule as decodeSampledFile, but against the display size in pixels:
		// a 4000x3000 image on a 1080-wide display gives 4000/1080 = 3.
		if (imgWidth > imgHeight) {
			if (imgWidth > width) {
				scale = op.outWidth / width;
			}
		} else if (imgHeight > imgWidth) {
			if (imgHeight > height) {
				scale = op.outHeight / height;
			}
		}

		if (scale <= 0) {
			scale = 1;
		}

		op.inJustDecodeBounds = false;
		op.inSampleSize = scale;
		Bitmap bitmap = BitmapFactory.decodeFile(filename, op);

		return compressToLimit(bitmap);
	}

}
