/*
 * Holds the sensor, touch and sound settings in one process-wide instance, read from the private
 * preferences file on the first getInstance and written back by save. The sound flag is mirrored
 * into the static SOUND_VOLUMN, which SoundFXManager passes to every play call, so that value
 * stays 0.0 until getInstance has run once.
 */
package com.teldebex.game.amaze.classic.data.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class AMCPref
{
    private static final String PREF_NAME = "prefData";

    private static final String PREF_KEY_USE_TOUCH = "useTouch";
    private static final String PREF_KEY_USE_SENSOR = "useSensor";
    private static final String PREF_KEY_USE_SOUND = "useSound";

    /**
     * 이 값은 SoundFXManager 에서 SoundPool.play() 에 볼륨으로 지정되는 값임.
     */
    public static float SOUND_VOLUMN = 0.0f;

    private static AMCPref instance = null;

    private boolean mUseSensor;
    private boolean mUseTouch;
    private boolean mUseSound;

    /**
     * Each key defaults to true when it is absent, so a fresh install has sensor, touch and sound
     * all on.
     */
    private AMCPref(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mUseSensor = pref.getBoolean(PREF_KEY_USE_SENSOR, true);
        mUseTouch = pref.getBoolean(PREF_KEY_USE_TOUCH, true);
        setSoundFlag(pref.getBoolean(PREF_KEY_USE_SOUND, true));
    }

    /**
     * Keeps SOUND_VOLUMN in step with mUseSound: true gives full volume 1.0 and false gives 0.0,
     * which makes playback silent without stopping it.
     */
    private void setSoundFlag(boolean useSound)
    {
        mUseSound = useSound;
        if(mUseSound)
        {
            SOUND_VOLUMN = 1.0f;
        }
        else
        {
            SOUND_VOLUMN = 0.0f;
        }
    }

    /**
     * The instance is built from the first Context passed in, and later contexts play no part in
     * loading.
     */
    public static AMCPref getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new AMCPref(context);
        }
        return instance;
    }

    public boolean isEnableSensor()
    {
        return mUseSensor;
    }

    public boolean isEnableTouch()
    {
        return mUseTouch;
    }

    public boolean isEnableSound()
    {
        return mUseSound;
    }

    /**
     * Memory is updated before the file, so the getters return the new values even if commit
     * returns false; commit writes synchronously on the calling thread.
     */
    public void save(Context context, boolean useSensor, boolean useTouch, boolean useSound)
    {
        /* 메모리에 업데이트 ... */
        mUseSensor = useSensor;
        mUseTouch = useTouch;
        setSoundFlag(useSound);
        /* 파일로 영구 저장 ... */
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PREF_KEY_USE_SENSOR, useSensor);
        editor.putBoolean(PREF_KEY_USE_TOUCH, useTouch);
        editor.putBoolean(PREF_KEY_USE_SOUND, useSound);

        editor.commit();
    }
}
