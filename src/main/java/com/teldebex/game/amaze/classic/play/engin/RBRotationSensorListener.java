/*
 * Turns orientation sensor readings into tilt forces: mFx is the negated values[2] and mFy the
 * negated values[1], and events from other sensor types leave both unchanged.
 */
package com.teldebex.game.amaze.classic.play.engin;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class RBRotationSensorListener implements SensorEventListener {
	private float x, y, z;

	public float mFx = 0, mFy = 0;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			x = event.values[0];
			y = event.values[1];
			z = event.values[2];

			mFx = -z;
			mFy = -y;
		}
	}
}
