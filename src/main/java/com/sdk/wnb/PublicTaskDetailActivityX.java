/*
 * Shows one task that the launching intent passes in as a serialized WnbTask. onCreate sets up a
 * Baidu map centred on the task's coordinates, then findView binds every widget and init fills
 * them from the task. init colours the status banner through taskdetails_status and styles the
 * progress timeline through plan; both switch on the task's timeline code and, in most branches,
 * on its status code. Taps go through onClick to the profile, comment, apply, share and report
 * screens, and onActivityResult watches for the apply screen's result code to flag the list for
 * refresh and close. The map manager sits in static fields and is started in onResume and stopped
 * in onStop.
 */
package com.sdk.wnb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.sdk.wnb.data.task.Biduser;
import com.sdk.wnb.data.task.Taskprogress_a;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;
import com.sdk.wnb.utils.MyItemOverlay_1;

/**
 * Acts as its own click listener: every widget registered with this is dispatched by view id in
 * onClick.
 */
public class PublicTaskDetailActivityX extends MapActivity implements View.OnClickListener {
	
	/*******************************start**********************************/
	private TextView ivTaskstatus;
	/**
	 * Header and bottom buttons; each is wired to onClick at the end of init, so findView must
	 * have bound them first.
	 */
	private Button report,share,consultLayout, back;
	private ImageView comment;
	private AlertDialog.Builder builder;
	private Dialog dialog;
	private Intent intent;
	/**
	 * Deserialized from the intent's "WnbTask" extra in onCreate; every shown value and every
	 * launched intent reads from it, so a missing extra makes onCreate throw on the first getter.
	 */
	private WnbTask task;
	
	/*lookstask*/
	private RelativeLayout taskplan,createtask,accepttask,taskplish,taskfinish;
	/**
	 * Bidder detail rows that plan makes visible only when the task has a bidder and the timeline
	 * has reached their stage.
	 */
	private LinearLayout lookstask_accepttask_item,lookstask_taskplish_item,lookstask_taskfinish_item;
	/**
	 * Stage icons; plan swaps one to its dark drawable when it styles that stage as the current
	 * one.
	 */
	private ImageView lookstask_createtask_img,lookstask_accepttask_img,lookstask_taskplish_img,lookstask_taskfinish_img;
	/*********************end*********************************************/
	//fields
	private TextView tvTaskintro,tvTaskprice,tvTaskTitle,tvTaskpushtime,taskTimeDescribe;
	private TextView tvApplycount,commentNumText,tvCommentcount,tvnickname,tvPcategorytitle,tvScategorytitle,taskdianfutitle;
	/**
	 * Stage label texts, recoloured together with the matching stage time texts.
	 */
	private TextView tvcreatetask_,tvaccepttask_,tvtaskplish_,tvtaskfinish_;
	private TextView tvaccepttask_item_a,tvtaskplish_item_a,tvtaskfinish_item_a;
	/**
	 * Remote image views, each loaded from a URL built by appending a size suffix to a stored
	 * path.
	 */
	private LoaderImageView faceurlLoaderImageView,taskImageLoaderImageView,accepttask_item_faceurl,
			taskplish_faceurl,taskfinish_faceurl;
	/**
	 * Stage time texts, filled in stage order from the task progress getters getA to getD.
	 */
	private TextView tvcreatetask_time,tvaccepttask_time,tvtaskplish_time,
			tvtaskfinish_time;
	//任务评论数
	private String taskCommentcount;
	//返回用户memberid
	String memberid;
	/**
	 * Review text and star rating, filled only in the evaluated stage.
	 */
	private TextView tvtaskfinish_item_comment;
	private RatingBar biderRatingBar;

		
    /**
     * Static, so each new instance replaces the map view and manager held by the previous one, and
     * other classes can reach them without a reference to the activity.
     */
    public static MapView mMapView;
    public static BMapManager manager;
    public static View mPopView = null;
	/**
	 * Text block hidden when the map is shown for work type "x"; for other work types it keeps its
	 * layout visibility.
	 */
	private LinearLayout taskinfomaptext;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		overridePendingTransition(R.anim.taskimgout,R.anim.taskimgout_);//falshin flashout
		setContentView(R.layout.public_task_detail_activity_x);
		
