/*
 * Collects a task's title, description and an optional square image as the first step of
 * publishing, then forwards them to the price screen. The activity's own launch intent carries the
 * data onward: it may arrive with a WnbTask whose title and intro prefill the fields. Later it is
 * retargeted to PublishTask2PriceActivity with the new text and image extras added. An image comes
 * from a gallery pick or from the camera, and both go through a crop activity. onActivityResult
 * chains these requests by request code and saves the cropped bitmap to a cache file that
 * imageFile and imageUri then point to.
 */
package com.sdk.wnb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.wnb.tdc.model.WnbTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PublishTask1ContentActivity extends WnbActivity implements View.OnClickListener{
	private EditText etTaskTitle,etTaskInfo,taskprice;
	private ImageView continueTask1,back,giveup,addIamge,deleteimg,image;
	private TextView textView1;
	private AlertDialog.Builder builder;
	private RelativeLayout imageLayout;
	/**
	 * Both stay null until a crop succeeds, and the delete button resets them to null; they are
	 * forwarded as extras even when null.
	 */
	private Uri imageUri;
	private File imageFile;

	//从相册选择还是拍照
	public static final int PHOTOHRAPH = 1;
	/**
	 * Request codes: PHOTOHRAPH (1) for the camera, PHOTOZOOM (2) for the gallery pick and
	 * REQUEST_PHOTO_CROP (3) for the crop. onActivityResult dispatches on these values.
	 */
	public static final int PHOTOZOOM = 2;
	public static final int REQUEST_PHOTO_CROP = 3;
	public static final String IMAGE_UNSPECIFIED = "image/*";
	public static final int NONE = 0;
	public static  int PHOTOGRAPH = 2;//拍照
	public static  int LOCATION_PIC = 1;//本地图片
	private Intent intent;//用于接收实体WnbTask对象
	private WnbTask wnbtask;
	private String picPath;
	private Dialog dialog;
	public Uri getImageUri() {
		return imageUri;
	}
	public void setImageUri(Uri imageUri) {
		this.imageUri = imageUri;
	}
	public File getImageFile() {
		return imageFile;
	}
	public void setImageFile(File imageFile) {
		this.imageFile = imageFile;
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taskrequest);
		findView();
	}

	private void findView() {
		// The launch intent is kept because it is later retargeted and passed on, carrying forward
		// every extra it arrived with.
		intent = this.getIntent();
		wnbtask = (WnbTask)intent.getSerializableExtra("wnbtask");
		builder = new AlertDialog.Builder(this);
		etTaskTitle = (EditText)findViewById(R.id.etTaskTitle);
		etTaskInfo =  (EditText)findViewById(R.id.etTaskInfo);
		addIamge = (ImageView)findViewById(R.id.addImage);
		continueTask1 = (ImageView)findViewById(R.id.continuetask1);
		back = (ImageView)findViewById(R.id.back);
		giveup = (ImageView)findViewById(R.id.giveup);
		image = (ImageView)findViewById(R.id.image);
		deleteimg = (ImageView)findViewById(R.id.deleteimg);
		textView1 = (TextView)findViewById(R.id.textView1);
		imageLayout = (RelativeLayout)findViewById(R.id.linearlayout1);
		// Only the title and intro are restored from the task here; no image is restored.
		if(wnbtask != null){
			etTaskTitle.setText(wnbtask.getTasktitle());
			etTaskInfo.setText(wnbtask.getTaskintro());
		} 
		back.setOnClickListener(this);
		giveup.setOnClickListener(this);
		deleteimg.setOnClickListener(this);
		addIamge.setOnClickListener(this);
		continueTask1.setOnClickListener(this);
		textView1.setOnClickListener(this);
	}

	/**
	 * 控制输入长度
	 * @param e
	 * @return yes:您输入的信息长度不大于* no:您输入的信息长度大于*的提示
	 */
	private boolean testLength(EditText e){
		// Counts characters of the text, so a 17-character title fails with the toast while 16
		// passes; in this class it is applied only to the title.
		boolean isValid = true;
		String tempStr = e.getText().toString();
		if(tempStr.length() > 16){
			Toast.makeText(this, "任务标题最多输入16个字！", Toast.LENGTH_LONG).show();
			isValid = false;
		}
		return isValid;
	}

	@Override
	public void onClick(View v) {
		String taskTitle = "";
		String taskInfo = "";
		switch (v.getId()) {
		// No break here: tapping the text label falls through to the addImage case, so both open
		// the image chooser.
		case R.id.textView1: //添加图片

		case R.id.addImage:
			showAddImage();
			break;
		case R.id.back: //返回
			finish();
			break;
		case R.id.giveup: //放弃
			super.giveup(giveup);
			break;
		case R.id.continuetask1:

			// Checks run in this order and stop at the first failure with its toast: title
			// non-empty, description non-empty, title at least 6 characters, description at least
			// 6, then title at most 16. Example: a 23-character title with a long description
			// passes the first four checks and is stopped by testLength.
			if(!validate(etTaskTitle)){
				Toast.makeText(this, getResources().getString(R.string.task_name_notnull), Toast.LENGTH_LONG).show();
			}else 
			if(!validate(etTaskInfo)){
				Toast.makeText(this, getResources().getString(R.string.task_content_notnull), Toast.LENGTH_LONG).show();
			}else 
			if( !count(etTaskTitle)){
				Toast.makeText(this, getResources().getString(R.string.task_name_not6), Toast.LENGTH_LONG).show();
			}else 
			if(!count(etTaskInfo)){	
				Toast.makeText(this, getResources().getString(R.string.task_content_not6), Toast.LENGTH_LONG).show();
			}	else if(testLength(etTaskTitle)){
				taskTitle = etTaskTitle.getText().toString();
				taskInfo =  etTaskInfo.getText().toString();
				if(wnbtask!=null){
					intent.putExtra("wnbtask", wnbtask);
				}
				// setClass retargets the received intent, so the next screen sees every earlier
				// extra plus these; imageFile and imageUri go along as null if no image was
				// cropped.
				intent.setClass(this, PublishTask2PriceActivity.class);
				intent.putExtra("etTaskTitle", taskTitle);
				intent.putExtra("etTaskInfo", taskInfo);	
				intent.putExtra("imageFile", imageFile);
				intent.putExtra("imageUri", imageUri);
				startActivity(intent);
			}
			break;
		case R.id.deleteimg:
			// Clearing the fields as well as the view means the next screen gets no image.
			image.setImageDrawable(getResources().getDrawable(R.drawable.transparent));
			textView1.setText(getResources().getString(R.string.add_iamge));
			imageLayout.setVisibility(View.GONE);
			imageFile = null;
			imageUri = null;
			break;
		default:
			break;
		}
	}

	/**
	 * 获取图片路径
	 * @return
	 */
	private String getRealPathFromURI(Uri contentUri) {  
		String[] proj = { MediaStore.Images.Media.DATA };  
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);  
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
		cursor.moveToFirst();  
		return cursor.getString(column_index);  
	}  

	/**
	 *  添加图片
	 */
	private void showAddImage() {

		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(R.layout.choose_photo_custom_dialog, null);
		// The one builder is reused on each call; dialog holds the latest shown dialog so the
		// button listeners below can dismiss it.
		dialog = builder.setIcon(android.R.drawable.ic_dialog_alert).setView(dialogView).show();
		Button btnLocation = (Button) dialogView.findViewById(R.id.choose_from_photo_library);
		Button btnPhotograph = (Button) dialogView.findViewById(R.id.choose_by_take_a_new_photo);
		Button btnCancel = (Button) dialogView.findViewById(R.id.cancel);
		//本地图片
		btnLocation.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The result arrives as PHOTOZOOM, and its data Uri is then sent to the crop
				// activity.
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						IMAGE_UNSPECIFIED);
				PublishTask1ContentActivity.this.startActivityForResult(intent,
						PHOTOZOOM);
			}
		});

		// 拍照
		btnPhotograph.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes its photo to temp.jpg at the root of external storage;
				// onActivityResult rebuilds the same path, so the two names must stay in sync.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
						Environment.getExternalStorageDirectory(), "/temp.jpg")));
				PublishTask1ContentActivity.this.startActivityForResult(intent, PHOTOHRAPH);
			}
		});

		// 取消
		btnCancel.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	private boolean validate(EditText et){
		if(et.getText().toString().equals("") || et.getText() == null)
			return false;
		return true;
	}	

	private boolean count(EditText et){
		if(et.getText().toString().length() < 6)
			return false;
		return true;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or empty results are ignored, leaving any earlier image as it was.
		if (resultCode != NONE && resultCode != RESULT_CANCELED){
			// This branch does not look at data, because the photo is read back from the temp
			// file.
			if (requestCode == PHOTOHRAPH) {//当是拍照时
				//设置文件保存路径这里放在跟目录下
				File picture = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
				startPhotoZoom(Uri.fromFile(picture));
			}
			if (data != null) {//当是选择本地照片时
				if (requestCode == PHOTOZOOM) {
					// A picked gallery image is sent to the crop screen too, and the cropped
					// result comes back as REQUEST_PHOTO_CROP.
					startPhotoZoom(data.getData());
				}
				if (requestCode == REQUEST_PHOTO_CROP) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// The bitmap comes from the return-data extra requested in startPhotoZoom.
						Bitmap photo = extras.getParcelable("data");
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// Re-encoded as JPEG at quality 75 for the file, while the view shows the
						// uncompressed bitmap.
						photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
						image.setImageBitmap(photo);
						imageLayout.setVisibility(View.VISIBLE);
						deleteimg.setVisibility(View.VISIBLE);
						textView1.setText(getResources().getString(R.string.update_iamge));
						byte[] bys = stream.toByteArray();
						File f = null;
						FileOutputStream fos = null;

						try {
							// Each crop overwrites the same tempface.jpg in the app cache
							// directory, so only the latest image is kept.
							f = new File(getApplication().getCacheDir()+ "/"+ "tempface.jpg");
							fos = new FileOutputStream(f);
							fos.write(bys);
						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							if (fos != null) {
								try {
									fos.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
						imageFile = f;//图片文件地址
						imageUri = Uri.fromFile(f);//tempUri
					}
				}
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	//调用系统的裁剪功能
	public void startPhotoZoom(Uri uri) {
		// Serves both sources: a file Uri from the camera and a content Uri from the gallery.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");//设置要裁剪的图片
		intent.putExtra("crop", "true");//Crop=true：发送裁剪信号
		intent.putExtra("aspectX", 1);                      //aspectX aspectY 是宽高的比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);					//outputX outputY 是裁剪图片宽高
		intent.putExtra("outputY", 250);
		// The cropped 250x250 bitmap comes back in the "data" extra, which is read under
		// REQUEST_PHOTO_CROP.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_PHOTO_CROP);
	}

}
