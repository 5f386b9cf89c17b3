/*
 * Builds the play screen's info bar once in the constructor. The bar holds a background bitmap
 * with the stage number boxed on the left, a gauge area, a star bitmap made from an SVG path, and
 * three gauge slices cut from one rounded bar. move counts moves, and rendering stretches the
 * gauge to the share of the move budget left and overlays three stars with dividers. getStarCount
 * turns the remaining budget into one to three stars. recycle frees every bitmap, so rendering
 * must not follow it.
 */
package com.teldebex.game.amaze.classic.scene.play.info;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.BBText;
import com.teldebex.game.amaze.classic.framework.SVG2PathMaker;
import com.teldebex.game.amaze.classic.framework.SoundFXManager;
import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.framework.engin.PElementGeo;
import com.teldebex.game.amaze.classic.scene.play.ScenePlay;

public class InfoPane extends PElementGeo {
	private static final float MAX_MOVE_RATE = 5.0f;
	private static final int THREE = 3;

	private ScenePlay mScene;
	private SoundFXManager mSound;

	private RectF mRect;

	private int mGageMaxWidth;

	private Bitmap mBmpStar;
	private float mStarPad;
	private float mStarY;

	private int mMaxMovement;
	private int mStarThreeMovement;
	private int mStarTwoMovement;

	private int mCurrentMovement;

	private float[] mStarXs = new float[THREE];

	private Bitmap mBmpGageLeft;
	private Bitmap mBmpGageCenter;
	private Bitmap mBmpGageRight;

	private Bitmap mBmpBG;

	private int mGageMinWidth;
	private int mGageY;
	private int mGageLeftX;
	private int mGageRightX;
	private Paint pStarLeftLine;

	public InfoPane(ScenePlay scene, int stage, int totalMovement) {
		super();
		mScene = scene;
		mSound = SoundFXManager.getInstance(mScene.getContext());
		// The budget is five times totalMovement. With totalMovement 12 the budget is 60, three
		// stars need at least 40 left and two stars need at least 20 left.
		mMaxMovement = (int) (totalMovement * MAX_MOVE_RATE);
		mStarThreeMovement = mMaxMovement * 2 / 3;
		mStarTwoMovement = mMaxMovement * 1 / 3;

		mCurrentMovement = 0;

		mBmpBG = Bitmap.createBitmap(ZSFW.PANE_WIDTH, ZSFW.PANE_INFO_HEIGHT,
				Bitmap.Config.RGB_565);
		mRect = new RectF(0, 0, mBmpBG.getWidth(), mBmpBG.getHeight());
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0xFF7A694C);

		Canvas c = new Canvas(mBmpBG);
		c.drawColor(0xff000000);
		c.drawRoundRect(mRect, 10, 10, p);
		// The second rectangle is shifted down half its height, which squares off the lower
		// corners and leaves only the top ones rounded.
		mRect.offset(0, mRect.height() / 2);
		c.drawRoundRect(mRect, 10, 10, p);
		// mRect was only moved, so this pad is a quarter of the pane height.
		float pad = mRect.height() /4;

		BBText bText = BBText.makeBBText();
		float scale = bText.computeScale(mRect.height() / 2.5f);
		String strLv = stage + "";
		Path lvText = bText.makePath(strLv, scale, scale);
		RectF lvRect = new RectF();
		lvText.computeBounds(lvRect, true);

		// The level box spans the text width plus two pads, stops 2 pixels above the bottom and is
		// widened to at least a square.
		RectF lvOut = new RectF(pad, pad, lvRect.width()
				+ pad + pad, mBmpBG.getHeight() - 2);
		if (lvOut.width() < lvOut.height()) {
			lvOut.right = lvOut.left + lvOut.height();
		}

		// Centres the stage text in the box, then shifts it 2 pixels up and left.
		lvText.offset(-lvRect.left + lvOut.left + (lvOut.width() - lvRect.width()) / 2f - 2f,
				-lvRect.top + lvOut.top + (lvOut.height() - lvRect.height()) / 2f - 2f);

	 	// mRect is reused as the gauge area. It runs from one pad right of the level box to one
	 	// pad short of the right edge and shares the box's bottom.
	 	mRect.set(lvOut.right + pad, pad,
		mBmpBG.getWidth() - pad, lvOut.bottom);

		int gageRound = 5;
		p.setColor(0xFF7A694C);
		p.setShadowLayer(3, -1, -1, 0xff000000);
		c.drawRoundRect(lvOut, gageRound , gageRound, p);
		c.drawRoundRect(mRect, gageRound , gageRound, p);

