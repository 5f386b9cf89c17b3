/*
 * Plays short game sound effects through one shared SoundPool of up to four music streams. Each
 * getInstance call runs Prepare, which loads any sample whose id is still -1. Every play method
 * reads AMCPref.SOUND_VOLUMN at call time, so a changed sound setting applies from the next sound.
 */
package com.teldebex.game.amaze.classic.libs;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.teldebex.game.amaze.classic.R;
import com.teldebex.game.amaze.classic.data.pref.AMCPref;

public class SoundFXManager
{
    private static final int _STREAM_COUNT = 4;

    /**
     * Created when the class loads, so the SoundPool exists before any Context is given; samples
     * load only once getInstance is called.
     */
    private static SoundFXManager _Instance = new SoundFXManager();

    private SoundPool _SoundPool;

    private int mClick;
    private int mPang;
    private int mStarSet;
    private int mToGoal;
    private int mGameClear;

    public static SoundFXManager getInstance(Context context)
    {
        _Instance.Prepare(context);
        return _Instance;
    }

    private SoundFXManager()
    {
        _SoundPool = new SoundPool(_STREAM_COUNT, AudioManager.STREAM_MUSIC, 0);
        mClick = -1;
        mPang = -1;
        mStarSet = -1;
        mToGoal = -1;
        mGameClear = -1;
    }

    /**
     * Ids start at -1 and take the value load returns, so repeated calls skip samples already
     * requested; SoundPool loads asynchronously, so a sound played right after the first call may
     * not be ready.
     */
    private void Prepare(Context context)
    {
        if (mClick < 0)
        {
            mClick = _SoundPool.load(context, R.raw.touch, 1);
        }
        if (mStarSet < 0)
        {
            mStarSet = _SoundPool.load(context, R.raw.star_set, 1);
        }
        if (mPang < 0)
        {
            mPang = _SoundPool.load(context, R.raw.pang, 1);
        }
        if (mToGoal < 0)
        {
            mToGoal = _SoundPool.load(context, R.raw.to_goal, 1);
        }
        if (mGameClear < 0)
        {
            mGameClear = _SoundPool.load(context, R.raw.game_clear, 1);
        }
    }

    /**
     * 터치(touch) 효과음.<br/>
     * <br/>
     * {@link AMCPref#SOUND_VOLUMN} 값을 참조하여 플레이 함.
     */
    public void click()
    {
        // The arguments are left and right volume, priority 0, no loop and normal rate 1.0; a
        // volume of 0.0 keeps playback inaudible.
        _SoundPool.play(mClick, AMCPref.SOUND_VOLUMN, AMCPref.SOUND_VOLUMN, 0, 0, 1.0f);
    }

    /**
     * pang 효과음.<br/>
     * <br/>
     * {@link AMCPref#SOUND_VOLUMN} 값을 참조하여 플레이 함.
     */
    public void pang()
    {
        _SoundPool.play(mPang, AMCPref.SOUND_VOLUMN, AMCPref.SOUND_VOLUMN, 0, 0, 1.0f);
    }

    /**
     * star_set 효과음.<br/>
     * <br/>
     * {@link AMCPref#SOUND_VOLUMN} 값을 참조하여 플레이 함.
     */
    public void starSet()
    {
        _SoundPool.play(mStarSet, AMCPref.SOUND_VOLUMN, AMCPref.SOUND_VOLUMN, 0, 0, 1.0f);
    }

    /**
     * to_goal 효과음.<br/>
     * <br/>
     * {@link AMCPref#SOUND_VOLUMN} 값을 참조하여 플레이 함.
     */
    public void toGoal()
    {
        _SoundPool.play(mToGoal, AMCPref.SOUND_VOLUMN, AMCPref.SOUND_VOLUMN, 0, 0, 1.0f);
    }

    /**
     * game_clear 효과음.<br/>
     * <br/>
     * {@link AMCPref#SOUND_VOLUMN} 값을 참조하여 플레이 함.
     */
    public void gameClear()
    {
        _SoundPool.play(mGameClear, AMCPref.SOUND_VOLUMN, AMCPref.SOUND_VOLUMN, 0, 0, 1.0f);
    }

}
