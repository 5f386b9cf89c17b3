package com.teldebex.game.amaze.classic.framework.engin;

import android.graphics.Canvas;

/**
 * Scene의 일부를 구성하는 화면 요소를 나타낸다.
 * 
 */
public abstract class PElement
{
    /**
     * 현재 엘리먼트를 지운다.
     * 
     */
    public abstract void recycle();
    
    /**
     * 이 엘리먼트를 화면에 렌더링한다.
     * 
     * @param c
     *            렌더링될 Canvas
     */
    public abstract void rendering(Canvas c);
}
