/*
 * Runs one maze stage. The constructor builds the map, player, goal, info pane, message view and
 * particles. Each rendering call first advances game logic through process and then draws, with
 * the map layer shifted below the info pane. Reaching the goal creates a StageClearAction, which
 * freezes movement and later calls back to show the clear message and save stars. Sensor, touch
 * and key input are routed to the player or the message view depending on preferences and on
 * whether a message is open.
 */
package com.teldebex.game.amaze.classic.scene.play;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.game.amaze.classic.AMCPref;
import com.teldebex.game.amaze.classic.PlayActivity;
import com.teldebex.game.amaze.classic.framework.SoundFXManager;
import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.framework.engin.PScene;
import com.teldebex.game.amaze.classic.scene.play.action.StageClearAction;
import com.teldebex.game.amaze.classic.scene.play.action.particle.ParticlePool;
import com.teldebex.game.amaze.classic.scene.play.goal.AMGoal;
import com.teldebex.game.amaze.classic.scene.play.info.InfoPane;
import com.teldebex.game.amaze.classic.scene.play.map.DMap;
import com.teldebex.game.amaze.classic.scene.play.message.MessageView;
import com.teldebex.game.amaze.classic.scene.play.player.Player;

public class ScenePlay extends PScene{

	private int mStage;

	private DMap 		mMap;
	private InfoPane 	mInfo;
	private AMGoal 		mGoal;
	private Player      mPlayer;
	private PETouchListener mTouch;

	private ParticlePool 			mParticlePool;
	private StageClearAction		mStageClearAction = null;

	public PlayActivity mMain;

	private MessageView mMessageView = null;

	private AMCPref mPref;

	private PointF centerPointGoal = new PointF();
	private PointF centerPointPlayer = new PointF();

	private SoundFXManager mSound;

	public DMap getMap() {
		return mMap;
	}

	public ScenePlay(final PlayActivity main, final int stage) {
		super(main);

		mStage = stage;
		mMain = main;
		mPref = AMCPref.getInstance(main);

		mSound = SoundFXManager.getInstance(mMain);

		mMap = new DMap(this, stage);

		// The start center sits in the middle of the start cell: column 2 with 40-pixel cells
		// gives 2*40 + 40/2 = 100.
		float playerCX = mMap.getStartCol() * mMap.getCellWidth()+ mMap.getCellWidth() / 2.0f;
		float playerCY = mMap.getStartRow() * mMap.getCellHeight()+ mMap.getCellHeight() / 2.0f;
		mPlayer = new Player(mMain, playerCX, playerCY, mMap);

		mGoal = new AMGoal(mMap);
		mTouch = new PETouchListener(mPlayer);

		mInfo = new InfoPane(this, stage, mMap.getTotalMovement());

		mMessageView = new MessageView(this);
		mParticlePool = new ParticlePool();

		addElement(mMap);
		addElement(mPlayer);
		addElement(mGoal);
		addElement(mInfo);
	}

	@Override
	public void applySensor(final float fx, final float fy) {
		// Tilt is ignored while a finger is down, while the sensor preference is off, or while a
		// message is shown, so touch steering and the dialog take precedence.
		if (!mTouch.isActivate() && mPref.isEnableSensor() && !mMessageView.isVisible()) {
			mPlayer.applySensor(fx, fy);
		}
	}

	/*****************************************************
	 * For MessageView call
	 *****************************************************/
	public void _____EXIT() {
		mMain.TO_MAIN();
	}

	public void _____NEXT() {
		mMain.STAGE_PLAY(mStage + 1);
	}

	public void _____RESUME() {
		toggleMessagePause();
	}

	public void _____RETRY() {
		mMain.STAGE_PLAY(mStage);
	}

	/*****************************************************
	 * Show Message
	 *****************************************************/
	public void showMessageStageClear() {
		// The save runs on its own thread so the database write does not hold up the rendering
		// call that triggered it.
		SaveStarThread t = new SaveStarThread(mStage, mInfo.getStarCount());
		t.start();

		// message type 2: stage clear
		showMessage(2, mInfo.getStarCount());
	}

