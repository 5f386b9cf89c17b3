/*
 * Builds and draws the play info strip: a stage-number box, a movement gauge and three star slots.
 * The constructor renders the static background and the star outlines into two full-size bitmaps
 * once. It also slices a rounded gauge bitmap into a left cap, a one-pixel center and a right cap.
 * move() counts moves, and draw() shrinks the gauge in proportion to the moves left, stretches the
 * center slice between the caps, and lays the star overlay on top. getStarCount() turns the same
 * remaining count into a rating from one to three.
 */
package com.teldebex.game.amaze.classic.play.engin.info;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.libs.SVG2PathMaker;
import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.libs.SoundFXManager;
import com.teldebex.game.amaze.classic.framework.BBText;
import com.teldebex.game.amaze.classic.play.engin.PlayEnginProcField;

public class InfoPane {
    
    private static final int THREE = 3;
    private static final float MAX_MOVE_RATE = 3.3f;
    
    private PlayEnginProcField mField;
    
    private SoundFXManager mSound;
    
    /**
     * Holds the move budget and the remaining-move thresholds for three and two stars. All are set
     * in the constructor.
     */
    private int mMaxMovement;
    private int mStarThreeMovement;
    private int mStarTwoMovement;
    private int mCurrentMovement;
    
    private Bitmap mBmpBG;
    private Bitmap mBmpStarBG;
    private RectF mRect;
    
    private Bitmap mBmpGageLeft;
    private Bitmap mBmpGageCenter;
    private Bitmap mBmpGageRight;
    
    /**
     * The minimum width is both caps plus one center pixel, so the drawn gauge never collapses.
     * draw() rewrites mGageRightX on each frame.
     */
    private int mGageMinWidth;
    private int mGageY;
    private int mGageLeftX;
    private int mGageRightX;
    private int mGageMaxWidth;

    /**
     * 현재 움직임 1추가
     * */
    public void move() {
        mCurrentMovement++;
    }
    
    /**
     * 현재 스타의 개수 반환
     * */
    public int getStarCount() {
        // The rating uses moves left, not moves used. With a budget of 33 the thresholds are 22
        // and 11, so 25 left gives three stars, 15 gives two and 5 gives one; going past the
        // budget still gives one.
        int remain = mMaxMovement - mCurrentMovement;
        
        if(remain >= mStarThreeMovement) {
            return THREE;
        } else if (remain >= mStarTwoMovement) {
            return 2;
        } else if (remain >= 0) {
            return 1;
        }
        
        return 1;
    }
    
