/*
 * Parses the contact list reply for ContactUsActivity into ContactBean name and value pairs. It
 * appends them to the activity's contacts list on the UI thread, then posts the server code to the
 * handler. resultCode and resultMsg are written to the activity before the message goes out, so
 * the handler can read them.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import com.owen.xyonline.model.ContactBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ContactListResponseCallback extends app.net.ResultCallback {
    final ContactUsActivity activity;

    ContactListResponseCallback(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Message msg = new Message();
        // A null or empty result reports 9, the network error.
        if (result != null && !result.equals("")) {
            Log.i("mylist ----", "" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // resultCode receives the result code and resultMsg the msg text.
                activity.resultCode = jsonObject.getString("result");
                activity.resultMsg = jsonObject.getString("msg");
                JSONArray data = jsonObject.getJSONArray("data");
                final ArrayList<ContactBean> page = new ArrayList<ContactBean>();
                for (int i = 0; i < data.length(); i++) {
                    ContactBean contactBean = new ContactBean();
                    JSONObject object = data.getJSONObject(i);
                    // optString turns a missing name or value into an empty string, so such rows
                    // are still listed.
                    contactBean.setName(object.optString("name"));
                    contactBean.setValue(object.optString("value"));
                    page.add(contactBean);
                }
                // The page is added on the UI thread, before the handler runs: contacts is bound to the
                // visible list.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // addAll appends rather than replaces, so each successful load adds its
                        // rows after those already in contacts.
                        activity.contacts.addAll(page);
                    }
                });
                // The append is already posted, so a non-numeric code reports 9 while the rows are
                // still added.
                msg.what = Integer.parseInt(activity.resultCode);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                msg.what = 9;
            }
        } else {
            msg.what = 9;
        }
        activity.handler.sendMessage(msg);
    }
}
