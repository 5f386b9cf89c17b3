/*
 * Draws the goal as a black oval inside the map's goal rectangle, ringed by a translucent circle
 * whose radius pulses by one unit per draw call, and tests whether a point lies in the goal. Every
 * method reads the goal rectangle from the map again, so changes to it show on the next call.
 */
package com.teldebex.game.amaze.classic.play.engin.goal;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.FloatMath;

import com.teldebex.game.amaze.classic.play.engin.map.DMap;

public class AMGoal {

    private Paint pGoal;
    private RectF tmpRect;
    private DMap mMap;

    private Paint pOutLine;
    private Paint pOut;

    private float mOutRadiusDelta;
    private float mOutRadiusMin;
    private float mOutRadiusMax;
    private float mOutRadius;

    public AMGoal(DMap map) {

        mOutRadiusDelta = 1;

        mMap = map;

        pGoal = new Paint(Paint.ANTI_ALIAS_FLAG);
        pGoal.setColor(0xff000000);

        pOut = new Paint(Paint.ANTI_ALIAS_FLAG);
        pOut.setColor(0x55ffffff);

        pOutLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        pOutLine.setStyle(Paint.Style.STROKE);
        pOutLine.setColor(0x77ffffff);

        // The pulse starts two units outside the goal's half-width, and the maximum doubles that
        // with a floor of 15. For example, a 10-wide goal gives a minimum of 7 and a maximum of
        // 15.
        mOutRadiusMin = mMap.getGoalRect().width()/2 + 2;
        mOutRadiusMax = mOutRadiusMin * 2;
        if(mOutRadiusMax < 15) {
            mOutRadiusMax = 15;
        }
        mOutRadius = mOutRadiusMin;
    }

    // draw procedure. by loop.
    public void draw(Canvas c) {
        // The radius steps before the bound check, so it passes each bound by one unit before it
        // turns back.
        mOutRadius += mOutRadiusDelta;

        if(mOutRadius > mOutRadiusMax) {
            mOutRadiusDelta = -1f;
        } else if(mOutRadius < mOutRadiusMin) {
            mOutRadiusDelta = 1f;
        }

        tmpRect = mMap.getGoalRect();

        // The fill and the stroke use the same circle, and the oval is drawn last so the goal sits
        // on top.
        c.drawCircle(tmpRect.centerX(), tmpRect.centerY(), mOutRadius, pOut);
        c.drawCircle(tmpRect.centerX(), tmpRect.centerY(), mOutRadius, pOutLine);

        c.drawOval(tmpRect, pGoal);
    }

    public void computeCenter(PointF pt) {
        pt.x = mMap.getGoalRect().centerX();
        pt.y = mMap.getGoalRect().centerY();
    }

    float ddx , ddy;
    public boolean inTheGoal(PointF pt) {

        tmpRect = mMap.getGoalRect();

        float ddx = pt.x - tmpRect.centerX();
        float ddy = pt.y - tmpRect.centerY();

        float d = FloatMath.sqrt(ddx * ddx + ddy * ddy);

        // Inside means closer to the center than half the width, so a rectangle that is not square
        // is still treated as a circle.
        return  d < tmpRect.width()/2;
    }
}
