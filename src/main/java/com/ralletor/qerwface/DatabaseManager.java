/*
 * Keeps one static helper and writable database for the whole process; open replaces any earlier
 * helper and reports success as a boolean.
 */
package com.ralletor.qerwface;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class DatabaseManager {

    private static Context context = null;
	
	private static CollectDatabaseHelper helper = null;
	private static SQLiteDatabase database = null;
	/**
	 * 打开数据库
	 */
	public static boolean open(Context c){
		context=c;
	  boolean result = false;	  
	  try{
          // The previous helper is closed first, so repeated calls to open do not leave an older
          // database handle open.
          if (helper != null){
	        helper.close();
	        helper = null;
			database =null;
	      }
		  helper = new CollectDatabaseHelper(context);
		  database = helper.getWritableDatabase();
		  result=true;
	  }catch(SQLException ex){
	      // A failed open is logged, and false is returned.
	      Log.i("LOG", "打开数据库失败:" + ex.getMessage());
	      result=false;
		  }
	  return result;
	}
}
