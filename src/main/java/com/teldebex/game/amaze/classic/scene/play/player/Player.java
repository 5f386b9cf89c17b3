package com.teldebex.game.amaze.classic.scene.play.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.engin.PElement;
import com.teldebex.game.amaze.classic.scene.play.map.DMap;

public class Player extends PElement {

	/** 원 반지름크기 */
	private float mRadius;
	/** 원의 반지름 크기값을 반환한다
	 * @return float 반지름크기 
	 */
	public float getRadius() {
		return mRadius;
	}

	/** 현재 위치 */
	protected RectF mCurrent;
	/** 움직일 위치 */
	private RectF mGo;
	/** 원(압정)그린 그림 */
	private Bitmap mBmp;
	/** 이동가능위치 찾기용객체 */
	private BreakChecker mChecker;

	/** (1)
	 * 생성자
	 * @param palyerX 공 중심 X
	 * @param playerY 공 중심 Y
	 * @param map 공 크기와 충돌을 확인할 맵
	 */
	public Player(Context context, float palyerX, float playerY, DMap map) {
		// (1)
		mRadius = map.getBallRadius();
		// (2)
		mCurrent = new RectF(palyerX - mRadius, playerY - mRadius,
				palyerX + mRadius, playerY + mRadius);
		
		// mGo starts equal to mCurrent. applySensor accumulates into it, and moveProc aims at its
		// corner.
		mGo = new RectF(mCurrent);
		// 15px larger than the ball, to hold the soft shadow rings around it.
		int w = (int) mCurrent.width() + 15;
		int h = (int) mCurrent.height() + 15;
		mBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		RectF r = new RectF(0, 0, w, h);
		int shadowColor = 0x11FFFFFF;
		Canvas c = new Canvas(mBmp);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(shadowColor);
		// Concentric ovals shrink by 1px per side each pass in low-alpha white, so alpha builds
		// toward the center. With radius 10, w = 35 and widths 35, 33 … 21 are drawn.
		while(r.width() > mCurrent.width()){
			c.drawOval(r, paint);
			r.left += 1;
			r.right -= 1;
			r.top += 1;
			r.bottom -= 1;
		}

		paint.setColor(Color.WHITE);

		// The loop leaves r one step inside the ball. Growing it back by 1 draws the solid white
		// ball at about ball size (21 in the example).
		r.left -= 1;
		r.right += 1;
		r.top -= 1;
		r.bottom += 1;
		c.drawOval(r, paint);
		
		mChecker = new BreakChecker(context, this, map);
	}
	
	/** (1) 센서값 사용하지 않기 위해 초기화한다 + 캐쉬 */
	public void eraseSensorCache(){
		// With target equal to current, the next check returns at once and nothing moves.
		mGo.set(mCurrent);
	}
	
	/** (1)
	 * 공의 위치를 지정한다
	 * @param atX 왼쪽위치
	 * @param atY 위쪽위치
	 */
	public void offsetTo( float atX, float atY ){
		mCurrent.offsetTo(atX, atY);
	}
	/** 왼쪽에 부딧친다 */
	public void breakLeft(float left, float top) {
		mCurrent.offsetTo(left, top);
		// The target's left is snapped to the wall too, so accumulated sensor offset does not keep
		// pushing into it. The vertical target is kept.
		mGo.offsetTo(left, mGo.top);
	}
	/** 오른쪽부딧친다 */
	public void breakRight(float right, float top) {
		// right is the wall's left edge, so the ball's left is one width before it.
		float gleft = right - mCurrent.width();
		mCurrent.offsetTo(gleft, top);
		mGo.offsetTo(gleft, mGo.top);
	}
	/** 위로 부딧친다 */
	public void breakTop(float left, float top) {
		mCurrent.offsetTo(left, top);
		mGo.offsetTo(mGo.left, top);
	}

	/** 아래로 부딧친다 */
	public void breakBottom(float left, float bottom) {
		float gtop = bottom - mCurrent.height();
		mCurrent.offsetTo(left, gtop);
		mGo.offsetTo(mGo.left, gtop);
	}
	/** (1)
	 * 센서 결과값을 적용한다
	 * @param gx 엑스축센서값
	 * @param gy 와이축센서값
	 */
	public void applySensor(float gx, float gy){
		mGo.offset(gx, gy);
	}
	
	/** (01) Player 고정하기 */
	public void stageClear(PointF goalCenter) {
		// Only mCurrent is moved. mGo keeps its last target.
		mCurrent.offsetTo(goalCenter.x - mCurrent.width() / 2,
				goalCenter.y - mCurrent.height() / 2);
	}
	/** (01) Player 가운데값 설정하기 */
	public void computeCenter(PointF pt) {
		pt.x = mCurrent.centerX();
		pt.y = mCurrent.centerY();
	}
	/** (1)
	 * 이동처리
	 */
	public void moveProc(){
		// Adding the whole difference makes the target mGo's corner itself, with the full step
		// each frame.
		float goLeft = mCurrent.left + (mGo.left - mCurrent.left);
		float goTop = mCurrent.top + (mGo.top - mCurrent.top);
		mChecker.check( goLeft, goTop );
	}
	
	/** (1)
	 * @override
	 * 그리기
	 */
	@Override
	public void rendering(Canvas c){
		// Centers the larger bitmap on the ball, so the shadow spreads evenly (about 7px a side).
		c.drawBitmap(mBmp, mCurrent.centerX()-mBmp.getWidth()/2, mCurrent.centerY()-mBmp.getHeight()/2, null);
	}
	/**
	 * @override
	 * 해제
	 */
	@Override
	public void recycle(){
		mBmp.recycle();
	}
}
