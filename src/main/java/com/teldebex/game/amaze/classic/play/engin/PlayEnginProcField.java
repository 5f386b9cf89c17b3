/*
 * Runs the playing field for one stage. It puts together the map, a player placed at the map's
 * start cell, the goal, the touch controller, a message overlay and the info pane. Each process
 * call moves the player while no clear animation or message is showing. When the map reports that
 * the player has reached the goal, a clear action replaces the player and a sound plays. Touch
 * goes to the message overlay when it is visible, and otherwise to the touch controller if touch
 * is enabled. Tilt input is used only when no finger is down and the sensor is enabled. Back and
 * Menu toggle the pause message.
 */
package com.teldebex.game.amaze.classic.play.engin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.game.amaze.classic.data.CoreDB;
import com.teldebex.game.amaze.classic.data.pref.AMCPref;
import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.libs.SoundFXManager;
import com.teldebex.game.amaze.classic.play.engin.actions.StageClearAction;
import com.teldebex.game.amaze.classic.play.engin.actions.particles.ParticlePool;
import com.teldebex.game.amaze.classic.play.engin.goal.AMGoal;
import com.teldebex.game.amaze.classic.play.engin.info.InfoPane;
import com.teldebex.game.amaze.classic.play.engin.map.DMap;
import com.teldebex.game.amaze.classic.play.engin.message.MessageView;
import com.teldebex.game.amaze.classic.play.engin.player.Player;

public class PlayEnginProcField implements PlayEngin.PlayEnginProc {
	private AMCPref mPref ;

	private PlayEngin mEngin;

	/** Sound FX Manager */
	private SoundFXManager mSound;
	
	private ParticlePool mParticlePool;

	/** 게임 이동정보 */
	private InfoPane mInfo;

	/** 게임 맵 */
	private DMap mMap;
	
	/** 게임 플레이어 */
	private Player mPlayer;
	
	/** 도착지점 */
	private AMGoal mGoal;
		
	/** 데이터 컨트롤러 */
	private CoreDB mDB;
	
	/** 터치 컨트롤러 */
	private PETouchListener mTouch;
	
	/** Message View */
	private MessageView mMessageView = null;
	
	/** 센서 업데이트 여부 */
	private boolean mSensorEnable = false;
	/** 터치 업데이트 여부 */
	private boolean mTouchEnable = true;
	
	/** stage clear action */
	private StageClearAction mStageClearAction = null;
	
	private int mStage;
	
	public DMap getMap(){
		return this.mMap;
	}
	
	/**
	 * Copies the saved sensor and touch flags into fields that are checked on each input. It runs
	 * at construction and again after changeOptions saves new values.
	 */
	private void applyPreferences(){
		mSensorEnable = mPref.isEnableSensor();
		mTouchEnable = mPref.isEnableTouch();
	}
	
	public PlayEnginProcField(PlayEngin engin, DMap dmap, ParticlePool particle, int theme, int stage)
	{
		this.mEngin = engin;

		// mPref must be set before applyPreferences, which reads from it.
		this.mPref = AMCPref.getInstance(this.mEngin.getContext());
		applyPreferences();
		
		this.mStage = stage;
		
		this.mDB = new CoreDB(this.getContext());
		
		this.mParticlePool = particle;

		this.mSound = SoundFXManager.getInstance(engin.getContext());
		
		this.mMap = dmap;
		
		
		
		// The player starts at the center of the start cell. With start column 3 and cell width
		// 20, this gives 3*20 + 10 = 70.
		float playerCX = (this.mMap.getStartCol() * this.mMap.getCellWidth()) + (this.mMap.getCellWidth() / 2.0f) ;
		float playerCY = (this.mMap.getStartRow() * this.mMap.getCellHeight()) + (this.mMap.getCellHeight() / 2.0f);
		// 플레이어 객체 생성
		this.mPlayer = new Player(this.getContext() , playerCX, playerCY, this.mMap);
		// 골인 지점 객체 생성
		this.mGoal = new AMGoal(this.mMap);
		// 터치 컨트롤러 객체 생성
		this.mTouch = new PETouchListener(this.mPlayer);
		// Message View 객체 생성
		this.mMessageView = new MessageView(this);
		// Info 객체 생성 (이동, 시간, 스타 정보)
		this.mInfo = new InfoPane(this, stage, mMap.getTotalMovement());
	}
	
	/**
	 * 오퍼레이션 변경...
	 * @param useSensor
	 * @param useTouch
	 * @param useSound
	 **/
	public void changeOptions(boolean useSensor, boolean useTouch, boolean useSound){
		// All three flags are saved, but applyPreferences reads back only the sensor and touch
		// flags.
		this.mPref.save(this.mEngin.getContext(), useSensor, useTouch, useSound);
		applyPreferences();
	}
	
	public void spark(int x, int y, int sparkCount)
	{
		mParticlePool.spark(x, y, sparkCount);
	}

