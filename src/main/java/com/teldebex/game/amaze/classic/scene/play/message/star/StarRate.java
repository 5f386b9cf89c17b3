/*
 * Shows a stone panel with three empty star slots and animates a chosen number of stars dropping
 * into them. makeBmps builds the panel and the raised star image from path data once, in the
 * constructor. setStarCount has to be called before anything shows, since draw and animComplete
 * treat a null shot array as nothing to do. Each draw first slides the panel up into place. On the
 * first settled frame it creates the StarShot objects, and from then on advances all of them.
 * animComplete turns true only after every shot exists and has landed.
 */
package com.teldebex.game.amaze.classic.scene.play.message.star;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.SVG2PathMaker;
import com.teldebex.game.amaze.classic.framework.SoundFXManager;
import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.scene.play.ScenePlay;

public class StarRate {

    /**
     * Frames between successive star launches: star i waits i * 3 frames before it appears.
     */
    private static final int DELAY = 3;
    /**
     * Margin added on every side of the scaled shapes inside the panel and star bitmaps.
     */
    private static final int PAD = 20;

    private ScenePlay mScene;
    private Bitmap    mBmpPan;
    private Bitmap    mBmpStarUp;
    private int       mX;
    private int       mStarGap;
    private StarShot[] mShots = null;
    private SoundFXManager mSound;

    /**
     * Remaining downward offset of the panel; it starts at the panel bitmap's full height and is
     * set only in the constructor, so the slide plays once per instance.
     */
    private float mDeltaY;

    public StarRate(ScenePlay scene, int width, int height) {
        mScene = scene;
        makeBmps(width, height);
        mSound = SoundFXManager.getInstance(mScene.getContext());
        mDeltaY = mBmpPan.getHeight();
    }

    public void recycle() {
        mBmpPan.recycle();
        mBmpStarUp.recycle();
    }

    /**
     * Negative counts are ignored and keep the previous array. The new array holds nulls until
     * drawStarShot fills it. A count of 0 gives an empty array, which animComplete reports as done
     * and drawStarShot skips.
     */
    public void setStarCount(int cnt) {
        if (cnt >= 0) {
            mShots = new StarShot[cnt];
        }
    }

    public boolean animComplete() {
        if (mShots == null) {
            return true;
        }
        for (int i = 0; i < mShots.length; i += 1) {
            // A null slot means the shots have not been created yet, which happens while the panel
            // is still sliding.
            if (mShots[i] == null || mShots[i].animComplete() == false) {
                return false;
            }
        }
        return true;
    }

    public void draw(Canvas c, float bottom) {

        if (mShots == null) {
            return;
        }

        // Removes a third of the remaining offset each frame, so a panel 160 high goes 160, 106.7,
        // 71.1, 47.4 and so on. The offset snaps to 0 once it drops below 1, which ends the slide.
        mDeltaY -= (mDeltaY / 3);
        if (mDeltaY < 1) {
            mDeltaY = 0;
        }
        // When the offset is 0, the panel bitmap is centred vertically on the given line.
        float ypos = bottom - mBmpPan.getHeight() / 2 + mDeltaY;
        c.drawBitmap(mBmpPan, mX, ypos, null);

        if (mDeltaY == 0) {
            drawStarShot(c, ypos);
        }
    }

    private void drawStarShot(Canvas c, float y) {

        // Shots are created lazily on the first settled frame, detected by the first slot still
        // being null.
        if (mShots.length > 0 && mShots[0] == null) {
            RectF goRect = new RectF(0, 0, mBmpStarUp.getWidth(), mBmpStarUp.getHeight());

            for (int i = 0; i < mShots.length; i += 1) {
                // Star i lands over slot i of the panel; the −1 places the raised star one pixel
                // up and left of where the empty slot was painted into the panel.
                goRect.offsetTo(mX + (mStarGap * i) - 1, y - 1);
                // goRect is reused for every star, but StarShot copies it, so each shot keeps its
                // own target.
                mShots[i] = new StarShot(mBmpStarUp, mSound, i * DELAY, goRect);
            }
        }

        for (int i = 0; i < mShots.length; i += 1) {
            mShots[i].draw(c);
        }

    }

