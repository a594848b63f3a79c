/*
 * Shows one private-message conversation, tied to a task and two members. Every onStart calls
 * logic, which reads the conversation keys from the intent. logic then marks stored messages read,
 * loads the newest page from SXDao and rebuilds the shared list that the adapter displays. Pulling
 * the list down loads further pages in the background. Incoming messages arrive through update,
 * and sent messages are echoed locally and handed off by broadcast. While the screen is started,
 * the conversation keys are kept in SiXinPref and a status broadcast of "1" is sent; onStop sends
 * "0" and clears the keys.
 */
package com.sdk.wnb;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sdk.wnb.adapter.ChatMsgViewAdapter;
import com.sdk.wnb.dao.SXDao;
import com.sdk.wnb.data.ChatMsgEntity;
import com.sdk.wnb.data.Msg;
import com.sdk.wnb.data.SiXin;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.utils.NetworkUtil;
import com.sdk.wnb.utils.MyListView;
import com.sdk.wnb.utils.SiXinPref;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SiXinActivity_1 extends SuperActivity implements View.OnClickListener {

	private MyListView lv;

	private String rState;

	private String sState;

	private String taskuuid;

	private String wnbtype;

	private String sendfrom;

	private String sendto;

	private SXDao dao;

	private Intent broadIntentMessage;

	private Intent broadIntentCount;

	/**
	 * All rows fetched from the DAO so far, in the order pages were fetched. initData rebuilds the
	 * display list from it.
	 */
	private ArrayList<SiXin> loadedMessages;

	/**
	 * Page counter for the DAO query. The query receives page*20 as a string, so page 2 sends
	 * "40".
	 */
	private int page = 0;

	private String myfaceurl;

	private String yourfaceurl;

	private EditText etMessage;

	private Button btnSend;

	private String mynickname;

	private String yournickname;

	private String tasktitle;

	private String memberid;

	private Intent intent;

	private ImageView back;

	/**
	 * True when the screen was opened with the extra "notification" equal to "notification". In
	 * that case, going back reopens the main tab screen.
	 */
	private boolean isBackNoti = false;

	private ArrayList<SiXin> sxlist;

	private String msg;

	private String time;

	private MyReceiver receiver;

	/**
	 * Holds sendfrom, sendto and taskuuid only between onStart and onStop/onDestroy, which reset
	 * them to empty strings.
	 */
	private SiXinPref pref;

	private TextView tvNet;

	private String tomemberid;

	/**
	 * The same list instance is given to the adapter, so initData's clear-and-refill shows up
	 * after notifyDataSetChanged.
	 */
	private ArrayList<ChatMsgEntity> list = new ArrayList<ChatMsgEntity>();

	private ChatMsgViewAdapter adapter;

	public boolean isBackNoti() {
		return isBackNoti;
	}

	public void setBackNoti(boolean isBackNoti) {
		this.isBackNoti = isBackNoti;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sixin_layout);
		findView();

		pref = new SiXinPref(SiXinActivity_1.this);

	}

	/**
	 * Only the "sixin_activity_receive_msg" action is handled. The message JSON supplies the face
	 * URL, nickname and text. Received messages are always marked as the other side (msgType
	 * true).
	 */
	protected void update(Context context, Intent intent) {
		super.update(context, intent);

		if ("sixin_activity_receive_msg".equals(intent.getAction())) {

			String sendmsg = intent.getStringExtra("sendmsg");
			String sendtime = intent.getStringExtra("sendtime");
			String sendtaskuuid = intent.getStringExtra("taskuuid");
			String myfrom = intent.getStringExtra("sendfrom");
			String myto = intent.getStringExtra("sendto");
			String wnbtype = intent.getStringExtra("wnbtype");

			ChatMsgEntity entity = new ChatMsgEntity();
			entity.setDate(sendtime);

			// If the JSON is malformed, the exception is only printed, and the entity is still
			// added with whatever fields were set before the failure.
			try {
				entity.setFaceurl(new JSONObject(sendmsg).getString("selfHeaderURLString") + "_100.png");
				entity.setName(new JSONObject(sendmsg).getString("selfnickname"));
				entity.setMsgType(true);
				entity.setText(new JSONObject(sendmsg).getString("message"));

			} catch (JSONException e) {
				e.printStackTrace();
			}

			adapter.add(entity);
			adapter.notifyDataSetChanged();
			// Scrolls to the newest row so the incoming message is visible.
			lv.setSelection(lv.getCount() - 1);

		}
	}

	private void findView() {
		tvNet = (TextView) findViewById(R.id.tv);
		etMessage = (EditText) findViewById(R.id.et_sendmessage);
		btnSend = (Button) findViewById(R.id.btn_send);
		lv = (MyListView) findViewById(R.id.listview);
		back = (ImageView) findViewById(R.id.back);
		broadIntentMessage = new Intent();
		broadIntentCount = new Intent();
	}

	private static Msg parseMsg(String json) {

		Gson gson = new Gson();

		return gson.fromJson(json, Msg.class);
	}

	/**
	 * Rebuilds the display list by walking the rows from last to first, so the display order is
	 * the reverse of the DAO order. Rows whose sendfrom matches the logged-in member id get
	 * msgType false, and all others get true. Name and face are read the same way in both cases. A
	 * JSON error stops the loop, leaving only the entities built before it.
	 */
	private void initData(ArrayList<SiXin> rows) {
		try {
			list.clear();
			for (int i = rows.size() - 1; i >= 0; i--) {
				ChatMsgEntity entity = new ChatMsgEntity();
				entity.setDate(rows.get(i).getTime());

				if (SettingsHelper.getInstance().getWnbUserInfo().getMemberid().equals(rows.get(i).getSendfrom())) {

					entity.setName(new JSONObject((rows.get(i).getMsg())).getString("selfnickname"));
					// "_100.png" is appended to the stored face URL here, in update, and in send
					// alike.
					entity.setFaceurl(new JSONObject((rows.get(i).getMsg())).getString("selfHeaderURLString") + "_100.png");
					entity.setMsgType(false);
				} else {
					entity.setName(new JSONObject((rows.get(i).getMsg())).getString("selfnickname"));
					entity.setFaceurl(new JSONObject((rows.get(i).getMsg())).getString("selfHeaderURLString") + "_100.png");
					entity.setMsgType(true);
				}

				entity.setText(new JSONObject((rows.get(i).getMsg())).getString("message"));

				list.add(entity);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}


	}

	/**
	 * Runs on every onStart, so each return re-reads the intent and creates a new receiver, DAO
	 * and adapter. Leaving and re-entering the screen therefore starts from a fresh list.
	 */
	private void logic() {
		intent = getIntent();
		String notification = intent.getStringExtra("notification");
		if (notification != null && "notification".equals(notification)) {
			isBackNoti = true;
		} else {
			isBackNoti = false;
		}

		loadedMessages = new ArrayList<SiXin>();

		String from = intent.getStringExtra("from");
		String to = intent.getStringExtra("to");
		String taskuuid = intent.getStringExtra("taskuuid");
		String myfaceurl = intent.getStringExtra("myfaceurl");
		String yourfaceurl = intent.getStringExtra("yourfaceurl");
		String myname = intent.getStringExtra("myname");
		String yourname = intent.getStringExtra("yourname");
		String tasktitle = intent.getStringExtra("tasktitle");

		sendfrom = from;
		sendto = to;
		this.taskuuid = taskuuid;
		this.myfaceurl = myfaceurl;
		this.yourfaceurl = yourfaceurl;
		this.mynickname = myname;
		this.yournickname = yourname;
		this.tasktitle = tasktitle;

		wnbtype = "1";
		receiver = new MyReceiver();

		dao = new SXDao(SiXinActivity_1.this);
		// Stored messages for this conversation are marked read before they are loaded. The
		// broadcasts sent below then let listeners refresh their counts.
		dao.updateMessageRead(wnbtype, sendfrom, taskuuid);

		// 每次回到界面都从最新的一页读起
		page = 0;
		loadedMessages = dao.search_from_to_message(taskuuid, wnbtype, sendfrom, sendto,page * 20 + "");
		initData(loadedMessages);
		broadIntentMessage.setAction("sixin_activity_receive_msg_refresh_count_sixin");
		broadIntentCount.setAction("main_count");
		adapter = new ChatMsgViewAdapter(SiXinActivity_1.this, list);
		lv.setAdapter(adapter);

		lv.setonRefreshListener(new MyListView.OnRefreshListener() {
			public void onRefresh() {
				// The one-second sleep and the DAO query both run off the UI thread. The page is
				// incremented even when nothing comes back, so each later pull asks for a further
				// page.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						try {
							Thread.sleep(1000);
						} catch (Exception e) {
							e.printStackTrace();
						}
						page = page + 1;
						final ArrayList<SiXin> olderMessages = dao.search_from_to_message(taskuuid, wnbtype, sendfrom, sendto, page * 20 + "");
						if (olderMessages.size() == 0) {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(SiXinActivity_1.this, "没有数据", Toast.LENGTH_LONG).show();
								}
							});

						} else {
							// 列表的数据只在界面线程上改
							runOnUiThread(new Runnable() {
								public void run() {
									// Older rows are appended to loadedMessages, and initData then
									// rebuilds the whole list in reverse.
									loadedMessages.addAll(olderMessages);
									initData(loadedMessages);
								}
							});
						}
						return null;
					}

					@Override  
					protected void onPostExecute(Void result) {
						// This runnable is queued after the one posted from doInBackground, so the
						// list is rebuilt before the adapter is notified and the refresh header is
						// closed.
						adapter.notifyDataSetChanged();
						lv.onRefreshComplete();
					}
				}.execute(new Void[0]);
			}
		});

		// Jumps to the last row so the newest message shows first.
		lv.setSelection(lv.getCount() - 1);

		sendBroadcast(broadIntentMessage);
		sendBroadcast(broadIntentCount);
		btnSend.setOnClickListener(this);

		/** 返回事件 **/
		back.setOnClickListener(this);

		etMessage.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				lv.setSelection(list.size() - 1);
				adapter.notifyDataSetChanged();
			}
		});

		pref.setSendfrom(sendfrom);
		pref.setSendto(sendto);
		pref.setTaskuuid(this.taskuuid);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// When the screen came from a notification, the main tab screen is started with
			// CLEAR_TOP before finishing. This keeps the user from leaving the app.
			if (isBackNoti) {
				Intent intent = new Intent(this, TabBarOfMainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			finish();

			break;
		case R.id.btn_send:
			send();
			break;

		default:
			break;
		}
	}

	/**
	 * Holds the outgoing text, then the JSON envelope wrapping it. Keys not set by a send keep
	 * their previous value.
	 */
	String sendmsg = "";

	/**
	 * 进入页面后 状态置为1
	 */
	protected void onStart() {
		super.onStart();
		// The conversation is loaded before the status broadcast of "1" goes out.
		logic();
		Intent i = new Intent("com.wnb.action.status1");
		i.putExtra("status", "1");
		sendBroadcast(i);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The banner is only shown here and never hidden. send hides it once the network is
		// available.
		if (!NetworkUtil.isNetworkAvailable()) {
			tvNet.setVisibility(View.VISIBLE);
			tvNet.setText("网络不可用");
		}
	}

	

	/**
	 * 退出界面置状态为 0
	 */
	protected void onStop() {
		super.onStop();
		Intent i = new Intent("com.wnb.action.status0");
		i.putExtra("status", "0");
		sendBroadcast(i);

		pref.setSendfrom("");
		pref.setSendto("");
		pref.setTaskuuid("");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		pref.setSendfrom("");
		pref.setSendto("");
		pref.setTaskuuid("");
	}

	/**
	 * Checks, in order: the network is available, the trimmed text is not empty, and the text is
	 * at most 200 characters (201 is rejected). Only then is the JSON built.
	 */
	private void send() {
		if (!NetworkUtil.isNetworkAvailable()) {
			tvNet.setVisibility(View.VISIBLE);
			tvNet.setText("网络不可用");
		} else {
			tvNet.setVisibility(View.GONE);

			if ("".equals(etMessage.getText().toString().trim()) || etMessage.getText().toString() == null) {
				Toast.makeText(this, R.string.input_you_message, Toast.LENGTH_SHORT).show();
			} else if (etMessage.getText().toString().length() > 200) {
				Toast.makeText(this, "内容不能超过200字节", Toast.LENGTH_LONG).show();
			} else {
				try {
					// The text is turned into bytes in the default encoding and decoded back as
					// UTF-8. The result becomes the "message" value.
					sendmsg = new String(etMessage.getText().toString().getBytes(), "utf-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				// every value is quoted so that quotes or backslashes in it keep the JSON valid
				sendmsg = "{\"selfHeaderURLString\":" + JSONObject.quote(String.valueOf(myfaceurl))
						+ ",\"themHeaderURLString\":" + JSONObject.quote(String.valueOf(yourfaceurl)) + ","
						+ "\"selfnickname\":" + JSONObject.quote(String.valueOf(mynickname))
						+ ",\"themnickname\":" + JSONObject.quote(String.valueOf(yournickname)) + ","
						+ "\"message\":" + JSONObject.quote(sendmsg)
						+ ",\"tasktitle\":" + JSONObject.quote(String.valueOf(tasktitle)) + "}";

				// The same time string is used both in the broadcast and in the local echo.
				String time = new SiXinService().getDate();

				Intent sendIntent = new Intent("com.wnb.action.status1");
				sendIntent.putExtra("taskuuid", taskuuid);
				sendIntent.putExtra("time", time);
				sendIntent.putExtra("wnbtype", wnbtype);
				sendIntent.putExtra("sendto", sendto);
				sendIntent.putExtra("sendfrom", sendfrom);
				sendIntent.putExtra("sendmsg", sendmsg);

				ChatMsgEntity entity = new ChatMsgEntity();
				entity.setDate(time);
				entity.setFaceurl(myfaceurl + "_100.png");
				entity.setName(mynickname);
				// The echo is marked as the user's own message (msgType false), matching how
				// initData treats rows sent by this member.
				entity.setMsgType(false);

				try {
					entity.setText(new String(etMessage.getText().toString().getBytes(), "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				adapter.add(entity);
				adapter.notifyDataSetChanged();
				etMessage.setText("");

				lv.setSelection(lv.getCount() - 1);

				// The message leaves this screen only through this broadcast. The list entry above
				// appears whatever happens to it afterwards.
				sendBroadcast(sendIntent);

			}
		}

	}
}
