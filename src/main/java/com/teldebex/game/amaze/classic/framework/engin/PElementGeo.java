package com.teldebex.game.amaze.classic.framework.engin;

import android.view.MotionEvent;

/**
 * 좌표(x, y)와 크기를 갖는 화면 요소.
 * 
 *
 */
public abstract class PElementGeo extends PElement implements PElementTouchable
{
    /**
     * Top-left corner of the element; contains() treats (mX, mY) as the smallest point of its
     * area.
     */
    protected float mX = 0;
    protected float mY = 0;

    /**
     * move local coords to new (x, y)
     * @param x New local coord X
     * @param y New local coord Y
     */
    public void moveTo(float x, float y)
    {
        mX = x;
        mY = y;
    }
    
    /**
     * get x coord.
     */
    public float x()
    {
        return mX;
    }

    /**
     * get y coord.
     */
    public float y()
    {
        return mY;
    }

    /**
     * 어떤 요소이든 일단 높이와 폭을 가지고 있어야 한다.
     * 
     * @return 현재의 엘리먼트가 차지하는 영역의 높이를 돌려준다.
     */
    public abstract float height();

    /**
     * 어떤 요소이든 일단 높이와 폭을 가지고 있어야 한다.
     * 
     * @return 현재의 엘리먼트가 차지하는 영역의 폭을 돌려준다.
     */
    public abstract float width();
    
    /**
     * 화면의 절대 좌표가 Element 내부일 경우 true
     * @param x 화면의 절대 좌표 X
     * @param y 화면의 절대 좌표 Y
     * @return
     */
    public boolean contains(float x, float y)
    {
    	// Edges are exclusive, so a point exactly on any border is outside. width() and height()
    	// are read again on every call.
    	return x > mX && x < (mX + width()) && y > mY && y < (mY + height());
    }

    /**
     * 기본 구현으로는 아무작업도 하지 않고 return false 한다.
     * @see com.teldebex.game.amaze.classic.framework.engin.PElementTouchable#onTouch(int, float, float, MotionEvent)
     */
    @Override
    public boolean onTouch(int action, float evx, float evy, MotionEvent event)
    {
        // Returning false means the event is not handled unless a subclass overrides this.
        return false;
    }
}
