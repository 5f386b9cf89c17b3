package com.teldebex.game.amaze.classic.scene.play.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.SoundFXManager;
import com.teldebex.game.amaze.classic.scene.play.map.DMap;

public class BreakChecker {

	private SoundFXManager mSound;
	/** Player */
	private Player mPlayer;
	/** Map */
	private DMap mMap;
	/** 이동가능지점확인코드 */
	private RectF compR = new RectF();
	/** 현재위치 */
	private RectF pCurrent;
	/** 임시사각형 */
	private RectF tmpRect = new RectF();
	
	public BreakChecker(Context context, Player player, DMap map) {
		mPlayer = player;
		mMap = map;
		mSound = SoundFXManager.getInstance(context);
	}
	/** (1)
	 * 두 좌표 사이의 거리가 최소거리보다 짧은지
	 * @param x1 x 1
	 * @param y1 y 1
	 * @param x2 x 2
	 * @param y2 y 2
	 * @param minDistance 최소거리
	 * @return 안에 들어가는지
	 */
	private boolean isInnerDistance( float x1, float y1, float x2, float y2, float minDistance ){
		return (x2-x1)*(x2-x1) + (y2-y1)*(y2-y1) < minDistance*minDistance;
	}

	/** (1)
	 * 목표 위치까지 이동하며 벽에 부딪히는지 확인한다
	 * @param whereGoX 이동하고자하는 왼쪽 X
	 * @param whereGoY 이동하고자하는 위쪽 Y
	 */
	public void check(float whereGoX, float whereGoY) {
		// (1) 계산됨
		pCurrent = mPlayer.mCurrent;

		float dX = whereGoX - pCurrent.left;
		float dY = whereGoY - pCurrent.top;
		compR.set( pCurrent );
		// Returning here on no movement also keeps N at least 1, so the dX / N steps below never
		// divide by zero.
		if( dX == 0 && dY == 0 )
			return;
		float aMax;
		if( dX * dX > dY * dY )
			aMax = Math.abs(dX);
		else 
			aMax = Math.abs(dY);

		// Samples no farther apart than half the ball width on the larger axis. A 25px move with a
		// 20px ball gives N = 3 steps of 8.33.
		int N = (int)Math.ceil( Math.abs(aMax) / (pCurrent.width() / 2f));
		float reCheckLeft = whereGoX;
		float reCheckTop = whereGoY;
		// 목표점들을 재계산
		for( int i = 0 ; i <= N ; i++ ){
			compR.offsetTo(pCurrent.left + dX / N * i, pCurrent.top + dY / N * i);
			
			// (10) DMap 상황별
			mMap.tracePlayer(compR.centerX(), compR.centerY());
			// (10.1) 왼쪽
			if( dX < 0 ){
				// An LTGRAY cell counts as a wall. It is tested at the leading edge, at the ball's
				// center height.
				if( Color.LTGRAY == mMap.computeCellRect(tmpRect, compR.left, compR.centerY()) ){
					mPlayer.breakLeft( tmpRect.right, compR.top );
					reCheckLeft = tmpRect.right;
					break;
				}
			}
			// (10.2) 오른쪽
			else if( dX > 0 ){
				if( Color.LTGRAY == mMap.computeCellRect(tmpRect, compR.right, compR.centerY()) ){
					mPlayer.breakRight( tmpRect.left, compR.top );
					// Against a right wall, the ball's left edge stops one ball width before the
					// wall's left edge.
					reCheckLeft = tmpRect.left - pCurrent.width();
					break;
				}
			}
			// (10.3) 위로
			if( dY < 0 ){
				if( Color.LTGRAY == mMap.computeCellRect(tmpRect, compR.centerX(), compR.top) ){
					mPlayer.breakTop( compR.left, tmpRect.bottom );
					reCheckTop = tmpRect.bottom;
					break;
				}
			}
			// (10.3) 아래로
			else if( dY > 0 ){
				if( Color.LTGRAY == mMap.computeCellRect(tmpRect, compR.centerX(), compR.bottom) ){
					mPlayer.breakBottom( compR.left, tmpRect.top );
					reCheckTop = tmpRect.top - pCurrent.height();
					break;
				}
			}
		}
		// When a wall clamped the target, the check runs again from the position the break method
		// set, toward the clamped target. Only an unchanged target moves the ball directly.
		if( whereGoX != reCheckLeft || whereGoY != reCheckTop ){
			whereGoX = reCheckLeft;
			whereGoY = reCheckTop;
			check( whereGoX, whereGoY );
		}
		else
			mPlayer.offsetTo( whereGoX, whereGoY );
	}
}
