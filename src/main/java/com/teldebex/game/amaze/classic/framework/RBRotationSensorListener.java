/*
 * Turns orientation-sensor events into a two-axis tilt. mFx and mFy are public and read by other
 * code; they hold the negated roll and the negated pitch of the latest event.
 */
package com.teldebex.game.amaze.classic.framework;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class RBRotationSensorListener implements SensorEventListener {
	public float	mFx	= 0;
	public float	mFy	= 0;
	private float	x;
	private float	y;
	private float	z;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			this.x = event.values[0];
			this.y = event.values[1];
			this.z = event.values[2];

			this.mFx = -this.z;
			this.mFy = -this.y;
		}
	}
}
