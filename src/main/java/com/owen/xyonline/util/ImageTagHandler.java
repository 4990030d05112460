/*
 * Makes images in HTML parsed by Html clickable. When handleTag sees an img tag, it lays an
 * ImageClickSpan carrying the image's source URL over the ImageSpan at the last character of the
 * output. On click, the span looks for a stored copy named by the MD5 of that URL and opens it in
 * an image viewer only if it exists.
 */
package com.owen.xyonline.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;

import java.io.File;

import org.xml.sax.XMLReader;

public class ImageTagHandler implements Html.TagHandler {

	/**
	 * Each click span uses this to start the viewer.
	 */
	private Context context;

	public ImageTagHandler(Context context) {
		this.context = context;
	}

	/**
	 * 加上对img标签的支持
	 * 
	 */
	@Override
	public void handleTag(final boolean opening, final String tag,
			Editable output, final XMLReader xmlReader) {
		if (tag.toLowerCase().equals("img")) {
			int len = output.length();
			// The img's ImageSpan must cover the last character of output, or images[0] throws.
			// The opening flag is not checked, so this runs on every call for an img tag.
			ImageSpan[] images = output.getSpans(len - 1, len,
					ImageSpan.class);
			String imgURL = images[0].getSource();

			output.setSpan(new ImageClickSpan(context, imgURL), len - 1,
					len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	// 图片的ClickableSpan类
	private class ImageClickSpan extends ClickableSpan {

		private Context context;
		private String imageUrl;

		public ImageClickSpan(Context context, String imageUrl) {
			this.context = context;
			this.imageUrl = imageUrl;
		}

		@Override
		public void onClick(View widget) {
			String imageName = Md5Utils.md5(imageUrl);
			String sdcardPath = Environment.getExternalStorageDirectory()
					.toString();
			// The suffix is the text after the last dot, so for .../photo.png the file is
			// <external storage>/pDoctor/images/<md5>.png. A URL without a dot uses the whole URL
			// as the suffix.
			String suffix = (imageUrl).split("\\.")[(imageUrl)
					.split("\\.").length - 1];
			imageName = sdcardPath + "/pDoctor/images/"
					+ imageName + "." + suffix;
			File file = new File(imageName);
			if (file.exists()) {
				Intent it = new Intent();
				it.setAction(Intent.ACTION_VIEW);
				it.setDataAndType(Uri.fromFile(file), "image/*");
				context.startActivity(it);
				Log.i("Load", "data");
			}
		}
	}

}
