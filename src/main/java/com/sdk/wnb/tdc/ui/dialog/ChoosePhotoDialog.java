/*
 * Dialog with three buttons that hands image selection to the host activity and closes itself
 * first. Picking from the library starts a get-content intent for images with
 * REQUEST_PHOTO_LIBRARY. Taking a photo names a timestamped .jpg under FileHelper.getBasePath(),
 * gives its Uri to the camera as EXTRA_OUTPUT, and stores the Uri and File on the activity before
 * starting the camera. Both actions cast the context to AccountInfoModifyActivity and call
 * startActivityForResult on it, so results are delivered to that activity, not to this dialog.
 */
package com.sdk.wnb.tdc.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.sdk.wnb.AccountInfoModifyActivity;
import com.sdk.wnb.R;
import com.sdk.wnb.tdc.utils.FileHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChoosePhotoDialog extends Dialog {
	/**
	 * Request code for the library picker; the camera flow passes a different code, so the
	 * activity's results can be told apart.
	 */
	private static final int REQUEST_PHOTO_LIBRARY = 3;
	/**
	 * Kept from the constructor so the click actions can cast it to AccountInfoModifyActivity and
	 * start activities through it.
	 */
	private Context context;
	private Button takePhoto;
	private Button choosePhoto;
	private Button cancel;
	private File imageFile;
	private Uri imageUri;

	public ChoosePhotoDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ChoosePhotoDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.choose_photo_custom_dialog);

		choosePhoto = (Button) findViewById(R.id.choose_from_photo_library);
		takePhoto = (Button) findViewById(R.id.choose_by_take_a_new_photo);
		cancel = (Button) findViewById(R.id.cancel);

		choosePhoto.setOnClickListener(clickListener);
		takePhoto.setOnClickListener(clickListener);
		cancel.setOnClickListener(clickListener);
	}

	/**
	 * One listener serves all three buttons and dispatches on the view id; any other id just
	 * cancels the dialog.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cancel:
				cancelAction();
				break;
			case R.id.choose_from_photo_library:
				choosePhotoAction();
				break;
			case R.id.choose_by_take_a_new_photo:
				takePhotoAction();
				break;
			default:
				cancel();
				break;
			}
		}
	};

	private void cancelAction() {
		cancel();
	}

	private void choosePhotoAction() {
		cancel();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		((AccountInfoModifyActivity) context).startActivityForResult(intent, REQUEST_PHOTO_LIBRARY);
	}

	private String getPhotoFilename(Date date) {
		// The 0-23 hour, minutes and seconds are zero-padded. At 15:05:07 the time part is
		// "150507", so the name ends in "150507.jpg".
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return new StringBuilder(dateFormat.format(date)).append(".jpg").toString();
	}

	private void takePhotoAction() {
		cancel();
		try {
			String fileName = getPhotoFilename(new Date());
			// Only the path is built here; the camera app writes the file through the EXTRA_OUTPUT
			// Uri.
			imageFile = new File(FileHelper.getBasePath(), fileName);
			imageUri = Uri.fromFile(imageFile);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
			AccountInfoModifyActivity activity = (AccountInfoModifyActivity) context;
			// The dialog is already cancelled, so the Uri and File are stored on the activity,
			// which receives the camera result and can then find the written image.
			activity.setImageUri(imageUri);
			activity.setImageFile(imageFile);

			activity.startActivityForResult(intent, 1118772);
		} catch (Exception e) {
			Log.e("randy", "拍照失败，发生异常！");
			e.printStackTrace();
		}
	}
}
