/*
 * Shows the signed-in member's stored messages of one type, chosen by the "wnbtype" extra and read
 * from the local SXDao, and acts on a tapped message according to that type. Type 1 opens a chat
 * page, passing both sides' ids, names and pictures taken from the message JSON. Types 2 and 3
 * mark the message read, send count-refresh broadcasts and look the task up through the publish or
 * apply task service. Type 4 marks the message read and opens the comment page. The lookup's reply
 * comes back to onServiceSuccess, which picks a task page by the task's status, opens it and
 * closes this screen.
 */
package com.sdk.wnb;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.sdk.wnb.adapter.MyMessageTypeAdapter;
import com.sdk.wnb.dao.SXDao;
import com.sdk.wnb.data.Msg;
import com.sdk.wnb.data.SiXin;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.GetMyApplyTaskListService;
import com.sdk.wnb.tdc.service.GetMyPublishTaskListService;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.utils.StringUtils;
import com.sdk.wnb.utils.DialogUtil;
import com.sdk.wnb.utils.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageTypeActivity extends WnbActivity implements AdapterView.OnItemClickListener{

	private ImageView back;
	private MyListView lv;
	int page = 0 ;
	private MyMessageTypeAdapter adapter;
	private ArrayList<SiXin> messages;
	private Intent intent;
	private String wnbtype;
	private SXDao dao;
	/**
	 * Created once in findView and reused by every lookup reply; onServiceSuccess sets its extras
	 * and target class.
	 */
	private Intent intentTask;
	private WnbTask wnbTask;
	private GetMyPublishTaskListService getMyPublishTaskListService;
	private GetMyApplyTaskListService getMyApplyTaskListService;
	private ImageView empty;
	private Intent broadIntentMessage;
	private Intent broadIntentCount;

	
    /**
     * Starts a fresh publish-side lookup of one task by uuid, forced to refresh when asked. This
     * activity is the delegate, so the reply arrives in onServiceSuccess or onServiceFailure.
     */
    private void loadDataPublish(boolean forceRefresh,String taskuuid) {
        getMyPublishTaskListService = DataServiceSource.getInstance()
                .newGetMyPublishTaskListService();
        getMyPublishTaskListService.setDelegate(this);
        getMyPublishTaskListService.setUseCacheOnFail(true);
        getMyPublishTaskListService.setAuth(true);
        getMyPublishTaskListService.setTaskuuid(taskuuid);
        getMyPublishTaskListService.setForceRefresh(forceRefresh);
        getMyPublishTaskListService.start();
    }

   
    /**
     * Same lookup on the apply side, answered through the same callbacks. Unlike the publish
     * lookup, it does not call setAuth.
     */
    private void loadDataApply(boolean forceRefresh,String taskuuid) {
        getMyApplyTaskListService = DataServiceSource.getInstance().newGetMyApplyTaskListService();
        getMyApplyTaskListService.setDelegate(this);
        getMyApplyTaskListService.setTaskuuid(taskuuid);
		getMyApplyTaskListService.setUseCacheOnFail(true);
		getMyApplyTaskListService.setForceRefresh(forceRefresh);
        getMyApplyTaskListService.start();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymessagetype_layout);
		// Kept so that logic can read the message type again on each resume.
		intent = getIntent();
		findView();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is rebuilt on every resume, so returning from a chat or comment page shows the
		// read state the DAO now holds.
		logic();
	}
	private void logic() {
		wnbtype = intent.getStringExtra("wnbtype");
		dao = new SXDao(this);
		// The current member id is passed for both id arguments.
		messages = dao.searchByType(
				wnbtype, SettingsHelper.getInstance().getWnbUserInfo().getMemberid(), SettingsHelper.getInstance().getWnbUserInfo().getMemberid());
		// With no messages the empty image replaces the list, and no adapter is built here.
		if (messages.size() == 0) {
			lv.setVisibility(View.GONE);
			empty.setVisibility(View.VISIBLE);
		}else{
			lv.setVisibility(View.VISIBLE);
			empty.setVisibility(View.GONE);
			// Integer.parseInt throws NumberFormatException when the extra is missing or not a
			// number.
			switch (Integer.parseInt(wnbtype)) {
			case 1:
				adapter = new MyMessageTypeAdapter(this, messages,
						1);
				break;
			case 2:
				adapter = new MyMessageTypeAdapter(this, messages,
						2);
				break;
			case 3:
				adapter = new MyMessageTypeAdapter(this, messages,
						3);
				break;
			case 4:
				adapter = new MyMessageTypeAdapter(this, messages,
						4);
				break;
			default:
				break;
			}
		}
		// A transparent selector keeps tapped rows from changing colour.
		lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		// The listener is set again on each resume, replacing the previous one.
		lv.setonRefreshListener(new MyListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						page = ++page ;
						try {
							// Runs the same query off the UI thread. If it throws, messages keeps
							// its earlier list. The one-second sleep keeps the refresh header
							// visible for at least that long.
							messages = dao.searchByType(
									wnbtype, SettingsHelper.getInstance().getWnbUserInfo().getMemberid(), SettingsHelper.getInstance().getWnbUserInfo().getMemberid());
							Thread.sleep(1000);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return null;
					}

					// Runs on the UI thread, where the adapter takes the new list and the header
					// is closed.
					protected void onPostExecute(Void result) {
						adapter.change(messages);
						lv.onRefreshComplete();
					}

				}.execute();
			}
		});
	}
	private void findView() {

		back = (ImageView) findViewById(R.id.back);
		lv = (MyListView) findViewById(R.id.lv);
		empty = (ImageView) findViewById(R.id.empty);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		intentTask = new Intent();
	}
	
	private static Msg parseMsg(String json){
		Gson gson = new Gson();
		return gson.fromJson(json, Msg.class);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the list's first row is its refresh header
		SiXin sixin = (SiXin) adapter.getItem(position-1);
		String msgJson = sixin.getMsg();
		broadIntentMessage = new Intent();
		broadIntentCount = new Intent();
		switch (Integer.parseInt(wnbtype)) {
		case 1:
			Intent intent = new Intent(this,SiXinActivity_1.class);
			Msg msg = parseMsg(msgJson);
			// When the current member sent the message, its "self" fields describe this user. When
			// the member received it, the sides are swapped. For example, a message from A to B
			// viewed by B gives from=B, to=A and myname from the "them" nickname. If the member
			// matches neither side, the page opens with no extras.
			if (sixin.getSendfrom().equals(SettingsHelper.getInstance().getWnbUserInfo().getMemberid())) {
				intent.putExtra("from", sixin.getSendfrom());
				intent.putExtra("to", sixin.getSendto());
				intent.putExtra("taskuuid", sixin.getTaskuuid());
				intent.putExtra("myfaceurl", msg.getSelfHeaderURLString());
				intent.putExtra("yourfaceurl", msg.getThemHeaderURLString());
				intent.putExtra("myname", msg.getSelfnickname());
				intent.putExtra("yourname", msg.getThemnickname());
				intent.putExtra("tasktitle", msg.getTasktitle());
			}else if(sixin.getSendto().equals(SettingsHelper.getInstance().getWnbUserInfo().getMemberid())){
				intent.putExtra("to", sixin.getSendfrom());
				intent.putExtra("from", sixin.getSendto());
				intent.putExtra("taskuuid", sixin.getTaskuuid());
				intent.putExtra("yourfaceurl", msg.getSelfHeaderURLString());
				intent.putExtra("myfaceurl", msg.getThemHeaderURLString());
				intent.putExtra("myname", msg.getThemnickname());
				intent.putExtra("yourname", msg.getSelfnickname());
				intent.putExtra("tasktitle", msg.getTasktitle());
			}
			startActivity(intent);
			break;
		case 2:
			// The message is marked read before the broadcasts go out. The progress dialog stays
			// up until one of the service callbacks cancels it.
			broadIntentMessage.setAction("sixin_activity_receive_msg_refresh_count_create");
			broadIntentCount.setAction("main_count");
			dao.updateMessageRead(wnbtype, sixin.getSendto(), sixin.getTaskuuid());
			sendBroadcast(broadIntentMessage);
			sendBroadcast(broadIntentCount);
			DialogUtil.showProgressDialog(MyMessageTypeActivity.this);
			loadDataPublish(true, sixin.getTaskuuid());
			break;
		case 3:
			broadIntentMessage.setAction("sixin_activity_receive_msg_refresh_count_apply");
			broadIntentCount.setAction("main_count");
			dao.updateMessageRead(wnbtype, sixin.getSendto(), sixin.getTaskuuid());
			sendBroadcast(broadIntentMessage);
			sendBroadcast(broadIntentCount);
			DialogUtil.showProgressDialog(MyMessageTypeActivity.this);
			loadDataApply(true, sixin.getTaskuuid());
			break;
		case 4:
			Intent intentComment = new Intent(this,TaskCommentActivity.class);
				// Stays empty when the JSON is malformed or has no "faburenID" key.
				String faburenID = "" ;
				try {
					faburenID = new JSONObject(msgJson).getString("faburenID");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			broadIntentMessage.setAction("sixin_activity_receive_msg_refresh_count_message");
			broadIntentCount.setAction("main_count");
			dao.updateMessageRead(wnbtype, sixin.getSendto(), sixin.getTaskuuid());
			intentComment.putExtra("Taskmemberid", faburenID);
			intentComment.putExtra("WnbTaskuuid", sixin.getTaskuuid());
			sendBroadcast(broadIntentMessage);
			sendBroadcast(broadIntentCount);
			startActivity(intentComment);
			break;
		default:
			break;
		}
	}

	// call this method when service had finished the request
    public void onServiceSuccess(final DataService service, Object result) {
    	// The dialog is closed first, so it goes away even when the reply is empty.
    	DialogUtil.cancelProgress(MyMessageTypeActivity.this);
    	// Uses only the first task. A task the lookup no longer returns opens nothing.
    	if (((List<WnbTask>)result).isEmpty()) {
    		return;
    	}
    	wnbTask = ((List<WnbTask>)result).get(0);
    	String taskStatusString = wnbTask.getTaskstatus();

		// The whole task travels to the task page in the intent.
		intentTask.putExtra("WnbTask", wnbTask);
		
		// open the task page that matches the task's status
		if (service instanceof GetMyApplyTaskListService) {

			// Apply side. The same status letters lead to different pages than on the publish
			// side, so the two branches must be kept apart by service type. A status not listed
			// here leaves the target class unset, and then no page is opened.
			if ("k".equals(taskStatusString) ||
					"j".equals(taskStatusString) ||
					"o".equals(taskStatusString) ||
					"q".equals(taskStatusString)) {

				intentTask.setClass(this, PrivateTaskIsFailedActivity.class);

			} else if ("z".equals(taskStatusString)) {
				intentTask.setClass(this, PrivateTaskApplyFailedActivity.class);

			} else if ("d".equals(taskStatusString) ||
					"c".equals(taskStatusString) ||
					"p".equals(taskStatusString)) {

				intentTask.setClass(this, PrivateTaskWaitComment.class);

			} else if ("y".equals(taskStatusString)) {

				intentTask.setClass(this, PrivateTaskWaitEmploy.class);

			} else if ("w".equals(taskStatusString)) {

				intentTask.setClass(this, PrivateTaskNeedFinish.class);

			} else if ("b".equals(taskStatusString)) {

				intentTask.setClass(this, PrivateTaskNeedAffirm.class);
			}
			
		} else if (service instanceof GetMyPublishTaskListService) {
			// An empty or null status sets no target class, so no page opens.
			if (StringUtils.isNotEmpty(taskStatusString)) {
				if ("t".equals(taskStatusString)) {

					intentTask.setClass(this, PrivateTaskWaitApply.class);

				} else if ("f".equals(taskStatusString)) {

					intentTask.setClass(this, PrivateTaskUnlegalActivity.class);

				} else if ("y".equals(taskStatusString)) {

					intentTask.setClass(this, PrivateTaskNeedChoice.class);
					Log.d("randy", "y 我发布的任务中代表   需选定 应征者");

				} else if ("b".equals(taskStatusString)) {

					intentTask.setClass(this, PrivateTaskWaitAffirm.class);

				} else if ("w".equals(taskStatusString)) {

					intentTask.setClass(this, PrivateTaskWaitFinish.class);

				} else if ("c".equals(taskStatusString)) {

					intentTask.setClass(this, PrivateTaskNeedCheck.class);

				} else if ("d".equals(taskStatusString)) {
					intentTask.setClass(this, PrivateTaskNeedComment.class);

				} else if ("p".equals(taskStatusString)) {

					intentTask.setClass(this, PrivateTaskIsEnded.class);

				} else if ("k".equals(taskStatusString) ||
						"j".equals(taskStatusString)) {

					// Only the publish side passes the status on to the failed page, so that page
					// can tell k, j, o and q apart. The apply side sends the same letters there
					// without it.
					intentTask.putExtra("taskStatus", taskStatusString);
					intentTask.setClass(this, PrivateTaskIsFailedActivity.class);

				}else if("o".equals(taskStatusString)||
						"q".equals(taskStatusString)){  
					intentTask.putExtra("taskStatus", taskStatusString);
					intentTask.setClass(this, PrivateTaskIsFailedActivity.class);
				}
			}
		}
		// This screen is finished, so going back from the task page skips the message list.
		// A status with no page opens nothing and the list stays.
		if (intentTask.getComponent() != null) {
			startActivity(intentTask);
			finish();
		}
    }

    // call this method when service has failed the request
	@Override
    public void onServiceFailure(DataService service, Exception exception) {
		DialogUtil.cancelProgress(MyMessageTypeActivity.this);
		// After closing the dialog, the base class handles the failure.
		super.onServiceFailure(service, exception);
    }
	
}