    /** 생성자. 
     * - 스테이지 레벨
     * - 인정되는 총 움직임 설정
     * */
    public InfoPane(PlayEnginProcField field, int stage, int totalMovement) {
        mField = field;
        mSound = SoundFXManager.getInstance(mField.getContext());
        
        mMaxMovement = (int)(totalMovement * MAX_MOVE_RATE);
        // The scaled total is truncated to an int, then split into thirds with integer division.
        mStarThreeMovement = mMaxMovement * 2 / 3;
        mStarTwoMovement = mMaxMovement * 1 / 3;
        
        mCurrentMovement = 0;
        
        // One bitmap holds the static background and the other holds the star overlay that is
        // drawn over the gauge.
        mBmpBG = Bitmap.createBitmap(SizedActivity.AREA_WIDTH, SizedActivity.AREA_INFO_HEIGHT, Bitmap.Config.ARGB_8888);
        mBmpStarBG = Bitmap.createBitmap(SizedActivity.AREA_WIDTH, SizedActivity.AREA_INFO_HEIGHT, Bitmap.Config.ARGB_8888);
        
        mRect = new RectF(0, 0, mBmpBG.getWidth(), mBmpBG.getHeight());
        
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(0xff7a694c);
        
        // The brown rounded rect is drawn a second time, shifted down by half its height. That
        // covers the lower rounded corners, so only the top corners stay rounded.
        Canvas c = new Canvas(mBmpBG);
        c.drawColor(0xff000000);
        c.drawRoundRect(mRect, 10, 10, p);
        
        mRect.offset(0, mRect.height()/2);
        c.drawRoundRect(mRect, 10, 10, p);
        
        // The padding and the text scale come from the rect's height, which the offset leaves
        // equal to the bitmap height.
        float pad = mRect.height()/4;

        BBText bText = BBText.makeBBText();
        float scale = bText.computeScale(mRect.height()/2.5f);
        
        Path lvText = bText.makePath(stage + "", scale, scale);
        
        RectF lvRect = new RectF();
        lvText.computeBounds(lvRect, true);

        // The stage box is the text width plus padding on both sides, widened to at least a
        // square.
        RectF lvOut = new RectF(pad, pad, pad + lvRect.width() + pad, mBmpBG.getHeight() - 2);
        if(lvOut.width() < lvOut.height()) {
            lvOut.right = lvOut.left + lvOut.height();
        }
        
        // Moves the path from its own bounds origin to the center of the box, nudged two pixels up
        // and left.
        lvText.offset(-lvRect.left + lvOut.left + (lvOut.width() - lvRect.width()) / 2 - 2 
                , -lvRect.top + lvOut.top + (lvOut.height() - lvRect.height()) / 2 - 2);

        // mRect is reused as the gauge and star area. It runs from the stage box to the right
        // padding and shares the box's bottom.
        mRect.set(lvOut.right + pad, pad, mBmpBG.getWidth() - pad, lvOut.bottom);
        
        int gageRound = 5;
        
        // Both boxes are painted with a shadow, then covered with a translucent dark fill that has
        // no shadow.
        p.setColor(0xff7a694c);
        p.setShadowLayer(3, -1, -1, 0xff000000);
        
		c.drawRoundRect(lvOut, gageRound, gageRound, p);
		
        c.drawRoundRect(mRect, gageRound, gageRound, p);

        p.setColor(0x33000000);
		p.clearShadowLayer();

        c.drawRoundRect(lvOut, gageRound, gageRound, p);
        c.drawRoundRect(mRect, gageRound, gageRound, p);


        p.setColor(0xff254541);
        p.setShadowLayer(1, 1, 1, 0xff000000);
        c.drawPath(lvText, p);
        
        String mStarPath = "m 1621.87,1962.978 c 6.9234,-6.853 -4.0474,-9.2811 -9.3851,-9.3853 -18.3387,-2.775 -36.7575,-5.119 -55.0452,-8.1686 -12.1268,-3.5547 -14.8681,-16.6724 -20.3546,-26.3687 -6.5543,-13.044 -12.7393,-26.2904 -19.5297,-39.205 -5.6049,-6.108 -8.9876,3.994 -11.1169,8.1924 -8.216,16.4008 -16.0472,33.0109 -24.5088,49.2782 -7.127,10.4353 -20.4496,8.9888 -31.3663,11.2104 -14.4313,2.2027 -28.941,3.9919 -43.3222,6.459 -7.5406,3.4435 1.0211,9.7823 4.3564,13.1045 13.0597,12.8819 26.4374,25.4623 39.2942,38.5364 7.722,10.0038 2.23,22.2275 0.9687,33.297 -2.3649,14.4056 -5.1474,28.758 -7.2455,43.1977 0.9447,8.236 9.6184,2.0519 13.8087,-0.093 16.287,-8.4399 32.3859,-17.2746 48.793,-25.4626 11.9,-4.253 21.8281,4.7491 31.9661,9.3685 12.9698,6.7007 25.7601,13.7816 38.8447,20.2393 8.1245,1.6463 4.9236,-8.514 4.1781,-13.1621 -2.9939,-18.0979 -6.4221,-36.1389 -9.1391,-54.2731 -0.3671,-12.6319 11.262,-19.2926 18.7883,-27.5071 10.0051,-9.7525 20.0101,-19.505 30.0152,-29.2575 z";
        Path mStar = SVG2PathMaker.makePath(mStarPath);
        
        RectF starRect = new RectF();
        mStar.computeBounds(starRect, true);

        Matrix m = new Matrix();
        
        // The star is scaled to 80% of the area height, moved so its bounds start at the origin,
        // then centered vertically. After this, each slot only shifts it sideways.
        scale = (mRect.height() * 0.8f / starRect.height());
        m.postScale(scale, scale);
        mStar.transform(m);
        
        mStar.computeBounds(starRect, true);
        mStar.offset(-starRect.left, -starRect.top);
        
        float starY = mRect.top + (mRect.height() - starRect.height()) / 2;
        mStar.offset(0, starY);
        
        Canvas starCanvas = new Canvas(mBmpStarBG);
        
        p.setColor(0xff7a694c);
        p.setShadowLayer(2, 1 , 1, 0xff000000);
        
        Paint starP = new Paint(Paint.ANTI_ALIAS_FLAG);
        starP.setColor(0x33ffffff);
        
        Paint starPL = new Paint(Paint.ANTI_ALIAS_FLAG);
        starPL.setStyle(Paint.Style.STROKE);
        starPL.setStrokeWidth(2);
        starPL.setColor(0x33000000);

        float starPad = mRect.height() / 5f;
        
        // There are three equal slots, with a divider before the second and third. The star is
        // placed starPad from each slot's left edge, and the offset is undone so every pass starts
        // from x = 0.
        for(int i = 0; i < 3; i++) {
            float x = mRect.left + mRect.width() * i / 3;
            
            if(i > 0) {
                // draw line
                starCanvas.drawLine(x, mRect.top, x, mRect.bottom + 1, p);
            }
            
            x += starPad;
            
            mStar.offset(x, 0);
            starCanvas.drawPath(mStar, starP);
            starCanvas.drawPath(mStar, starPL);
            
            mStar.offset(-x, 0);
        }
        
        // The source is two corner widths plus one pixel wide, so it splits exactly into the caps
        // and the center: with gageRound 5 that is 4 + 1 + 4 = 9 pixels.
        Bitmap gage = Bitmap.createBitmap((gageRound - 1) * 2 + 1, (int)lvOut.height(), Bitmap.Config.ARGB_8888);
        RectF gageRect = new RectF(0, 0, gage.getWidth(), gage.getHeight());

        Canvas gageCanvas = new Canvas(gage);
        
        Paint gagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gagePaint.setColor(0xffCEAA52);
        gagePaint.setAlpha(200);
        
        gageCanvas.drawRoundRect(gageRect, gageRound - 1, gageRound - 1, gagePaint);
        
        mBmpGageLeft = Bitmap.createBitmap(gageRound - 1, gage.getHeight(), Bitmap.Config.ARGB_8888);
        mBmpGageCenter = Bitmap.createBitmap(1, gage.getHeight(), Bitmap.Config.ARGB_8888);
        mBmpGageRight = Bitmap.createBitmap(gageRound - 1, gage.getHeight(), Bitmap.Config.ARGB_8888);
        
        Canvas partCanvas = new Canvas(mBmpGageLeft);
        
        partCanvas.drawBitmap(gage, 0, 0, null);
        
        partCanvas = new Canvas(mBmpGageCenter);
        // Shifting the source left by the cap width puts its single middle column into the
        // one-pixel bitmap.
        partCanvas.drawBitmap(gage, -mBmpGageLeft.getWidth(), 0, null);
        
        gageCanvas = new Canvas(mBmpGageRight);
        // Shifting so the source's right edge meets this bitmap's right edge copies the last
        // cap-width columns.
        gageCanvas.drawBitmap(gage, -gage.getWidth() + mBmpGageRight.getWidth(), 0, null);
        
        mGageMinWidth = mBmpGageLeft.getWidth() + mBmpGageCenter.getWidth() + mBmpGageRight.getWidth();
        mGageY = (int)mRect.top;
        mGageLeftX = (int)(mRect.left);
        mGageRightX = (int)(mRect.right);
        mGageMaxWidth = mGageRightX - mGageLeftX;
        
        float gageLeft = mGageLeftX + mBmpGageLeft.getWidth();
        float gageRight = mGageRightX - mBmpGageRight.getWidth();
        
        // mRect becomes the destination for the stretched center slice, and draw() moves its right
        // edge on each frame.
        gage = mBmpGageCenter;
        mRect.set(gageLeft, mGageY, gageRight, mGageY + gage.getHeight());
    }
    
    /**
     * 현재의 상태를 그린다.
     * */
    public void draw(Canvas c) {
        // draw the BG
        c.drawBitmap(mBmpBG, 0, 0, null);

        // This is the fraction of the budget left. With 33 allowed and 11 used, 22/33 gives about
        // two thirds of the full width, which is then clamped up to the minimum so both caps fit.
        float pcent = (float)(mMaxMovement - mCurrentMovement) / mMaxMovement;
        
        int w = (int) (mGageMaxWidth * pcent);
        
        if(w < mGageMinWidth) {
            w = mGageMinWidth;
        }
        
        // The right cap ends at the new edge, and the center slice stretches from the left cap's
        // end to the right cap's start.
        mGageRightX = mGageLeftX + w;
        mRect.right = mGageRightX - mBmpGageRight.getWidth();

        c.drawBitmap(mBmpGageLeft, mGageLeftX, mGageY, null);
        c.drawBitmap(mBmpGageCenter, null, mRect, null);
        c.drawBitmap(mBmpGageRight, mGageRightX - mBmpGageRight.getWidth(), mGageY, null);
        
        // The star overlay is drawn last so the outlines and dividers sit over the gauge.
        c.drawBitmap(mBmpStarBG, 0, 0, null);
    }
}
