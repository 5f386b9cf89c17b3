/*
 * Draws the map's goal as a black oval inside a translucent halo whose radius pulses by one pixel
 * per frame. It also tests whether a point lies in the goal. Every call reads the goal rectangle
 * from the map again.
 */
package com.teldebex.game.amaze.classic.scene.play.goal;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.engin.PElement;
import com.teldebex.game.amaze.classic.scene.play.map.DMap;

public class AMGoal extends PElement {
	float ddx;
	float ddy;
	private DMap mMap;

	private RectF tmpRect;

	private Paint pOut;
	private Paint pOutLine;
	private Paint pGoal;
	
	private float mOutRadiusMin;
	private float mOutRadiusMax;
	private float mOutRadius;
	private float mOutRadiusDelta = 1;

	public AMGoal(DMap map) {
		super();

		mMap = map;

		pGoal = new Paint(Paint.ANTI_ALIAS_FLAG);
		pGoal.setColor(0xFF000000);
		
		pOut = new Paint(Paint.ANTI_ALIAS_FLAG);
		pOut.setColor(0x55FFffff);
		
		pOutLine = new Paint(Paint.ANTI_ALIAS_FLAG);
		pOutLine.setStyle(Paint.Style.STROKE);
		pOutLine.setColor(0x77FFffff);
		
		// The halo starts just outside the goal and pulses up to twice that radius, with a floor
		// of 15. A goal 20 wide gives a range of 12 to 24. A goal 6 wide gives 5 to 10, which the
		// floor raises to 15.
		mOutRadiusMin = mMap.getGoalRect().width() / 2 + 2;
		mOutRadiusMax = mOutRadiusMin * 2;
		if(mOutRadiusMax < 15){
			mOutRadiusMax = 15;
		}
		mOutRadius = mOutRadiusMin;
	}

	@Override
	public void recycle() {
	}
	
	@Override
	public void rendering(Canvas c) {
		// The radius flips direction only after passing a bound, so with 12 to 24 it reaches 25
		// before shrinking and 11 before growing.
		mOutRadius += mOutRadiusDelta;
		if(mOutRadius > mOutRadiusMax){
			mOutRadiusDelta = -1;
		}else if(mOutRadius < mOutRadiusMin){
			mOutRadiusDelta = 1;
		}
		tmpRect = mMap.getGoalRect();
		c.drawCircle(tmpRect.centerX(), tmpRect.centerY(), mOutRadius, pOut);
		c.drawCircle(tmpRect.centerX(), tmpRect.centerY(), mOutRadius, pOutLine);
		c.drawOval(tmpRect, pGoal);
	}

	public void computeCenter(PointF pt) {
		pt.x = mMap.getGoalRect().centerX();
		pt.y = mMap.getGoalRect().centerY();
	}
	
	/**
	 * Treats the goal as a circle whose diameter is the rectangle's width, measured from its
	 * centre. A point exactly on that circle does not count.
	 */
	public boolean inTheGoal(PointF pt) {
		tmpRect = mMap.getGoalRect();
		float ddx = pt.x - tmpRect.centerX();
		float ddy = pt.y - tmpRect.centerY();
		float d = (float) Math
				.sqrt(ddx * ddx + ddy * ddy);
		return d < (tmpRect.width() / 2);
	}
	
}
