/*
 * Eagerly created singleton that owns one SoundPool with four channels on the music stream. It
 * plays five effect sounds at the volume held in AMCPref.SOUND_VOLUMN. getInstance loads any sound
 * whose id is still -1 before returning, so the first call loads them and later calls reuse the
 * ids.
 */
package com.teldebex.game.amaze.classic.framework;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.teldebex.game.amaze.classic.AMCPref;
import com.teldebex.game.amaze.classic.R;

public class SoundFXManager {
	private static final int	_STREAM_COUNT	= 4;
	private static SoundFXManager	_Instance		= new SoundFXManager();

	private SoundPool			_SoundPool		= new SoundPool(_STREAM_COUNT, AudioManager.STREAM_MUSIC, 0);

	/**
	 * -1 marks a sound that is not loaded yet; after loading, the field holds the id that
	 * SoundPool.load returned.
	 */
	private int mClick		= -1;
	private int mPang		= -1;
	private int mStarSet	= -1;
	private int mToGoal		= -1;
	private int mGameClear	= -1;

	public static SoundFXManager getInstance(Context context) {
		_Instance.Prepare(context);
		return _Instance;
	}

	private SoundFXManager() {
	}

	private void Prepare(final Context context) {
		if (mClick < 0)    mClick    = _SoundPool.load(context, R.raw.touch, 1);
		if (mStarSet < 0)  mStarSet  = _SoundPool.load(context, R.raw.star_set, 1);
		if (mPang < 0)     mPang     = _SoundPool.load(context, R.raw.pang, 1);
		if (mToGoal < 0)   mToGoal   = _SoundPool.load(context, R.raw.to_goal, 1);		
		if (mGameClear < 0)mGameClear= _SoundPool.load(context, R.raw.game_clear, 1);
	}

	public void click() {
		// Arguments: the same volume left and right, priority 0, loop 0 so the sound plays once,
		// and normal rate 1.0. The other effect methods below use the same values.
		_SoundPool.play(mClick, AMCPref.SOUND_VOLUMN, AMCPref.SOUND_VOLUMN, 0, 0, 1.0f);
	}
	public void pang() {
		_SoundPool.play(mPang, AMCPref.SOUND_VOLUMN, AMCPref.SOUND_VOLUMN, 0, 0, 1.0f);
	}
	public void starSet() {
		_SoundPool.play(mStarSet, AMCPref.SOUND_VOLUMN, AMCPref.SOUND_VOLUMN, 0, 0, 1.0f);
	}
	public void toGoal() {
		_SoundPool.play(mToGoal, AMCPref.SOUND_VOLUMN, AMCPref.SOUND_VOLUMN, 0, 0, 1.0f);
	}
	public void gameClear() {
		_SoundPool.play(mGameClear, AMCPref.SOUND_VOLUMN, AMCPref.SOUND_VOLUMN, 0, 0, 1.0f);
	}
}
