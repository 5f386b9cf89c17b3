/*
 * Keeps the game's sensor, touch and sound settings in one lazily created shared instance. The
 * settings are loaded from a private SharedPreferences file and written back whenever a save
 * method runs. Each save first updates the in-memory flag and then commits the matching key, so
 * the getters reflect the change at once. The sound flag also sets the static SOUND_VOLUMN, which
 * is 1 while sound is on and 0 otherwise. Turning the sensor on goes through a confirmation dialog
 * and is stored only on YES; turning it off is stored immediately.
 */
package com.teldebex.game.amaze.classic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public class AMCPref {
	//// ***************************************** preference key
	private static final String PREF_NAME = "prefData";
	private static final String PREF_KEY_USE_SENSOR = "useSensor";
	private static final String PREF_KEY_USE_TOUCH = "useTouch";
	private static final String PREF_KEY_USE_SOUND = "useSound";
	/**
	 * Written as true by firstAlertComplete in the same commit as the sensor choice.
	 */
	private static final String PREF_KEY_FIRST_ALERT = "firstAlert";
	//// ***************************************** public attributes
	public static float SOUND_VOLUMN = 0f;
	//// ***************************************** private attributes
	private static AMCPref me = null;
	//// ***************************************** member attributes
	private boolean mUseSensor;
	private boolean mUseTouch;
	private boolean mUseSound;
	
	
	//// ***************************************** constructor
	private AMCPref( Context context )
	{
		// Defaults when a key is absent are sensor off, touch on and sound on, so a fresh install
		// starts with touch control and audio.
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 
				Context.MODE_PRIVATE);
		
		mUseSensor = pref.getBoolean(PREF_KEY_USE_SENSOR, false);
		mUseTouch = pref.getBoolean(PREF_KEY_USE_TOUCH, true);
		// Goes through setSoundFlag so SOUND_VOLUMN matches the stored flag from the first load.
		setSoundFlag( pref.getBoolean(PREF_KEY_USE_SOUND, true) );
	}
	//// ***************************************** private methods
	private void setSoundFlag( boolean useSound )
	{
		mUseSound = useSound;
		if( useSound ) SOUND_VOLUMN = 1f;
		else SOUND_VOLUMN = 0f;
	}
	//// ***************************************** public methods
	public static AMCPref getInstance( Context context )
	{
		// The instance is created on the first call with that call's context; later calls ignore
		// their argument and return the same object.
		if( me == null ) me = new AMCPref( context );
		return me;
	}
	// returns
	public boolean isEnableSensor() { return mUseSensor; }
	public boolean isEnableTouch() { return mUseTouch; }
	public boolean isEnableSound() { return mUseSound; }

	//// save data and alert
	public void saveSensor( final Context context, boolean ox )
	{
		// Enabling only opens the dialog and returns, and the flag changes later when YES is
		// pressed. Disabling is saved at once.
		if(ox) sensorAlert(context);
		else setSensor( context, false );
	}
	private void setSensor( Context context, boolean ox )
	{
		// save main data
		mUseSensor = ox;

		// save pref data
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		editor = pref.edit();
		editor.putBoolean( PREF_KEY_USE_SENSOR, ox);
		editor.commit();
	}
	//// only save data
	public void saveTouch( Context context, boolean useTouch )
	{
		// save main data
		mUseTouch = useTouch;
		// save pref data
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		editor = pref.edit();
		editor.putBoolean( PREF_KEY_USE_TOUCH, useTouch);
		editor.commit();
	}	
	//// only save data
	public void saveSound( Context context, boolean useSound )
	{
		// save main data
		setSoundFlag( useSound );
		// save pref data
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		editor = pref.edit();
		editor.putBoolean( PREF_KEY_USE_SOUND, useSound);
		editor.commit();
	}
	//// save touch and sound, then the sensor (which may alert)
	public void saveAll( Context context, boolean useSensor, boolean useTouch, boolean useSound )
	{
		// save main data
		mUseTouch = useTouch;
		setSoundFlag( useSound );
		
		// save pref data
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, 
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		editor = pref.edit();
		editor.putBoolean( PREF_KEY_USE_TOUCH, useTouch);
		editor.putBoolean( PREF_KEY_USE_SOUND, useSound);
		editor.commit();

		// Runs last, after touch and sound are committed, so a true value that shows the dialog
		// does not hold back the other two settings.
		saveSensor(context, useSensor);
	}

	/**
	 * Sets the sensor flag directly with no dialog.
	 */
	public void firstAlertComplete( Context context, boolean sensorOnOff )
	{
		// save main data
		mUseSensor = sensorOnOff;
		
		// save pref data
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor;
		editor = pref.edit();
		editor.putBoolean(PREF_KEY_FIRST_ALERT, true);
		editor.putBoolean(PREF_KEY_USE_SENSOR, sensorOnOff);
		editor.commit();
	}
	

	
	
	//// ********************************************************** direct alerts
	private void sensorAlert( final Context context )
	{
		// alert object
		AlertDialog.Builder alert = new AlertDialog.Builder( context );        
        alert.setTitle( context.getString( R.string.app_name ) );
        alert.setMessage( context.getString( R.string.use_sensor_question ) );        
        alert.setIcon( R.mipmap.ic_launcher );
        
        // accept event: turn the sensor on
        alert.setPositiveButton( "YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Runs when YES is pressed, after sensorAlert has already returned; this is the
				// only place an enabled sensor is stored.
				setSensor( context, true );
			}
		});        
        // cancel event
        alert.setNegativeButton( "NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// NO leaves both the sensor flag and its stored value as they were.
				dialog.dismiss(); 
			}
		} );
        alert.show();
	}
}
