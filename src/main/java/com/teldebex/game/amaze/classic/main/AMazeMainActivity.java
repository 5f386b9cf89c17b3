/*
 * Sets up the main screen: the layout and ad pane come first, then an engine and a 30 fps SView
 * are added to the pane, with the engine also receiving the view's touches. Volume keys change the
 * music stream; any other key goes to the engine and, if the engine does not handle it, to the
 * default handling.
 */
package com.teldebex.game.amaze.classic.main;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.teldebex.adframework.v1.SHOONGADV1;
import com.teldebex.game.amaze.classic.R;
import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.libs.sview.SView;

public class AMazeMainActivity extends SizedActivity {

	private MainEngin mEngin;
	private LinearLayout mPane;

	@Override
	protected void atBeforeSized() {
		setContentView(R.layout.main);
		mPane = (LinearLayout) findViewById(R.id.pane);
		LinearLayout layout = (LinearLayout) findViewById(R.id.adPane);
		new SHOONGADV1(this, layout, getPackageName(),
				getString(R.string.ad_admob_code));
	}

	@Override
	protected void atAfterSized() {
		// mPane must already be set by atBeforeSized, since the view is added to it here.
		mEngin = new MainEngin(this);

		SView view = new SView(this, mEngin, 30);
		view.setOnTouchListener(mEngin);
		mPane.addView(view);
	}

	@Override
	protected int getBasePaneWidth() {
		return mPane.getWidth();
	}

	@Override
	protected int getBasePaneHeight() {
		return mPane.getHeight();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		boolean result = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			result = true;
			break;

		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			result = true;
			break;

		default:
			// The engine consumes back; keys it does not handle fall through to the superclass.
			if (mEngin.onKeyDown(keyCode, event)) {
				result = true;
			} else {
				result = super.onKeyDown(keyCode, event);
			}
			break;
		}
		return result;
	}
}
