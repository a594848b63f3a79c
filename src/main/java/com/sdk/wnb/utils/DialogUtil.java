/*
 * Shows progress and alert dialogs through static helpers. The three progress methods share one
 * static slot: each dismisses the dialog held there, then stores and shows a new one.
 * cancelProgress dismisses whatever that slot holds. Alert dialogs are not kept and close only
 * through their button.
 */
package com.sdk.wnb.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sdk.wnb.R;

public class DialogUtil {
	/**
	 * Shared by every caller; it holds the last progress dialog shown and stays set after that
	 * dialog is dismissed.
	 */
	public static Dialog dialog = null;
	public static void showProgressDialog(Context ctx) {
		// A dialog still showing is dismissed first, since only the newest one can be cancelled.
		cancelProgress(ctx);
		dialog = new ProgressDialog(ctx);
		((ProgressDialog) dialog).setMessage(ctx.getResources().getString(
				R.string.dialog_loading));
		dialog.setCancelable(false);
		dialog.show();
	}
	/**
	 * 可取消的加载对话框
	 */
	public static void showCancelableProgressDialog(Context ctx) {
		// Unlike the other progress methods, this one leaves the dialog cancelable with the back
		// key.
		cancelProgress(ctx);
		dialog = new ProgressDialog(ctx);
		((ProgressDialog) dialog).setMessage(ctx.getResources().getString(
				R.string.dialog_loading));
		dialog.show();
	}
	
	public static void showProgressDialog(Context ctx, String msg) {
		cancelProgress(ctx);
		dialog = new ProgressDialog(ctx);
		((ProgressDialog) dialog).setMessage(msg);
		dialog.setCancelable(false);
		dialog.show();
	}
	
	/**
	 * Nothing resets the field, so repeated calls dismiss the same stored dialog again.
	 */
	public static void cancelProgress(Context ctx){
		if(dialog!=null){
			dialog.dismiss();
		}
	}

	/**
	 * The title is a string resource ID and the message is plain text; the OK button has no
	 * listener, so it only closes the dialog.
	 */
	public static void showDialog(Context ctx, int title, String msg) {
		new AlertDialog.Builder(ctx).setTitle(title)
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(R.string.ok, null)
				.setCancelable(false)
				.show();
	}
	
	public static void showDialog(Context ctx, int title, int msg) {
		new AlertDialog.Builder(ctx).setTitle(title)
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(R.string.ok, null)
				.setCancelable(false)
				.show();
	}
	
	public static void showDialog(Context ctx, String title, String msg) {
		new AlertDialog.Builder(ctx).setTitle(title)
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(R.string.ok, null)
				.setCancelable(false)
				.show();
	}
	
	 /**
	  * Built on demand; the button listener dismisses the dialog itself because back cannot close
	  * it.
	  */
	 public static void showSendFailedDialog(Context ctx) {
		 AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
	 	.setMessage("发送失败")
	 	.setCancelable(false)
	 	.setPositiveButton("我知道了",
	 		new DialogInterface.OnClickListener() {
	 			@Override
	 			public void onClick(DialogInterface dialog, 
	 					int id) {
	 			dialog.dismiss();
	 		}
	 	});
		 AlertDialog alert = builder.create();
		 alert.show();
	 }
}