		intent = getIntent();
		task = (WnbTask)intent.getSerializableExtra("WnbTask");
		// The comment count is cached as a string because it is shown in two views and also
		// forwarded to the comment screen.
		taskCommentcount = task.getCommentcount();
		
		
    mMapView = (MapView)this.findViewById(R.id.mapview);
    //背景图
    ImageView mapline=(ImageView)this.findViewById(R.id.mapline);
    taskinfomaptext=(LinearLayout) this.findViewById(R.id.taskinfomaptext);
    
    // Built on the application context and initialised with the key from resources before
    // initMapActivity receives it; onResume and onStop later start and stop this same instance.
    manager = new BMapManager(this.getApplication());
    manager.init(this.getResources().getString(R.string.map_key), null);
    
    super .initMapActivity(manager);

    mMapView.setDoubleClickZooming(false) ;
    //关闭内置缩放控件
    mMapView.setBuiltInZoomControls(false);
    
    // The popup is attached to the map at its bottom centre and starts hidden.
    mPopView = super.getLayoutInflater().inflate(R.layout.popview, null);
    mMapView.addView( mPopView, new MapView.LayoutParams( MapView.LayoutParams. WRAP_CONTENT , MapView.LayoutParams.WRAP_CONTENT,
            null , MapView.LayoutParams.BOTTOM_CENTER ));
    mPopView.setVisibility(View.GONE);
    //获取地图控制器
    MapController mMapController = mMapView.getController();
    //获取视图点
    GeoPoint center = new GeoPoint((int) (Float.parseFloat(task.getGeolaty()) * 1E6),
                              (int) (Float.parseFloat(task.getGeolngx()) * 1E6));
    //设置MapView中心点
    mMapController.setCenter(center);
    
    // The center above is in microdegrees: a latitude string of "40.5" becomes 40500000 after
    // multiplying by 1E6 and truncating to int. A null or non-numeric coordinate makes parseFloat
    // throw before the zoom is set.
    mMapController.setZoom(12);
    
    // Halts any pan in progress so the view stays on the center just set.
    mMapController.stopPanning();
    
    /******** 地图上的标注 ********/
    Drawable mark = getResources().getDrawable(R.drawable.big_map);
    
    //自定义ItemizedOverlay对象
    MyItemOverlay_1 itemOverlay = new MyItemOverlay_1(mark, PublicTaskDetailActivityX.this, task);
    
    //向视图添加ItemizedOverlay对象
    mMapView.getOverlays().add(itemOverlay);
    