    private void makeBmps(int width, int height) {
        String szSVG = "m 1283.139,2390.879 c -1.328,-7.1143 -5.5678,-14.3569 -1.2315,-21.2215 4.1158,-6.1767 1.0733,-12.0812 -1.8868,-17.9889 -4.6746,-7.5984 5.7132,-15.3578 2.267,-23.4894 -3.0605,-14.2706 -1.8513,-28.8286 -2.1203,-43.2429 -0.1652,-11.2542 -4.0418,-22.8463 1.0293,-33.5433 3.3801,-8.434 -3.2067,-17.4082 0.4904,-26.0001 3.5698,-12.6968 -3.3111,-25.5044 -3.3025,-38.1315 1.6347,-8.7529 2.6908,-17.5831 3.4844,-26.4484 -9.2862,-2.733 -18.7059,-3.2836 -28.255,-1.719 -7.8138,-1.3984 -15.674,-3.654 -23.2076,0.1223 -10.3422,3.0734 -21.379,3.9123 -31.6429,0.1235 -11.1379,-3.0639 -22.5299,-2.9868 -33.8968,-1.4341 -12.594,0.6193 -25.2703,3.9464 -37.6236,-0.026 -13.0114,-0.3408 -25.7006,7.1844 -38.8917,4.7865 -12.8775,-0.3951 -25.8737,-3.2621 -38.6601,-2.0644 -12.0953,3.5159 -24.5429,-0.4706 -36.8273,1.7647 -10.1645,-0.6468 -20.31537,-1.7743 -30.486,0.017 -10.04974,-0.3217 -19.82368,-2.8513 -29.5765,-4.6443 -9.85966,1.9164 -19.72365,0.3447 -29.56958,0.072 -15.13562,2.883 -30.74279,0.5871 -45.81238,3.0595 -8.26428,-0.9099 -8.72096,6.3065 -10.11036,12.552 -0.27068,8.6367 2.38599,17.4581 -0.37007,26.0883 -2.428,6.9439 5.19797,13.0787 4.82581,19.522 -2.45031,6.4076 -9.60192,12.3457 -5.38113,19.4196 2.17062,8.0274 5.22645,16.6157 4.53848,24.8439 -1.77786,6.4419 -5.54202,12.9102 -1.496,19.2745 4.27571,7.0928 0.69639,14.576 -0.73927,21.9527 4.05189,13.3157 4.16293,27.5451 -0.11761,40.8241 -0.82156,9.2399 2.164,18.6933 0.82371,28.1078 -0.53581,9.0261 -5.78452,17.4393 -3.45687,26.7143 0.58632,10.6475 -2.53111,21.216 -0.0525,31.8474 1.70478,4.9815 2.48818,12.9767 7.99045,14.7666 6.07556,3.5926 12.23731,2.805 18.43899,-0.012 9.67239,-2.8962 20.06647,1.101 29.83364,2.5138 9.13161,1.5792 18.64525,3.214 27.18864,-1.3755 10.57277,-3.3779 22.1077,-1.8626 33.08559,-3.2191 8.48838,1.7862 16.97853,3.0281 25.4807,0.575 8.4992,-1.1515 16.9942,3.4348 25.522,0.5679 11.7467,-1.499 23.9341,-0.7371 35.5865,0.5908 6.6927,2.6176 12.9781,8.131 20.4716,5.0531 11.1185,-2.1094 22.688,-0.2826 33.2728,-5.1115 7.8538,-1.319 15.7379,3.7344 23.8973,2.758 10.092,2.073 19.5104,-5.7556 29.4456,-1.6194 11.1533,2.5427 22.4823,-2.0199 33.7669,-2.2388 9.2871,-0.5917 18.4195,0.2815 26.794,4.6183 7.3451,2.2844 14.3001,-5.6408 22.1302,-4.2816 8.1813,-1.3622 15.9476,1.3313 23.7894,3.2872 2.0718,-9.3511 2.7384,-18.7192 0.5709,-28.1217 -1.0518,-9.9792 -0.9978,-19.903 -0.01,-29.8883 z";

        Path pan = SVG2PathMaker.makePath(szSVG);

        RectF rect = new RectF();
        pan.computeBounds(rect, true);
        // Scaled non-uniformly to exactly width by twice height, so the shape fills the panel body
        // whatever its source proportions.
        float scaleX = width / rect.width();
        float scaleY = height * 2 / rect.height();
        Matrix m = new Matrix();
        m.postScale(scaleX, scaleY);
        pan.transform(m);

        pan.computeBounds(rect, true);
        // Moves the shape's top-left corner to (PAD, PAD) inside the padded bitmap, whose size is
        // set just below to match.
        pan.offset(-rect.left + PAD, -rect.top + PAD);

        mBmpPan = Bitmap.createBitmap(width + PAD * 2, height * 2 + PAD * 2, Config.ARGB_8888);
        mScene.mMain.mTextureStone.wrapPathByStoneTextureBright(mBmpPan, pan, 0.5f);

        String szPath = "m 1846.505,1951.061 c -11.3508,-1.7383 -22.7031,-3.4592 -34.2189,-3.3222 -3.9314,0.3959 -7.4025,-0.4847 -10.1076,-3.4894 -4.392,-4.1055 -10.9602,-6.4665 -12.7733,-12.6394 -7.6741,-16.8361 -16.2534,-33.241 -25.5272,-49.249 -3.4274,-0.088 -8.5811,-3.1288 -8.8432,2.1965 -3.0796,7.4765 -4.8248,15.6682 -10.3866,21.8141 -3.3931,5.139 -8.1668,9.605 -9.0334,15.9756 -1.3456,4.612 -2.6912,9.2239 -4.0368,13.8358 -8.5711,4.1193 -16.9648,8.7036 -26.3544,10.6776 -5.6761,1.9991 -11.4658,3.2149 -17.5069,2.6988 -6.1444,0.1297 -12.4592,-0.7022 -18.0955,2.2969 -4.3256,1.8741 -9.5538,2.7782 -13.3386,5.2335 -2.1108,3.4575 -3.3214,6.7067 1.2072,8.6288 8.447,6.611 16.087,14.0771 23.2487,22.0498 5.4121,6.119 11.8048,11.5929 16.6173,18.1002 2.0589,5.6428 5.2665,11.2479 6.6181,16.9141 -2.0023,6.8548 -5.2765,13.4623 -6.4776,20.4728 -0.6495,9.2927 -0.2176,18.7579 -3.4869,27.6323 -0.5392,3.4626 -2.7772,7.4956 -2.2687,10.6063 2.8409,1.667 5.6572,5.4567 8.5124,5.8958 7.6879,-5.285 14.4584,-12.1876 23.5713,-14.9599 10.0639,-3.5642 19.1331,-9.1731 28.4056,-14.364 8.173,1.2443 16.7609,0.87 24.2147,4.9194 7.0892,2.6031 13.9656,5.614 20.0213,10.1989 5.5854,4.2029 11.8134,7.137 18.4549,9.2546 3.4105,0.508 7.2572,4.4632 10.3314,2.3132 4.0095,-1.8376 5.8416,-4.4802 3.555,-8.6454 -3.1526,-10.4718 -4.825,-21.2332 -6.0953,-32.0734 -0.6712,-7.5933 -1.1409,-15.3246 -1.1694,-22.904 1.8432,-5.2841 2.9267,-11.0592 5.2309,-16.0453 7.8969,-6.9065 16.1069,-13.5035 22.4542,-21.9423 6.1047,-7.2103 12.432,-14.2269 18.6683,-21.3227 -0.9135,-3.6226 -0.7841,-8.3339 -5.7649,-7.7109 -5.2087,-1.0157 -10.4174,-2.0314 -15.6261,-3.0471 z";

        Path star = SVG2PathMaker.makePath(szPath);
        star.computeBounds(rect, true);
        // Uniform scale to a third of the panel body height. The integer division happens first,
        // so a height of 60 gives 120 / 3 = 40 pixels.
        float scale0 = (height * 2) / 3 / rect.height();
        m.reset();
        m.postScale(scale0, scale0);
        star.transform(m);

        star.computeBounds(rect, true);

        // Both star bitmaps share one size and one path position, so a raised star drawn at a
        // slot's offset covers the empty star beneath it.
        Bitmap mBmpStarDown = Bitmap.createBitmap(height + PAD * 2, height + PAD * 2, Config.ARGB_8888);
        mBmpStarUp = Bitmap.createBitmap(height + PAD * 2, height + PAD * 2, Config.ARGB_8888);

        star.offset(-rect.left + (mBmpStarDown.getWidth() - rect.width()) / 2, -rect.top + (mBmpStarDown.getHeight() - rect.height()) / 2);
        mScene.mMain.mTextureStone.wrapStarEmbossDown(mBmpStarDown, star);
        mScene.mMain.mTextureStone.wrapStarEmbossUp(mBmpStarUp, star);

        // mX centres the padded panel on the pane. mStarGap splits the panel body width into
        // three, so a width of 300 gives a gap of 100 and slots at 0, 100 and 200.
        mX = (ZSFW.PANE_WIDTH - mBmpPan.getWidth()) / 2;
        mStarGap = (mBmpPan.getWidth() - PAD * 2) / 3;

        // three empty star slots are drawn into the pan
        Canvas c = new Canvas(mBmpPan);
        for (int i = 0; i < 3; i += 1) {
            c.drawBitmap(mBmpStarDown, mStarGap * i, 0, null);
        }

    }

}
