/*
 * Keeps a local SQLite database named tasksmanager.db with two tables of identical shape, one
 * listing download tasks and one listing upload tasks, each row holding an id, name, url and path.
 */
package com.galvera.module_skydrive.function.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TasksManagerDBOpenHelper extends SQLiteOpenHelper {

	private final static int VESION = 5;
	private final static String COLUMN_ID = "id";
	private final static String COLUMN_NAME = "name";
	private final static String COLUMN_URL = "url";
	private final static String COLUMN_PATH = "path";
	/**
	 * The order here fixes the column order in both CREATE statements, and the first entry becomes
	 * the INTEGER PRIMARY KEY.
	 */
	private final static String[] COLUMNS = {COLUMN_ID,COLUMN_NAME,COLUMN_URL,COLUMN_PATH};

	public TasksManagerDBOpenHelper(Context context) {
		super(context, "tasksmanager.db", null, VESION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		//下载任务一览表
		String downloadSql =  "CREATE TABLE IF NOT EXISTS tasksmanger"+
				String.format("(%s INTEGER PRIMARY KEY, %s VARCHAR, %s VARCHAR, %s VARCHAR )",
						(Object[])COLUMNS);

		//网络上传任务一览表
		String uploadSql =  "CREATE TABLE IF NOT EXISTS uploadtasksmanger"+
				String.format("(%s INTEGER PRIMARY KEY, %s VARCHAR, %s VARCHAR, %s VARCHAR )",
						(Object[])COLUMNS);

		// With COLUMNS each statement ends in (id INTEGER PRIMARY KEY, name VARCHAR, url VARCHAR,
		// path VARCHAR ), the Object[] cast letting the array fill the four %s slots in order.
		db.execSQL(downloadSql);
		db.execSQL(uploadSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if(oldVersion != newVersion){
			// Only rows are removed; onCreate then finds both tables present, so their columns
			// stay as they were.
			db.delete("tasksmanger",null,null);
			db.delete("uploadtasksmanger",null,null);
			onCreate(db);
		}
	}
}
