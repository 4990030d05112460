/*
 * Handler that turns a parsed message-detail reply into what the user sees. It reads resultCode,
 * contents and resultMsg from the activity, so the callback must set them before sending the
 * message. On success the HTML is laid out in contentView, with HtmlImageGetter sizing images to
 * screenWidth and ImageTagHandler handling tags. On failure it shows a toast. Every branch ends by
 * hiding the loading indicator.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;

import com.owen.xyonline.R;
import com.owen.xyonline.util.HtmlImageGetter;
import com.owen.xyonline.util.ImageTagHandler;
import com.owen.xyonline.util.ToastUtils;

class MessagesDetailHandler extends Handler {
	final MessagesDetailActivity messagesDetailActivity;

	MessagesDetailHandler(MessagesDetailActivity messagesDetailActivity) {
		this.messagesDetailActivity = messagesDetailActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Success is decided by resultCode (the result field), not msg.what; "1" renders the
		// contents as HTML.
		if ("1".equals(messagesDetailActivity.resultCode)) {
			Spanned spannedText = Html.fromHtml(messagesDetailActivity.contents,
					new HtmlImageGetter(messagesDetailActivity.context, messagesDetailActivity.contentView, messagesDetailActivity.screenWidth),
					new ImageTagHandler(messagesDetailActivity.context));
			messagesDetailActivity.contentView.setText(spannedText);
			// LinkMovementMethod lets links in the rendered HTML respond to taps, which setText
			// alone does not.
			messagesDetailActivity.contentView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			// 9 shows the network-error string; any other code shows resultMsg, the server's msg
			// text.
			if (msg.what == 9) {
				ToastUtils.showToast(messagesDetailActivity.context, messagesDetailActivity.getResources().getString(R.string.net_error));
			} else {
				ToastUtils.showToast(messagesDetailActivity.context, messagesDetailActivity.resultMsg);
			}
		}
		messagesDetailActivity.hideLoading();
	}
}
