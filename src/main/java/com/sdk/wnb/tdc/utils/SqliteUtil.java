/*
 * Each call deletes any existing woniubang.db in the app's database folder, copies the bundled raw
 * resource there afresh and opens it, so changes made to an earlier copy are lost. A failure while
 * copying is only printed, and the open is still attempted on whatever file is there.
 */
package com.sdk.wnb.tdc.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sdk.wnb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class SqliteUtil {
	
		public static final SQLiteDatabase getDB(Context context){
			
			String filePath = "/data/data/"
		            + context.getPackageName() + "/database/";
		    String dbName ="woniubang.db";
		 
		    String dbFilePath = filePath + dbName;
		    
		    File dbFile=null;
			try {
				dbFile = new File(filePath,dbName);
				if(dbFile.exists()){
					dbFile.delete();
				}
		        // Creates the database folder if it is missing, because the copy writes into it.
		        dbFile.getParentFile().mkdirs();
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
			} catch (Exception e) {
				e.printStackTrace();
			}


		    String path = "/data/data/" + context.getPackageName() + "/database/";
		    path += "woniubang.db";
		    return SQLiteDatabase.openOrCreateDatabase(path, null);
	   }
}
