/*
 * Opens the app's SQLite database through SQLiteOpenHelper and owns the StarRecord that defines
 * its table. StarRecord is built in the constructor, before any database is opened, because
 * onCreate and onUpgrade call into it. An upgrade drops the table and recreates it, so stored
 * stars are lost whenever the version number rises.
 */
package com.teldebex.game.amaze.classic.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CoreDB extends SQLiteOpenHelper
{
	//// ***************************************** private attributes
	private static String DATABASE_NAME = "aMazeClassic.db";
	private static int DATABASE_VERSION = 1;
	//// ***************************************** attributes
	private Context mContext;
	public StarRecord mStarRecord = null;

	//// ***************************************** constructor
	public CoreDB(Context context) 
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
		
		//// last addition of sub objects
		mStarRecord = new StarRecord( this );
	}

	//// ***************************************** public methods
	public void onCreate(SQLiteDatabase db) {
		mStarRecord.tableCreate(db);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// by table
		mStarRecord.tableDelete(db);
		onCreate( db );
	}
}
