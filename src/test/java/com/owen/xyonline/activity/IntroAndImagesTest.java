/*
 * Starts the app's intro, image viewer and message-detail screens against the local server and
 * checks what each shows once its loads finish. The intro must load the URL from the server's
 * reply and hide its loading overlay. The viewer has two modes: a single image from a "path"
 * extra, or a pager over a "list" extra opened at "pos". The message test follows each HTML image
 * from download to a file named by the MD5 of its URL, then to a sized ImageSpan and a tap that
 * views that file. It also covers images that cannot be fetched, are missing on the server, or are
 * shown under a German locale.
 */
package com.owen.xyonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.webkit.WebView;

import com.owen.xyonline.AppHost;
import com.owen.xyonline.R;
import com.owen.xyonline.model.InvestDetaiDecriptionBean;
import com.owen.xyonline.model.MessagesBean;
import com.owen.xyonline.util.HtmlImageGetter;
import com.owen.xyonline.util.ImageTagHandler;
import com.owen.xyonline.util.Md5Utils;
import com.owen.xyonline.view.ZoomableImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import backend.Store;

/**
 * The app intro page, the full-screen image viewer, and the images of a message's page.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroAndImagesTest {
	/**
	 * Prefix for every image URL below; the files are served by the server that setUp starts.
	 */
	private static final String IMG = "http://service.example/img/";
	private Context app;

	@Before
	public void setUp() {
		// Runs before each test so that every screen's requests reach a server.
		AppHost.startServer();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void theIntroLoadsThePageTheServerNames() {
		IntruduceActivity intro = AppHost.start(IntruduceActivity.class);
		WebView web = (WebView) intro.findViewById(R.id.webview);
		// The URL is known only after the server replies, so the test waits for the WebView's last
		// loaded URL instead of checking it at once.
		assertTrue(AppHost.idleUntil(5000, () -> "http://service.example/page/about.html".equals(shadowOf(web).getLastLoadedUrl())));
		// The overlay's parent is checked, so the whole loading container must be GONE, not just
		// the inner view.
		assertEquals(View.GONE, ((View) intro.findViewById(R.id.loading_bg).getParent()).getVisibility());
	}

	/**
	 * A null drawable, or one with zero intrinsic width such as an empty placeholder, does not
	 * count as a loaded image.
	 */
	private static boolean loaded(ZoomableImageView view) {
		return view.getDrawable() != null && view.getDrawable().getIntrinsicWidth() > 0;
	}

	@Test
	public void theViewerShowsOneImageOrPagesThroughAList() {
		ImageShowerActivity single = AppHost.start(new Intent(app, ImageShowerActivity.class).putExtra("path", IMG + "news.png"));
		assertEquals(View.GONE, single.findViewById(R.id.ads_fl).getVisibility());
		assertTrue(AppHost.idleUntil(5000, () -> loaded(single.imageView)));

		ArrayList<InvestDetaiDecriptionBean> list = new ArrayList<InvestDetaiDecriptionBean>();
		for (String name : new String[] { "banner1.png", "banner2.png", "banner3.png" }) {
			InvestDetaiDecriptionBean image = new InvestDetaiDecriptionBean();
			image.setFileurl(IMG + name);
			list.add(image);
		}
		// In list mode the single imageView is hidden; "pos" 1 opens the pager on the second
		// image, and the index reads pos + 1 over the list size, here "2/3".
		ImageShowerActivity pages = AppHost.start(new Intent(app, ImageShowerActivity.class).putExtra("list", list).putExtra("pos", 1));
		assertEquals(View.GONE, pages.imageView.getVisibility());
		ViewPager pager = (ViewPager) pages.findViewById(R.id.ads_banner);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2/3", pages.indexView.getText().toString());
		// ViewPager keeps one page on each side of the current one by default, so with page 1
		// current all three pages exist and pages 0 and 2 must load too.
		assertTrue(AppHost.idleUntil(5000, () -> pager.getChildCount() == 3
				&& loaded((ZoomableImageView) pager.getChildAt(0).findViewById(R.id.gallery_image))
				&& loaded((ZoomableImageView) pager.getChildAt(2).findViewById(R.id.gallery_image))));
		// One swipe moves to page 2, which the index shows as "3/3".
		LaunchTest.swipeLeft(pager);
		assertEquals("3/3", pages.indexView.getText().toString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aMessagesImagesLoadAndATapOpensTheSavedFile() {
		String uid = Store.addUser("13900000703", "123456").get("user_id");
		// The new user's id goes into the "userInfo" preferences under "uid" before the detail
		// screen starts.
		app.getSharedPreferences("userInfo", 0).edit().putString("uid", uid).commit();
		MessagesBean item = new MessagesBean();
		item.setId("501");
		item.setName("系统通知1：新公交线路开通");
		MessagesDetailActivity detail = AppHost.start(new Intent(app, MessagesDetailActivity.class).putExtra("item", item));
		// The saved name is the MD5 of the full image URL plus ".png" under pDoctor/images, so the
		// test rebuilds the same path with Md5Utils.
		File saved = new File(Environment.getExternalStorageDirectory(), "pDoctor/images/" + Md5Utils.md5(IMG + "news.png") + ".png");
		assertTrue(AppHost.idleUntil(5000, () -> saved.isFile() && detail.contentView.getText().toString().contains("新公交线路开通")));
		// the 64x48 image, fitted to the screen's width, replaces the placeholder
		AppHost.idleFor(300);
		Spanned text = (Spanned) detail.contentView.getText();
		Drawable image = text.getSpans(0, text.length(), ImageSpan.class)[0].getDrawable();
		// Integer maths with a tolerance of 2: for a screenWidth of 480, 48 * 480 / 64 = 360,
		// minus 20 gives a height of 340.
		assertEquals(48 * detail.screenWidth / 64 - 20, image.getBounds().height(), 2);

		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(detail.contentView);
		Intent viewer = AppHost.nextStarted();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("image/*", viewer.getType());
		assertEquals(saved.getPath(), viewer.getData().getPath());

		// an image that cannot be fetched keeps the placeholder, which still draws
		String lost = "http://service.example:1/img/lost.png";
		Spanned broken = Html.fromHtml("<p>x</p><img src=\"" + lost + "\"/>",
				new HtmlImageGetter(detail, detail.contentView, detail.screenWidth), new ImageTagHandler(detail));
		detail.contentView.setText(broken);
		AppHost.idleFor(1000);
		// Drawing the kept placeholder onto a 400x400 bitmap must not throw, and no file may exist
		// under the failed URL's hash.
		broken.getSpans(0, broken.length(), ImageSpan.class)[0].getDrawable().draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
		assertFalse(new File(saved.getParentFile(), Md5Utils.md5(lost) + ".png").isFile());

		// an image the server lacks is saved empty, and the page still shows again
		String missing = "<img src=\"" + IMG + "missing.png\"/>";
		Html.fromHtml(missing, new HtmlImageGetter(detail, detail.contentView, detail.screenWidth), null);
		assertTrue(AppHost.idleUntil(5000, () -> new File(saved.getParentFile(), Md5Utils.md5(IMG + "missing.png") + ".png").isFile()));
		// A second parse of the same URL meets the empty file saved before, and must still build
		// the page.
		Html.fromHtml(missing, new HtmlImageGetter(detail, detail.contentView, detail.screenWidth), null);
		// on a phone set to German the saved image is fitted as before
		Locale.setDefault(Locale.GERMANY);
		Spanned german = Html.fromHtml("<img src=\"" + IMG + "news.png\"/>", new HtmlImageGetter(detail, detail.contentView, detail.screenWidth), null);
		// A German default locale changes number formatting; the bounds must equal those of the
		// first image.
		assertEquals(image.getBounds(), german.getSpans(0, german.length(), ImageSpan.class)[0].getDrawable().getBounds());
	}
}
