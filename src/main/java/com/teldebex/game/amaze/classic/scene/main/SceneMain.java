/*
 * Builds the main menu scene from a moon background, a cloud, a stage pane and an option pane, all
 * sized from ZSFW.PANE_WIDTH and the moon's bottom edge. activeOption and activeStage push the
 * other pane off screen and center the chosen one. showAll and the back key return both panes to
 * their default positions. Touches are tested against mTouches on ACTION_DOWN, and the element
 * that was hit then gets every event of that gesture until ACTION_UP.
 */
package com.teldebex.game.amaze.classic.scene.main;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.game.amaze.classic.PlayActivity;
import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.framework.engin.PElementGeo;
import com.teldebex.game.amaze.classic.framework.engin.PScene;
import com.teldebex.game.amaze.classic.scene.main.comps.BlockResourceColor;
import com.teldebex.game.amaze.classic.scene.main.comps.bg.ResBGMain;
import com.teldebex.game.amaze.classic.scene.main.comps.cloud.AMCloud;
import com.teldebex.game.amaze.classic.scene.main.comps.options.PaneOption;
import com.teldebex.game.amaze.classic.scene.main.comps.stages.PaneStage;

public class SceneMain extends PScene {


	public PlayActivity mMain;
	private ResBGMain	mBG;
	private AMCloud		mCloud;
	private PaneStage	mStages;
	private PaneOption	mOption;
	
	/**
	 * find checks these in order, so an earlier entry wins where elements overlap; until the
	 * constructor assigns it, the empty default means no touch is handled.
	 */
	private PElementGeo[] mTouches = new PElementGeo[]{};
	/**
	 * Set on ACTION_DOWN; it keeps getting move events even after the finger leaves its bounds.
	 */
	private PElementGeo mTouchRes = null;
	private int touchCount;
	
	
	public SceneMain(PlayActivity main) {

		super(main);
		this.mMain	= main;
		
		mMain.resetStarByStage();
		
		// For example, a PANE_WIDTH of 480 gives a moon radius of 120, so the cloud gets 60, 60
		// and 40.
		int moonRadius = ZSFW.PANE_WIDTH/4;
		
		// 배경지정
		mBG		= new ResBGMain(main, moonRadius);
		
		// 메뉴등의 리소스 를 생성한다.
		BlockResourceColor colorCloud = new BlockResourceColor(0xFFFEEFDF, 0xFFCCCCCC, 2.0f, 1.0f, 1.0f);
		mCloud	= new AMCloud(this, colorCloud, moonRadius/2, moonRadius/2, ZSFW.PANE_WIDTH/12);

		BlockResourceColor colorL1 = new BlockResourceColor(0xFF6B6C30, 0xFF847738, (int)(5*ZSFW.SIZE_RATE), (int)(2*ZSFW.SIZE_RATE), (int)(2*ZSFW.SIZE_RATE));
		BlockResourceColor colorL2 = new BlockResourceColor(0xFF8A5A31, 0xFF8E7D59, (int)(5*ZSFW.SIZE_RATE), (int)(2*ZSFW.SIZE_RATE), (int)(2*ZSFW.SIZE_RATE));
		// The stage pane sits 30% below the moon's bottom edge; the option pane's y is halfway
		// between this line and the bottom bar's shown y.
		float path_h = mBG.mMoonBottom*1.3f;

		mStages	= new PaneStage(this, colorL1, colorL2);
		mStages.setDefaultPos(ZSFW.PANE_WIDTH/4, path_h);
		
		mOption = new PaneOption(this, colorL2, colorL1);
		// A negative x places the option pane partly past the left edge, by a fifth of the pane
		// width.
		mOption.setDefaultPos(-ZSFW.PANE_WIDTH/5, (mMain.mBottom.getShowY()-path_h)/2.0f + path_h);
		
		
		addElement(mBG);
		addElement(mCloud);
		addElement(mStages);
		addElement(mOption);
		
		// With the clover field present the cloud is still added to the scene but takes no
		// touches.
		if ( mMain.mInstallChecker.hasCloverField() )
			mTouches = new PElementGeo[]{ mOption, mStages };
		else
			mTouches = new PElementGeo[]{ mCloud, mOption, mStages };
	}

	
	public void activeOption()
	{
		mCloud.hide();
		mMain.mBottom.hide();
		mStages.hide(ZSFW.PANE_WIDTH, mStages.y());
		mOption.active((ZSFW.PANE_WIDTH-mOption.width())/2.0f,  mOption.getTreeHeight()-0.5f*mOption.getLeafSize());
	}
	
	public void activeStage()
	{
		mCloud.hide();
		mMain.mBottom.hide();
		mOption.hide(-mOption.width(), mOption.y());
		mStages.active((ZSFW.PANE_WIDTH-mStages.width())/2.0f ,  mStages.getTreeHeight()-0.5f*mOption.getLeafSize());
	}
	
	public void showAll()
	{
		mCloud.show();
		mMain.mBottom.show();
		mOption.moveDefaultPos();
		mStages.moveDefaultPos();
	}
	
	
	@Override
	public void afterSceneChanged()
	{
		// Both panes first drop to the bottom edge at their current x, so showAll moves them back
		// from there.
		mOption.moveTo(mOption.x(),ZSFW.PANE_HEIGHT);
		mStages.moveTo(mStages.x(),ZSFW.PANE_HEIGHT);
		
		showAll();
	}
	
	
	@Override
	protected void rendering(Canvas canvas) {
		super.rendering(canvas);
	}
	
	@Override
	public void recycle() {
		super.recycle();
	}
	
	private PElementGeo find(float x, float y)
	{
		touchCount = mTouches.length;
		for ( int i = 0 ; i < touchCount ; i++ )
		{
			if ( mTouches[i].contains(x, y) )
			{
				return mTouches[i];
			}
		}
		return null;
	}
	
	@Override
	public void onTouch(View v, MotionEvent event) {
		
		// Masking drops the pointer index bits, so multi-touch actions compare equal to the plain
		// constants.
		int action = event.getAction() & MotionEvent.ACTION_MASK;

		float evx	= event.getX();
		float evy	= event.getY();
		
		if ( action == MotionEvent.ACTION_DOWN )
		{
			mTouchRes = find(evx,evy);
		}
		
		if ( mTouchRes != null )
		{
			// If ACTION_DOWN hit nothing, mTouchRes stays null and the rest of the gesture is
			// ignored.
			mTouchRes.onTouch(action, evx, evy, event);
		}

		if ( action == MotionEvent.ACTION_UP )
		{
			// Cleared only after the element has received the ACTION_UP itself.
			mTouchRes = null;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:

				// exit when no pane is active, otherwise return to the overview
				if ( ! mOption.isActive() && ! mStages.isActive() )
					mMain.__EXIT();
				else
					showAll();
				break;
				
			default:
				break;
		}
		// Returning true for every key means this scene consumes all key presses, not only back.
		return true;
	}


}
