/*
 * Base activity that offers a shared blocking progress dialog, toasts that also dismiss it, a
 * check of whether this activity is at the top of the running task, and a two-button confirm
 * dialog. The progress dialog is one field reused across calls: the show methods open it only when
 * it is not already showing, and dismissProgress closes it. Configuration changes request portrait
 * orientation in either orientation.
 */
package com.nl.base.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

@SuppressLint("Registered")
public class BaseActivity extends Activity {
	private ProgressDialog progressDialog = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Both the landscape and the portrait branch request portrait, so a rotation delivered
		// here locks the screen back to portrait.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	public void showProgress(String msg) {
		if(progressDialog == null)
		{
			progressDialog = new ProgressDialog(this);
		}
		if(!progressDialog.isShowing())
        {
            // show(...) is ProgressDialog's static factory, so the instance made above is replaced
            // by a newly shown indeterminate dialog, which neither back presses nor outside
            // touches can cancel.
            progressDialog=progressDialog.show(this, "", msg, true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
	}
	/**
	 * Same as showProgress, but it builds the dialog on the parent activity's context.
	 */
	public void showProgressWithParent(String msg) {
		if(progressDialog == null)
		{
			progressDialog = new ProgressDialog(getParent());
		}
		if(!progressDialog.isShowing())
        {
            progressDialog=progressDialog.show(getParent(), "", msg, true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
	}
	public void dismissProgress() 
	{
		if(progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}
	
	public void showToastAndDismissOnLooper(String msg)
	{
		// Looper.prepare throws if this thread already has a looper, so this works only from a
		// thread without one; Looper.loop then blocks the caller until that looper quits.
		Looper.prepare();
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		dismissProgress();
		Looper.loop();
	}
	
	public void showToastAndDismiss(String msg) 
	{
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		dismissProgress();
	}

	public boolean isTopActivity() {
		String topClass = getTopActivityName();
		String currentClass = getClass().getCanonicalName();
		Log.e("currentClass", currentClass);
		// Compares the canonical class name of this activity with the top activity's class name
		// from the running task.
		return currentClass.equals(topClass);
	}

	public String getTopActivityName() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
		// Asks for at most one task, the front one; an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
		ComponentName topActivity = runningTaskInfo.topActivity;
		String topName = topActivity.getClassName();
		Log.e("devuser", topActivity.getClassName());
		return topName;
	}

	public AlertDialog showConfirmDialog(
			String title,
            String message,
            String positiveButtonName,
            DialogInterface.OnClickListener positiveButtonOnClick,
            String negativeButtonName,
            DialogInterface.OnClickListener negativeButtonOnClick) {
    	// Builder.show() creates and displays the dialog, so the returned dialog is already
    	// visible.
    	AlertDialog dialog = new AlertDialog.Builder(this).
    	setTitle(title).
        setMessage(message).
        setPositiveButton(positiveButtonName, positiveButtonOnClick).
        setNegativeButton(negativeButtonName, negativeButtonOnClick).
		    show();
    	return dialog;
    }

}
