package com.teldebex.game.amaze.classic.scene.play.message.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.PlayActivity;
import com.teldebex.game.amaze.classic.framework.BBText;

public class ForestText {
	/** 테두리 화소 크기 */
	public static final int PAD = 10;

	private PlayActivity mMain;
	/** 그림그릴 비트맵 */
	private Bitmap mBmp;
	/** 그려질 위치를 알기위한 상자 */
	private RectF mRect;
	
	/** 좌하단 위치 설정
	 * @param ax 좌측 X
	 * @param by 하단 Y
	 */
	public void setXBottom(float ax, float by){
		// The bitmap has PAD rows below the glyphs, so adding PAD back puts the glyph bottom, not
		// the bitmap bottom, at by.
		mRect.offsetTo(ax, by - mBmp.getHeight() + PAD);
	}
	/** 그림 너비 반환
	 * @return float 그림 너비
	 */
	public float getWidth(){
		return mBmp.getWidth();
	}
	/** 그림 높이 반환
	 * @return float 그림 높이
	 */
	public float getHeight(){
		return mBmp.getHeight();
	}
	/** (1)
	 * 단어 생성자 
	 * @param text 만들 단어
	 * @param WordSize 단어 목표높이 Y 크기. 너비가 limitWidth를 넘으면 X 방향으로 줄인다
	 */
	public ForestText(PlayActivity main, String text, float WordSize, float limitWidth) {
		mMain = main;

		// (1)
		BBText bText = BBText.makeBBText();
		
		// (2)
		Path path = bText.makePath(text, 1, 1);
		RectF rect = new RectF();
		path.computeBounds(rect, true);
		
		// (3) 목표 크기에 맞추기
		Matrix m = new Matrix();
		// Uniform scale that makes the path height equal WordSize. The text must give a path with
		// nonzero height.
		float scale = WordSize / rect.height();
		m.postScale(scale, scale);
		path.transform(m);

		path.computeBounds(rect, true);
		// Only the X axis is squeezed here, so the height stays WordSize while a wide word gets
		// narrower.
		if( rect.width() > limitWidth ){
			float scaleX = limitWidth / rect.width();
			m.reset();
			m.postScale(scaleX, 1);
			path.transform(m);

			path.computeBounds(rect, true);
		}
		
		// (4) 좌상단을 0으로 만들기 
		path.offset(-rect.left, -rect.top);
		
		// (5) 테두리 추가하기
		path.offset(PAD, PAD);

		// (6) 그림 상자 설정하기
		mBmp = Bitmap.createBitmap((int)rect.width()+1 + PAD*2, (int)rect.height()+1 + PAD*2, Bitmap.Config.ARGB_8888);
		mRect = new RectF(0, 0, mBmp.getWidth(), mBmp.getHeight());

		// (7) 돌 질감으로 경로를 그려준다
		mMain.mTextureStone.wrapPathByStoneTextureBright(mBmp, path, 0.5f);
	}
	/** 해제 */
	public void recycle() {
		mBmp.recycle();
	}
	/**
	 * 단어상자안에 포함되므면..
	 */
	public boolean contain(float x, float y) {
		return mRect.contains(x, y);
	}
	/** 그리기 */
	public void draw(Canvas c) {
		c.drawBitmap(mBmp, mRect.left, mRect.top, null);
	}
}
