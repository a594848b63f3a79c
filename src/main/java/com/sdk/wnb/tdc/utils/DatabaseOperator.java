/*
 * On construction, copies the bundled raw database into the app's data directory as woniubang.db
 * unless that file already exists, then opens it into the public db field. A failure during the
 * copy or the open is only printed and leaves db null, which close checks for; getAll returns null
 * regardless.
 */
package com.sdk.wnb.tdc.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sdk.wnb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DatabaseOperator {
	public SQLiteDatabase db;
	public String sDatabaseFileName;// 数据库的名称
	
	
	public DatabaseOperator(Context context) {
		db = null;
		sDatabaseFileName = "";
		create(context);
	}
	
	public Cursor getAll(){
		return null;
	}

	private void create(Context context) {
		try {
			String filePath = "/data/data/" + context.getPackageName() + "/";
			// The constructor has just set the name to "", so the default name is always taken
			// here.
			sDatabaseFileName = sDatabaseFileName.equals("") ? "woniubang.db"
					: sDatabaseFileName;
			String dbFilePath = filePath + sDatabaseFileName;

			File dir = new File(filePath);
			File dbFile = new File(dir, sDatabaseFileName);
			// An existing file is left untouched, so data written to it survives later
			// constructions.
			if (!dbFile.exists()) {

				dbFile.createNewFile();
				InputStream is = context.getResources().openRawResource(
						R.raw.woniubang);
				FileOutputStream fos = new FileOutputStream(dbFilePath);
				byte[] buffer = new byte[8192];
				int count = 0;
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();

			}
			db = SQLiteDatabase.openOrCreateDatabase(dbFilePath, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void close(){
		if( db!=null )
			db.close();
	}
}
