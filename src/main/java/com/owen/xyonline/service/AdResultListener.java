/*
 * Receives the outcome of BootAdManager's fetch task and mirrors it into the "showDm" preferences.
 * On OK it saves the owner's imgUrl, title and linkUrl. On CANCELLED it changes nothing. On any
 * other result it blanks those keys and deletes the cached image directory.
 */
package com.owen.xyonline.service;

import android.content.Context;
import android.content.SharedPreferences;

import task.GenericTask;
import task.TaskAdapter;
import task.TaskResult;

class AdResultListener extends TaskAdapter {

	/** Encapsulated outer class. */
	final BootAdManager owner;

	/** Constructor. */
	AdResultListener(BootAdManager owner) {
		this.owner = owner;
	}

	@Override
	public void onPreExecute(GenericTask task) {

	}

	@Override
	public void onProgressUpdate(GenericTask task, Object param) {
	}

	@Override
	public void onPostExecute(GenericTask task, TaskResult result) {

		if (result == TaskResult.OK) {
			SharedPreferences sp = owner.context.getSharedPreferences("showDm",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor et = sp.edit();
			// The background task filled these owner fields before it returned OK, so the saved
			// values match the ad just fetched.
			et.putString("imgUrl", owner.imgUrl);
			et.putString("title", owner.title);
			et.putString("linkUrl", owner.linkUrl);
			et.commit();

		} else if (result == TaskResult.CANCELLED) {
			// CANCELLED is also what doInBackground returns when reqType is missing or not
			// "login", since that is its starting result.
			return;
		} else {
			SharedPreferences sp_cr = owner.context.getSharedPreferences(
					"showDm", Context.MODE_PRIVATE);
			SharedPreferences.Editor et_cr = sp_cr.edit();
			et_cr.putString("imgUrl", "");
			et_cr.putString("title", "");
			et_cr.putString("linkUrl", "");
			et_cr.commit();
			// Blanking the saved imgUrl together with deleting the image keeps the next start from
			// treating a removed file as still cached.
			BootAdManager.clearCache();
		}
	}

	@Override
	public String getTaskName() {
		return "getWarnData";
	}

}
