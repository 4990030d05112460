/*
 * Runs when the home-page request returns and leaves all parsed lists on HomeActivity for
 * HomeHandler to bind on the handler thread. Banners are cleared before parsing, while menus and
 * each news list are cleared only when their array is present, so a reply lacking one keeps the
 * earlier entries. The data object is written to cachePrefs with commit, which writes
 * synchronously.
 */
package com.owen.xyonline.activity;

import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import app.net.ResultCallback;

import com.google.gson.Gson;
import com.owen.xyonline.model.Advertisement;
import com.owen.xyonline.model.HomeMenusBean;
import com.owen.xyonline.model.NewsBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the home reply, caches "data" under "homeCache", fills banners, menus and the three news
 * lists, then posts the code to homeCacheHandler.
 */
class HomeDataCallback extends ResultCallback {
  final HomeActivity activity;

  HomeDataCallback(HomeActivity act) {
    activity = act;
  }

  @Override
  public void onResult(String result) {
    Message msg = new Message();
    // A null or empty reply (a failed request) posts 9, as a parse failure does.
    if (result != null && !result.equals("")) {
      Log.i("homeData ----", result);//得到首页网络数据拼接json处理。
      try {
        // Cleared before the JSON is parsed, so a reply that fails to parse leaves the banner list
        // empty.
        activity.banners.clear();
        JSONObject json = new JSONObject(result);
        // optString gives an empty string for a missing code, which parseInt rejects, so such a
        // reply posts 9.
        String code = json.optString("code");
        activity.resultMsg = json.optString("msg");
        JSONObject news = null;//新闻json对象
        JSONArray banners = null;//广告栏json数组
        JSONArray menus = null;//菜单json数组
        // getJSONObject throws when data is missing or not an object, so such a reply posts 9
        // without touching the cache or any list but banners.
        JSONObject datajson = json.getJSONObject("data");
        if (datajson!=null) {
          news = datajson.optJSONObject("news");
          banners = datajson.optJSONArray("banners");
          menus = datajson.optJSONArray("functionMenus");
          // When cachePrefs is null the reply is still parsed but not cached.
          if(activity.cachePrefs!=null){//磁盘缓存
            SharedPreferences.Editor editor = activity.cachePrefs.edit();
            editor.putString("homeCache", datajson.toString());
            editor.commit();
          }
        }
        JSONArray activeNewsArray = null;
        JSONArray commonNewsArray = null;
        JSONArray hotNewsArray = null;
        // Absent news leaves all three arrays null, so none of the news lists is cleared.
        if (news!=null) {
          activeNewsArray = news.optJSONArray("activeNews");
          commonNewsArray = news.optJSONArray("commonNews");
          hotNewsArray = news.optJSONArray("hotNews");//热点资讯
        }
        if (banners!=null) {
          for (int i = 0; i < banners.length(); i++) {
            Advertisement ad = new Advertisement();
            JSONObject jObj = banners.getJSONObject(i);
            // Each element is re-serialised and mapped by Gson onto Advertisement's fields.
            Advertisement bean = new Gson().fromJson(jObj.toString(), Advertisement.class);
            activity.banners.add(bean);
          }
        }
        if (menus!=null) {
          // Cleared only when functionMenus is present.
          activity.menus.clear();
          for (int i = 0; i < menus.length(); i++) {
            HomeMenusBean ad = new HomeMenusBean();
            JSONObject jObj = menus.getJSONObject(i);
            HomeMenusBean bean = new Gson().fromJson(jObj.toString(), HomeMenusBean.class);
            activity.menus.add(bean);
          }
        }
        if(activeNewsArray!=null){//新闻
          // Each news list is refilled the same way, in the order active, common, hot.
          activity.activeNews.clear();
          for (int i = 0; i < activeNewsArray.length(); i++) {
            NewsBean ad = new NewsBean();
            JSONObject jObj = activeNewsArray.getJSONObject(i);
            NewsBean bean = new Gson().fromJson(jObj.toString(), NewsBean.class);
            activity.activeNews.add(bean);
          }
        }
        if(commonNewsArray!=null){//新闻
          activity.commonNews.clear();
          for (int i = 0; i < commonNewsArray.length(); i++) {
            NewsBean ad = new NewsBean();
            JSONObject jObj = commonNewsArray.getJSONObject(i);
            NewsBean bean = new Gson().fromJson(jObj.toString(), NewsBean.class);
            activity.commonNews.add(bean);
          }
        }
        if(hotNewsArray!=null){//新闻
          activity.hotNews.clear();
          for (int i = 0; i < hotNewsArray.length(); i++) {
            NewsBean ad = new NewsBean();
            JSONObject jObj = hotNewsArray.getJSONObject(i);
            NewsBean bean = new Gson().fromJson(jObj.toString(), NewsBean.class);
            activity.hotNews.add(bean);
          }
        }
        // The code must be a decimal string; "1" makes HomeHandler fill the page. A JSON or code
        // failure posts 9, which HomeHandler shows no toast for.
        if (code == null) {
          msg.what = 9;
        } else {
          msg.what = Integer.parseInt(code);
        }
      } catch (JSONException | NumberFormatException e) {
        e.printStackTrace();
        msg.what = 9;
      }
    } else {
      msg.what = 9;
    }
    // Sent on every path, so homeCacheHandler is always notified, with 9 on any failure.
    activity.homeCacheHandler.sendMessage(msg);
  }
}
