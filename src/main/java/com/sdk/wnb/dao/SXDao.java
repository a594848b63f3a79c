/*
 * Stores and queries message rows in a local SQLite table and returns them as SiXin objects. Each
 * instance counts itself into a static tally under the class lock when built, and out again in
 * close, so every constructor call needs one close. All reads and writes go through the helper's
 * writable database by three private paths: query, count and markRead. Before each of them, args
 * swaps null bind values for empty strings.
 */
package com.sdk.wnb.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sdk.wnb.data.SiXin;
import com.sdk.wnb.tdc.model.WnbUserInfo;
import com.sdk.wnb.tdc.settings.SettingsHelper;

import java.util.ArrayList;

/**
 * Local message store (table sixin). All instances share one SQLiteOpenHelper; the database is
 * closed when the last open instance is closed. Rows are ordered by _id, newest first, because
 * the time text is not zero-padded.
 */
public class SXDao {
	private static final String TABLE = "sixin";
	/** a row between a and b in either direction */
	private static final String BETWEEN = "((sendfrom=? AND sendto=?) OR (sendfrom=? AND sendto=?))";

	/**
	 * Helper shared by every instance built on the same application context; it is replaced when a
	 * different one arrives.
	 */
	private static SQLiteOpenHelper shared;
	private static Context owner;
	/**
	 * Open instances on shared; the close that brings it to zero closes the helper.
	 */
	private static int users;

	private final SQLiteOpenHelper helper;
	/**
	 * Makes close idempotent, so closing the same instance twice lowers users only once.
	 */
	private boolean closed;

