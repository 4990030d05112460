/*
 * Base support-library fragment with helpers for toasts, logging, starting activities by class or
 * action, message and confirm dialogs, a single reused progress dialog, and reloading itself. The
 * toast, dialog, progress and start helpers go through the context field, and findViewById goes
 * through rootView, so each must be set before those helpers run. Arguments are handled as one
 * Serializable under a single key: setArguments is blocked, and setSerializableArg is the way to
 * store the bundle.
 */
package com.nl.base.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.Serializable;

public class BaseFragment extends Fragment {
	/**
	 * Must be assigned before findViewById is called, or that call throws NullPointerException.
	 */
	public View rootView;
	protected Activity activity;
	/**
	 * Not assigned here; it must be non-null before any toast, dialog, progress or start helper
	 * runs.
	 */
	public Context context;
	private ProgressDialog progressDialog = null;
	protected View findViewById(int id) {
		return rootView.findViewById(id);
	}
	protected void showToastRes(int resId) {
		Toast.makeText(context, getString(resId), Toast.LENGTH_SHORT).show();
	}
	protected void showToast(String s) {
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}
	protected void showLongToastRes(int resId) {
		Toast.makeText(context, getString(resId), Toast.LENGTH_LONG).show();
	}
	protected void showLongToast(String s) {
		Toast.makeText(context, s, Toast.LENGTH_LONG).show();
	}
	protected void logDebug(String tag,String s) {
		Log.d(tag, s);
	}
	protected void logError(String tag,String s) {
		Log.e(tag, s);
	}
	
	/**
	 * This overload takes a class rather than an Intent, and it starts the activity through
	 * context instead of the fragment.
	 */
	protected void startActivity(Class<?> cls) {
		startActivityWithBundle(cls, null);
	}
	protected void startActivityWithBundle(Class<?> cls,Bundle bundle) {
		Intent i = new Intent();
		i.setClass(context, cls);
		// With a null bundle the activity starts with no extras.
		if (bundle != null) {
			i.putExtras(bundle);
		}
		context.startActivity(i);
	}
	
	protected void startAction(String action) {
		startActionWithBundle(action, null);
	}
	protected void startActionWithBundle(String action,Bundle bundle) {
		Intent i = new Intent();
		i.setAction(action);
		if (bundle != null) {
			i.putExtras(bundle);
		}
		context.startActivity(i);
	}
	protected AlertDialog showMessageDialog(String title,String message) 
	{
		AlertDialog dialog = new AlertDialog.Builder(context).
		    	setTitle(title).
		        setMessage(message).
			    show();
		return dialog;
	}
	protected AlertDialog showIconDialog(String title,String message,int iconId,String positiveText,DialogInterface.OnClickListener positiveListener,String negativeText,DialogInterface.OnClickListener negativeListener) 
	{
		AlertDialog dialog = new AlertDialog.Builder(context).
		    	setTitle(title).
		        setMessage(message).setIcon(iconId).
		    	setPositiveButton(positiveText,positiveListener).
		    	setNegativeButton(negativeText, negativeListener).
			    show();
		return dialog;
	}

	protected AlertDialog showConfirmDialog(
			String title,
            String message,
            String positiveButtonName,
            DialogInterface.OnClickListener positiveButtonOnClick,
            String negativeButtonName,
            DialogInterface.OnClickListener negativeButtonOnClick) {
    	AlertDialog dialog = new AlertDialog.Builder(context).
    	setTitle(title).
        setMessage(message).
        setPositiveButton(positiveButtonName, positiveButtonOnClick).
        setNegativeButton(negativeButtonName, negativeButtonOnClick).
		    show();
    	return dialog;
    }

	/**
	 * showProgress, showProgressProtected and showProgressPublic behave alike and share the single
	 * progressDialog field; only their visibility differs.
	 */
	public void showProgress(String msg) {
		if(progressDialog == null)
		{
			progressDialog = new ProgressDialog(context);
		}
		if(!progressDialog.isShowing())
        {
            // The static show(...) replaces the field with a newly shown dialog that back presses
            // and outside touches cannot cancel.
            progressDialog=progressDialog.show(context, "", msg, true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
	}
	protected void showProgressProtected(String msg) {
		if(progressDialog == null)
		{
			progressDialog = new ProgressDialog(context);
		}
		if(!progressDialog.isShowing())
        {
            progressDialog=progressDialog.show(context, "", msg, true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
	}
	public void showProgressPublic(String msg) {
		if(progressDialog == null)
		{
			progressDialog = new ProgressDialog(context);
		}
		if(!progressDialog.isShowing())
        {
            progressDialog=progressDialog.show(context, "", msg, true);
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
		// Looper.prepare throws if the thread already has a looper, and Looper.loop blocks the
		// caller until that looper quits.
		Looper.prepare();
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		dismissProgress();
		Looper.loop();
	}
	
	public void showToastAndDismiss(String msg) 
	{
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		dismissProgress();
	}
	
	public void restartFragment() {
		// Detaching and re-attaching in one transaction rebuilds the fragment's view;
		// commitAllowingStateLoss lets this run even after state is saved, and the change is then
		// lost if the activity is restored.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.detach(BaseFragment.this);
		ft.attach(BaseFragment.this);
		ft.commitAllowingStateLoss();
	}
	
	private static final String SERIALIZABLE = "SERIALIZABLE";

    /**
     * Returns null when no arguments exist or nothing was stored under the key.
     */
    public Serializable getSerializableArg() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getSerializable(SERIALIZABLE);
        } else
            return null;
    }

    /**
     * Reuses the existing arguments bundle when there is one, so its other keys are kept, and the
     * first call creates a new bundle. It goes through super.setArguments because the override
     * below always throws.
     */
    public void setSerializableArg(Serializable serializable) {
        Bundle args = getArguments();
        if (args == null){
            args = new Bundle();
        }
        args.putSerializable(SERIALIZABLE, serializable);
        super.setArguments(args);
    }

    @Override
    public void setArguments(Bundle args) {
        throw new UnsupportedOperationException("use setSerializable(serializable) instead.");
    }
}
