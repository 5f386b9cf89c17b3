/*
 * Renders a text string as a stone-textured bitmap button that plays a click on press, drops
 * slightly while held and runs its action on release. The constructor scales the text path to the
 * requested height, narrows it if it is wider than maxWidth, pads it and textures it once.
 */
package com.teldebex.game.amaze.classic.scene.main.comps.libs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.teldebex.game.amaze.classic.PlayActivity;
import com.teldebex.game.amaze.classic.framework.BBText;
import com.teldebex.game.amaze.classic.framework.SoundFXManager;
import com.teldebex.game.amaze.classic.framework.engin.PAction;
import com.teldebex.game.amaze.classic.framework.engin.PElementGeo;

public class StoneTextButton extends PElementGeo
{
	public static final int PAD = 10;
	
	private Bitmap mBmp;
	private PAction mAction;
	private boolean mIsDown = false;
	private SoundFXManager mSound; 
	
	public StoneTextButton( PlayActivity main, PAction action, String text, float size, float maxWidth )
	{
		mAction = action;
		mSound = SoundFXManager.getInstance(main);
		BBText bText = BBText.makeBBText();
		Path path = bText.makePath( text, 1, 1 );
		
		RectF r = new RectF();
		path.computeBounds(r, true);
		Matrix m = new Matrix();
		// The path is scaled evenly to the requested height; a path 50 tall with size 40 scales by
		// 0.8.
		float ws = size / r.height();
		m.postScale(ws, ws);
		path.transform(m);
		
		path.computeBounds( r, true );
		
		// Only the width is squeezed, so the height stays at size; a 300-wide result with maxWidth
		// 240 is scaled to 240 horizontally.
		if( r.width() > maxWidth )
		{
			ws = maxWidth / r.width();
			m.reset();
			m.postScale( ws, 1 );
			path.transform(m);
			path.computeBounds(r, true);
		}
			
		path.offset( -r.left, -r.top );
		path.offset( PAD, PAD );
		
		// The bitmap adds one pixel for truncation plus PAD on each side, so a 240 by 40 path
		// gives 261 by 61.
		mBmp = Bitmap.createBitmap( (int)( r.width() + 1 + PAD * 2), (int)(r.height() + 1 + PAD * 2), Bitmap.Config.ARGB_8888 );
		main.mTextureStone.wrapPathByStoneTextureBright(mBmp, path, 0.5f);
	}	
	
	@Override
	public float width() { return mBmp.getWidth(); }

	@Override
	public float height() { return mBmp.getHeight(); }

	@Override
	public void rendering(Canvas canvas)
	{
		if( mIsDown )
		{
			// While pressed, the image is drawn a tenth of its height lower.
			canvas.drawBitmap( mBmp, mX, mY + height() / 10, null );
		}
		else
		{
			canvas.drawBitmap( mBmp, mX, mY, null );
		}
	}
	
	@Override
	public void recycle()
	{
		mBmp.recycle();
	}
	
	@Override
	public boolean onTouch(int action, float x, float y, MotionEvent event)
	{
		// Pressing plays the click and lowers the button, and the event is always reported as
		// handled.
		switch( action )
		{
			case MotionEvent.ACTION_DOWN:
				mSound.click();
				mIsDown = true;
				break;
				
			// The action runs on UP without checking where the finger was lifted. The case then
			// falls into CANCEL, which also lifts the button.
			case MotionEvent.ACTION_UP:
				mIsDown = false;
				if( mAction != null )
					mAction.doAction();
			case MotionEvent.ACTION_CANCEL:
				mIsDown = false;
				break;
		}
		return true;
	}
	
}
