/*
 * Renders one option button in two prebuilt looks and flips a setting through a callback. The
 * constructor paints a rounded background into an "on" bitmap and an "off" bitmap. It then scales
 * and centres the given symbol into each: a bright glowing fill for on, a dim translucent one for
 * off. The box keeps a fixed x. draw picks the bitmap from the callback's current value and moves
 * the box so its bottom sits on the given line. contains hit-tests against the position from the
 * last draw.
 */
package com.teldebex.game.amaze.classic.scene.play.message.options;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.scene.main.comps.stages.SelectThemeClassic;

public class ASimpleOptionBox {

    /**
     * Stores and reads the setting; the box keeps no on/off state of its own, so toggle and draw
     * both go through these two calls.
     */
    public static interface ASimpleOptionBoxInterface {
        public void setOnOff(boolean bool);
        public boolean getOnOff();
    }

    private ASimpleOptionBoxInterface mInterface;
    private Bitmap mBmpOn;
    private Bitmap mBmpOff;
    private RectF mRect;

    public ASimpleOptionBox(ASimpleOptionBoxInterface i, Path symbol, int width, int height, float xpos) {

        mInterface = i;

        mBmpOn = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        SelectThemeClassic.makeRoundColorRect(mBmpOn, 0xFF254541, 0xFF7A694C);

        mBmpOff = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        SelectThemeClassic.makeRoundColorRect(mBmpOff, 0xFF254541, 0xFF7A694C);

        mRect = new RectF(0, 0, mBmpOn.getWidth(), mBmpOn.getHeight());
        mRect.offset(xpos, 0);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(0xFFFFFFFF);
        p.setShadowLayer(5.0f, 0.0f, 0.0f, 0xFFFFFFFF);
        makeContents(mBmpOn, symbol, p);

        p.setColor(0x99000000);
        p.setShadowLayer(1.0f, 1.0f, 1.0f, 0x77FFFFFF);
        makeContents(mBmpOff, symbol, p);

    }

    public void recycle() {
        mBmpOn.recycle();
        mBmpOff.recycle();
    }

    public void toggle() {
        mInterface.setOnOff(!mInterface.getOnOff());
    }

    /**
     * Scales the symbol so its height is half the box height, then shifts it so its bounds are
     * centred in the box. The path is transformed in place, so the caller's Path changes and the
     * second call finds it already sized, giving a scale of about 1.
     */
    private void makeContents(Bitmap bmp, Path symbol, Paint p) {
        RectF rect = new RectF();
        symbol.computeBounds(rect, true);
        float scale = mRect.height() * 0.5f / rect.height();
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        symbol.transform(m);
        symbol.computeBounds(rect, true);
        symbol.offset(-rect.left + (mRect.width() - rect.width()) / 2, -rect.top + (mRect.height() - rect.height()) / 2);
        symbol.computeBounds(rect, true);
        Canvas c = new Canvas(bmp);
        c.drawPath(symbol, p);
    }

    public boolean contains(float x, float y) {
        return mRect.contains(x, y);
    }

    public void draw(Canvas c, float bottom) {
        // Only the vertical position follows the caller; x stays as set in the constructor, and
        // contains reads this same rect, so hit tests match the last drawn spot.
        mRect.offsetTo(mRect.left, bottom - mBmpOn.getHeight());
        c.drawBitmap(mInterface.getOnOff() ? mBmpOn : mBmpOff, mRect.left, mRect.top, null);
    }

}