	@Override
	public void countMove() 
	{
		// Each counted move is passed to the info pane, which was built with the map's total
		// movement.
		mInfo.move();	
	}

	public void _____EXIT()
	{
		this.mEngin._____EXIT();
	}
	
	public void _____NEXT()
	{
		this.mEngin._____NEXT();
	}
	
	public void _____RESUME()
	{
		toggleMessagePause();
	}
	
	public void _____RETRY()
	{
		this.mEngin._____RETRY();
	}
		
	/**
	 * The star count is written on its own thread, so the database write does not hold up the
	 * frame.
	 */
	public void showMessageStageClear()
	{
		(new SaveStarThread(mStage,this.mInfo.getStarCount())).start();
		// The saved value and the displayed value both come from the same getStarCount call.
		showMessage(MessageView.MESSAGE_TYPE_STAGE_CLEAR, this.mInfo.getStarCount());
	}
	
	public void toggleMessagePause()
	{
		// Once the clear action exists, pause requests are ignored, so the pause message can never
		// cover the stage-clear sequence.
		if(this.mStageClearAction == null)
		{
			if(!this.mMessageView.isVisible())
				showMessage(MessageView.MESSAGE_TYPE_PAUSE, -1);
			else
				mMessageView.hide();
		}
	}
	
	private void showMessage(int messageType, int starCount)
	{
		this.mMessageView.show(messageType, starCount);
	}

	public Context getContext()
	{
		return this.mEngin.getContext();
	}
	
	public void surfaceCreated() {}

	public void surfaceDestroyed() {}
	
	@Override
	public void applySensor(float fx, float fy) {
		// Tilt input moves the player only if all three hold: no finger is down, the sensor is
		// enabled and no message is showing.
		if(!this.mTouch.isActivate() 
				&& this.mSensorEnable 
				&& !this.mMessageView.isVisible()){
			this.mPlayer.applySensor(fx, fy);
		}
	}
	
	/**
	 * process reuses these on every frame; computeCenter writes each center into them.
	 */
	private PointF centerPointGoal = new PointF();
	
	private PointF centerPointPlayer = new PointF();

	/**
	 * Copies the stage and star count when it is created, so the write uses those values even if
	 * they change later.
	 */
	class SaveStarThread extends Thread
	{
		private int saveStage;
		
		private int saveStarCount;
		
		SaveStarThread(int stage, int starCount)
		{
			this.saveStage = stage;
			this.saveStarCount = starCount;
		}
		
		@Override
		public void run()
		{
			mDB.mStarRecord.setStarAtStage(this.saveStage, this.saveStarCount);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		
		// The map, goal and player are drawn shifted down by the info strip's height. The shift is
		// undone before the info pane, particles and message are drawn, so those use unshifted
		// coordinates.
		canvas.translate(0, SizedActivity.AREA_INFO_HEIGHT);
		
		this.mMap.draw(canvas);
		this.mGoal.draw(canvas);
		if(this.mStageClearAction == null)
			this.mPlayer.draw(canvas);
		else
			this.mStageClearAction.draw(canvas);
		
		canvas.translate(0, -SizedActivity.AREA_INFO_HEIGHT);
		
		this.mInfo.draw(canvas); // playpane 위에 떠 있는 구조
		this.mParticlePool.draw(canvas);
		if(mMessageView != null)
			this.mMessageView.draw(canvas);
	}

	@Override
	public void process() {
		// While a message is visible the player stays still. Once the clear action is set, this
		// block never runs again, so the goal check and the goal sound happen only once.
		if(this.mStageClearAction == null && !this.mMessageView.isVisible()){
			this.mPlayer.moveProc();
			
			this.mGoal.computeCenter(centerPointGoal);
			this.mPlayer.computeCenter(centerPointPlayer);
			
			if(this.mMap.checkWillStageClear(centerPointGoal, centerPointPlayer)){
				RectF playerClearRect = new RectF();
				// The rectangle is the map cell that contains the player's center, and the clear
				// action starts from it.
				this.mMap.computeCellRect(playerClearRect, 
						centerPointPlayer.x, centerPointPlayer.y);
				this.mStageClearAction = new StageClearAction(this, this.mPlayer.getRadius(), playerClearRect, centerPointGoal);
				this.mSound.toGoal();
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A visible message receives every touch. Otherwise the touch is consumed even when touch
		// control is off, because true is returned either way.
		if(this.mMessageView.isVisible()){
			return this.mMessageView.onTouch(v, event);
		}
		else{
			if(mTouchEnable)
				this.mTouch.onTouch(v, event);
			
			return true;
		}	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnVal = false;
		
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MENU:
			this.toggleMessagePause();
			// The sensor cache is cleared each time Back or Menu is pressed. Any other key returns
			// false, so PlayActivity falls back to its default handling.
			this.mPlayer.eraseSensorCache();
			
			returnVal = true;
			break;
		}
		
		return returnVal;
	}


}
