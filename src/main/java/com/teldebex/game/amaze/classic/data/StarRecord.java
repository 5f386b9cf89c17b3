/*
 * Reads and writes star counts per stage in the star_by_stage table. Each call opens a database
 * through CoreDB and closes it before returning. getStarByStage looks up one stage, and getStars
 * loads every row into the caller's table and reports the highest stage seen. setStarAtStage
 * updates or inserts a row depending on getStarByStage's lookup.
 */
package com.teldebex.game.amaze.classic.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Hashtable;

public class StarRecord
{
	//// ***************************************** static public attributes	
	public static String TABLE_NAME = "star_by_stage";
	//// fields
	private static String F_ID = "_id";
	private static String F_STAGE = "stage";
	private static String F_STAR = "star";
	//// attributes
	private CoreDB mDB;

	//// ***************************************** constructor
	protected StarRecord( CoreDB aDB )
	{
		mDB = aDB;
	}
	//// ***************************************** public methods
	/*
	 * @return -1 if there is no record
	 */
	public int getStarByStage( int stage )
	{
		int starCount = -1;
		
		SQLiteDatabase rDB = mDB.getReadableDatabase();
		String[] columns = { F_STAR };
		String where = F_STAGE + " = " + stage;
		Cursor c = rDB.query( TABLE_NAME, columns, where, null, null, null, null );
		if( c != null )
		{
			if( c.moveToFirst() )
			{
				do
				{
					// When several rows match, the loop leaves the last row's count; with no
					// match, the -1 stays.
					starCount = c.getInt( 0 );
				} while( c.moveToNext() );
			}
			c.close(); // close cursor
		}
		rDB.close(); // close database
		return starCount;
	}
	/*
	 * @return last stage
	 */
	protected int getStars( Hashtable<Integer, Integer> starByStage )
	{
		int lastStage = 0;

		SQLiteDatabase rDB = mDB.getReadableDatabase();
		String[] columns = { F_STAGE, F_STAR };
		Cursor c = rDB.query( TABLE_NAME, columns, null, null, null, null, null );
		if( c != null )
		{
			if( c.moveToFirst() )
			{
				do
				{
					int stage;
					stage = c.getInt( 0 );
					// For example, rows for stages 3, 7 and 5 give 7; an empty table returns 0.
					if( stage > lastStage ) lastStage = stage;
					// A stage that appears twice keeps the star value of the later row.
					starByStage.put( stage, c.getInt( 1 ) );
				} while( c.moveToNext() );
			}
			c.close(); // close cursor
		}
		rDB.close(); // close database
		return lastStage;
	}

	public void setStarAtStage( int stage, int stars )
	{
		ContentValues values = new ContentValues();
		values.put( F_STAGE, stage );
		values.put( F_STAR, stars );
		

		int beforeRecord = getStarByStage( stage );
		
		SQLiteDatabase wDB = mDB.getWritableDatabase();
		// An existing row with a positive count is updated; -1 from a missing row leads to an
		// insert.
		if( beforeRecord > 0 )
			wDB.update( TABLE_NAME, values, F_STAGE + "=" + stage, null );
		else wDB.insert( TABLE_NAME, null, values );
		wDB.close(); // close database
	}
	
	//// ***************************************** table creation
	protected void tableCreate(SQLiteDatabase db) 
	{
		// Rows are keyed by an autoincrement id rather than by stage; the index on stage serves
		// the per-stage lookups.
		db.execSQL("CREATE TABLE " + TABLE_NAME + "(" +
				F_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
				F_STAGE + " INTEGER NOT NULL," +
				F_STAR + " INTEGER NOT NULL" + ")");
		// index
		db.execSQL( "CREATE INDEX IDX_" + F_STAGE + " ON " +
				TABLE_NAME + "(" + F_STAGE +")" );
	}
	protected void tableDelete(SQLiteDatabase db) 
	{
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
}
