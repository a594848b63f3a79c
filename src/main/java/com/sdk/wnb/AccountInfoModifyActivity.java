/*
 * Shows the signed-in user's profile (face image, nickname, mobile, email, sex, and a
 * city/area/site place) from SettingsHelper and lets the user change each part through child
 * editor activities, a radio group, a three-level spinner dialog and a pick-and-crop photo flow.
 * initStartInfo records baseline values, and judgeIsEdit compares them with the current state to
 * decide whether saving or leaving needs action. Saving posts a multipart form through
 * UserEditService, while a cropped face is written to the cache directory and uploaded at once
 * through UploadPhotoService. The activity is the delegate of both services. On success it updates
 * the stored settings, resets the baseline, and marks that result code 144693 must be returned on
 * finish.
 */
package com.sdk.wnb;

import java.nio.charset.Charset;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.wnb.adapter.CityAdapter;
import com.sdk.wnb.adapter.CityAdapter1;
import com.sdk.wnb.adapter.CitysAdapter;
import com.sdk.wnb.data.init.Area;
import com.sdk.wnb.data.init.Cities;
import com.sdk.wnb.tdc.model.AppInfo;
import com.sdk.wnb.tdc.model.WnbUserSettingInfo;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.ServicesResultCache;
import com.sdk.wnb.tdc.service.UploadPhotoService;
import com.sdk.wnb.tdc.service.UserEditService;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.dialog.ChoosePhotoDialog;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class AccountInfoModifyActivity extends WnbActivity implements
		View.OnClickListener
{
	/**
	 * NICKNAME, PHONONUM and EMAIL are the request codes passed to startActivityForResult for the
	 * editor screens, and onActivityResult matches results against them.
	 */
	public static int LOCATION_PIC = 1, PHOTOGRAPH = 2, NICKNAME = 3, PHONONUM = 4, EMAIL = 5, CITY = 6;
	/**
	 * Picture location that a crop is started from; set by a library pick in onActivityResult or
	 * from outside through setImageUri.
	 */
	private Uri imageUri;
	/**
	 * Cropped JPEG in the cache directory that saveFacePhoto uploads; cleared when the user leaves
	 * from the save-success dialog.
	 */
	private File imageFile;
	private UploadPhotoService uploadPhotoService;
	private AppInfo appInfo;
	private WnbUserSettingInfo userSettingInfo;
	private UserEditService userEditService;
	/**
	 * Set true by any successful service call; every finish path then sets result 144693 with the
	 * launching intent.
	 */
	private boolean isNeedFreshToReturn = false;
	/**
	 * Only meaningful right after judgeIsEdit, which recomputes it from the per-field flags.
	 */
	private boolean hasEdited = false;
	/**
	 * Request code for the crop activity, matched in onActivityResult.
	 */
	private static final int REQUEST_PHOTO_CROP = 13394;
	private ImageView  saveButton, backButton;
	private ImageView upImage;
	private LoaderImageView ivFaceurl;
	private RelativeLayout nicknameLayout, mobileLayout, emailLayout,
			addressLayout, faceurlLayout;
	private RadioGroup radioGroup;
	private TextView nickNameText, mobileText, emailText, cityText, areaText, landmarkText;
	private PopupWindow pop;
	/**
	 * The same object getIntent() returns; each editor launch adds an extra and changes its class.
	 * The intent later handed to setResult therefore carries whatever was last put on it.
	 */
	private Intent intent;
	/**
	 * sex holds the current choice ("m" or "g" once the radio group is touched); startSex and
	 * startCity are the baselines it and the joined place texts are compared with.
	 */
	private String startSex = "", sex = "", startCity = "";
	private String startEmail = "";
	/**
	 * Shared by showCityDialog, so each opening of the place dialog replaces the title, view and
	 * buttons set by the previous one.
	 */
	private AlertDialog.Builder builder;
	private Spinner sp1,  sp2,  sp3;
	private ArrayList<String>  listsp1;
	private ArrayAdapter<String>  sp2aa, sp3aa;
	/**
	 * Codes sent to the server for the place; all stay null until the first spinner selection in
	 * the place dialog.
	 */
	private String geocity,geoaddress,geoarea;
	/**
	 * Last selected positions of the first two spinners; sp2p picks the Cities entry whose site
	 * list fills the third spinner.
	 */
	private int sp1p, sp2p;
	CityAdapter sp2a = null;
	CitysAdapter sp3a = null;
	/**
	 * New face URL returned by the photo upload; reset to an empty string at the start of every
	 * service success.
	 */
	private String faceUrlString = "";
	/**
	 * Display titles of the current spinner choices; copied into the three place TextViews only
	 * when the dialog is confirmed.
	 */
	private String sp1str = "", sp2str = "",sp3str = "";
	/**
	 * The nickname and email flags are set in onActivityResult by comparing an editor's result
	 * with the baseline, not recomputed in judgeIsEdit.
	 */
	private boolean nickNameHasEdited = false, emailHasEdited = false, faceurlHasEdited = false;
	private String startNickname = "";
    @Override
    protected void onCreate ( Bundle savedInstanceState ) 
    {
        // Order matters here. Settings must be loaded before initViewContent reads them, and
        // findView must run before setListener attaches listeners to the views it finds.
        super.onCreate ( savedInstanceState );

        isNeedFreshToReturn = false;
        setContentView ( R.layout.account_info_modify_layout );
        appInfo = SettingsHelper.getInstance().getAppInfo();
        userSettingInfo = SettingsHelper.getInstance().getWnbUserSettingInfo();
        findView();
        setListener();
        initViewContent();
    }
    
    /**
     * Every click listener is this activity, so all taps are routed through the id switch in
     * onClick.
     */
    private void setListener ()
    {
    	faceurlLayout.setOnClickListener(this);
    	nicknameLayout.setOnClickListener(this);
    	mobileLayout.setOnClickListener(this);
    	emailLayout.setOnClickListener(this);
    	addressLayout.setOnClickListener(this);
    	upImage.setOnClickListener(this);
    	saveButton.setOnClickListener( this );
    	backButton.setOnClickListener(this);
    	radioGroup.setOnCheckedChangeListener(
				new RadioGroup.OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged ( RadioGroup group ,
							int checkedId )
					{
						radioGroup.check(checkedId);
						// Any checked id other than rdo1 counts as "g".
						if (checkedId == R.id.rdo1)
						{
							sex = "m";
						}
						else
						{
							sex = "g";
						}
					}
				} );
    }
    
    /**
     * Fills the views from the stored settings. initStartInfo runs before sex is seeded, so sex
     * starts equal to startSex and judgeIsEdit sees no sex change until the radio group changes.
     */
    private void initViewContent ()
    {
    	ivFaceurl.setImageDrawable(userSettingInfo.getFaceurl() + "_100.png", 0);
    	nickNameText.setText(userSettingInfo.getNickname());
    	mobileText.setText(userSettingInfo.getMobile());
    	emailText.setText(userSettingInfo.getEmail());

    	initStartInfo();
    	cityText.setText(userSettingInfo.getGeocitystr());
    	areaText.setText(userSettingInfo.getGeoareastr());
    	landmarkText.setText(userSettingInfo.getGeolandmarkstr());
    	sex = startSex;
    	// A stored sex that is neither "g" nor "m" checks no button and stays in sex as it is.
    	if ("g".equals(sex))
    	{
    		radioGroup.check(R.id.rdo2);
    	}
    	else if ("m".equals(sex))
    	{
    		radioGroup.check(R.id.rdo1);
    	}
    }
    
    /**
     * Takes the baseline from userSettingInfo. It is called when the view is filled and again from
     * updateEdit after a successful save, so later edits are measured against the saved state.
     */
    private void initStartInfo ()
    {
    	// The three parts are joined with no separator. judgeIsEdit compares this string with the
    	// trimmed texts of cityText, areaText and landmarkText joined the same way.
    	startCity = userSettingInfo.getGeocitystr()
    			+ userSettingInfo.getGeoareastr()
    			+ userSettingInfo.getGeolandmarkstr();
    	startEmail = userSettingInfo.getEmail();
    	startNickname = userSettingInfo.getNickname();
    	startSex = userSettingInfo.getSex();
    }
    
    /**
     * Besides the views, this keeps the launching intent and one dialog builder for reuse by
     * onClick and showCityDialog.
     */
    private void findView ()
    {
    	intent = getIntent();
    	builder = new AlertDialog.Builder(this);
    	faceurlLayout = (RelativeLayout) findViewById(R.id.upload_image);
    	nicknameLayout = (RelativeLayout) findViewById(R.id.inner1);
    	mobileLayout = (RelativeLayout) findViewById(R.id.inner2);
    	emailLayout = (RelativeLayout) findViewById(R.id.inner3);
    	addressLayout = (RelativeLayout) findViewById(R.id.inner4); 
    	radioGroup = (RadioGroup) findViewById(R.id.sexradio);
    	ivFaceurl = (LoaderImageView) findViewById(R.id.faceurl);
    	backButton = (ImageView) findViewById(R.id.back);
    	saveButton = (ImageView) findViewById(R.id.save);
    	nickNameText = (TextView) findViewById(R.id.tv2);
    	mobileText = (TextView) findViewById(R.id.tv3);
    	emailText = (TextView) findViewById(R.id.tv4);
    	cityText = (TextView) findViewById(R.id.tv5);
    	areaText = (TextView) findViewById(R.id.tv6);
    	landmarkText = (TextView) findViewById(R.id.tv7);
    	upImage = (ImageView) findViewById(R.id.upimage);
    }

	@Override
    public void onClick ( View v )
    {
    	switch (v.getId())
    	{
    		case R.id.save:
    			// hasEdited is recomputed first, because a flag left over from an earlier check
    			// would decide wrongly.
    			judgeIsEdit();
    			if (hasEdited)
    			{
    				saveUserInfo();
    			}
    			else
    			{
    				Toast.makeText(AccountInfoModifyActivity.this,
    						"您没有做任何的更改，无需保存",Toast.LENGTH_SHORT).show();
    			}
    			break;
	    	case R.id.back:
	    		backOpt();
	    		break;
		    case R.id.cancel:
			    pop.dismiss();
			    break;
		    case R.id.upload_image:
		    	// Both the face row and the upload icon open the same photo chooser.
		    	doUploadAction();
		    	break;
		    case R.id.upimage:
		    	doUploadAction();
		    	break;
		    case R.id.inner1:
		    	// Each editor receives the current trimmed text, and its answer comes back in
		    	// onActivityResult under the same request code.
		    	intent.putExtra("nickname", getTextContent(nickNameText));
		    	intent.setClass(this, AccountEditNickNameActivity.class);
		    	startActivityForResult(intent, NICKNAME);
		    	break;
		    case R.id.inner2 :
		    	// No edit flag is kept for the mobile number, so changing only the mobile never
		    	// makes hasEdited true; onActivityResult stores the new number directly.
		    	intent.putExtra("mobile", getTextContent(mobileText));
		    	intent.setClass(this, AccountEditMobileActivity.class);
		    	startActivityForResult(intent, PHONONUM);
		    	break;
		    case R.id.inner3 :	
		    	intent.putExtra("email", getTextContent(emailText));
		    	intent.setClass(this, AccountEditEmailActivity.class);
		    	startActivityForResult(intent, EMAIL);
		    	break;
		    case R.id.inner4:
		    	showCityDialog();
		    	break;
    		default:
    			break;
    	}
    }

	/**
	 * With unsaved edits, asks whether to save. Saving keeps the activity open until the success
	 * dialog is answered, declining finishes at once, and cancelling the prompt stays on the page.
	 * Without edits it finishes directly.
	 */
	private void backOpt ()
	{
		judgeIsEdit();
		if (hasEdited)
		{
			AlertDialog.Builder  builder = new AlertDialog.Builder( this )
					.setTitle( "提示" ).setMessage( "您的编辑还没有保存，您保存吗？" ).setCancelable(true).setPositiveButton( "保存",
											new DialogInterface.OnClickListener()
											{
												public void onClick ( DialogInterface dialog , int id )
												{
													dialog.dismiss();
													saveUserInfo();
												}
											} ).setNegativeButton( "不保存",
											new DialogInterface.OnClickListener()
											{
												public void onClick ( DialogInterface dialog , int id )
												{
													dialog.dismiss();
													if (isNeedFreshToReturn)
													{
														// The result code is set only if a service call
														// succeeded earlier in this screen's life.
														setResult(
																144693 ,
																getIntent() );
													}
													finish();
												}
											} );
			builder.create().show();
		}
		else
		{
			if (isNeedFreshToReturn)
			{
				setResult(
						144693 ,
						getIntent() );
			}
			finish();
		}
	}
	
	/**
	 * Unlike the nickname and email flags, these two are recomputed by every judgeIsEdit call.
	 */
	private boolean sexHasEdited = false, cityHasEdited = false; 
	
	/**
	 * The place counts as changed when the three trimmed texts, joined, differ from startCity. For
	 * example, stored parts "A", "B" and "C" give startCity "ABC", and picking the same three
	 * entries again gives "ABC", so no edit is recorded. hasEdited is the OR of all five flags.
	 */
	private void judgeIsEdit ()
	{
		if (!startSex.equals(sex))
		{
			sexHasEdited = true;
		}
		else
		{
			sexHasEdited = false;
		}
		if (!startCity.equals(cityText.getText().toString().trim()
				+ areaText.getText().toString().trim()
				+ landmarkText.getText().toString().trim()))
		{
			cityHasEdited = true;
		}
		else
		{
			cityHasEdited = false;
		}
		if (nickNameHasEdited || emailHasEdited || cityHasEdited 
				   || sexHasEdited || faceurlHasEdited)
		{
			hasEdited = true;
		}
		else
		{
			hasEdited = false;
		}
	}
	
	
	/**
	 * Spinner reports its initial position 0 once an adapter is set, so the cascade fills sp1str,
	 * sp2str and sp3str with the first entries even if the user touches nothing. These fields and
	 * the geo codes are set on selection, not on the confirm button; cancelling the dialog puts
	 * back the values it was opened with.
	 */
	private void showCityDialog ()
	{
		// A fresh layout is inflated on each opening, so the spinners never keep adapters from an
		// earlier opening.
		View dialogView = LayoutInflater.from(this).inflate(R.layout.address_spinner, null);
		// Snapshot of the six values the spinner listeners overwrite, restored by the cancel
		// listener.
		final String[] before = { geocity, geoarea, geoaddress, sp1str, sp2str, sp3str };

		builder.setTitle("请选择所在地").setView(dialogView)
				.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						runOnUiThread(new Runnable()
						{

							@Override
							public void run()
							{
								// These texts are what judgeIsEdit compares with startCity, so
								// confirming the same place as stored does not count as an edit.
								cityText.setText(sp1str);
								areaText.setText(sp2str);
								landmarkText.setText(sp3str);
							}
						});
						
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener()
				{
					public void onCancel(DialogInterface dialog)
					{
						geocity = before[0];
						geoarea = before[1];
						geoaddress = before[2];
						sp1str = before[3];
						sp2str = before[4];
						sp3str = before[5];
					}
				})
				.setNegativeButton("取消",new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Calling cancel routes the button through the cancel listener, so the
						// button and the back key restore the snapshot the same way.
						dialog.cancel();
					}
				}).show();
		
		// Spinners are looked up in the inflated dialog view, not the activity layout, because
		// that is where they live.
		sp1 = (Spinner) dialogView.findViewById(R.id.spinner1);
		sp2 = (Spinner) dialogView.findViewById(R.id.spinner2);
		sp3 = (Spinner) dialogView.findViewById(R.id.spinner3);
		
		
		// The order here fixes the codes: position 0 becomes "bj" and position 1 becomes "sh" in
		// the listener below, and updateUserSettingInfo maps them back to these display names.
		listsp1 = new ArrayList<String>();
		listsp1.add("北京");
		listsp1.add("上海");
		
		// Used only to read the selected city title by position; the spinner itself displays
		// sp1aa.
		final CityAdapter1 sp1a = new CityAdapter1( this, listsp1 );
		
		ArrayAdapter<String> sp1aa = new ArrayAdapter<String>( this,
				android.R.layout.simple_spinner_item, listsp1 );
	
		sp1aa.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
			
		sp1.setAdapter( sp1aa );
		
		// Each city selection installs a new second-level adapter and listener. sp2 then reports
		// its first entry, which in turn rebuilds the third level, so lower levels always follow
		// the current higher choice.
		sp1.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() 
		{
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3)
			{
				// Equals arg2 here, since the listener fires for the newly selected position.
				sp1p=sp1.getSelectedItemPosition();
				sp1str = sp1a.getItem( arg2 );
				
				if (sp1p==0)
				{
					//选中北京执行
					geocity = "bj";
					//二级菜单
					ArrayList<String> listsp2 = new ArrayList<String>();
				
					// Titles of the city's Cities entries in list order, so spinner positions
					// match indices into appInfo.getBj().
					for (int i = 0; i < appInfo.getBj().size(); i++)
					{
						listsp2.add( appInfo.getBj().get( i ).getTitle() );
					}
					
					sp2aa = new ArrayAdapter<String>( AccountInfoModifyActivity.this,
							android.R.layout.simple_spinner_item, listsp2 );
		
					sp2aa.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
					
					 // sp2a wraps the same list that listsp2 was built from, so a position
					 // in sp2 indexes the matching Cities entry.
					 sp2a = new CityAdapter( AccountInfoModifyActivity.this,
							appInfo.getBj() );
					
					// select only sets the adapter; the listener installed next receives the
					// initial position-0 report.
					select( sp2, sp2aa );	
					sp2.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() 
					{
						public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
							long arg3)
						{
						
							// The code sent to the server comes from getEtitle, and the text shown
							// comes from getTitle.
							Cities cities = sp2a.getItem( arg2 );
							geoarea = cities.getEtitle();
					    	sp2str = cities.getTitle();
							// The position in sp2 picks the Cities entry whose site list feeds
							// the third spinner.
							sp2p=sp2.getSelectedItemPosition();
														
							//三级菜单
							ArrayList<String> listsp3 = new ArrayList<String>();
						
							// The third level lists the site titles of the Cities entry at sp2p.
							for (int i = 0; i < appInfo.getBj().get( sp2p ).getSite()
									.size(); i++)
							{
								listsp3.add( appInfo.getBj().get( sp2p ).getSite()
										.get( i ).getTitle() );
							}
	
							sp3aa = new ArrayAdapter<String>( AccountInfoModifyActivity.this,
									android.R.layout.simple_spinner_item, listsp3 );

							sp3aa.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
					
							
							// sp3a wraps the same site list that listsp3 was built from, so
							// sp3 positions line up with Area entries.
							sp3a = new CitysAdapter( AccountInfoModifyActivity.this,
									appInfo.getBj().get( sp2p ).getSite() );
							
							select( sp3, sp3aa );
						
							sp3.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() 
							{
								public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
									long arg3)
								{
									// The final level sets the address code and its display title;
									// nothing below it is rebuilt.
									Area area = sp3a.getItem( arg2 );
									geoaddress = area.getEtitle();
									sp3str = area.getTitle();
								}
									
								public void onNothingSelected(AdapterView<?> arg0) 
								{
									
								}
							});
						}
							
						public void onNothingSelected(AdapterView<?> arg0) 
						{
								
						}
					});		
				}
				else if (sp1p==1)
				{
					// Mirrors the branch above, drawing both lower levels from appInfo.getSh()
					// instead of appInfo.getBj().
					geocity = "sh";
					//二级菜单
					ArrayList<String> listsp2 = new ArrayList<String>();
		
					for (int i = 0; i < appInfo.getSh().size(); i++)
					{
						listsp2.add( appInfo.getSh().get( i ).getTitle() );
					}
		
					sp2aa = new ArrayAdapter<String>( AccountInfoModifyActivity.this,
							android.R.layout.simple_spinner_item, listsp2 );
		
					sp2aa.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
		
					sp2a = new CityAdapter( AccountInfoModifyActivity.this,
							appInfo.getSh() );
					
					select( sp2, sp2aa );	
					sp2.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() 
					{
						public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
							long arg3)
						{		
							Cities cities = sp2a.getItem( arg2 );
							geoarea = cities.getEtitle();
					    	sp2str = cities.getTitle();
							sp2p = sp2.getSelectedItemPosition();
							
														
							//三级菜单
							ArrayList<String> listsp3 = new ArrayList<String>();
							
							for (int i = 0; i < appInfo.getSh().get( sp2p ).getSite()
									.size(); i++)
							{
								listsp3.add( appInfo.getSh().get( sp2p ).getSite()
										.get( i ).getTitle() );
							}
							
							sp3aa = new ArrayAdapter<String>( AccountInfoModifyActivity.this,
									android.R.layout.simple_spinner_item, listsp3 );


							sp3aa.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
							
							
							sp3a = new CitysAdapter( AccountInfoModifyActivity.this,
									appInfo.getSh().get( sp2p ).getSite() );
							select( sp3, sp3aa );
							sp3.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() 
							{
								public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
									long arg3)
								{
									Area area = sp3a.getItem( arg2 );
									geoaddress = area.getEtitle();
									sp3str = area.getTitle();
								}
										
								public void onNothingSelected(AdapterView<?> arg0) 
								{	
								}
							});
						}
										
						public void onNothingSelected(AdapterView<?> arg0) 
						{																		
						}
					});		
				}
			}
					
			public void onNothingSelected(AdapterView<?> arg0) 
			{
				
			}
		});

    }
  
	
	/**
	 * Only shows the chooser dialog; a picked or cropped picture comes back through
	 * onActivityResult.
	 */
	private void doUploadAction ()
	{
		ChoosePhotoDialog dialog = new ChoosePhotoDialog(
				AccountInfoModifyActivity.this ,
				R.style.choose_photo_dialog_title );
		dialog.show();
		
	}
	
	
	
	/**
	 * Created once by showProgressDialog and reused for later saves.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Sends nickname, mobile and email as shown in the views, without trimming, while
	 * updateUserSettingInfo stores trimmed copies. Sex is always sent, and the three place codes
	 * are sent only after the place dialog was used.
	 */
	private void saveUserInfo()
	{
		// Shown before the service starts. Dismissing it by any route, including the back key
		// since it is cancelable, cancels the running services through dismissListener.
		showProgressDialog(R.string.saving);
		
		MultipartEntity personMultipart = new MultipartEntity();

		try
		{
			personMultipart.addPart("nickname",new StringBody(
					nickNameText.getText().toString(), Charset.forName("UTF-8")));
			personMultipart.addPart("mobile", new StringBody(
					mobileText.getText().toString(), Charset.forName("UTF-8")));
			personMultipart.addPart("email", new StringBody(
					emailText.getText().toString(), Charset.forName("UTF-8")));
			// These codes are null until a choice is confirmed in the city dialog; until then they
			// are not sent, so the stored place stays.
			if (geocity != null)
			{
				personMultipart.addPart("geocity",new StringBody(geocity, Charset.forName("UTF-8")));
				personMultipart.addPart("geoarea",new StringBody( geoarea != null?geoarea:"", Charset.forName("UTF-8")));
				personMultipart.addPart("geoaddress",new StringBody(geoaddress != null?geoaddress:"", Charset.forName("UTF-8")));
			}
			personMultipart.addPart("sex",new StringBody(sex, Charset.forName("UTF-8")));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		// With this activity as delegate, the outcome arrives in onServiceSuccess or
		// onServiceFailure.
		userEditService = DataServiceSource.getInstance()
				.newUserEditService(personMultipart);
		userEditService.setDelegate(this);
		userEditService.setForceRefresh(true);
		userEditService.start();
	}
	
	/**
	 * Uploads imageFile as the form part "face". It is called straight from the crop result, not
	 * from the save button, so a new face is sent as soon as it is cropped.
	 */
	private void saveFacePhoto()
	{
		MultipartEntity picMultipart = new MultipartEntity();
		picMultipart.addPart("face", new FileBody(imageFile, "image/gif"));
		uploadPhotoService = DataServiceSource.getInstance()
				.newUploadPhotoService(picMultipart);
		uploadPhotoService.setDelegate(this);
		uploadPhotoService.setForceRefresh(true);
		uploadPhotoService.start();
	}


    private void select ( Spinner spin, BaseAdapter  adapter)
    {
    	spin.setAdapter(adapter);
    }
    
 
    private final int REQUEST_PHOTO_LIBRARY = 3;
    /**
     * Asks the system crop activity for a square 250×250 crop. "return-data" set to true makes it
     * return the bitmap inline in the "data" extra, which the crop branch of onActivityResult
     * reads.
     */
    private void startPhotoZoom(Uri uri)
	{
		
		//字面意思就是裁剪图片
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		//设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_PHOTO_CROP);
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Branch order matters. The picture branches are tested first, and the editor results are
		// handled last, whenever data is non-null, regardless of resultCode.
		super.onActivityResult(requestCode, resultCode, data);
		
		// A library pick goes through the crop, and the crop's result comes back as
		// REQUEST_PHOTO_CROP.
		if (requestCode == REQUEST_PHOTO_LIBRARY
				&& resultCode == RESULT_OK)
		{
			if (data != null && data.getData() != null)
			{
				imageUri = data.getData();
				startPhotoZoom(imageUri);
			}
		}
		else if (requestCode == 1118772
				&& resultCode == RESULT_OK)
		{
			// This request code relies on imageUri having been set before the request was made;
			// without it a failure toast is shown and nothing is cropped.
			if (imageUri != null)
			{
				startPhotoZoom(imageUri);
			}
			else
			{
				Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
			}
		}
		else if (requestCode == REQUEST_PHOTO_CROP && resultCode == RESULT_OK)
		{
			Bundle extras = data.getExtras();
			if (extras != null)
			{
				if (extras.getParcelable("data") != null)
				{
					Bitmap photo = extras.getParcelable("data");
					//将Bitmap转化为File
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// The bitmap is compressed to JPEG at quality 75 both to fill the file and to
					// keep the upload small.
					photo.compress(Bitmap.CompressFormat.JPEG, 75, baos);
					byte[] bytes = baos.toByteArray();
					ivFaceurl.setImageBitmap(photo);
					File file=null;
					try
					{
						// A single fixed cache file is used, so any earlier cropped face is
						// deleted and replaced each time.
						file=new File(this.getApplication().getCacheDir()+"/tempface.jpg");
						if (file.exists())
						{
							file.delete();
							file=new File(this.getApplication().getCacheDir()+"/tempface.jpg");
						}
						FileOutputStream fos = new FileOutputStream(file);
						fos.write(bytes);
						fos.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					imageFile = file;
					// Upload starts as soon as the file is written; the face update does not wait
					// for the save button.
					saveFacePhoto();
				}
			}
		}
		else if (data != null)
		{
			if (requestCode == NICKNAME)
			{
				String nick = data.getExtras().getString("nickname");
				nickNameText.setText(nick);
				// Compared with the baseline, so an edit back to the original clears the flag. For
				// example, with startNickname "Lee", returning "Lee" sets false and returning "Li"
				// sets true.
				if (!nick.equals(startNickname))
				{
					nickNameHasEdited = true;
				}
				else
				{
					nickNameHasEdited = false;
				}
			}
			else if (requestCode == PHONONUM)
			{
				String mobile = data.getExtras().getString("mobile");
				// The new mobile number is written to the stored settings right away, before any
				// server save.
				userSettingInfo.setMobile(mobile);
				SettingsHelper.getInstance().setWnbUserSettingInfo(userSettingInfo);
				mobileText.setText(mobile);
			}
			else if (requestCode == EMAIL)
			{
				String email = data.getExtras().getString("email");
				emailText.setText(email);
				if (!email.equals(startEmail))
				{
					emailHasEdited = true;
				}
				else
				{
					emailHasEdited = false;
				}
			}
		}
	}
	

	/**
	 * Shared by both services. The flag is set before the type check, so either success makes
	 * finishing return result 144693. UI work is posted through runOnUiThread.
	 */
	@Override
    public void onServiceSuccess(DataService svc, Object result)
    {
    	isNeedFreshToReturn = true;
    	faceUrlString = "";
	    if ( svc instanceof UserEditService )
	    {
	    	// The stored settings must be updated before updateEdit, because updateEdit re-reads
	    	// the baseline from userSettingInfo.
	    	updateUserSettingInfo();
	    	updateEdit();
	    	runOnUiThread(new Runnable()
			{
				
				@Override
				public void run()
				{
					dismissDialog();
					AlertDialog.Builder  builder = new AlertDialog.Builder( AccountInfoModifyActivity.this )
							.setTitle( "提示" ).setMessage( "保存成功" ).setCancelable(false).setPositiveButton( "返回上页",
	                                new DialogInterface.OnClickListener()
	                                {
	                                    public void onClick ( DialogInterface dialog , int id )
	                                    {
	                                    	imageFile = null;
	                                        dialog.dismiss();
	                                        if (isNeedFreshToReturn)
	        					    		{
	        					    			setResult(
	        					    					144693 ,
	        					    					getIntent() );
	        					    		}
	                                        finish();
	                                    }
	                                } ).setNegativeButton( "继续编辑", null );
					builder.create().show();
				}
			});
	    }
	    else if (svc instanceof UploadPhotoService)
	    {
	    	faceUrlString = (String)result;
	    	// Drops the cached entry for the "_100.png" image that initViewContent loads, so the
	    	// next load of that key does not reuse the old face.
	    	ServicesResultCache.getInstance().invalidateCache(ServicesResultCache.generateCacheKey(faceUrlString + "_100.png"));
	    	userSettingInfo.setFaceurl(faceUrlString);
	    	SettingsHelper.getInstance().setWnbUserSettingInfo(userSettingInfo);
	    	runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					dismissDialog();
					Toast.makeText(AccountInfoModifyActivity.this, "头像保存成功",Toast.LENGTH_SHORT).show();
				}
            });
	    }
    }
	
	/**
	 * Makes the saved state the new baseline and clears all edit flags, so an immediate save or
	 * back sees no pending edits.
	 */
	private void updateEdit()
	{
		initStartInfo();
    	hasEdited = false;
    	faceurlHasEdited = false;
    	nickNameHasEdited = false;
    	emailHasEdited = false;
    	cityHasEdited = false;
    	sexHasEdited = false;
	}
	
	/**
	 * Writes the trimmed texts and the current sex into the stored settings.
	 */
	private void updateUserSettingInfo()
	{
		userSettingInfo.setNickname(getTextContent(nickNameText));
		userSettingInfo.setEmail(getTextContent(emailText));
		userSettingInfo.setMobile(getTextContent(mobileText));
		userSettingInfo.setSex(sex);
		
		// Null until the city dialog is used; then the stored city, area and site stay as they were.
		if (geocity != null)
		{
			// Any other value stores the second city.
			if ("bj".equals(geocity))
			{
				userSettingInfo.setGeocitystr("北京");
			}
			else
			{
				userSettingInfo.setGeocitystr("上海");
			}
			userSettingInfo.setGeoareastr(sp2str);
			userSettingInfo.setGeolandmarkstr(sp3str);
		}
		SettingsHelper.getInstance().setWnbUserSettingInfo(userSettingInfo);
	}
	
	/**
	 * Trimmed text of the view; used for editor extras and for the stored settings.
	 */
	private String getTextContent(TextView textView)
	{
		return textView.getText().toString().trim();
	}
	
	@Override
    public void onServiceFailure(DataService svc, Exception e)
    {
		// Dismissing here also fires dismissListener, which calls cancel on any service created so
		// far.
		dismissDialog();
		super.onServiceFailure(svc, e);
    }

	/**
	 * These accessors let other classes read and set the picture location and the cropped file.
	 */
	public Uri getImageUri()
	{
		return imageUri;
	}

	public void setImageUri(Uri imageUri)
	{
		this.imageUri = imageUri;
	}

	public File getImageFile()
	{
		return imageFile;
	}

	public void setImageFile(File imageFile)
	{
		this.imageFile = imageFile;
	}

	/**
	 * Reuses one dialog. When it already exists its message is updated only if it is not showing,
	 * so a second call while it is visible changes nothing.
	 */
	public void showProgressDialog(int resId)
	{
		if (progressDialog == null)
		{
			progressDialog = new ProgressDialog(this);

			progressDialog.setMessage(getResources().getString(resId));
			progressDialog.setCancelable(true);
			progressDialog.setOnDismissListener(dismissListener);

			progressDialog.show();
		}
		else
		{
			if (!progressDialog.isShowing())
			{
				progressDialog.setMessage(getResources().getString(resId));
				progressDialog.show();
			}
		}
	}

	/**
	 * Runs on every dismissal, including dismissDialog after a success, and calls cancel on each
	 * service that has been created.
	 */
	DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener()
	{
		@Override
		public void onDismiss(DialogInterface arg0)
		{
			if (uploadPhotoService != null)
			{
				uploadPhotoService.cancel();
			}
			if (userEditService != null)
			{
				userEditService.cancel();
			}
		}
	};
	
	/**
	 * Only dismisses when the dialog exists and is showing, so calling it after a photo upload
	 * that showed no dialog does nothing.
	 */
	private void dismissDialog()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
		boolean handled = false;
        // The first back press goes through backOpt, like the on-screen back button; repeats from
        // a held key and all other keys go to the default handling.
        if ( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 )
        {
            this.backOpt();
            handled =true;
        }
        else
        {
        	handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