		// A 33-alpha black pass over both shadowed shapes darkens them without a second shadow.
		p.setColor(0x33000000);
		p.clearShadowLayer();
		c.drawRoundRect(lvOut, gageRound, gageRound, p);
		c.drawRoundRect(mRect, gageRound , gageRound, p);

		p.setColor(0xFF254541);
		p.setShadowLayer(1, 1, 1, 0xff000000);
		c.drawPath(lvText, p);

		// Star outline in SVG path syntax. Its own coordinates do not matter, because the path is
		// scaled and moved to the origin below.
		String sStar = "m 1621.87,1962.978 c 6.9234,-6.853 -4.0474,-9.2811 -9.3851,-9.3853 "
				+ "-18.3387,-2.775 -36.7575,-5.119 -55.0452,-8.1686 -12.1268,-3.5547 -14.8681,-16.6724 -20.3546,-26.3687 "
				+ "-6.5543,-13.044 -12.7393,-26.2904 -19.5297,-39.205 -5.6049,-6.108 -8.9876,3.994 -11.1169,8.1924 "
				+ "-8.216,16.4008 -16.0472,33.0109 -24.5088,49.2782 -7.127,10.4353 -20.4496,8.9888 -31.3663,11.2104 "
				+ "-14.4313,2.2027 -28.941,3.9919 -43.3222,6.459 -7.5406,3.4435 1.0211,9.7823 4.3564,13.1045 13.0597,12.8819 "
				+ "26.4374,25.4623 39.2942,38.5364 7.722,10.0038 2.23,22.2275 0.9687,33.297 -2.3649,14.4056 -5.1474,28.758 "
				+ "-7.2455,43.1977 0.9447,8.236 9.6184,2.0519 13.8087,-0.093 16.287,-8.4399 32.3859,-17.2746 48.793,-25.4626 "
				+ "11.9,-4.253 21.8281,4.7491 31.9661,9.3685 12.9698,6.7007 25.7601,13.7816 38.8447,20.2393 8.1245,1.6463 "
				+ "4.9236,-8.514 4.1781,-13.1621 -2.9939,-18.0979 -6.4221,-36.1389 -9.1391,-54.2731 -0.3671,-12.6319 "
				+ "11.262,-19.2926 18.7883,-27.5071 10.0051,-9.7525 20.0101,-19.505 30.0152,-29.2575 z";

		Path mStar = SVG2PathMaker.makePath(sStar);
		RectF starRect = new RectF();
		mStar.computeBounds(starRect, true);

		Matrix m = new Matrix();
		// Scales the star to 80% of the gauge height, then moves its bounds to the origin so the
		// bitmap fits it tightly.
		scale = mRect.height() * 0.8f /  starRect.height();
		m.postScale(scale, scale);
		
		mStar.transform(m);
		mStar.computeBounds(starRect, true);
		mStar.offset(-starRect.left, -starRect.top);

		mStarY = mRect.top + (mRect.height() - starRect.height()) / 2;

		// Rounding up keeps the fractional edges of the path inside the bitmap.
		int starW = (int) Math.ceil(starRect.width());
		int starH = (int) Math.ceil(starRect.height());

		mBmpStar = Bitmap.createBitmap(starW, starH, Bitmap.Config.ARGB_8888);
		Canvas starCanvas = new Canvas(mBmpStar);
		Paint starP = new Paint(Paint.ANTI_ALIAS_FLAG);
		starP.setColor(0x33FFFFFF);
		Paint starPL = new Paint(Paint.ANTI_ALIAS_FLAG);
		starPL.setStyle(Paint.Style.STROKE);
		starPL.setStrokeWidth(2);
		starPL.setColor(0x33000000);

		starCanvas.drawPath(mStar, starP);
		starCanvas.drawPath(mStar, starPL);

		// Each star sits one pad in from the start of its third of the gauge. A gauge from 100
		// with width 300 and a pad of 10 puts the stars at 110, 210 and 310.
		mStarPad = mRect.height() / 5f;
		for (int i = 0; i < THREE; i++) {
			float x = mRect.left + mRect.width() * i / THREE;
			mStarXs[i] = x + mStarPad;
		}

		// The corner radius drops to 4, which is also the width of each end cap.
		gageRound--;
		// On the 9-pixel bar, columns 0 to 3 become the left cap, column 4 the stretchable centre
		// and columns 5 to 8 the right cap.
		Bitmap gage = Bitmap.createBitmap(9, (int) lvOut.height(),
				Bitmap.Config.ARGB_8888);
		RectF gageRect = new RectF(0, 0, gage.getWidth(), gage.getHeight());
		Canvas gageCanvas = new Canvas(gage);
		Paint gagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gagePaint.setColor(0xFFCEAA52);
		gagePaint.setAlpha(200);
		gageCanvas.drawRoundRect(gageRect, gageRound, gageRound, gagePaint);