	public void toggleMessagePause() {
		// Once the clear animation exists, pause requests do nothing, so no dialog can interrupt
		// it.
		if (mStageClearAction == null) {
			if (!mMessageView.isVisible())
				showMessage(1, -1); // message type 1: pause
			else
				mMessageView.hide(); // hidden after be pushed exit or resume.
		}
	}

	private void showMessage(final int messageType, int starCount) {
		mMessageView.show(messageType, starCount);
	}

	/*****************************************************
	 * Setter , Getter
	 *****************************************************/
	public void spark(final int x, final int y, final int sparkCount) {
		mParticlePool.spark(x, y, sparkCount);
	}

	public void countMove() {
		mInfo.move();
	}

	public void process() {
		// Game logic halts while the clear animation runs or any message is open.
		if (mStageClearAction == null && !mMessageView.isVisible()) {

			// Player move handling
			mPlayer.moveProc();

			// is player reached end point ?
			mGoal.computeCenter(centerPointGoal);
			mPlayer.computeCenter(centerPointPlayer);
			// The goal is detected only once. Creating the action makes the guard above false, so
			// later frames neither move the player nor check the goal again.
			if (mMap.checkWillStageClear(centerPointGoal, centerPointPlayer)) {
				RectF playerClearRect = new RectF();
				// The animation starts from the center of the rectangle DMap computes at the
				// player's position, not from the player center itself.
				mMap.computeCellRect(playerClearRect, centerPointPlayer.x, centerPointPlayer.y);

				mStageClearAction = new StageClearAction(this, mPlayer.getRadius(), playerClearRect, centerPointGoal);

				// play sound
				mSound.toGoal();
			}
		}
	}

	@Override
	public void recycle(){
		super.recycle();
		mParticlePool.recycle();
	}

	@Override
	protected void rendering(final Canvas c) {

		// Logic is advanced from the render call, so it steps once per drawn frame.
		process();

		// Trans lation for Info panel.
		c.translate(0, ZSFW.PANE_INFO_HEIGHT);
		mMap.rendering(c);
		mGoal.rendering(c);
		if (mStageClearAction == null) {
			mPlayer.rendering(c);
		} else {
			// During the clear animation the action draws the player circle in place of the
			// player.
			mStageClearAction.draw(c);
		}

		// Re-translation for infoPane.
		c.translate(0, ZSFW.PANE_INFO_HEIGHT*-1);
		// The info pane, and after it the particles and the message, draw in untranslated screen
		// coordinates.
		mInfo.rendering(c);

		// Prepare swarm particle render. Note have to clear translation.
		mParticlePool.draw(c);

		// Rendering message dialog
		if (mMessageView != null) {
			mMessageView.draw(c);
		}
	}

	@Override
	public void onTouch(final View v, final MotionEvent event) {
		// While a message is open, events reach the message view and steering stays off.
		if (mMessageView.isVisible()) {
			mMessageView.onTouch(v, event);
			// A finger that went down before the message opened is lifted for touch steering too.
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) mTouch.onTouch(v, event);
		} else {
			// Touch steering only runs when the touch preference is enabled.
			if (mPref.isEnableTouch()) {
				mTouch.onTouch(v, event);
			}
		}
	}

	@Override
	public void afterSceneChanged() {
		mMain.mBottom.pushDown();
	}

	class SaveStarThread extends Thread {
		private int saveStage = 0;
		private int saveStarCount = 0;

		SaveStarThread(final int stage, final int starCount) {
			saveStage = stage;
			saveStarCount = starCount;
		}

		@Override
		public void run() {
			// The stage and count are fixed when the thread is created, so later changes to the
			// scene do not affect what is saved.
			mMain.mDB.mStarRecord.setStarAtStage(saveStage, saveStarCount);
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		boolean handled = true;

		// Menu and Back both toggle the pause dialog. Other keys return false and are reported as
		// unhandled.
		switch(keyCode) {
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_BACK:
			toggleMessagePause();
			mPlayer.eraseSensorCache();
			break;

		default:
			handled = false;
			break;
		}

		return handled;
	}

}
