package com.teldebex.game.amaze.classic.framework.engin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.game.amaze.classic.framework.ZSFW;

/**
 * 
 * 엔진 사용자가 Scene 교체시에 각종 애니메이션 동작을 첨가할 수 있도록, 이 클래스를 Shell로 하여 시퀀스를 변경할 수 있도록 한다.
 * 
 *
 */
public class PSceneChanger extends PScene 
{
	private PEngin mEngin;
	private PScene mSceneNext;
	private float mRate;
	private Bitmap mPrevSceneBmp;
	private Paint paint;
	private boolean mIsEnd = false;
	

	/**
	 * @param scenePrev 이전 씬
	 * @param sceneNext 이 객체에 의해 렌더링될 다음 씬 객체
	 */
	public PSceneChanger(ZSFW zsfw, PEngin engin, PScene scenePrev, PScene sceneNext) 
	{
		super(zsfw);
		mEngin = engin;
		// The snapshot runs the engine's rendering() once, which also advances the current scene
		// by a frame.
		mPrevSceneBmp = engin.capture();
		mSceneNext = sceneNext;

		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
		
		mRate = 1f;
	}
	

	@Override
	protected void rendering(Canvas c) 
	{
		// Fades the old snapshot out over about ten frames: alpha 229, 204, and on down to 0.
		mRate -= 0.1f;
		if (mRate < 0)
		{
			mRate = 0;
			// mIsEnd makes the hand-off run once while frames keep coming.
			// mSceneNext.afterSceneChanged() runs here and again when the engine makes it current.
			if (!mIsEnd)
			{
				mIsEnd = true;
				mSceneNext.afterSceneChanged();
				mEngin.changeSceneDirect(mSceneNext);
			}
		}
		paint.setAlpha((int)(255f * mRate));
		// The next scene draws first, and the fading snapshot is drawn over it.
		mSceneNext.rendering(c);
		c.drawBitmap(mPrevSceneBmp, 0f, 0f, paint);
	}

	@Override
	public void recycle() 
	{
		// Only the snapshot is freed here; mSceneNext's elements are left alone.
		mPrevSceneBmp.recycle();
		mPrevSceneBmp = null;
	}

	/* (non-Javadoc)
	 * @see com.teldebex.game.amaze.classic.framework.engin.PScene#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public void onTouch(View v, MotionEvent event) 
	{

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Key events are consumed for the whole transition.
		return true;
	}

	@Override
	public void afterSceneChanged() {
		
	}
}
