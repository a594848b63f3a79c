/*
 * Keeps one long-lived UTF-8 text socket to the push host so the app can send and receive chat and
 * task messages in the background. onCreate connects and logs in, then starts a read thread (run)
 * that reads one line at a time and posts it to mHandler, plus a reconnect thread that retries
 * about every two seconds while the network is up. Outgoing messages arrive as STATUS_1 broadcasts
 * to MyReceiver, which writes a frame and stores a copy through SXDao. mHandler parses incoming
 * frames, stores each item, and re-broadcasts it, notifies or shows a toast. Every frame ends with
 * a newline, a fixed delimiter word and another newline, and each new connection first sends a
 * wnbtype 5 login frame with memberid and accessid. The fields socket, in and out are shared and
 * replaced by the receiver, the read thread and the reconnect thread.
 */
package com.sdk.wnb;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.sdk.wnb.dao.SXDao;
import com.sdk.wnb.data.SiXin;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.utils.NetworkUtil;
import com.sdk.wnb.utils.SiXinPref;
import com.sdk.wnb.utils.UserPref;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * run() is the read loop; readThread runs it, and a new Thread wrapping this same service is built
 * when the network comes back.
 */
public class SiXinService extends Service implements Runnable {
	private SXDao dao;
	private Socket socket;
	private BufferedReader in = null;
	private PrintWriter out = null;
	/**
	 * Holds the last line read by run() until it is posted to mHandler, then is reset to an empty
	 * string.
	 */
	private String content = "";
	// 当前状态 0：未活动
	private String dStatus = "0";
	/**
	 * Set only by the STOP broadcast; it ends both worker loops and keeps onDestroy from
	 * restarting the service, and volatile makes the change visible to those threads.
	 */
	private volatile boolean isStop;
	private Vibrator vibrator;
	public static final String STATUS_0 = "com.wnb.action.status0";
	public static final String STATUS_1 = "com.wnb.action.status1";
	private MyReceiver receiver;
	public static final String netACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	public static final String STOP = "com.wnb.action.stop";
	// 只有本应用持有的权限，其他应用发来的广播收不到
	public static final String PERMISSION = "com.sdk.wnb.permission.SIXIN";
	/**
	 * A Thread can be started only once, so network recovery replaces this field with a new Thread
	 * rather than restarting it.
	 */
	private Thread readThread = new Thread(this);
	private UserPref pref;
	/**
	 * Set true when run() exits because no network is available; MyReceiver checks it on a
	 * connectivity change to decide whether to start a new read thread.
	 */
	private boolean readThreadEnded;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	/**
	 * Each loop sleeps one second before and one after the check, so a connection attempt happens
	 * about every two seconds; exceptions are logged and the loop continues.
	 */
	private Thread reconnectThread = new Thread() {

		@Override
		public void run() {
			while (!isStop) {
				try {
					Thread.sleep(1000);
					if (NetworkUtil.isNetworkAvailable()) {
						if (socket == null) {
							createSocket();
						} else if (!socket.isConnected()) {
							connectSocket();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					Log.e("SiXinService", "SiXinService  onCreate   Exception ");
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	};


	@Override
	public void onCreate() {
		super.onCreate();
		//使服务在前台运行
		setForeground(true);
		pref = new UserPref(this);
		receiver = new MyReceiver();
		dao = new SXDao(this);
		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		if (NetworkUtil.isNetworkAvailable()) {
			try {
				// The constructor connects at once; if it fails the exception is caught, socket
				// stays null, and the read and reconnect threads retry later.
				socket = new Socket(SettingsHelper.getInstance().getPushHost(), SettingsHelper.getInstance().getPushPort());
				// Autoflush is on, so every println goes to the socket immediately.
				out = new PrintWriter(new BufferedWriter(
						new OutputStreamWriter(socket.getOutputStream(),
								"UTF-8")), true);
				in = new BufferedReader(new InputStreamReader(
						socket.getInputStream(), "UTF-8"));
				String memberid = SettingsHelper.getInstance().getWnbUserInfo()
						.getMemberid();
				String accessid = SettingsHelper.getInstance().getWnbUserInfo()
						.getAccessid();
				
				out.println("{\"wnbtype\":\"5\",\"memberid\":\"" + memberid
						+ "\",\"accessid\":\"" + accessid + "\"}\nwoniubang\n");
				// Cached so later connects can read the ids from preferences.
				pref.setAccessid(accessid);
				pref.setMemberid(memberid);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("SiXinService", "SiXinService  onCreate   Exception ");
			}
		}
		// Both threads start even if the connect above failed, since their loops create the socket
		// when it is null.
		readThread.start();
		reconnectThread.start();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		IntentFilter filter = new IntentFilter();
		filter.addAction(STATUS_0);
		filter.addAction(STATUS_1);
		filter.addAction(netACTION);
		filter.addAction(STOP);
		// Broadcasts are only delivered from senders holding PERMISSION.
		registerReceiver(receiver, filter, PERMISSION, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (vibrator != null) {
			vibrator.cancel();
		}
		// Any destroy not caused by a STOP broadcast starts the service again.
		if (!isStop) {
			startService(new Intent(SiXinService.this, SiXinService.class));
		}
		unregisterReceiver(receiver);
	}

	/**
	 * Dispatches on the action: STOP ends the service, STATUS_0 and STATUS_1 set dStatus, STATUS_1
	 * also sends a message, and connectivity changes close or reopen the connection.
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(STOP)) {
				isStop = true;
				stopSelf();
			} else if (action.equals(STATUS_0)) {
				dStatus = "0";
			} else if (action.equals(STATUS_1)) {
				String taskuuid = intent.getStringExtra("taskuuid");
				// A null or empty taskuuid drops the whole request, and dStatus is left unchanged.
				if (taskuuid != null && !"".equals(taskuuid)) {
					String time = intent.getStringExtra("time");
					String wnbtype = intent.getStringExtra("wnbtype");
					String sendto = intent.getStringExtra("sendto");
					String sendfrom = intent.getStringExtra("sendfrom");
					String sendmsg = intent.getStringExtra("sendmsg");
					dStatus = "1";
					// Three paths pick how to get a usable connection: no socket creates one, a
					// connected socket writes directly or reconnects first if its input is shut
					// down, and an unconnected socket calls connectSocket; every path then stores
					// the message marked "yes".
					if (socket == null) {
						createSocket();
						// 连接失败时没有输出流，消息只存在本地
						if (out != null) {
							// sendmsg is inserted without quotes, so it must already be JSON text;
							// for example sendmsg {"a":1} gives "sendmsg":{"a":1}, while the other
							// fields are written as quoted strings.
							out.println("{\"wnbtype\":\"" + wnbtype
									+ "\",\"sendto\":\"" + sendto
									+ "\",\"sendfrom\":\"" + sendfrom
									+ "\",\"sendmsg\":" + sendmsg
									+ ",\"taskuuid\":\"" + taskuuid
									+ "\",\"sendtime\":\"" + time + "\"}"
									+ "\nwoniubang\n");
						}
						// Stored even when out is null, so the local copy exists whether or not
						// the frame was written.
						SiXin sx = new SiXin(taskuuid, "yes", sendmsg, time,
								wnbtype, sendto, sendfrom);
						dao.insert(sx);
					} else if (socket.isConnected()) {
						if (!socket.isInputShutdown()) {
							out.println("{\"wnbtype\":\"" + wnbtype
									+ "\",\"sendto\":\"" + sendto
									+ "\",\"sendfrom\":\"" + sendfrom
									+ "\",\"sendmsg\":" + sendmsg
									+ ",\"taskuuid\":\"" + taskuuid
									+ "\",\"sendtime\":\"" + time + "\"}"
									+ "\nwoniubang\n");
							SiXin sx = new SiXin(taskuuid, "yes", sendmsg,
									time, wnbtype, sendto, sendfrom);
							dao.insert(sx);
						} else {
							// Opens the connection and sends the login frame before the message
							// frame.
							connectSocket();
							out.println("{\"wnbtype\":\"" + wnbtype
									+ "\",\"sendto\":\"" + sendto
									+ "\",\"sendfrom\":\"" + sendfrom
									+ "\",\"sendmsg\":" + sendmsg
									+ ",\"taskuuid\":\"" + taskuuid
									+ "\",\"sendtime\":\"" + time + "\"}"
									+ "\nwoniubang\n");
							SiXin sx = new SiXin(taskuuid, "yes", sendmsg,
									time, wnbtype, sendto, sendfrom);
							dao.insert(sx);
						}
					} else {
						connectSocket();
						out.println("{\"wnbtype\":\"" + wnbtype
								+ "\",\"sendto\":\"" + sendto
								+ "\",\"sendfrom\":\"" + sendfrom
								+ "\",\"sendmsg\":" + sendmsg
								+ ",\"taskuuid\":\"" + taskuuid
								+ "\",\"sendtime\":\"" + time + "\"}"
								+ "\nwoniubang\n");
						SiXin sx = new SiXin(taskuuid, "yes", sendmsg, time,
								wnbtype, sendto, sendfrom);
						dao.insert(sx);
					}
				}
			} else if (action.equals(netACTION)) {

				// 网络断开时关闭连接，恢复时重新启动读取线程
				boolean isBreak = intent.getBooleanExtra(
						ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
				// On loss of connectivity the streams and socket are closed and socket is set to
				// null, so the next createSocket opens a fresh connection.
				if (isBreak) {
					try {
						if (socket != null) {
							out.close();
							in.close();
							socket.close();
							socket = null;
						}

					} catch (IOException e) {
						e.printStackTrace();
					}

				} else {
					// Only restarts reading if run() had exited for lack of network; otherwise the
					// running loop recreates the socket itself.
					if (readThreadEnded) {
						createSocket();
						readThread = new Thread(SiXinService.this);
						readThread.start();
					}
				}
			}

		}

	}

	// 接收线程、重连线程和发送都会调用，同时只建一个连接
	private synchronized void createSocket() {
		try {
			if (socket == null) {
				socket = new Socket(SettingsHelper.getInstance().getPushHost(), SettingsHelper.getInstance().getPushPort());
				String memberid;
				String accessid;
				if (SettingsHelper.getInstance() == null || SettingsHelper.getInstance()== null) {
					memberid = pref.getMemberid();
					accessid = pref.getAccessid();
				} else {
				 memberid = SettingsHelper.getInstance()
						.getWnbUserInfo().getMemberid();
				 accessid = SettingsHelper.getInstance()
						.getWnbUserInfo().getAccessid();
				}
				out = new PrintWriter(new BufferedWriter(
						new OutputStreamWriter(socket.getOutputStream(),
								"UTF-8")), true);
				in = new BufferedReader(new InputStreamReader(
						socket.getInputStream(), "UTF-8"));
				out.println("{\"wnbtype\":\"5\",\"memberid\":\"" + memberid
						+ "\",\"accessid\":\"" + accessid + "\"}\nwoniubang\n");
			}else{
				out = new PrintWriter(new BufferedWriter(
						new OutputStreamWriter(socket.getOutputStream(),
								"UTF-8")), true);
				in = new BufferedReader(new InputStreamReader(
						socket.getInputStream(), "UTF-8"));
				out.println("{\"wnbtype\":\"5\",\"memberid\":\"" + SettingsHelper.getInstance().getWnbUserInfo().getMemberid()
						+ "\",\"accessid\":\"" + SettingsHelper.getInstance().getWnbUserInfo().getAccessid() + "\"}\nwoniubang\n");
			}
		} catch (Exception e) {
			// Every failure is only logged, so socket may stay null and out may still refer to the
			// previous stream.
			e.printStackTrace();
		}
	}

	/**
	 * Connects the existing socket with a 10 second timeout, rebuilds the streams and sends the
	 * login frame; it is not synchronized and only catches IOException.
	 */
	private void connectSocket() {
		try {
			socket.connect(
					new InetSocketAddress(SettingsHelper.getInstance().getPushHost(), SettingsHelper.getInstance().getPushPort()),
					10000);
			String memberid;
			String accessid;
			if (SettingsHelper.getInstance() == null || SettingsHelper.getInstance() == null) {
				memberid = pref.getMemberid();
				accessid = pref.getAccessid();
			} else {
			 memberid = SettingsHelper.getInstance()
					.getWnbUserInfo().getMemberid();
			 accessid = SettingsHelper.getInstance()
					.getWnbUserInfo().getAccessid();
			}
			out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(
					socket.getOutputStream(), "UTF-8")), true);
			in = new BufferedReader(new InputStreamReader(
					socket.getInputStream(), "UTF-8"));
			out.println("{\"wnbtype\":\"5\",\"memberid\":\"" + memberid
					+ "\",\"accessid\":\"" + accessid + "\"}" + "\nwoniubang\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * These four intents are reused for every message; each branch resets the action, and extras
	 * put on broadIntent stay from one message to the next.
	 */
	Intent broadIntent = new Intent();// 点对点消息
	Intent broadIntentCount = new Intent();// 首页界面
	Intent broadIntentMessage = new Intent();// 消息列表界面
	Intent broadIntentRefresh = new Intent();// 发布

	@Override
	public void run() {
		
			// The outer loop exits when the network is unavailable and marks readThreadEnded; the
			// inner loop polls once a second until isStop is set.
			while (!isStop) {
				try {
					if (NetworkUtil.isNetworkAvailable()) {
						while (!isStop) {
							if (socket == null || socket.isClosed()) {
								createSocket();
							}else {
								if(socket.isConnected() && !socket.isInputShutdown()){
									// readLine blocks until a full line arrives; null means the
									// server ended the stream.
									content = in.readLine();
									if (content != null) {
										Message msg = mHandler
												.obtainMessage();
										msg.what = 1;
										msg.obj = content;
										// Parsing, storing, toasts and broadcasts happen on the
										// handler's thread, not this reader thread.
										mHandler.sendMessage(msg);
										content = "";
									} else {
										// 服务器关闭了连接，下一轮重新连接
										socket.close();
										socket = null;
									}
								}
							}
							// The one-second pause follows every line, so lines are dispatched at
							// most about once a second and further lines wait in the reader's
							// buffer.
							Thread.sleep(1000);
						}
					} else {
						readThreadEnded = true;
						break;
					}
				} catch (Exception e) {
					// Errors such as a socket closed by the receiver are logged, and the outer
					// loop checks the network again.
					e.printStackTrace();
				}
			}
	}

	/**
	 * 判断当前App 处于前台还是后台
	 * */
	public static boolean isApplicationBroughtToBackground(final Context context) {
		// Returns true only when the top activity of the most recent task belongs to another
		// package; an empty task list gives false.
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each message is a frame holding a "body" array; every item must have all six string keys, or
	 * the JSONException stops the remaining items.
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String myfaceurl = "";
			String yourfaceurl = "";
			String myname = "";
			String yourname = "";
			String tasktitle = "";
			// Vibrates once per frame before parsing, even if the frame then fails to parse.
			vibrator.vibrate(1000);
			super.handleMessage(msg);
			SiXinPref chatPref = new SiXinPref(SiXinService.this);
			SXDao dao = new SXDao(SiXinService.this);
			try {
				if (msg.what == 1) {
					JSONObject frame = new JSONObject((String) msg.obj);
					JSONArray array = frame.getJSONArray("body");
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = (JSONObject) array.get(i);
						Log.i("SiXin", item.toString()+"_______");
						String wnbtype = item.getString("wnbtype");
						String sendfrom = item.getString("sendfrom");
						String sendto = item.getString("sendto");
						String time = item.getString("sendtime");
						String sendMsg = item.getString("sendmsg");
						String taskuuid = item.getString("taskuuid");
						// For wnbtype 1, sendmsg is itself a JSON string; the "them" fields fill
						// the my* variables and the "self" fields fill the your* variables, and
						// these values carry over to later items in the same frame.
						if ("1".equals(wnbtype)) {
							myfaceurl = new JSONObject(sendMsg)
									.getString("themHeaderURLString");
							yourfaceurl = new JSONObject(sendMsg)
									.getString("selfHeaderURLString");
							myname = new JSONObject(sendMsg)
									.getString("themnickname");
							yourname = new JSONObject(sendMsg)
									.getString("selfnickname");
							tasktitle = new JSONObject(sendMsg)
									.getString("tasktitle");
						}
						// 判断是否为当前打开的私信会话的消息
						if ("1".equals(wnbtype)
								&& chatPref.getSendfrom().equals(sendto)
								&& chatPref.getSendto().equals(sendfrom)
								&& chatPref.getTaskuuid().equals(taskuuid)) {
							broadIntent.setAction("sixin_activity_receive_msg");
							broadIntent.putExtra("sendmsg", sendMsg);
							broadIntent.putExtra("sendtime", time);
							broadIntent.putExtra("sendfrom", sendfrom);
							broadIntent.putExtra("sendto", sendto);
							broadIntent.putExtra("wnbtype", wnbtype);
							broadIntent.putExtra("taskuuid", taskuuid);
							String isread = "yes";
							SiXin sx = new SiXin(taskuuid, isread, sendMsg,
									time, wnbtype, sendto, sendfrom);
							dao.insert(sx);
							sendBroadcast(broadIntent);
						} else {
							Log.i("SiXin", "有消息");

							// Every other item is stored unread and triggers count broadcasts;
							// types outside 1 to 4 are only logged.
							if ("1".equals(wnbtype)) {
								// 私信
								String isread = "no";
								broadIntentCount
										.setAction("main_count");
								broadIntentMessage
										.setAction("sixin_activity_receive_msg_refresh_count_sixin");
								// A private message shows a notification when another app is on
								// top, and a toast otherwise.
								if (isApplicationBroughtToBackground(SiXinService.this)) {
									notif(sendfrom, sendto, taskuuid,
											myfaceurl, yourfaceurl, myname,
											yourname, tasktitle);
								} else {
									Toast.makeText(SiXinService.this,
											"蜗牛帮有条新消息", Toast.LENGTH_LONG)
											.show();
								}
								SiXin sx = new SiXin(taskuuid, isread, sendMsg,
										time, wnbtype, sendto, sendfrom);
								dao.insert(sx);

								sendBroadcast(broadIntentMessage);
								sendBroadcast(broadIntentCount);
							} else if ("2".equals(wnbtype)) {
								// 发布
								Log.i("SiXin", "发布");
								// Types 2, 3 and 4 never notify; they only show a toast while this
								// app is on top.
								if (!isApplicationBroughtToBackground(SiXinService.this)) {
									Toast.makeText(SiXinService.this,
											"蜗牛帮有条新消息", Toast.LENGTH_LONG)
											.show();
								}
								String isread = "no";
								broadIntentRefresh
										.setAction("sixin_createactivity_refresh");
								broadIntentMessage
										.setAction("sixin_activity_receive_msg_refresh_count_create");
								broadIntentCount
										.setAction("main_count");

								SiXin sx = new SiXin(taskuuid, isread, sendMsg,
										time, wnbtype, sendto, sendfrom);
								dao.insert(sx);
								sendBroadcast(broadIntentMessage);
								sendBroadcast(broadIntentCount);
								sendBroadcast(broadIntentRefresh);
							} else if ("3".equals(wnbtype)) {
								// 应征
								Log.i("SiXin", "应征");
								if (!isApplicationBroughtToBackground(SiXinService.this)) {
									Toast.makeText(SiXinService.this,
											"蜗牛帮有条新消息", Toast.LENGTH_LONG)
											.show();
								}
								String isread = "no";
								broadIntentRefresh
										.setAction("sixin_applyactivity_refresh");
								broadIntentMessage
										.setAction("sixin_activity_receive_msg_refresh_count_apply");
								broadIntentCount
										.setAction("main_count");
								SiXin sx = new SiXin(taskuuid, isread, sendMsg,
										time, wnbtype, sendto, sendfrom);
								dao.insert(sx);
								sendBroadcast(broadIntentMessage);
								sendBroadcast(broadIntentCount);
								sendBroadcast(broadIntentRefresh);
							} else if ("4".equals(wnbtype)) {
								// 留言
								Log.i("SiXin", "留言");
								if (!isApplicationBroughtToBackground(SiXinService.this)) {
									Toast.makeText(SiXinService.this,
											"蜗牛帮有条新消息", Toast.LENGTH_LONG)
											.show();
								}
								String isread = "no";

								broadIntentMessage
										.setAction("sixin_activity_receive_msg_refresh_count_message");
								broadIntentCount
										.setAction("main_count");
								SiXin sx = new SiXin(taskuuid, isread, sendMsg,
										time, wnbtype, sendto, sendfrom);
								dao.insert(sx);
								sendBroadcast(broadIntentMessage);
								sendBroadcast(broadIntentCount);
								sendBroadcast(broadIntentRefresh);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Opens the private-chat screen with from and to swapped, so the sender of the message becomes
	 * "to" for the user; request code 0 with FLAG_UPDATE_CURRENT and the fixed id 99999 mean each
	 * new message replaces the previous notification and its extras.
	 */
	public void notif(String from, String to, String taskuuid,
			String myfaceurl, String yourfaceurl, String myname,
			String yourname, String tasktitle) {
		// 定义Notification的各种属性
		Notification notification = new Notification(R.drawable.logo, "蜗牛帮有条新消息",
				System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击后自动消失
		Intent intent = new Intent();
		intent.setClass(SiXinService.this, SiXinActivity_1.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("msg", "蜗牛帮有条新消息");
		intent.putExtra("from", to);
		intent.putExtra("to", from);
		intent.putExtra("taskuuid", taskuuid);
		intent.putExtra("myfaceurl", myfaceurl);
		intent.putExtra("yourfaceurl", yourfaceurl);
		intent.putExtra("myname", myname);
		intent.putExtra("yourname", yourname);
		intent.putExtra("notification", "notification");
		intent.putExtra("tasktitle", tasktitle);
		PendingIntent pendingIntent = PendingIntent.getActivity(
				SiXinService.this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this, "提示", "蜗牛帮有条新消息", pendingIntent);
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(99999, notification);
	}

	/**
	 * 获得日期
	 */
	public String getDate() {
		// Calendar.MONTH is zero-based, hence the +1, and no field is zero-padded, so hour 9,
		// minute 7 and second 3 give "9:7:3".
		Calendar c = Calendar.getInstance();
		String year = String.valueOf(c.get(Calendar.YEAR));
		String month = String.valueOf(c.get(Calendar.MONTH) + 1);
		String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
		String mins = String.valueOf(c.get(Calendar.MINUTE));
		String sec = String.valueOf(c.get(Calendar.SECOND));
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append(year + "-" + month + "-" + day + " "
				+ hour + ":" + mins + ":" + sec);
		return sbBuffer.toString();
	}

}
