/*
 * Shows a list of contact entries. onCreate inflates the layout and wires the back button and
 * ContactItemClickListener, then loadContacts shows a loading indicator and sends an asynchronous
 * GET whose reply goes to ContactListResponseCallback. The inner ContactAdapter reads straight
 * from the activity's contacts list, so the rows show whatever that list holds each time the list
 * view asks for them. ContactResultHandler and the callback are both built with this activity,
 * which gives them its package-visible fields contactList, contactAdapter, contacts, resultCode
 * and resultMsg.
 */
package com.owen.xyonline.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.owen.xyonline.BaseActivity;
import com.owen.xyonline.R;
import com.owen.xyonline.model.ContactBean;
import com.owen.xyonline.util.NetworkUtil;
import com.owen.xyonline.util.ToastUtils;

import app.net.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivity implements
		View.OnClickListener {
	Context context;
	//头部左边的按钮
	private LinearLayout backButton;
	//标题
	private TextView titleText;
	//联系列表
	ListView contactList;
	ContactAdapter contactAdapter;
	String resultCode;
	String resultMsg;
	/**
	 * Replaced by an empty map on each load, so the GET carries no parameters.
	 */
	private HashMap<String, String> params = null;
	//联系人集合
	List<ContactBean> contacts = new ArrayList<ContactBean>();
	Handler handler = new ContactResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_about);
		initViews();
		bindListeners();
		// loadContacts runs after initViews, so contactList and its click listener are already set
		// when the request goes out.
		loadContacts();
	}

	private void initViews() {
		backButton = (LinearLayout) findViewById(R.id.back_btn);
		titleText = (TextView) findViewById(R.id.tv_title);
		contactList = (ListView) findViewById(R.id.contacts);
		titleText.setText(R.string.contact_us);
		backButton.setVisibility(View.VISIBLE);
		contactList.setOnItemClickListener(new ContactItemClickListener(this));
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	private void loadContacts() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			showLoading("加载中，请稍后...", context);
			params = new HashMap<String, String>();
			HttpManager.getInstance(this).getAsync(
					"http://api.example/app/config/contact", params,
					new ContactListResponseCallback(this));
		}else{
			ToastUtils.showToast(this, "网络异常,请检查网络!");
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Inner, non-static class, so it reads the enclosing activity's contacts field and
	 * getLayoutInflater directly.
	 */
	public class ContactAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list counts as zero rows, so the list view asks for no items.
			return contacts == null ? 0
					: contacts.size();
		}

		@Override
		public Object getItem(int position) {
			// With a null list this returns the boxed Integer 0 instead of a ContactBean.
			return contacts == null ? 0
					: contacts.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position itself is used as the id.
			return contacts == null ? 0
					: position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ContactViewHolder viewHolder;
			// A row is inflated only when no recycled view is offered; the holder stored as the
			// tag saves repeated findViewById calls when a view is reused.
			if (convertView == null) {
				viewHolder = new ContactViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.listitem, parent, false);
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.textview);
				viewHolder.valueText = (TextView) convertView.findViewById(R.id.txt_description);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ContactViewHolder) convertView.getTag();
			}
			// Every bind rewrites both texts, so a recycled row never keeps the text of the
			// contact it showed before.
			viewHolder.nameText.setText(contacts.get(position).getName());
			viewHolder.valueText.setText(contacts.get(position).getValue());
			return convertView;
		}

		public class ContactViewHolder
		{
			TextView nameText;
			TextView valueText;
		}
	}
}
