/*
 * Collects where a task will be done as one step of publishing a task, then forwards everything to
 * the end-time step. The left and right images switch between offline and online mode. In offline
 * mode the address row opens a dialog with three chained spinners: city, then district, then site.
 * The settings image then opens a map screen for a result that supplies the coordinates. The
 * continue button checks the shared fields (chosen names, codes, coordinates) and adds them as
 * extras to the Intent that started this screen. The user must pick a site before opening the map,
 * and the map must have replied before continuing offline.
 */
package com.sdk.wnb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.wnb.adapter.CityAdapter;
import com.sdk.wnb.adapter.CityAdapter1;
import com.sdk.wnb.adapter.CitysAdapter;
import com.sdk.wnb.data.init.Area;
import com.sdk.wnb.data.init.Cities;
import com.sdk.wnb.tdc.model.AppInfo;
import com.sdk.wnb.tdc.settings.SettingsHelper;

import java.util.ArrayList;

/**
 * 发布任务3
 * 输入地点
 * */
public class PublishTask3AddressActivity extends WnbActivity implements View.OnClickListener{
	/**
	 * bg is the whole address group and address is the row that opens the city dialog; the left
	 * and right clicks switch both between clickable and not clickable.
	 */
	private LinearLayout bg	,address;
	private ImageView back	,
												continueTask,
												left,
												reght,
												offline,
												giveup,
												online,
												imageline;
	private TextView nowaddress,settingtv;
	private ImageView settingimg;
	private PopupWindow pop;
	private Intent intent;
	
	private Spinner sp1,sp2,sp3;
	/**
	 * These are filled by the spinner listeners as soon as a selection changes, not when the
	 * dialog's confirm button is pressed.
	 */
	private String sp1str,sp2str,sp3str;//存储选择的省市
	private int sp1p,sp2p,sp3p;//存储选择的省市的下标

	private ArrayList<String> listsp1,listsp2,listsp3;
	private ArrayAdapter<String> sp2aa,sp3aa;
	
	/**
	 * Sent as the work type on the offline path; the online path puts "w" directly instead of
	 * reading this field.
	 */
	private String taskworktype="x";
	/**
	 * Null until onActivityResult receives the map's reply, so the continue check fails in offline
	 * mode until then.
	 */
	private String tasklngx,tasklaty;
	/**
	 * False at start and after the left click, so the screen begins in offline mode.
	 */
	private boolean isReght=false;
	private Button ok,cancel;
	private AlertDialog.Builder builder;
	private Dialog dialogCity;
	private AppInfo appInfo;
	
	/**
	 * Codes sent to the next step: geocity is "bj" or "sh" from the first spinner's position, and
	 * the other two are the Etitle values of the chosen district and site.
	 */
	private String geocity,geoarea,geoaddress;
	