	public SXDao(Context context) {
		// Keying on the application context makes all activities of the app share one helper.
		Context app = context.getApplicationContext();
		synchronized (SXDao.class) {
			// A different application context drops the old helper from the static field and
			// resets the tally; instances already holding the old helper keep using it.
			if (shared == null || owner != app) {
				owner = app;
				users = 0;
				shared = new SQLiteOpenHelper(app, "sixin.db", null, 1) {
					@Override
					public void onCreate(SQLiteDatabase db) {
						db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, taskuuid TEXT,"
								+ " isread TEXT, msg TEXT, time TEXT, wnbtype TEXT, sendto TEXT, sendfrom TEXT)");
					}

					// The helper is only ever opened at version 1, so no upgrade step is defined.
					@Override
					public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
					}
				};
			}
			users++;
			helper = shared;
		}
	}

	public void insert(SiXin sixin) {
		ContentValues values = new ContentValues();
		values.put("taskuuid", sixin.getTaskuuid());
		values.put("isread", sixin.getIsread());
		values.put("msg", sixin.getMsg());
		values.put("time", sixin.getTime());
		values.put("wnbtype", sixin.getWnbtype());
		values.put("sendto", sixin.getSendto());
		values.put("sendfrom", sixin.getSendfrom());
		// The new row id, -1 if the insert fails, is written back into the passed object.
		sixin.setId(helper.getWritableDatabase().insert(TABLE, null, values));
	}

	/** marks the rows of a type and task addressed to memberid as read */
	public void updateMessageRead(String wnbtype, String memberid, String taskuuid) {
		markRead("wnbtype=? AND sendto=? AND taskuuid=?", wnbtype, memberid, taskuuid);
	}

	/** marks all rows of a type addressed to memberid as read */
	public void updateMessageRead(String wnbtype, String memberid) {
		markRead("wnbtype=? AND sendto=?", wnbtype, memberid);
	}

	/** 20 rows of the task and type between a and b, newest first, skipping offset rows */
	public ArrayList<SiXin> search_from_to_message(String taskuuid, String wnbtype, String a, String b, String offset) {
		// Example: a="A" and b="B" bind A to B or B to A, and offset "20" with LIMIT 20 returns
		// the second page.
		return query("SELECT * FROM " + TABLE + " WHERE taskuuid=? AND wnbtype=? AND " + BETWEEN
				+ " ORDER BY _id DESC LIMIT 20 OFFSET ?", taskuuid, wnbtype, a, b, b, a, offset);
	}

	/** rows of a type sent or received by me, newest first; type "1" gives the latest row per task and partner */
	public ArrayList<SiXin> searchByType(String wnbtype, String me, String me2) {
		String where = "wnbtype=? AND (sendfrom=? OR sendto=?)";
		if ("1".equals(wnbtype)) {
			return query("SELECT * FROM " + TABLE + " WHERE _id IN (SELECT MAX(_id) FROM " + TABLE + " WHERE " + where
					+ " GROUP BY taskuuid, CASE WHEN sendfrom=? THEN sendto ELSE sendfrom END) ORDER BY _id DESC",
					wnbtype, me, me2, me);
		}
		return query("SELECT * FROM " + TABLE + " WHERE " + where + " ORDER BY _id DESC", wnbtype, me, me2);
	}

	/** unread rows addressed to the logged-in member; 0 when nobody is logged in */
	public long search_full_no_count() {
		WnbUserInfo user = SettingsHelper.getInstance().getWnbUserInfo();
		if (user == null || user.getMemberid() == null) {
			return 0;
		}
		// Counts across every type and task.
		return count("isread='no' AND sendto=?", user.getMemberid());
	}

	/** unread rows of the type and task between a and b, in either direction */
	public long search_two_people_send_count(String a, String b, String wnbtype, String taskuuid) {
		// Binds wnbtype and taskuuid first, then a, b, b, a for the two directions of BETWEEN.
		return count("isread='no' AND wnbtype=? AND taskuuid=? AND " + BETWEEN, wnbtype, taskuuid, a, b, b, a);
	}

	/** unread rows of a type addressed to memberid */
	public long countUnread(String wnbtype, String memberid) {
		return count("isread='no' AND wnbtype=? AND sendto=?", wnbtype, memberid);
	}

	public void close() {
		synchronized (SXDao.class) {
			if (!closed) {
				closed = true;
				// An instance counts down only while its helper is still the shared one; the last
				// of them closes the database.
				if (helper == shared && --users == 0) {
					helper.close();
				}
			}
		}
	}

	private void markRead(String where, String... args) {
		ContentValues values = new ContentValues();
		values.put("isread", "yes");
		helper.getWritableDatabase().update(TABLE, values, where, args(args));
	}

	private long count(String where, String... args) {
		// queryNumEntries runs a SELECT COUNT(*) with this where clause and its arguments.
		return DatabaseUtils.queryNumEntries(helper.getWritableDatabase(), TABLE, where, args(args));
	}

	private ArrayList<SiXin> query(String sql, String... args) {
		ArrayList<SiXin> list = new ArrayList<SiXin>();
		// The cursor is closed in finally, so an exception while reading rows does not leave it
		// open.
		Cursor c = helper.getWritableDatabase().rawQuery(sql, args(args));
		try {
			while (c.moveToNext()) {
				// Columns are looked up by name, so the column order of SELECT * does not matter.
				SiXin sixin = new SiXin(c.getString(c.getColumnIndex("taskuuid")), c.getString(c.getColumnIndex("isread")),
						c.getString(c.getColumnIndex("msg")), c.getString(c.getColumnIndex("time")),
						c.getString(c.getColumnIndex("wnbtype")), c.getString(c.getColumnIndex("sendto")),
						c.getString(c.getColumnIndex("sendfrom")));
				sixin.setId(c.getLong(c.getColumnIndex("_id")));
				list.add(sixin);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** SQLite cannot bind null: a missing value becomes "", which matches no stored member or task */
	private static String[] args(String... args) {
		// The array is changed in place; every caller here passes a varargs array built for that
		// call.
		for (int i = 0; i < args.length; i++) {
			if (args[i] == null) {
				args[i] = "";
			}
		}
		return args;
	}
}
