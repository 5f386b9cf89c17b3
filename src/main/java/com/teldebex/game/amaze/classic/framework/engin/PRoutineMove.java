package com.teldebex.game.amaze.classic.framework.engin;

/**
 * 특정 요소의 좌표를 시작 좌표에서 최종 좌표까지 매 1Frame마다 이동시키는 루틴.
 * 
 *
 */
public class PRoutineMove extends PRoutine
{
	private PElementGeo mTheRes;
	private float mDX;
	private float mDY;
	private float mRate; // 0~1
	private float mSX;
	private float mSY;
	private int mDelay;
	private PAction mAnimAfterAction = null;
	private PAction mAnimStartAction = null;
	
	/**
	 * @param ele 대상이 되는 앨리먼트
	 * @param startAction 애니메이션이 시작되기 전에 실행될 액션
	 * @param afterAction 애니메이션이 종료된 후에 실행될 액션
	 * @param delay 애니메이션이 등록되고 시작하기 전에 대기해야할 prerendering loop 수
	 * @param sx 시작 점 x
	 * @param sy 시작 점 y
	 * @param ex 끝나는 점 x
	 * @param ey 끝나는 점 y
	 */
	public PRoutineMove(PElementGeo ele, PAction startAction, PAction afterAction, int delay, float sx, float sy, float ex, float ey)
	{
		mTheRes = ele;
		mAnimStartAction = startAction;
		mAnimAfterAction = afterAction;
		mSX = sx;
		mSY = sy;
		mDX = ex - sx;
		mDY = ey - sy;
		mDelay = delay;
		mRate = 0;
	}
	
	@Override
	public boolean isActive() 
	{
		return mRate < 1;
	}

	@Override
	public void run() 
	{
		// mDelay counts down frames. At 0 the start action fires and mDelay becomes -1, so it
		// never fires again.
		if (mDelay > 0)
		{
			mDelay--;
			return;
		}
		else if (mDelay == 0)
		{
			if (mAnimStartAction != null)
			{
				mAnimStartAction.doAction();
			}
			mDelay--;
		}
		
		// Ease-out: each frame covers a third of the remaining distance plus 0.05. Example: 0,
		// 0.383, 0.639, 0.809, 0.923, 0.999, then clamped to 1. The extra 0.05 makes it end in
		// finite frames.
		mRate += (1-mRate) / 3f + 0.05f;
		
		if (mRate > 1)
		{
			mRate = 1;
		}
		
		mTheRes.moveTo(mSX + mDX * mRate, mSY + mDY * mRate);
	}
	
	@Override
	public void end()
	{
		if (mAnimAfterAction != null)
		{
			mAnimAfterAction.doAction();
		}
	}
}
