package com.teldebex.game.amaze.classic.framework.engin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.game.amaze.classic.framework.ResLoading;
import com.teldebex.game.amaze.classic.framework.ZSFW;

import java.util.ArrayList;

/**
 * 엔진의 기본개념 <br>
 * 1. 모든 요소는 Scene 단위로 이루어져 있다. <br>
 * 2. 씬은 엘리먼트의 집합체이다. <br>
 * 3. Engin은 현재 Scene을 쥐고 매 프레임 렌더링한다.
 * 
 *
 */
public class PEngin implements View.OnTouchListener
{
    private PScene mScene = null;
    private PScene mNewScene = null;
    protected ResLoading mLoading = null;
    private boolean __IS_ALIVE = true;
    private ZSFW mZSFW;
	private ArrayList<PAction> mActions;

    /**
     * @param initScene 최초에 화면에 등록될 Scene
     */
    public PEngin(ZSFW zsfw, PScene initScene)
    {
        mScene = initScene;
        mScene.afterSceneChanged();
        mZSFW = zsfw;
        mLoading = new ResLoading();
        mActions = new ArrayList<PAction>();
    }

    public PScene getCurrentScene()
    {
    	return mScene;
    }
    
    public void applySensor(float fx, float fy)
    {
        if (mScene != null)
        	mScene.applySensor(fx, fy);
    }
    
    /**
     * 리소스 로딩 객체를 렌더링에 진입하도록 한다. 
     */
	public void showLoading(PAction showAfterAction) 
	{
		mLoading.show( showAfterAction );
	}

	/**
	 * 리소스 로딩 객체의 렌더링을 중지하도록 한다. 즉, UI 블록 기능이 해제된다. 
	 */

	public void hideLoading(PAction hideAfterAction) 
	{
		mLoading.hide( hideAfterAction );
	}
	
	public void addAction(final PAction action)
	{
		mActions.add(action);
	}
	
    /**
     * 새로운 씬으로 교체한다.
     * @param newScene
     */
    public void changeScene(PScene newScene)
    {
    	changeSceneDirect(newScene);
    }
    
    /**
     * 빈 씬을 한 프레임 거친 뒤 새 씬으로 교체되도록 한다.
     */
    protected void changeSceneDirect(final PScene newScene)
    {
    	// The swap takes two frames. This blank scene becomes current on the next frame. Its
    	// afterSceneChanged() then queues newScene, which becomes current one frame later. Touches
    	// during the blank frame are dropped.
    	mNewScene= new PScene(mZSFW) {

			@Override
			public void afterSceneChanged() 
			{			
				mNewScene = newScene;
			}

			@Override
			public void onTouch(View v, MotionEvent event) {
			}
    		
    	};
    }
    
    /**
     * 엔진을 소멸시킨다 이 이후로는 이 엔진 객체 대신 새로운 엔진 객체를 생성해야 한다.
     */
    public void recycle()
    {
        // After this, rendering() returns at once; mScene is recycled but still referenced.
        __IS_ALIVE = false;
        mScene.recycle();
    }

    /**
     * 엔진의 가장 중심이 되는 로직을 구현한 메소드이다. Iterate 한번에 한번 호출된다. <br>
     * 1. 등록된 액션을 실행한다. <br>
     * 2. 교체할 씬이 있으면 새 씬으로 바꾼다. <br>
     * 3. 씬의 루틴을 실행하고 씬을 렌더링한다.
     */
	public void rendering(Canvas c) 
	{
        if (__IS_ALIVE == false)
            return;

		// The queue is drained until empty, so an action added by another action here also runs
		// this frame, before any scene swap.
		while (mActions.size() > 0) {
			mActions.remove(0).doAction();
		}
		
        // 교체할 씬이 있으면 새 화면 포인터로 갱신
        if (mNewScene != null)
        {
            // The old scene is recycled before the new scene's afterSceneChanged(), so the new
            // scene cannot rely on the old one's elements or resources.
            mScene.recycle();            
            mScene = mNewScene;
            mNewScene = null;
            mScene.afterSceneChanged();
        }

		mScene.runRoutines();
        
    	// 삭제 예정인 엘리먼트와 리소스를 정리한다.
        mScene.trim();        

        // 이 시점에서 새 화면을 그린다.
        mScene.rendering(c);

        // 씬의 엘리먼트들이 렌더링 된 다음의 시점에 뭔가 그리고 싶다면 이 인터페이스를 통해 처리할 수 있다.
        mZSFW.DRAW_AFTER(c);
        
        // 로딩하면서 인터랙션 블록해야할 때를 위해서
        mLoading.rendering(c);
    }
	
	/**
	 * 이 객체가 관리하는 현재 렌더링된 상태를 비트맵을 돌려준다.
	 */
	public Bitmap capture()
	{
		// capture() runs a full rendering() pass. It also drains queued actions, applies a pending
		// swap and advances routines one step.
		Bitmap bmp = Bitmap.createBitmap(ZSFW.PANE_WIDTH, ZSFW.PANE_HEIGHT, Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmp);
		rendering(c);
		return bmp;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		// This always returns true, so touches are consumed even while loading blocks them.
		if (!mLoading.isEnable())
			mScene.onTouch(v, event);
		
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// While loading is shown, key events are swallowed by returning true.
		if (!mLoading.isEnable())
			return mScene.onKeyDown(keyCode, event);
		else 
			return true;
	}

}
