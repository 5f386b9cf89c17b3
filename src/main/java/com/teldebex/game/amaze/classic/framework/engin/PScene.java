package com.teldebex.game.amaze.classic.framework.engin;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.game.amaze.classic.framework.ZSFW;

import java.util.ArrayList;

/**
 * PElement를 render하는 역할을 한다.
 * 
 *
 */
public abstract class PScene 
{
	protected ArrayList<PElement> mEles;
	protected ArrayList<PResource> mReses;
    protected ArrayList<PElement> mElesWillDeleted;
    protected ArrayList<PResource> mResesWillDeleted;
	protected ArrayList<PRoutine> mRoutines;
	protected ZSFW mZSFW;
	
	public PScene(ZSFW zsfw)
	{
		mZSFW = zsfw;
		mEles = new ArrayList<PElement>();
	    mElesWillDeleted = new ArrayList<PElement>();
		mReses = new ArrayList<PResource>();
	    mResesWillDeleted = new ArrayList<PResource>();
	    mRoutines = new ArrayList<PRoutine>();
	}	
	
	/**
	 * 명시적으로 호출하여 씬을 종료시킨다. 씬의 자원을 free 시킨다. 
	 */
	public void recycle()
	{
		// Frees everything at once, including items still waiting for trim(). The lists are
		// emptied, so a second call does nothing.
		while (mEles.size() > 0)
			(mEles.remove(0)).recycle();
		while (mElesWillDeleted.size() > 0)
			(mElesWillDeleted.remove(0)).recycle();
		while (mReses.size() > 0)
			(mReses.remove(0)).recycle();
		while (mResesWillDeleted.size() > 0)
			(mResesWillDeleted.remove(0)).recycle();
	}
	
	/**
	 * 씬이 변경되었다. 여기서 재초기화를 시켜야 한다.
	 */
	public abstract void afterSceneChanged();

	public void applySensor(float fx, float fy) 
	{
		// 기본 구현은 아무것도 하지 않는다.
	}
	
    /**
     * 리소스 로딩 객체를 렌더링에 진입하도록 한다. 
     */
	public void showLoading(PAction showAfterAction) 
	{
		mZSFW.showLoading(showAfterAction);
	}

	/**
	 * 리소스 로딩 객체의 렌더링을 중지하도록 한다. 즉, UI 블록 기능이 해제된다. 
	 */

	public void hideLoading(PAction hideAfterAction) 
	{
		mZSFW.hideLoading(hideAfterAction);
	}	
	
    public Context getContext()
    {
        return mZSFW;
    }
    
    /**
     * 씬에 들어온 터치 이벤트를 처리한다. 
     * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
     */
	public abstract void onTouch(View v, MotionEvent event);
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	/**
	 * 등록된 순서대로 이 씬의 엘리먼트들을 렌더링한다.
	 */
	protected void rendering(Canvas c)
	{
		// Elements draw in list order, so later elements appear over earlier ones.
		for (int i=0; i<mEles.size(); i++)
		{
			(mEles.get(i)).rendering(c);
		}
	}
    
	protected void addElement(PElement ele)
	{
		mEles.add(ele);
	}
	

	public void addElement(int idx, PElement ele)
	{
		// A lower index draws the element beneath those after it. An index outside 0..size()
		// throws IndexOutOfBoundsException.
		mEles.add(idx, ele);
	}
	
	protected void addResource(PResource res)
	{
		mReses.add(res);
	}
	
	
	public void moveMotion(PElementGeo ele, PAction startAction, PAction afterAction, int delay, float goX, float goY)
	{
		// The start point is the element's position when the routine is created, not when its
		// delay ends.
		PRoutineMove r = new PRoutineMove(ele, startAction, afterAction, delay, ele.x(), ele.y(), goX, goY);
		addRoutine(r);
	}
	
	public void addRoutine(PRoutine r)
	{
		mRoutines.add(r);
	}

    protected void runRoutines()
    {
    	// Walks backward so removing index i does not skip a routine. Routines added during run()
    	// land past i and first run next frame.
    	for (int i = mRoutines.size() - 1; i >= 0; i--)
    	{
    		PRoutine r = mRoutines.get(i);
    		if (r.isActive())
    			r.run();
    		else 
    			mRoutines.remove(i).end();
    	}
    }    

    protected void trim()
    {
        trimElements();
        trimResources();
    }
    
    private void trimElements()
    {
        while (mElesWillDeleted.size() > 0)
            (mElesWillDeleted.remove(0)).recycle();
    }

    /**
     * 엘리먼트를 mEles에서 빼고, 다음 trim() 때 recycle 되도록 삭제 목록에 넣는다.
     * @param ele
     */
    public void removeElement(PElement ele)
    {
        // Removal is deferred: the element stops rendering now but is recycled at the next trim().
        // An element not in mEles is ignored, so this path never queues it twice.
        if (mEles.remove(ele))
        {
            mElesWillDeleted.add(ele);
        }
    }
    
    private void trimResources()
    {
        while (mResesWillDeleted.size() > 0)
            (mResesWillDeleted.remove(0)).recycle();
    }
}
