/*
 * Lays out three option boxes across the pane for the sensor, touch and sound settings, and routes
 * touches to them. Each box reads and writes its setting through a callback on the shared
 * preferences object, so the drawn state follows the stored preference. draw places the row just
 * below the given line. onTouch toggles the box under a finger on press and plays a click. It also
 * tracks which box is held, so drawABox can draw that one shifted down.
 */
package com.teldebex.game.amaze.classic.scene.play.message.options;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.game.amaze.classic.AMCPref;
import com.teldebex.game.amaze.classic.framework.SoundFXManager;
import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.scene.main.comps.options.PaneOption;
import com.teldebex.game.amaze.classic.scene.play.ScenePlay;
import com.teldebex.game.amaze.classic.scene.play.message.options.ASimpleOptionBox.ASimpleOptionBoxInterface;

public class SimpleOptions {

    private ScenePlay mScene;
    private ASimpleOptionBox mOptionSensor;
    private ASimpleOptionBox mOptionTouch;
    private ASimpleOptionBox mOptionSound;

    private ASimpleOptionBox[] mBoxes;
    private int mBoxHeight = 0;

    private SoundFXManager mSound;
    private AMCPref mPref;

    public SimpleOptions(ScenePlay scene, int boxWidth, int boxHeight) {
        mScene = scene;
        mSound = SoundFXManager.getInstance(mScene.getContext());
        mBoxHeight = boxHeight;

        mPref = AMCPref.getInstance(mScene.getContext());

        Path sensor = PaneOption.MAKE_SENSOR_ICON_PATH();
        Path touch  = PaneOption.MAKE_TOUCH_ICON_PATH();
        Path sound  = PaneOption.MAKE_SOUND_ICON_PATH();

        // A sixth of the spare width; the outer boxes use two of these as margin, so each outer
        // margin is twice the space left between neighbouring boxes.
        int gap = (ZSFW.PANE_WIDTH - (boxWidth * 3)) / 6;

        ASimpleOptionBoxInterface iSensor = new ASimpleOptionBoxInterface() {

            @Override
            public void setOnOff(boolean bool) {
                mPref.saveSensor(mScene.getContext(), bool);
            }

            @Override
            public boolean getOnOff() {
                return mPref.isEnableSensor();
            }
        };

        ASimpleOptionBoxInterface iTouch = new ASimpleOptionBoxInterface() {

            @Override
            public void setOnOff(boolean bool) {
                mPref.saveTouch(mScene.getContext(), bool);
            }

            @Override
            public boolean getOnOff() {
                return mPref.isEnableTouch();
            }
        };

        ASimpleOptionBoxInterface iSound = new ASimpleOptionBoxInterface() {

            @Override
            public void setOnOff(boolean bool) {
                mPref.saveSound(mScene.getContext(), bool);
            }

            @Override
            public boolean getOnOff() {
                return mPref.isEnableSound();
            }
        };

        // Sensor sits two gaps from the left edge, touch is centred and sound mirrors sensor from
        // the right. For example, a pane of 720 and a box of 120 give a gap of 60 and x = 120, 300
        // and 480.
        mOptionSensor = new ASimpleOptionBox(iSensor, sensor, boxWidth, boxHeight, gap * 2);
        mOptionTouch = new ASimpleOptionBox(iTouch, touch, boxWidth, boxHeight, (ZSFW.PANE_WIDTH - boxWidth) / 2);
        mOptionSound = new ASimpleOptionBox(iSound, sound, boxWidth, boxHeight, ZSFW.PANE_WIDTH - boxWidth - (gap * 2));

        mBoxes = new ASimpleOptionBox[] { mOptionSensor, mOptionTouch, mOptionSound };
    }

    public void recycle() {
        mOptionSensor.recycle();
        mOptionTouch.recycle();
        mOptionSound.recycle();
    }

    public void draw(Canvas c, float bottom) {
        // Each box's bottom is placed a quarter box height below the given line, using integer
        // division, so a box height of 90 gives an offset of 22.
        float ypos = bottom + (mBoxHeight / 4);
        for (int i = 0; i < mBoxes.length; i += 1) {
            drawABox(c, mBoxes[i], ypos);
        }
    }

    private void drawABox(Canvas c, ASimpleOptionBox box, float y) {
        // the pressed box is drawn slightly lower
        if (box == mDownBox) {
            // The translation is undone right after drawing, so the boxes drawn later are not
            // shifted.
            c.translate(0, 15);
            box.draw(c, y);
            c.translate(0, -15);
        } else {
            box.draw(c, y);
        }

    }

    /**
     * The box currently held down, or null; it only decides which box drawABox draws offset.
     */
    private ASimpleOptionBox mDownBox;
    private ASimpleOptionBox find(float x, float y) {
        for (int i = 0; i < mBoxes.length; i += 1) {
            if (mBoxes[i].contains(x, y)) {
                return mBoxes[i];
            }
        }
        return null;
    }

    public boolean onTouch(View v, MotionEvent event) {

        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        float x = event.getX();
        float y = event.getY();
        // The hit test uses each box's rect as placed by its last draw, without the 15-pixel press
        // offset, so it only works once the row has been drawn.
        ASimpleOptionBox findBox = find(x, y);
        if (findBox == null) {
            // A release outside every box still ends the press.
            if (action == MotionEvent.ACTION_UP) mDownBox = null;
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The setting flips on press, not on release, so sliding off the box afterwards
                // does not undo it.
                mDownBox = findBox;
                if (mDownBox != null) {
                    mDownBox.toggle();
                    mSound.click();
                }
                break;

            case MotionEvent.ACTION_UP:
                mDownBox = null;
                break;

            case MotionEvent.ACTION_MOVE:
                // Only moving onto a different box clears the press here; moves outside every box
                // return earlier and leave the held box set.
                if (mDownBox != findBox) {
                    mDownBox = null;
                }
                break;
        }

        // The event counts as consumed only when it lands on a box; touches elsewhere return false
        // above.
        return true;
    }

}
