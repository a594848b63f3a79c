/*
 * Offers an app update in a dialog, downloads the package on a worker thread and opens the system
 * installer. A dialog button creates the progress dialog and calls downFile. The thread streams
 * the response to wnb.apk in external storage, then reports back through the handler. The handler
 * either cancels the progress dialog and shows a failure toast, or launches the install. The
 * update info must be set before a button is pressed, because the click reads its URL.
 */
package com.sdk.wnb.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.sdk.wnb.data.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateTool {
	public Dialog dialog;
	/**
	 * isShow is true while the optional-update prompt is open; isDown becomes true once the user
	 * chooses to download from it.
	 */
	public boolean isShow = false;
	public boolean isDown = false;
	ProgressDialog pBar = null;
	Context context = null;
	UpdateInfo updateInfo;

	/**
	 * The no-argument constructor binds the handler to the Looper of the thread that builds this
	 * object. Build it on the main thread so that posted work can touch dialogs.
	 */
	Handler handler = new Handler() {

	};

	public UpdateTool(Context context) {
		this.context = context;
	}

	public UpdateTool(Context context, UpdateInfo updateInfo) {
		this.context = context;
		this.updateInfo = updateInfo;
	}

	public UpdateInfo getUpdateInfo() {
		return updateInfo;
	}

	public void setUpdateInfo(UpdateInfo updateInfo) {
		this.updateInfo = updateInfo;
	}

	public void doNewVersionUpdate() {
		isShow = true;
		// Not cancelable, so the user must answer with one of the two buttons; both of them clear
		// isShow.
		dialog = new AlertDialog.Builder(context)
				.setTitle("发现新版本是否进行更新？")
				.setPositiveButton("更新",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								isShow = false;
								isDown = true;
								pBar = new ProgressDialog(context);
								pBar.setTitle("正在下载");
								pBar.setMessage("请稍候...");
								pBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
								downFile(updateInfo.getUrl());
							}
						})
				.setCancelable(false)
				.setNegativeButton("暂不更新",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								isShow = false;
								isDown = false;
							}
						}).create();// 创建

		// 显示对话框
		dialog.show();
	}

	/**
	 * Unlike doNewVersionUpdate, this leaves the flags untouched and keeps the default cancelable
	 * setting, so back can dismiss the dialog.
	 */
	public void doVersionUpdate() {
		dialog = new AlertDialog.Builder(context)
				.setTitle("版本更新内容较多为避免影响您的使用请选择更新！")
				.setPositiveButton("更新",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								pBar = new ProgressDialog(context);
								pBar.setTitle("正在下载");
								pBar.setMessage("请稍候...");
								pBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
								downFile(updateInfo.getUrl());
							}
						})
				.setNegativeButton("暂不更新",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).create();// 创建

		// 显示对话框
		dialog.show();

	}

	void downFile(final String url) {
		// pBar must already exist, and both update buttons create it before calling here. It is
		// shown on the calling thread before the worker starts.
		pBar.show();
		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;

				try {
					response = client.execute(get);
					// An error page is no package: it goes the way of a failed download.
					if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
						throw new IOException(response.getStatusLine().toString());
					}
					HttpEntity entity = response.getEntity();
					entity.getContentLength();
					InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					if (is != null) {

						// Uses a fixed name in the external storage root, so each download
						// overwrites the last, and update opens this same path.
						File file = new File(
								Environment.getExternalStorageDirectory(),
								"wnb.apk");

						fileOutputStream = new FileOutputStream(file);

						byte[] buf = new byte[1024];
						int len = 0;
						int count = 0;
						// Copies in 1 KB chunks until read returns -1 at the end of the stream.
						while ((len = is.read(buf)) != -1) {
							count = count + len;
							fileOutputStream.write(buf, 0, len);

						}
					}

					if (fileOutputStream != null) {
						fileOutputStream.flush();
						fileOutputStream.close();
					}
					// Reached only when no exception escaped, so installation follows a complete
					// write.
					downloadDone();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					downFailed();
				} catch (IOException e) {
					e.printStackTrace();
					downFailed();
				}
			}
		}.start();
	}

	void downFailed() {
		// Posted to the handler because the worker thread may not touch the UI; the cancel and the
		// toast run on the handler's thread.
		handler.post(new Runnable() {
			public void run() {
				pBar.cancel();
				Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	void downloadDone() {
		handler.post(new Runnable() {
			public void run() {
				pBar.cancel();
				update();
			}
		});
	}

	void update() {
		// ACTION_VIEW with the package-archive MIME type asks the system to open the file with the
		// package installer.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(
				Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(), "wnb.apk")),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

}
