/*
 * Parses the server's menu reply into AllAppBean entries, swaps them into the activity's apps list
 * and signals refreshHandler with a code. The callback writes resultCode and resultMsg directly
 * into the activity, so the handler reads them after the message arrives. msg.what is the parsed
 * code, or 9 when the code is missing or the reply fails to parse. A null result sends no message
 * at all.
 */
package com.owen.xyonline.activity;

import android.os.Message;
import android.util.Log;

import com.owen.xyonline.model.AllAppBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AllAppMenuCallback extends app.net.ResultCallback {
    final AllApplicationActivity activity;

    AllAppMenuCallback(AllApplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Message msg = new Message();
        if (result != null) {
            Log.i("更多菜单  : ----", result);
            try {
                JSONObject object = new JSONObject(result);
                // The code goes into resultCode and the msg text into resultMsg.
                activity.resultCode = object.getString("code");
                activity.resultMsg = object.getString("msg");
                JSONArray array = object.getJSONArray("data");
                final ArrayList<AllAppBean> page = new ArrayList<AllAppBean>();
                for (int i = 0; i < array.length(); i++) {
                    AllAppBean bean = new AllAppBean();
                    JSONObject inner = array.getJSONObject(i);
                    // optString yields an empty string for absent keys, so an entry lacking
                    // fnMenuDetail or typeName is still added.
                    bean.setFnMenuDetail(inner.optString("fnMenuDetail"));
                    bean.setTypeName(inner.optString("typeName"));
                    page.add(bean);
                }
                // The list is replaced on the UI thread, before the handler runs: apps is bound to
                // the visible list. A failed parse leaves it as it was.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.apps.clear();
                        activity.apps.addAll(page);
                    }
                });
                if (activity.resultCode == null) {
                    msg.what = 9;
                } else {
                    // The list swap is already posted by now, so a non-numeric code still replaces
                    // apps while reporting 9; a code of "1" becomes what 1.
                    msg.what = Integer.parseInt(activity.resultCode);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                msg.what = 9;
            }
            activity.refreshHandler.sendMessage(msg);
        }
    }
}
