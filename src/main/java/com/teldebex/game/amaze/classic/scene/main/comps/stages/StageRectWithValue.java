/*
 * A RectF that also carries one int, initially 0, stored and read back through setValue and
 * getValue.
 */
package com.teldebex.game.amaze.classic.scene.main.comps.stages;

import android.graphics.RectF;

public class StageRectWithValue extends RectF {

    private int value = 0;

    public StageRectWithValue(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }

    public void setValue(int val) {
        value = val;
    }
    public int getValue() {
        return value;
    }

}
