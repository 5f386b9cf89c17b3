/*
 * Shows a loading screen while a map is built on a background thread, then hands the finished map
 * to the engine. The constructor starts MakeMapThread before building the LOADING bitmap, so map
 * building overlaps the bitmap setup. The thread's Handler posts the result back to the thread
 * that constructed this object, and PlayEngin.setMap runs there. While waiting, process sprays
 * particles over the label and draw paints the background, then the particles, then the label.
 */
package com.teldebex.game.amaze.classic.play.engin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.libs.TextureStone;
import com.teldebex.game.amaze.classic.framework.BBText;
import com.teldebex.game.amaze.classic.play.engin.actions.particles.ParticlePool;
import com.teldebex.game.amaze.classic.play.engin.map.DMap;
import com.teldebex.game.amaze.classic.scene.play.map.maptools.MapTool;

public class PlayEnginProcLodingWithMakeMap implements
		PlayEngin.PlayEnginProc {
	private Bitmap mBmpLOADING;
	private Rect mBmpLOADINGRect;

	private ParticlePool mParticle;

	private PlayEngin mEngin;
	private int mTheme;
	private int mStage;

	public PlayEnginProcLodingWithMakeMap(PlayEngin engin,
			ParticlePool particle, int _theme, int _stage) {
		mEngin = engin;
		mParticle = particle;
		mTheme = _theme;
		mStage = _stage;
		MakeMapThread makeMapThread = new MakeMapThread();
		makeMapThread.start();
		makeBmps();
	}

	@Override
	public void process() {
		// Each tick adds 10 particles at a spot chosen by MapTool.MAKE_RANDOM_INT from the label
		// rect's horizontal and vertical bounds; mBmpLOADINGRect is only set by makeBmps.
		mParticle.spark(MapTool.MAKE_RANDOM_INT(mBmpLOADINGRect.left,
				mBmpLOADINGRect.right), MapTool.MAKE_RANDOM_INT(
				mBmpLOADINGRect.top, mBmpLOADINGRect.bottom), 10);
	}

	@Override
	public void draw(Canvas c) {
		c.drawColor(0xff254541);
		mParticle.draw(c);
		c.drawBitmap(mBmpLOADING, mBmpLOADINGRect.left, mBmpLOADINGRect.top,
				null);
	}

	class MakeMapThread extends Thread {

		private DMap mDMap;

		/**
		 * Created as a field while the thread object is built in the constructor, so it binds to
		 * that thread's Looper and handleMessage runs there, not on the worker.
		 */
		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				mEngin.setMap(mDMap);
			}
		};

		public void run() {
			mDMap = new DMap(mEngin, mTheme, mStage);
			mHandler.sendEmptyMessage(0);
		}
	}


	private void makeBmps() {
		final int PAD = 20;
		BBText bText = BBText.makeBBText();
		float scale = bText.computeScale(SizedActivity.AREA_WIDTH / 10);
		Path path = bText.makePath("LOADING", scale, scale);

		RectF rect = new RectF();
		// Bounds are taken before the offset, so width and height are the text's own size; the
		// offset then moves the text PAD pixels in. For example, 200 by 40 bounds give a 241 by 81
		// bitmap.
		path.computeBounds(rect, true);
		path.offset(PAD, PAD);

		int w = (int) rect.width() + 1 + PAD * 2;
		int h = (int) rect.height() + 1 + PAD * 2;
		mBmpLOADING = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		TextureStone ts = TextureStone.makeTextureStone(mEngin.getContext());
		ts.wrapPathByStoneTextureBright(mBmpLOADING, path, 1f);

		int x = (SizedActivity.AREA_WIDTH - mBmpLOADING.getWidth()) / 2;
		int y = (SizedActivity.AREA_HEIGHT - mBmpLOADING.getHeight()) / 2;
		mBmpLOADINGRect = new Rect(0, 0, mBmpLOADING.getWidth(),
				mBmpLOADING.getHeight());
		mBmpLOADINGRect.offset(x, y);
	}


	@Override
	public void applySensor(float mFx, float mFy) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes all touch and key input while loading.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public void countMove() {

	}

}
