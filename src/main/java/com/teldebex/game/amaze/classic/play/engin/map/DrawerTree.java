/*
 * Paints a random bushy shape into an offscreen bitmap and draws it centred on a rect. makeBitmap
 * draws four flower paths, one per quadrant, and then stacks concentric flowers that shrink by 3
 * pixels per side, all with soft shadows. makeAPath builds each flower, and draw rebuilds the
 * bitmap on every call.
 */
package com.teldebex.game.amaze.classic.play.engin.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class DrawerTree  {
	private Bitmap mBmp;
	
	private void makeBitmap(int width,int height){
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xff9cb37d);
		paint.setShadowLayer(5,0,0, 0xAA000000);
		// The bitmap is twice the size, so shapes shifted by half the size keep room for their
		// shadows. For example, a 40x40 rect gives an 80x80 bitmap, with the shapes lying around
		// 20..60.
		int w=width*2;
		int h=height*2;
		
		mBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(mBmp);
		Path path;
		RectF rect = new RectF(0,0,width,height);
		Path pathBottom = new Path();
		RectF rectBottom = new RectF(rect);
		// rectBottom is one quarter of rect, and each quadrant copy is moved by 0 or by one
		// quarter's width or height.
		rectBottom.right -= rectBottom.width()/2;
		rectBottom.bottom -= rectBottom.height()/2;
		path = makeAPath(rectBottom);
		path.offset(width/2,height/2);
		pathBottom.addPath(path);
		path = makeAPath(rectBottom);
		path.offset(width/2,height/2);
		path.offset(rectBottom.width(),0);
		pathBottom.addPath(path);
		path = makeAPath(rectBottom);
		path.offset(width/2,height/2);
		path.offset(0,rectBottom.height());
		pathBottom.addPath(path);
		path = makeAPath(rectBottom);
		path.offset(width/2,height/2);
		path.offset(rectBottom.width(),rectBottom.height());
		pathBottom.addPath(path);
		
		
		
		c.drawPath(pathBottom, paint);
		
		RectF rectTop = new RectF(rect);
		paint.setShadowLayer(10,0,0,0x55000000);
		while(rectTop.width() > 3 ) {
			rectTop.left=rectTop.left+3;
			rectTop.top=rectTop.top+3;
			rectTop.right=rectTop.right-3;
			rectTop.bottom=rectTop.bottom-3;
			path = makeAPath(rectTop);
			path.offset(width/2,height/2);
			// makeAPath centres only on rectTop's own size, so this shift moves each smaller shape
			// back to the centre of rect.
			path.offset((rect.width()-rectTop.width())/2,(rect.height()-rectTop.height())/2);
			c.drawPath(path, paint);
		}
		
	}
	
	/**
	 * Fans 18 ovals around the origin and rotates what has been built by 20 degrees before each
	 * addition. Oval widths and lengths get a random stretch, and only the size of rect is used to
	 * move the result to its centre.
	 */
	private Path makeAPath(RectF rect) {
		Path p = new Path();
		float h = rect.height()/2;
		float w = h/2/2;
		RectF oval = new RectF();
		
		int degree = 20;
		
		Matrix m = new Matrix();
		m.postRotate(degree);
		Path path = new Path();
		
		int N = 360/degree;
		float ww;
		ww = w+(w/2)*(float)Math.random();
		for(int i=0;i<N;i++) {
			oval.set(-ww, 0,ww,h+(h/3)*(float)Math.random());
			path.transform(m);
			path.addOval(oval,Path.Direction.CCW);
		}
		
		path.offset(rect.width()/2,rect.height()/2);
		
		return path;
	}
	
	public void draw(Canvas c,RectF rect) {
		int w = (int)(rect.width());
		int h = (int)(rect.height());
		
		if(mBmp!= null) {
			if(w*2 == mBmp.getWidth() && h*2 == mBmp.getHeight()) {
				
			}
		}
		makeBitmap(w,h);
		// Bitmap is 2w by 2h, so subtracting w and h centres it on the rect.
		float tx = (rect.centerX()-(w));
		float ty = (rect.centerY()-(h));
		c.translate(tx, ty);
		c.drawBitmap(mBmp,0,0,null);
		c.translate(-tx, -ty);
		
	}
}