    // The center and overlay are set up for every task, so the coordinates must parse even when
    // the map ends up hidden here; a null work type throws on equals.
    if (task.getTaskworktype().equals("x")) {
    mMapView.setVisibility(View.VISIBLE);//显示map
    taskinfomaptext.setVisibility(View.GONE);
    }else{
    mMapView.setVisibility(View.GONE);//隐藏map  
    }  
    
    
	// findView must run before init, because init writes to, and sets listeners on, the fields
	// that findView assigns.
	findView();
	init();
	}
	/**
	 * Colours the first seven characters with one RGB colour and the rest with another. For
	 * "本任务进度状态：已取消" (11 characters), indices 0 to 6 get the first colour and 7 to 10 the second. A
	 * string shorter than seven characters makes setSpan throw.
	 */
	private SpannableStringBuilder span(String str,int r,int g,int b,int statusR,int statusG,int statusB){
		SpannableStringBuilder spannableStringBuilder =new SpannableStringBuilder(str);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(r,g,b)), 0, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(statusR,statusG,statusB)), 7, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spannableStringBuilder;
	}
	//任务状态
	private void taskdetails_status(String timeline) {
		// Chooses the banner text, colours and background from the timeline code first, then in
		// most branches lets a task status of "q" override it as expired; a null or unrecognised
		// timeline leaves the banner untouched.
		String str;
		if ("t".equals(timeline)) {
			//已取消红色
			if("f".equals(task.getTaskstatus())){		
				str="本任务进度状态：已取消";
				ivTaskstatus.setText(span(str, 135, 135, 135, 193, 0, 0));
				ivTaskstatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.taskdetails_k));
			}else{
				//快来接宝
			ivTaskstatus.setShadowLayer(1, 1, 1, Color.BLACK);//Sets the shadow layer for this TextView
	        // This is the only state where the status view gets the button look. The taskstatus
	        // click handler likewise acts only here.
	        ivTaskstatus.setText("我要应征");
	        ivTaskstatus.setTextColor(Color.WHITE);
	        ivTaskstatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.reg_selector));
			}
		}else if("b".equals(timeline)){
		//已选中绿色
			if("q".equals(task.getTaskstatus())){		
				str="本任务进度状态：已过期";
				ivTaskstatus.setText(span(str, 135, 135, 135, 193, 0, 0));
				ivTaskstatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.taskdetails_q));
			}else{
				str="本任务进度状态：已选标";
				ivTaskstatus.setText(span(str, 135, 135, 135, 35, 95, 35));
				ivTaskstatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.taskdetails_b));
			}		
		}else if("w".equals(timeline)){
		//任务中
			if("q".equals(task.getTaskstatus())){		
				str="本任务进度状态：已过期";
				ivTaskstatus.setText(span(str, 135, 135, 135, 193, 0, 0));
				ivTaskstatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.taskdetails_q));
			}else{
				str="本任务进度状态：任务中";
				ivTaskstatus.setText(span(str, 113, 113, 113, 35, 95, 35));
				ivTaskstatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.taskdetails_w));
			}				
		}else if("c".equals(timeline)){
		//已交付
			if("q".equals(task.getTaskstatus())||task.getBiduser()==null){		
				// A completed timeline with no bidder is shown as expired as well.
				str="本任务进度状态：已过期";
				ivTaskstatus.setText(span(str, 135, 135, 135, 193, 0, 0));
				ivTaskstatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.taskdetails_q));
			}else{
				str="本任务进度状态：已完成";
				ivTaskstatus.setText(span(str, 135, 135, 135, 37, 88, 195));
				ivTaskstatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.taskdetails_c));
			}			
		}else if("p".equals(timeline)){
		//已结束
			if("q".equals(task.getTaskstatus())){		
				str="本任务进度状态：已过期";
				ivTaskstatus.setText(span(str, 135, 135, 135, 193, 0, 0));
				ivTaskstatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.taskdetails_q));
			}else{
				str="本任务进度状态：已结束";
				ivTaskstatus.setText(span(str, 135, 135, 135, 37, 88, 195));
				ivTaskstatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.taskdetails_p));
			}			
		}else if("q".equals(timeline)){
			//已过期
				str="本任务进度状态：已过期";
				// Timeline "q" shows expired whatever the task status is.
				ivTaskstatus.setText(span(str, 135, 135, 135, 193, 0, 0));
				ivTaskstatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.taskdetails_q));
		}else if("k".equals(timeline)){
		//已取消红色
			if("q".equals(task.getTaskstatus())){		
				str="本任务进度状态：已过期";
				ivTaskstatus.setText(span(str, 135, 135, 135, 193, 0, 0));
				ivTaskstatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.taskdetails_q));
			}else{
				str="本任务进度状态：已取消";
				ivTaskstatus.setText(span(str, 135, 135, 135, 193, 0, 0));
				ivTaskstatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.taskdetails_k));
			}					
		}
		
	}
	//颜色
	private void lightUpCreatetask(Taskprogress_a taskprogress_) {
		// Styles the creation row as reached: white background, dark text, the lit icon and the
		// creation time from getA.
		tvcreatetask_time.setText(taskprogress_.getA());//时间
		createtask.setBackgroundColor(Color.rgb(255, 255, 255));//白色背景
		tvcreatetask_time.setTextColor(Color.rgb(48, 48, 48));
		tvcreatetask_.setTextColor(Color.rgb(48, 48, 48));
		lookstask_createtask_img.setImageDrawable(getResources().getDrawable(R.drawable.lookstask_createtask_liang));//亮
		
	}
	//任务进度
	private void plan(String status,Taskprogress_a taskprogress_) {
		// Starts by styling the creation row grey with the dark icon, then overrides that by
		// timeline code. For "t" and "b" the row ends up grey; the later codes light the creation
		// row and grey only the row of the current stage. A null status throws on equals.
		tvcreatetask_time.setText(taskprogress_.getA());
		createtask.setBackgroundColor(Color.rgb(153, 153, 153));//灰色
		tvcreatetask_time.setTextColor(Color.rgb(248, 248, 248));
		tvcreatetask_.setTextColor(Color.rgb(248, 248, 248));
		lookstask_createtask_img.setImageDrawable(getResources().getDrawable(R.drawable.lookstask_createtask_an));
		if(status.equals("t")){
			tvcreatetask_time.setText(taskprogress_.getA());
			createtask.setBackgroundColor(Color.rgb(153, 153, 153));//灰色
			tvcreatetask_time.setTextColor(Color.rgb(248, 248, 248));
			tvcreatetask_.setTextColor(Color.rgb(248, 248, 248));
			lookstask_createtask_img.setImageDrawable(getResources().getDrawable(R.drawable.lookstask_createtask_an));
		}else if(status.equals("b")){//已选中
			lightUpCreatetask(taskprogress_);
			tvcreatetask_time.setText(taskprogress_.getA());
			tvcreatetask_time.setTextColor(Color.rgb(248, 248, 248));
			tvcreatetask_.setTextColor(Color.rgb(248, 248, 248));
			createtask.setBackgroundColor(Color.rgb(153, 153, 153));//灰色
			lookstask_createtask_img.setImageDrawable(getResources().getDrawable(R.drawable.lookstask_createtask_an));
		}else{                  
			//应征人
			Biduser biduser = task.getBiduser();		
			// Rows before the current stage get only their time text, while the current stage's
			// row gets the grey background, light text and dark icon.
			if(status.equals("w")){//任务中
				lightUpCreatetask(taskprogress_);
				tvcreatetask_time.setText(taskprogress_.getA());
				tvaccepttask_time.setText(taskprogress_.getB());
				tvaccepttask_time.setTextColor(Color.rgb(248, 248, 248));
				tvaccepttask_.setTextColor(Color.rgb(248, 248, 248));
				accepttask.setBackgroundColor(Color.rgb(153, 153, 153));
				lookstask_accepttask_img.setImageDrawable(getResources().getDrawable(R.drawable.lookstask_accepttask_an));
				
				// Without a bidder the detail row keeps its layout visibility and no avatar tap is
				// registered.
				if (biduser !=null) {
				lookstask_accepttask_item.setVisibility(View.VISIBLE);//应征人信息显示
				// The avatar URL is the stored path plus "_100.png"; String.valueOf turns a null
				// path into the literal text "null_100.png".
				accepttask_item_faceurl.setImageDrawable(new StringBuilder(String.valueOf(biduser.getFaceurl())).append("_100.png").toString(),0);//头像
				accepttask_item_faceurl.setOnClickListener(this);
				tvaccepttask_item_a.setText( biduser.getNickname());
				}
			}else if(status.equals("c")){//已提交
				lightUpCreatetask(taskprogress_);
				tvcreatetask_time.setText(taskprogress_.getA());
				tvaccepttask_time.setText(taskprogress_.getB());
				tvtaskplish_time.setText(taskprogress_.getC());
				tvtaskplish_time.setTextColor(Color.rgb(248, 248, 248));
				tvtaskplish_.setTextColor(Color.rgb(248, 248, 248));
				taskplish.setBackgroundColor(Color.rgb(153, 153, 153));
				lookstask_taskplish_img.setImageDrawable(getResources().getDrawable(R.drawable.lookstask_taskplish_an));
				
				if (biduser !=null) {
				lookstask_taskplish_item.setVisibility(View.VISIBLE);//任务完成人信息显示
				taskplish_faceurl.setImageDrawable(new StringBuilder(String.valueOf(biduser.getFaceurl())).append("_100.png").toString(),0);//头像
				taskplish_faceurl.setOnClickListener(this);
				tvtaskplish_item_a.setText(biduser.getNickname());
				}
			}else if(status.equals("p")){//已评价
				lightUpCreatetask(taskprogress_);
				tvcreatetask_time.setText(taskprogress_.getA());
				tvaccepttask_time.setText(taskprogress_.getB());
				tvtaskplish_time.setText(taskprogress_.getC());
				tvtaskfinish_time.setText(taskprogress_.getD());
				tvtaskfinish_time.setTextColor(Color.rgb(248, 248, 248));
				tvtaskfinish_.setTextColor(Color.rgb(248, 248, 248));
				taskfinish.setBackgroundColor(Color.rgb(153, 153, 153));
				lookstask_taskfinish_img.setImageDrawable(getResources().getDrawable(R.drawable.lookstask_taskfinish_an));
				lookstask_taskfinish_img.setOnClickListener(this);
				
				if (biduser !=null) {
				lookstask_taskfinish_item.setVisibility(View.VISIBLE);//任务评论信息显示
				tvtaskfinish_item_comment.setText( biduser.getWorkreview() );                //评论
				// The star string must parse as a float, so "4" gives a rating of 4.0; anything
				// else makes parseFloat throw.
				biderRatingBar.setRating(Float.parseFloat( biduser.getWorkstar()));    //星星数
				taskfinish_faceurl.setImageDrawable(new StringBuilder(String.valueOf(biduser.getFaceurl())).append("_100.png").toString(),0);//头像
				taskfinish_faceurl.setOnClickListener(this);
				tvtaskfinish_item_a.setText(biduser.getNickname());
				}
			}else if(status.equals("q")){//已过期
				// Only the creation row is filled for expired and cancelled tasks; the later stage
				// rows keep their layout state.
				lightUpCreatetask(taskprogress_);
				tvcreatetask_time.setText(taskprogress_.getA());
				// Expired and cancelled tasks replace the plain colour set by lightUpCreatetask with a
				// drawable background.
				createtask.setBackgroundDrawable(getResources().getDrawable(R.drawable.createtask));	
			}else if(status.equals("k")){//已取消
				lightUpCreatetask(taskprogress_);
				tvcreatetask_time.setText(taskprogress_.getA());
				createtask.setBackgroundDrawable(getResources().getDrawable(R.drawable.createtask));
			}
		}		
	}
	
	
	/**
	 * Fills the banner first, then the plain task fields, then the timeline through plan, and
	 * registers click listeners last.
	 */
	private void init() {
		//任务进度状态
		String taskstatustimeline = task.getTaskstatustimeline();
		taskdetails_status(taskstatustimeline);
		builder = new AlertDialog.Builder(this);
        
		// Counts and prices are task strings set as they are; the comment count comes from the
		// value cached in onCreate.
		tvApplycount.setText( task.getApplycount());
		tvCommentcount.setText( taskCommentcount);
		commentNumText.setText(taskCommentcount);
		tvnickname.setText(task.getNickname());
		tvPcategorytitle.setText(task.getPcategorytitle());
		tvScategorytitle.setText(task.getScategorytitle());

		// The two-character label "详情" is tinted grey by the span from 0 to 2, which leaves the
		// colon and the intro text in the view's default colour.
		String introText = "详情："+ task.getTaskintro();
		SpannableStringBuilder spannableStringBuilder =
				new SpannableStringBuilder(introText);
		spannableStringBuilder.setSpan(
				new ForegroundColorSpan(Color.rgb(132, 132, 132)), 0, 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvTaskintro.setText(spannableStringBuilder);
		tvTaskprice.setText(task.getTaskprice());
		tvTaskTitle.setText(task.getTasktitle());
		tvTaskpushtime.setText(task.getTaskendtime());
		
		// Only the exact string "0" shows the no-fee text; any other value, such as "0.00" or
		// "15", is shown after the yen sign.
		if (!"0".equals(task.getTaskdianfu())) {
			taskdianfutitle.setText("￥ " + task.getTaskdianfu());	
		} else {
			taskdianfutitle.setText("无额外费用");		
		}

		faceurlLoaderImageView.setImageDrawable(
				new StringBuilder(String.valueOf(task.getFaceurl())).append("_100.png").toString(), 3);
		
		// The task image is shown only for a non-null, non-empty path. It loads the "_500.png"
		// variant, and tapping it opens the image screen with that same URL.
		if (task.getTaskimgclient()!=null && !"".equals(task.getTaskimgclient())) {
			this.taskImageLoaderImageView.setVisibility(View.VISIBLE);
		this.taskImageLoaderImageView.setImageDrawable(new StringBuilder(
				String.valueOf(task.getTaskimgclient())).append("_500.png").toString(),0);//任务详情图片
		taskImageLoaderImageView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
			Intent imageIntent = new Intent(PublicTaskDetailActivityX.this,TaskimgClientActivity.class);
			imageIntent.putExtra("url", new StringBuilder(String.valueOf(task.getTaskimgclient())).append("_500.png").toString());
			// Request code 123 is also used for the report and comment screens; onActivityResult
			// checks only the result code, not the request code.
			startActivityForResult(imageIntent, 123);
			}
		});
		}else {
		this.taskImageLoaderImageView.setVisibility(View.GONE);
		}
		//lookstask
		plan(taskstatustimeline,task.getTaskprogress_a());
		
		// The status banner always gets the listener, but onClick acts on it only in the apply
		// state.
		faceurlLoaderImageView.setOnClickListener(this);
		ivTaskstatus.setOnClickListener(this);
		back.setOnClickListener(this);
		comment.setOnClickListener(this);
		share.setOnClickListener(this);
		consultLayout.setOnClickListener(this);
		report.setOnClickListener(this);
	}

	/**
	 * Binds every widget by id; the intro text gets a scrolling movement method so a long
	 * description scrolls inside its own view.
	 */
	private void findView() {
		share = (Button) findViewById(R.id.share);//分享按钮
		consultLayout = (Button) findViewById(R.id.consult_layout);//咨询按钮
		report = (Button) findViewById(R.id.report);//举报
		biderRatingBar = (RatingBar)findViewById(R.id.bider_ratingBar);//评论完成任务用户星星
	  //加载图像
		faceurlLoaderImageView = (LoaderImageView) findViewById(R.id.faceurl);
		taskImageLoaderImageView =  (LoaderImageView) findViewById(R.id.taskimgclient);
        accepttask_item_faceurl = (LoaderImageView) findViewById(R.id.lookstask_accepttask_item_faceurl);//应征人头像
        taskplish_faceurl = (LoaderImageView)findViewById(R.id.lookstask_taskplish_faceurl);//完成人头像
        taskfinish_faceurl = (LoaderImageView) findViewById(R.id.lookstask_taskfinish_faceurl);//任务评论人头像
		
		//fields
		ivTaskstatus = (TextView) findViewById(R.id.taskstatus);		
		back = (Button) findViewById(R.id.back);
		comment = (ImageView) findViewById(R.id.consult);
	  
		
		taskplan = (RelativeLayout)findViewById(R.id.lookstask_taskplan);//任务进度时间周期。竖色条
		createtask = (RelativeLayout)findViewById(R.id.lookstask_createtask); //发布
		accepttask = (RelativeLayout)findViewById(R.id.lookstask_accepttask); //接收
		taskplish = (RelativeLayout)findViewById(R.id.lookstask_taskplish); //完成
		taskfinish = (RelativeLayout)findViewById(R.id.lookstask_taskfinish); //星级评论
		
		lookstask_accepttask_item = (LinearLayout)findViewById(R.id.lookstask_accepttask_item); //应征人头像和昵称 
		lookstask_taskplish_item = (LinearLayout)findViewById(R.id.lookstask_taskplish_item); //完成人头像和昵称 
		lookstask_taskfinish_item = (LinearLayout)findViewById(R.id.lookstask_taskfinish_item); //任务评价 
		
		lookstask_createtask_img = (ImageView)findViewById(R.id.lookstask_createtask_img);
		lookstask_accepttask_img = (ImageView)findViewById(R.id.lookstask_accepttask_img);
		lookstask_taskplish_img = (ImageView)findViewById(R.id.lookstask_taskplish_img);
		lookstask_taskfinish_img = (ImageView)findViewById(R.id.lookstask_taskfinish_img);
	
		
		taskTimeDescribe = (TextView) findViewById(R.id.task_time_describe);

		commentNumText = (TextView) findViewById(R.id.comment_num_text);//评论数字显示
		taskdianfutitle = (TextView) findViewById(R.id.taskdianfutitle);
		
		tvApplycount = (TextView) findViewById(R.id.applycount); //应征数字
		tvCommentcount =  (TextView) findViewById(R.id.commentcount);//评论数字	
		tvnickname = (TextView) findViewById(R.id.nickname);
		tvPcategorytitle = (TextView) findViewById(R.id.pcategorytitle);
		tvScategorytitle = (TextView) findViewById(R.id.scategorytitle);
		tvTaskintro = (TextView)findViewById(R.id.taskintro);
		tvTaskprice = (TextView)findViewById(R.id.taskprice);//赏金
		tvTaskTitle = (TextView) findViewById(R.id.taskTitle);
		tvTaskpushtime = (TextView) findViewById(R.id.taskpushtime);//日期
		
		//时间
        tvcreatetask_time = (TextView)findViewById(R.id.lookstask_createtask_time);
        tvaccepttask_time = (TextView)findViewById(R.id.lookstask_accepttask_time);
        tvtaskplish_time = (TextView)findViewById(R.id.lookstask_taskplish_time);
        tvtaskfinish_time = (TextView)findViewById(R.id.lookstask_taskfinish_time);
		//其他
        tvcreatetask_ = (TextView)findViewById(R.id.lookstask_createtask_time1);
        tvaccepttask_ = (TextView)findViewById(R.id.lookstask_accepttask_time1);
        tvtaskplish_ = (TextView)findViewById(R.id.lookstask_taskplish_time1);
        tvtaskfinish_ = (TextView)findViewById(R.id.lookstask_taskfinish_time1);
        
        tvtaskfinish_item_comment = (TextView)findViewById(R.id.lookstask_taskfinish_item_comment);//评论内容
        tvaccepttask_item_a = (TextView)findViewById(R.id.lookstask_accepttask_item_a);   //应征人姓名
        tvtaskplish_item_a = (TextView)findViewById(R.id.lookstask_taskplish_item_a);   //完成人姓名
        tvtaskfinish_item_a = (TextView)findViewById(R.id.lookstask_taskfinish_item_a); //任务评论人姓名
        
        //任务详情可滚动
        tvTaskintro.setMovementMethod(ScrollingMovementMethod.getInstance());
	}
	@Override
	public void onClick(View v) {
		// Dispatches by view id; ids without a case are ignored.
		switch(v.getId()){
			//本人id到任务发布人id
		case R.id.faceurl:{
			// The publisher's avatar opens that member's profile, and the member id is also stored
			// in the memberid field.
			Intent profileIntent = new Intent();
			memberid = task.getMemberid();
			profileIntent.putExtra("memberid", memberid);
			profileIntent.setClass(PublicTaskDetailActivityX.this, TabBarOfUserInfoMainActivity.class);
			startActivityForResult(profileIntent, 10);	
			
			break;
		}
		//后退
		case R.id.back:{
			finish();
			break;
		}
		//评论跳转
		case R.id.consult:{
			toTaskCommentActivity();
			break;
		}
		// All three bidder avatars open the same bidder profile through one helper.
		case R.id.lookstask_accepttask_item_faceurl:{			
			gotoTabBarOfUserInfoMainActivity();
			break;
		}
		case R.id.lookstask_taskplish_faceurl:{			
			gotoTabBarOfUserInfoMainActivity();
			break;
		}
		case R.id.lookstask_taskfinish_faceurl:{			
			gotoTabBarOfUserInfoMainActivity();
			break;
		}
		case R.id.taskstatus:{
			
			String taskstatustimeline = task.getTaskstatustimeline();
			
			// Applies only when the timeline is "t" and the status is not "f", the same condition
			// under which taskdetails_status gives the banner its button look; onActivityResult
			// handles the apply screen's result.
			if ("t".equals(taskstatustimeline) && !"f".equals(task.getTaskstatus())) {
			
			Intent intent = new Intent(this, com.sdk.wnb.ApplyPublicTaskActivity.class);
			intent.putExtra("taskuuid", task.getTaskuuid());// taskuuid  WnbTaskuuid
			intent.putExtra("taskprice", task.getTaskprice());// 任务价格
			intent.putExtra("x", "x");
			startActivityForResult(intent, 52643429);
			}
			break;
		}
		//本帖分享
		case R.id.share:{		
			// The city appears in the share text only for work type "x": "bj" and "sh" map to city
			// names, any other code gives an empty city, and the area and site titles follow it.
			Intent shareIntent= new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");		
			String taskCity = "";
			String taskCityWord = "";
			String geocity = task.getGeocity();
			Log.d("wnbdebug", "geocity:"+geocity);
			if (geocity != null && !"".equals(geocity)) {
				if (geocity.equals("bj")) {
					taskCity = "北京";
				} else if (geocity.equals("sh")) {
					taskCity = "上海";
				}
			}
			if ("x".equals(task.getTaskworktype())) {
				taskCityWord = "任务地点是 " + taskCity + task.getTaskareatitle() + task.getTasksitetitle() + " ";
			}
			shareIntent.putExtra(Intent.EXTRA_TEXT, "我刚刚用#快任务APP#分享了一个" + task.getTaskprice() + "元赏金任务【" +  task.getTasktitle() + "】，" + 
					taskCityWord + "有兴趣帮人的赶快去应征赚赏金哦 http://www.taskapp.example/task/" + task.getTaskuuid() + ".html" );
			// The chooser offers every app that handles a plain-text send.
			startActivity(Intent.createChooser(shareIntent, "分享"));
			break;
		}
		//咨询Layout 评论
		case R.id.consult_layout:{//评论
			toTaskCommentActivity();
			break;
		}
		//举报
		case R.id.report:{
			
			// Passes the publisher's nickname, the avatar URL with the "_100.png" suffix, the
			// description and the task id to the report screen.
			Intent intentreport = new Intent(PublicTaskDetailActivityX.this, ReportTaskActivity.class);
			intentreport.putExtra("nickname", task.getNickname());
			intentreport.putExtra("faceurl", new StringBuilder(String.valueOf(task.getFaceurl())).append("_100.png").toString());
			intentreport.putExtra("description", task.getDescription());
			intentreport.putExtra("taskuuid", task.getTaskuuid());
			startActivityForResult(intentreport, 123);
			break;
		}
		}
	}

	
	/**
	 * Opens the bidder's profile rather than the publisher's; when there is no bidder the tap does
	 * nothing.
	 */
	private void gotoTabBarOfUserInfoMainActivity() {
		if (task.getBiduser() != null) {
			Intent profileIntent = new Intent();
			profileIntent.putExtra("memberid", task.getBiduser().getMemberid());
			profileIntent.setClass(PublicTaskDetailActivityX.this, TabBarOfUserInfoMainActivity.class);
			startActivityForResult(profileIntent, 10);
		}
	}
	
	/** 申请成功提示 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child screen that returns this result code sets the list-refresh flag and closes
		// this screen; other results leave it open.
		if (resultCode == 52643429) {
			SettingsHelper.getInstance().setListRefresh(true);
			finish();
		}
	}
	/**
	 * Tells the map base class that no route is displayed.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}
	/**
	 * Opens the comment screen with the task owner id, the task id and the cached comment count.
	 */
	private void toTaskCommentActivity() {
		Intent intent = new Intent();
		intent.putExtra("Taskmemberid", task.getTaskmemberid());//Taskmemberid
		intent.putExtra("WnbTaskuuid", task.getTaskuuid());// taskuuid  WnbTaskuuid
		intent.putExtra("taskCommentcount", taskCommentcount);
		if (taskCommentcount != null && !"".equals(taskCommentcount) && !"0".equals(taskCommentcount)) {
		} 
		intent.setClass(PublicTaskDetailActivityX.this, TaskCommentActivity.class);
		startActivityForResult(intent, 123);
	}

	///////////MAP////////////////
	@Override
	protected void onResume() {
	    // The manager starts before the base class resumes and stops after the base class stops;
	    // the null check skips both calls when no manager has been set.
	    if(manager!=null)
	    manager.start();
	    super.onResume();
	}
	@Override
	protected void onStop() {
		super.onStop();
	    if(manager!=null)
	    manager.stop();
	    }
	////////////////////////////
	
}