	/**
	 * Rebuilt on every upstream selection and used only to turn a spinner position into its model
	 * object.
	 */
	CityAdapter sp2a=null;
	CitysAdapter sp3a=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.taskaddress_layout);
		// appInfo supplies the district and site lists; the spinner listeners call getBj and getSh
		// on it without a null check.
		appInfo=SettingsHelper.getInstance().getAppInfo();
		intent=getIntent();
		findView();
	}
	
	/**
	 * offline and online get no listener; they only show which mode is on and are swapped by the
	 * left and right clicks.
	 */
	private void findView(){
		continueTask	=(ImageView) findViewById(R.id.continuetask3);
		left					=(ImageView) findViewById(R.id.left);
		reght					=(ImageView) findViewById(R.id.reght);
		offline					=(ImageView) findViewById(R.id.offline);
		online 				=(ImageView) findViewById(R.id.online);
		bg 			=(LinearLayout) findViewById(R.id.taskaddress_group);
		address			=(LinearLayout) findViewById(R.id.innertoplayout);
		settingimg		=(ImageView) findViewById(R.id.settingimg);
		settingtv =(TextView) findViewById(R.id.settingtv);
		back=(ImageView) findViewById(R.id.back);
		giveup=(ImageView) findViewById(R.id.giveup);
		nowaddress		=(TextView)findViewById(R.id.now_address);
		imageline			=(ImageView) findViewById(R.id.login_singleline1);
		back.setOnClickListener(this);
		giveup.setOnClickListener(this);
		continueTask.setOnClickListener(this);
		left.setOnClickListener(this);
		reght.setOnClickListener(this);
		bg.setOnClickListener(this);
		address.setOnClickListener(this);
		settingimg.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.giveup:
			super.giveup(giveup);
			break;
		case R.id.left:
			// Offline mode: shows the address row again, puts back the placeholder text and lets
			// bg and address take clicks again.
			address.setVisibility(View.VISIBLE);
			imageline.setVisibility(View.VISIBLE);
			// A fixed 400 by 200 pixel size; onActivityResult later widens the same image to fill
			// the parent for the map snapshot.
			LinearLayout.LayoutParams p1=new LinearLayout.LayoutParams(400, 200);
			p1.gravity=Gravity.CENTER;
			p1.topMargin=10;
			settingimg.setLayoutParams(p1);
			settingimg.setVisibility(View.VISIBLE);
			isReght=false;
			address.setClickable(true);
			bg.setClickable(true);
			taskworktype.equals("x");
			nowaddress.setText("请选择");
			
			offline.setImageDrawable(getResources().getDrawable(R.drawable.offline_liang));
			online.setImageDrawable(getResources().getDrawable(R.drawable.online_an));
			
			settingimg.setImageDrawable(getResources().getDrawable(R.drawable.offline_setting));
			bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.taskaddress_line_left));
			settingtv.setText("应征者需要到指定的地方完成任务");

			break;
		case R.id.reght:
			// Online mode hides the address row and stops it from taking clicks, so the city
			// dialog cannot open until left is tapped.
			address.setVisibility(View.GONE);
			imageline.setVisibility(View.GONE);
			LinearLayout.LayoutParams p2=new LinearLayout.LayoutParams(400, 200);
			p2.gravity=Gravity.CENTER;
			p2.topMargin=10;
			settingimg.setLayoutParams(p2);
			settingimg.setVisibility(View.VISIBLE);
			isReght=true;
			address.setClickable(false);
			nowaddress.setText("线上任务不用选择");
			bg.setClickable(false);
			taskworktype.equals("w");
			
			offline.setImageDrawable(getResources().getDrawable(R.drawable.offline_an));
			online.setImageDrawable(getResources().getDrawable(R.drawable.online_liang));
			
			settingimg.setImageDrawable(getResources().getDrawable(R.drawable.online_setting));	
			bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.taskaddress_line_reght));
			settingtv.setText("应征者可以通过网络或者手机来完成任务");
			break;
		case R.id.innertoplayout:
			showCityDialog();
			break;
		case R.id.settingimg:
			if(isReght){
				Toast.makeText(this, "线上任务不用选择", Toast.LENGTH_LONG).show();
			}else{
				// sp3str is set only once a site is chosen in the dialog, so this blocks opening
				// the map before a full selection.
				if("".equals(sp3str)||sp3str==null){
					Toast.makeText(this, "请选择地点", Toast.LENGTH_LONG).show();
				}else{
					// Passes the site title as "city" and the first spinner's name as "address";
					// the result comes back through onActivityResult.
					Intent intentmap=new Intent(this,CreateTaskMapActivity.class);
					intentmap.putExtra("city", sp3str);
					intentmap.putExtra("address", sp1str);
					
					startActivityForResult(intentmap, 1);
				}
			}
			break;
		case R.id.continuetask3:
			//直接进入下一步，如果是线上任务就不用传经纬度之类的，线下任务验证一下是位置设置了没，没就toast提示用户
			if(isReght){
				// Reuses the Intent that started this screen, so extras from earlier steps go on
				// to the next step along with the new ones.
				intent.putExtra("taskworktype", "w");
				intent.setClass(PublishTask3AddressActivity.this, PublishTask4EndTimeActivity.class);
				startActivity(intent);
			}else{
				// The three chosen names and the point from the map are checked; both stay null
				// until the map screen has sent its result.
				if(sp1str != null&&sp2str != null&&sp3str != null&&tasklngx != null&&tasklaty != null&&
						!sp1str.toString().equals("")&&!sp2str.toString().equals("")&&!sp3str.toString().equals("")){
					intent.putExtra("taskcity", geocity);
					intent.putExtra("taskarea", geoarea);
					intent.putExtra("tasksite", geoaddress);
					intent.putExtra("tasklngx", tasklngx);
					intent.putExtra("tasklaty", tasklaty);
					intent.putExtra("taskworktype", taskworktype);
					intent.setClass(PublishTask3AddressActivity.this, PublishTask4EndTimeActivity.class);
					startActivity(intent);
				}else{
					Toast.makeText(this, "请设置地点", Toast.LENGTH_LONG).show();
				}
			}
			
			break;
		}
	}
	
	private void getPopWindow(){
		if(null != pop){
			pop.dismiss();
			return ;
		}else{
			initpop();
		}
	}
	
	private void initpop(){
		
	}
	
	/**
	 * Inflates a new view and dialog on every call and reassigns sp1 to sp3, while the chosen
	 * values stay in fields. Cancel does not undo anything, because the listeners have already
	 * written the fields.
	 */
	private void showCityDialog(){
		View dialogView=LayoutInflater.from(this).inflate(R.layout.address_spinner, null);
		
		builder=new AlertDialog.Builder(PublishTask3AddressActivity.this);
		dialogCity=builder.setTitle("请选择所在地").setView(dialogView)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Joins the three chosen names with slashes, e.g. city, district and site
						// become "A/B/C".
						nowaddress.setText(sp1str+"/"+sp2str+"/"+sp3str);
					}
				});
			}
		})
		.setNegativeButton("取消", null)
		.show();
		
		sp1=(Spinner) dialogView.findViewById(R.id.spinner1);
		sp2=(Spinner) dialogView.findViewById(R.id.spinner2);
		sp3=(Spinner) dialogView.findViewById(R.id.spinner3);
		//第一个spinner
		listsp1=new ArrayList<String>();
		listsp1.add("北京");
		listsp1.add("上海");
		// Built from the same listsp1 as sp1aa, so a spinner position gives the matching name.
		final CityAdapter1 sp1a=new CityAdapter1(PublishTask3AddressActivity.this,listsp1);

		final ArrayAdapter<String> sp1aa=new ArrayAdapter<String>(PublishTask3AddressActivity.this, android.R.layout.simple_spinner_item, listsp1);
		sp1aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp1.setAdapter(sp1aa);
		// A Spinner reports its first item when laid out, so position 0 is selected by default and
		// the district and site spinners fill without user action.
		sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				sp1p=sp1.getSelectedItemPosition();
				sp1str=sp1a.getItem(arg2);
				// Positions follow the order listsp1 was filled: 0 is the first entry and maps to
				// the code "bj", 1 maps to "sh".
				if(sp1p==0){
					geocity="bj";
					ArrayList<String> listsp2=new ArrayList<String>();
					// One title per district in order, e.g. three entries in getBj give sp2 three
					// items at positions 0 to 2.
					for(int i=0;i<appInfo.getBj().size();i++){
						listsp2.add(appInfo.getBj().get(i).getTitle());
					}
					
					sp2aa=new ArrayAdapter<String>(PublishTask3AddressActivity.this, android.R.layout.simple_spinner_item, listsp2);
					sp2aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					sp2a=new CityAdapter(PublishTask3AddressActivity.this,appInfo.getBj());
					// Giving sp2 a new adapter causes a fresh selection at position 0, which runs
					// the listener below and refills sp3.
					select(sp2,sp2aa);
					
					// Replaces the previous district listener each time the city changes, so it
					// always reads the current city's list.
					sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							// sp2a must be built from the same list as sp2aa, so that position arg2
							// maps to the Cities entry the user sees.
							Cities cities=sp2a.getItem(arg2);
							geoarea=cities.getEtitle();
							sp2str=cities.getTitle();
							
							// Equal to arg2 here; used to pick this district's site list.
							sp2p=sp2.getSelectedItemPosition();
							ArrayList<String> listsp3=new ArrayList<String>();
							// sp2p is the position chosen in sp2. It indexes
							// appInfo.getBj() because sp2aa was built from that list in the same
							// order.
							for(int i=0;i<(appInfo.getBj().get(sp2p)).getSite().size();i++){
								listsp3.add(appInfo.getBj().get(sp2p).getSite().get(i).getTitle());
							}
							
							sp3aa=new ArrayAdapter<String>(PublishTask3AddressActivity.this, android.R.layout.simple_spinner_item, listsp3);
							sp3aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							// Built from the same site list as listsp3, so sp3 positions and the
							// Area lookup stay in step.
							sp3a=new CitysAdapter(PublishTask3AddressActivity.this,appInfo.getBj().get(sp2p).getSite());
							
							select(sp3,sp3aa);
							
							sp3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {
									// sp3a and sp3aa come from the same site list, so arg2 picks
									// the Area shown in sp3.
									Area area=sp3a.getItem(arg2);
									geoaddress=area.getEtitle();
									sp3str=area.getTitle();
									
								}
								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {
									
								}
							});
						}
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
					
				}else if(sp1p==1){
					// Same chain as the first city, but reading appInfo.getSh for both the
					// district and the site lists.
					geocity="sh";
					ArrayList<String> listsp2=new ArrayList<String>();
					for(int i=0;i<appInfo.getSh().size();i++){
						listsp2.add(appInfo.getSh().get(i).getTitle());
					}
					sp2aa=new ArrayAdapter<String>(PublishTask3AddressActivity.this, android.R.layout.simple_spinner_item, listsp2);
					sp2aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					sp2a=new CityAdapter(PublishTask3AddressActivity.this,appInfo.getSh());
					select(sp2,sp2aa);

					sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							Cities cities=sp2a.getItem(arg2);
							geoarea=cities.getEtitle();
							sp2str=cities.getTitle();
							sp2p=sp2.getSelectedItemPosition();
							ArrayList<String> listsp3=new ArrayList<String>();
							// Each site title is read from the district at sp2p; for example sp2p
							// 1 lists the sites of the second district in getSh.
							for(int i=0;i<appInfo.getSh().get(sp2p).getSite().size();i++){
								listsp3.add(appInfo.getSh().get(sp2p).getSite().get(i).getTitle());
							}
							sp3aa=new ArrayAdapter<String>(PublishTask3AddressActivity.this, android.R.layout.simple_spinner_item, listsp3);
							sp3aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							sp3a=new CitysAdapter(PublishTask3AddressActivity.this,appInfo.getSh().get(sp2p).getSite());
							select(sp3,sp3aa);
							
							sp3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {
									// As in the first branch, the Area's Etitle becomes geoaddress
									// and its Title becomes sp3str.
									Area area=sp3a.getItem(arg2);
									geoaddress=area.getEtitle();
									sp3str=area.getTitle();
								}
								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {
									
								}
							});
						}
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
					
				}
				
				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
	}
	
	/**
	 * Setting a new adapter on a spinner resets its selection and so runs its item-selected
	 * listener again.
	 */
	private void select(Spinner spin,BaseAdapter adapter){
		spin.setAdapter(adapter);
	}

	/**
	 * 获得地图返回的经纬度
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==1&&data!=null){
			tasklngx=data.getStringExtra("tasklngx");
			tasklaty=data.getStringExtra("tasklaty");
			
			// Full width and 400 pixels high, to show the map snapshot instead of the small mode
			// icon.
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 400);
			settingimg.setLayoutParams(params);
			// The image comes from the static bitmap field on CreateTaskMapActivity, not from the
			// result Intent.
			settingimg.setImageBitmap(CreateTaskMapActivity.bitmap);
		}
	}
}
