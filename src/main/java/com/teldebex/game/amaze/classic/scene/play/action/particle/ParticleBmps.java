/*
 * Caches circle bitmaps keyed first by fill colour and then by radius, and draws each one on its
 * first request. Each bitmap is a shadowed filled disc with concentric stroke rings every 5 pixels
 * in the line colour. recycle frees every cached bitmap but leaves the entries in the maps, so get
 * must not be called after recycle.
 */
package com.teldebex.game.amaze.classic.scene.play.action.particle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Enumeration;
import java.util.Hashtable;

public class ParticleBmps {

    private Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint pLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The outer key is the fill colour and the inner key is the radius. The line colour is not
     * part of the key, so the first colorLine requested for a colour and size is the one drawn.
     */
    private Hashtable<Integer, Hashtable<Integer, Bitmap>> mHashByColor = new Hashtable<Integer, Hashtable<Integer, Bitmap>>();

    private int mShadowSize = 2;
    private int mShadowDX;
    private int mShadowDY = 1;

    public ParticleBmps() {
        mShadowDY = 1;
        p.setShadowLayer(mShadowSize, mShadowDX, mShadowDY, 0xFF000000);
        pLine.setStyle(Paint.Style.STROKE);
        pLine.setStrokeWidth(3);
        pLine.setShadowLayer(1f, 0, 0, 0x77000000);
    }

    public void recycle() {
        Enumeration<Integer> keys = mHashByColor.keys();
        while (keys.hasMoreElements()) {
            Hashtable<Integer, Bitmap> vals = mHashByColor.get(keys.nextElement());
            Enumeration<Integer> vKeys = vals.keys();
            while (vKeys.hasMoreElements()) {
                vals.get(vKeys.nextElement()).recycle();
            }
        }
    }

    public Bitmap get(int color, int colorLine, int size) {
        if (!mHashByColor.containsKey(color)) {
            mHashByColor.put(color, new Hashtable<Integer, Bitmap>());
        }
        Hashtable<Integer, Bitmap> hash = mHashByColor.get(color);
        if (!hash.containsKey((size))) {
            hash.put(size, makeBmp(color, colorLine, size));
        }
        return hash.get(size);
    }

    private Bitmap makeBmp(int colorBG, int colorLine, int size) {
        // The side is the diameter plus a shadow margin on each edge; a radius of 10 with a shadow
        // of 2 gives a 24-pixel square.
        int ssize = size * 2 + mShadowSize * 2;
        Bitmap bmp = Bitmap.createBitmap(ssize, ssize, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // With mShadowDX at its default of 0, a radius of 10 gives cx 12 and cy 11. The centre
        // moves up by the shadow's y offset, so the shadow cast 1 pixel lower still fits.
        float cx = mShadowSize + size - mShadowDX;
        float cy = mShadowSize + size - mShadowDY;

        p.setColor(colorBG);
        c.drawCircle(cx, cy, size - 1, p);

        pLine.setColor(colorLine);
        // Rings start one pixel inside the edge and step inward while the radius stays above 5. A
        // radius of 10 draws one ring at 9, and a radius of 20 draws rings at 19, 14 and 9.
        for (float r = size - 1; r > 5; r -= 5) {
            c.drawCircle(cx, cy, r, pLine);
        }

        return bmp;
    }
}
