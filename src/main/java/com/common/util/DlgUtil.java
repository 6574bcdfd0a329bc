/*
 * Shows toasts, a yes/no confirmation dialog and a spinner progress dialog, keeping the toast and
 * the progress dialog in static fields shared by all callers.
 */
package com.common.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.common.R;

public class DlgUtil{
	/**
	 * Created on the first showToastMessage call and reused afterwards, so it stays bound to the
	 * first context passed in.
	 */
	private static Toast toast = null;
	private static ProgressDialog mProgressDialog = null;

	public static void showToastMessage(Context context, String msg) {
		// Example: a first call with "A" builds the toast; a later call with "B" only swaps the
		// text, so quick calls replace the message rather than queueing new toasts.
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		}else{
			toast.setText(msg);
		}
		toast.show();
	}
	
	public static void showYesNoDlg(Context mContext, String strMsg, DialogInterface.OnClickListener onOkClickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setIcon(R.drawable.tips);
		builder.setTitle("提示");
		builder.setMessage(strMsg);
		// A null listener leaves the Cancel button to close the dialog with no further action.
		builder.setNegativeButton(" 取消 ", null);
		builder.setPositiveButton(" 确 定 ", onOkClickListener);
		builder.create().show();
	}
	
	public static void showProgressDlg(Context mContext, String strMsg) {
		// Each call builds a new dialog and overwrites the shared field, so call
		// dismissProgressDlg before showing another; only the latest dialog can be dismissed.
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setTitle("提示");
		mProgressDialog.setIcon(R.drawable.ic_launcher);
		mProgressDialog.setMessage(strMsg);
		mProgressDialog.setIndeterminate(false);
		// Cancelable, so the back key can close it without dismissProgressDlg being called.
		mProgressDialog.setCancelable(true);
		mProgressDialog.show();
	}
	
	public static void dismissProgressDlg() {
		// The null check lets this run before any dialog was ever shown.
		if ((mProgressDialog != null) && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
