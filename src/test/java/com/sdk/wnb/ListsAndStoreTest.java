/*
 * Checks three things: how SXDao counts unread private messages and pages one conversation, that
 * tapping the first row of the public task list opens that task, and that AutoLoadListener asks
 * for more only when scrolling stops at the last row. Before each test a current user with
 * memberid "me" is installed. The store's per-member counts below depend on that user.
 */
package com.sdk.wnb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sdk.wnb.dao.SXDao;
import com.sdk.wnb.data.SiXin;
import com.sdk.wnb.tdc.model.ModelFactory;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.PublicTaskListRefreshListView;
import com.sdk.wnb.tdc.ui.view.PublicTaskListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The rules that the lists and the message store hold for the jobs. */
public class ListsAndStoreTest extends AppTest {

	@Before
	public void setUp() throws Exception {
		// The user info carries only memberid and accessid, which is all these tests need of a
		// current user.
		SettingsHelper.getInstance().setWnbUserInfo(ModelFactory.getInstance()
				.newWnbUserInfo(new JSONObject("{\"memberid\":\"me\",\"accessid\":\"a\"}")));
	}

	@Test
	public void storeCountsUnreadForTheMemberAndPagesAConversation() {
		SXDao dao = new SXDao(RuntimeEnvironment.getApplication());
		// The constructor takes task, read flag, message, time, type, recipient and sender. Even i
		// gives 13 read rows from me to you. Odd i gives 12 unread rows from you to me.
		for (int i = 0; i < 25; i++) {
			boolean mine = i % 2 == 0;
			dao.insert(new SiXin("t1", mine ? "yes" : "no", "m" + i, "2026-1-1 1:1:" + i, "1",
					mine ? "you" : "me", mine ? "me" : "you"));
		}
		// This row is unread for me but of type 2. The next row is unread in t1 but addressed to
		// else.
		dao.insert(new SiXin("t2", "no", "other", "2026-1-1 2:0:0", "2", "me", "you"));
		dao.insert(new SiXin("t1", "no", "not mine", "2026-1-1 2:0:1", "1", "else", "you"));

		// 13 is the 12 odd rows plus the type-2 row. The row for else is left out, so this count
		// covers only the current user, across every type.
		assertEquals(13, dao.search_full_no_count());
		// Restricting to type 1 drops the t2 row, leaving the 12 odd rows.
		assertEquals(12, dao.countUnread("1", "me"));
		// 12 matches the odd rows, those sent from you to me in t1.
		assertEquals(12, dao.search_two_people_send_count("me", "you", "1", "t1"));

		// An offset of "0" gives the 20 newest rows, newest first (m24). Offset "20" gives the
		// remaining 5, ending with m0. Swapping from and to still reads the same conversation, so
		// paging spans both directions.
		ArrayList<SiXin> page1 = dao.search_from_to_message("t1", "1", "me", "you", "0");
		ArrayList<SiXin> page2 = dao.search_from_to_message("t1", "1", "you", "me", "20");
		assertEquals(20, page1.size());
		assertEquals("m24", page1.get(0).getMsg());
		assertEquals(5, page2.size());
		assertEquals("m0", page2.get(4).getMsg());

		// Marking type 1 read for me in t1 clears the 12 rows. Only the type-2 row stays unread.
		dao.updateMessageRead("1", "me", "t1");
		assertEquals(0, dao.countUnread("1", "me"));
		assertEquals(1, dao.search_full_no_count());
		dao.close();
	}

	@Test
	public void tapOnTheFirstTaskRowOpensThatTask() throws Exception {
		PublicTaskListActivity activity = Robolectric.buildActivity(PublicTaskListActivity.class).setup().get();
		PublicTaskListRefreshListView wrapper = (PublicTaskListRefreshListView) activity.findViewById(R.id.publicTaskListView);
		PublicTaskListView list = (PublicTaskListView) wrapper.getRefreshableView();
		// One header view sits above the rows, so adapter position 1 is the first task.
		assertEquals(1, list.getHeaderViewsCount());
		// The adapter is created after setup, so the test waits for it before feeding rows into
		// it.
		waitFor(() -> list.getUListAdapter() != null);

		List<WnbTask> tasks = new ArrayList<WnbTask>();
		for (String uuid : new String[] { "first", "second" }) {
			tasks.add(ModelFactory.getInstance().newWnbTask(new JSONObject("{\"taskuuid\":\"" + uuid
					+ "\",\"tasktitle\":\"" + uuid + "\",\"taskstatustimeline\":\"t\",\"taskworktype\":\"w\"}")));
		}
		// Tasks are fed straight into the list's delegate method. Idling the main looper then runs
		// any UI work this posts.
		list.onServiceSuccess(DataServiceSource.getInstance().newPublicTaskListService(), tasks);
		shadowOf(Looper.getMainLooper()).idle();
		// Position 1 must map to the first task and not to the header. The started intent carries
		// that task as the WnbTask extra.
		list.performItemClick(null, 1, 0);

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PublicTaskDetailActivityX.class.getName(), next.getComponent().getClassName());
		assertEquals("first", ((WnbTask) next.getSerializableExtra("WnbTask")).getTaskuuid());
	}

	@Test
	public void autoLoadAsksForMoreOnlyAtTheLastRow() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(activity);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 60; i++) {
			rows.add("row " + i);
		}
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
		final int[] calls = { 0 };
		AutoLoadListener listener = new AutoLoadListener(new AutoLoadListener.AutoLoadCallBack() {
			@Override
			public void execute(String tip) {
				calls[0]++;
			}
		});

		// Idle while the top rows are shown must not ask for more.
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(0, calls[0]);
		// Selecting row 59, the last of 60, brings the end of the list into view. The idle lets
		// the layout settle.
		list.setSelection(59);
		shadowOf(Looper.getMainLooper()).idle();
		// A touch scroll at the last row does not count. Only the change to idle there triggers
		// one call.
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		assertEquals(0, calls[0]);
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(1, calls[0]);
	}
}
