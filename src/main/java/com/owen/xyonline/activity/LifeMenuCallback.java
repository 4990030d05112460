/*
 * Parses the life-menu reply into LifeActivity's menus, caches the raw data array in cachePrefs
 * under "lifeCache", and sends menuHandler a message whose what is the server code, or 9 on
 * failure. A null reply sends nothing, so menus and the loading view stay as they were.
 */
package com.owen.xyonline.activity;

import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.owen.xyonline.model.HomeMenusBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LifeMenuCallback extends app.net.ResultCallback {
	final LifeActivity activity;

	LifeMenuCallback(LifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		Message message = new Message();
		if (result != null) {
			Log.i("生活菜单数据  : ----", result);
			// menus is cleared before parsing, so a reply that fails partway leaves only the items
			// parsed before the failure.
			this.activity.menus.clear();
			try {
				JSONObject json = new JSONObject(result);
				this.activity.resultCode = json.getString("code");
				this.activity.resultMsg = json.getString("msg");
				// getJSONArray throws when "data" is absent, so that case reaches the catch and
				// sends 9 rather than skipping this block.
				JSONArray dataarray = json.getJSONArray("data");
				if (dataarray != null) {
					for (int i = 0; i < dataarray.length(); i++) {
						HomeMenusBean menu = new HomeMenusBean();
						JSONObject data = dataarray.getJSONObject(i);
						Gson gson = new Gson();
						menu = gson.fromJson(
								data.toString(), HomeMenusBean.class);
						this.activity.menus.add(menu);
					}
					// The cache is written only after every item parsed, and only when cachePrefs
					// exists. commit writes synchronously.
					if (this.activity.cachePrefs != null) {
						SharedPreferences.Editor editor = this.activity.cachePrefs
								.edit();
						editor.putString("lifeCache", dataarray.toString());
						editor.commit();
					}
				}
				// The code string becomes what, e.g. "1" gives 1; a non-numeric code gives 9.
				message.what = this.activity.resultCode == null ? 9
						: Integer.parseInt(this.activity.resultCode);
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				message.what = 9;
			}
			this.activity.menuHandler.sendMessage(message);
		}
	}
}