		mBmpGageLeft = Bitmap.createBitmap(gageRound, gage.getHeight(),
				Bitmap.Config.ARGB_8888);
		mBmpGageCenter = Bitmap.createBitmap(1, gage.getHeight(),
				Bitmap.Config.ARGB_8888);
		mBmpGageRight = Bitmap.createBitmap(gageRound, gage.getHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas tmpC = new Canvas(mBmpGageLeft);
		tmpC.drawBitmap(gage, 0, 0, null);

		tmpC = new Canvas(mBmpGageCenter);
		tmpC.drawBitmap(gage, -mBmpGageLeft.getWidth(), 0, null);

		tmpC = new Canvas(mBmpGageRight);
		tmpC.drawBitmap(gage, -(gage.getWidth() - mBmpGageRight.getWidth()), 0, null);

		// The gauge never draws narrower than both caps plus one centre column, which is 9 pixels.
		mGageMinWidth = mBmpGageLeft.getWidth() + mBmpGageCenter.getWidth()
				+ mBmpGageRight.getWidth();

		mGageY = (int) (mRect.top);
		mGageLeftX = (int) (mRect.left);
		mGageRightX = (int) (mRect.right);
		mGageMaxWidth = mGageRightX - mGageLeftX;

		// mRect becomes the target the centre column is stretched into, between the caps.
		// rendering moves its right edge.
		mRect.set(mGageLeftX + mBmpGageLeft.getWidth() , mGageY,
				mGageRightX - mBmpGageRight.getWidth(),
				mGageY + mBmpGageCenter.getHeight());
		gage.recycle();

		pStarLeftLine = new Paint();
		pStarLeftLine.setColor(0xFF7A694C);
	}

	public void move() {
		mCurrentMovement++;
	}

	@Override
	public float width() {
		return ZSFW.PANE_WIDTH;
	}

	@Override
	public float height() {
		return ZSFW.PANE_INFO_HEIGHT;
	}

	@Override
	public void rendering(Canvas c) {
		c.drawBitmap(mBmpBG, 0, 0, null);
		// The fraction of the budget left. It goes negative once moves exceed the budget. A budget
		// of 0 gives NaN or -Infinity. Both cases are clamped below.
		float pcent = (float) (mMaxMovement - mCurrentMovement)
				/ (float) mMaxMovement;
		// With a gauge 300 wide and a budget of 60, 15 moves leave 0.75, which gives 225 pixels.
		// 70 moves give about -50, which is clamped up to the minimum.
		int w = (int) (mGageMaxWidth * pcent);
		if (w < mGageMinWidth) {
			w = mGageMinWidth;
		}
		mGageRightX = mGageLeftX + w;
		// The centre stretches to where the right cap begins.
		mRect.right = mGageRightX - mBmpGageRight.getWidth();

		c.drawBitmap(mBmpGageLeft, mGageLeftX, mGageY, null);
		c.drawBitmap(mBmpGageCenter, null, mRect, null);
		c.drawBitmap(mBmpGageRight, mGageRightX - mBmpGageRight.getWidth(),
				mGageY, null);

		for (int i = 0; i < THREE; i++) {
			float xx = mStarXs[i];
			c.drawBitmap(mBmpStar, xx, mStarY, null);
			// The second and third stars get a divider one pad to their left, from the gauge top
			// to one pixel below its bottom.
			if(i > 0){
				xx -= mStarPad;
				c.drawLine(xx, mRect.top, xx, mRect.bottom + 1, pStarLeftLine);
			}
		}
	}

	/**
	 * With a budget of 60 the thresholds are 40 and 20, so 25 moves leave 35 and earn two stars.
	 * Any remainder below 20, negative ones included, earns one.
	 */
	public int getStarCount() {
		int star = 1;
		int remain = mMaxMovement - mCurrentMovement;
		if (remain >= mStarThreeMovement) {
			star = 3;
		} else if (remain >= mStarTwoMovement) {
			star = 2;
		}
		return star;
	}
	
	@Override
	public void recycle() {
		mBmpBG.recycle();
		mBmpStar.recycle();
		mBmpGageCenter.recycle();
		mBmpGageLeft.recycle();
		mBmpGageRight.recycle();
	}
}
