/*
 * Parses the menu response into the activity's shared menus list, caches the raw data array in the
 * activity's preferences, and reports the server code to menuHandler as the message's what. The
 * response must be a JSON object with code, msg and a data array. resultCode and resultMsg are
 * written on the activity for the handler to read.
 */
package com.owen.xyonline.activity;

import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.owen.xyonline.model.HomeMenusBean;

import app.net.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CooperateMenuCallback extends ResultCallback {
    final CooperateActivity activity;

    CooperateMenuCallback(CooperateActivity cooperate) {
        this.activity = cooperate;
    }

    @Override
    public void onResult(String content) {
        Message msg = new Message();
        JSONArray object = null;
        // A null response sends no message at all, so the handler is never told.
        if (content != null) {
            Log.i("\u53d1\u73b0\u83dc\u5355\u6570\u636e  : ----", content);
            // Cleared before parsing, so if parsing fails midway the list holds only the entries
            // added so far.
            activity.menus.clear();
            JSONObject jo;
            try {
                jo = new JSONObject(content);
                // getString throws JSONException when the key is absent, which jumps to the catch.
                activity.resultCode = jo.getString("code");
                activity.resultMsg = jo.getString("msg");
                object = jo.getJSONArray("data");
                if (object != null) {
                    // 遍历 json 数组
                    for (int i = 0; i < object.length(); i++) {
                        final HomeMenusBean adv = new HomeMenusBean();
                        final JSONObject jsonObject = object.getJSONObject(i);
                        final Gson gson = new Gson();
                        final HomeMenusBean tw = gson.fromJson(jsonObject.toString(), HomeMenusBean.class);
                        activity.menus.add(tw);
                    }
                    // cache json
                    if (activity.cachePrefs != null) {
                        final SharedPreferences.Editor editor = activity.cachePrefs.edit();
                        // Stores the data array under the key cooperateCache, and only after every
                        // element has been parsed.
                        editor.putString("cooperateCache", object.toString()); // 缓存
                        editor.commit();
                    }

                }
                // The server code becomes msg.what; 9 is used when resultCode is null or JSON
                // parsing failed.
                msg.what = activity.resultCode == null ? 9 : Integer
                        .parseInt(activity.resultCode);
            } catch (final JSONException e) {
                e.printStackTrace();
                msg.what = 9;
            }
            activity.menuHandler.sendMessage(msg);
        }
    }
}
