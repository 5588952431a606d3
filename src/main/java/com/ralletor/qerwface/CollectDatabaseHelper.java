/*
 * SQLite open helper for one t_collect table of names and remarks, stored in the database named
 * and versioned by FaceUtils. Creation first checks sqlite_master and only creates the table when
 * it is missing. An upgrade drops the table and rebuilds it empty, so any stored rows are lost.
 */
package com.ralletor.qerwface;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class CollectDatabaseHelper extends SQLiteOpenHelper {

	public CollectDatabaseHelper(Context context) {
		super(context, FaceUtils.dbName, null, FaceUtils.dbVersion);
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		// 表不存在时创建表
		String tableName="t_collect";

		// The name is matched in lower case on both sides, so a table whose name differs only in
		// letter case still counts as existing.
		Cursor cursor = database
				.rawQuery(
						"select [sql] from sqlite_master where [type] = 'table' and lower(name) = ?",
						new String[] { tableName.toLowerCase() });

		boolean result = false;
		if (cursor.moveToNext()) {
			result = true;
		}

		cursor.close();

		if (!result) {
			String sql = "create table "+tableName+" ([Id] integer PRIMARY KEY autoincrement, FullName varchar(100),FirstName varchar(100),LastName varchar(100),ReMark varchar(200))";
			database.execSQL(sql);
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		String sql = "DROP TABLE IF EXISTS t_collect";
		database.execSQL(sql);
		onCreate(database);
	}
}
