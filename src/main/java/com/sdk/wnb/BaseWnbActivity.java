/*
 * Gives subclasses one progress dialog at a time; showing a new one first dismisses the current
 * one.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Base screen with one progress dialog.
 */
public class BaseWnbActivity extends Activity {
	private ProgressDialog progressDialog;

	/** shows the dialog, replacing one already shown */
	protected void showProgressDialog(String title, String msg) {
		closeProgressDialog();
		progressDialog = ProgressDialog.show(this, title, msg);
	}

	protected void closeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Nulled so that a second close does nothing.
			progressDialog = null;
		}
	}
}
