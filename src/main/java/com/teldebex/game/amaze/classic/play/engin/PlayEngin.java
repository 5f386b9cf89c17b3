/*
 * Game engine behind the drawing view. All of its work goes to a swappable step object. It starts
 * with a loading step built from the theme and stage; setMap replaces that with the playing-field
 * step once a map exists. Drawing, processing, keys, touch and sensor values all go to whichever
 * step is current. A game thread and a sensor refresh thread live only between surfaceCreated and
 * surfaceDestroyed. Retry, next and exit are done by starting a new PlayActivity or finishing the
 * current one.
 */
package com.teldebex.game.amaze.classic.play.engin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.game.amaze.classic.libs.sview.SViewEnginAbstract;
import com.teldebex.game.amaze.classic.play.PlayActivity;
import com.teldebex.game.amaze.classic.play.engin.actions.particles.ParticlePool;
import com.teldebex.game.amaze.classic.play.engin.map.DMap;

public class PlayEngin extends SViewEnginAbstract implements View.OnTouchListener {
	private ParticlePool mParticle;
	
	private PlayEnginProc mProc;
	
	private PlayActivity mActivity;
	/**
	 * Public so PlayActivity can register and unregister it with the sensor manager.
	 */
	public RBRotationSensorListener mSensorListener;
	private SensorRefreshThread mSensorThread;
	
	private PlayEnginThread mThread = null;
	
	private int mTheme;
	private int mStage;
	
	public PlayEngin(PlayActivity activity, int theme, int stage)
	{
		super(activity);
		this.mActivity = activity;
		this.mParticle = new ParticlePool();
		this.mSensorListener = new RBRotationSensorListener();
		// The first step is the loading step, which receives the same particle pool that the field
		// step is given later.
		this.mProc = new PlayEnginProcLodingWithMakeMap(this, mParticle, theme, stage);
		this.mTheme = theme;
		this.mStage = stage;
	}
	
	public PlayEnginProc getProc(){
		return this.mProc;
	}

	public void setMap(DMap map){
		// Creates a new field step that replaces the loading step. Later calls go to the new step,
		// which shares the particle pool.
		this.mProc = new PlayEnginProcField(this, map, mParticle, mTheme, mStage);
	}
	
	public void _____EXIT()
	{
		mActivity.finish();
	}
	
	public void _____RETRY()
	{
		goStage(this.mStage);
	}
	
	public void _____NEXT()
	{
		goStage(this.mStage+1);
	}
	
	private void goStage(int newStage)
	{
		// A stage change starts a fresh PlayActivity with the same theme and the new stage, then
		// finishes this one, rather than resetting state in place.
		Intent _intent = new Intent(this.mActivity,PlayActivity.class);
        _intent.putExtra(PlayActivity.INTENT_THEME, this.mTheme);
        _intent.putExtra(PlayActivity.INTENT_STAGE, newStage);
        mActivity.startActivity(_intent);
		mActivity.finish();
	}
	
	@Override
	public void surfaceCreated() 
	{
		mThread = new PlayEnginThread(this);
		mThread.setRunning(true); 
		mThread.start(); 
		
		// The sensor thread is created with the value 30 and is started only after the game
		// thread.
		mSensorThread = new SensorRefreshThread(this, 30);
		mSensorThread.setRunning(true); 
		mSensorThread.start();
	}

	@Override
	public void surfaceDestroyed() 
	{
		// join is retried after any InterruptedException, so this method returns only once the
		// game thread has ended, and only then stops the sensor thread.
		boolean retry = true;
		
		mThread.setRunning(false); 
		while(retry){
			try{
				mThread.join(); 
				retry = false;
			}catch(InterruptedException e){
			}
		}
		
		retry = true;
		mSensorThread.setRunning(false);
		while(retry){
			try{
				mSensorThread.join(); 
				retry = false;
			}catch(InterruptedException e){
			}
		}
	}

	public void process() 
	{
		this.mProc.process();
	}


	public Context getContext() 
	{
		return this.mActivity;
	}

	public void applySensor(){
		// Passes the listener's latest mFx and mFy values to the current step. The step decides
		// whether to use them.
		this.mProc.applySensor(this.mSensorListener.mFx, this.mSensorListener.mFy);
	}
	
	@Override
	public void resize(int w, int h){
		super.resize(w, h);
	}
	
	@Override
	public void draw(Canvas c)
	{
		this.mProc.draw(c);
	}

	/**
	 * Contract for each engine stage. PlayEngin forwards its work through these methods to the
	 * current step.
	 */
	public interface PlayEnginProc{
		void process();
		void draw(Canvas canvas);
		boolean onKeyDown(int keyCode, KeyEvent event);
		boolean onTouch(View v, MotionEvent event);
		void applySensor(float mFx, float mFy);
		void countMove();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return this.mProc.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return this.mProc.onTouch(v, event);
	}
	
}
