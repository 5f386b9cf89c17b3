package com.teldebex.game.amaze.classic;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.teldebex.game.amaze.classic.data.CoreDB;
import com.teldebex.game.amaze.classic.data.StarsByStage;
import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.framework.engin.PAction;
import com.teldebex.game.amaze.classic.framework.engin.PEngin;
import com.teldebex.game.amaze.classic.libs.TextureStone;
import com.teldebex.game.amaze.classic.scene.main.SceneMain;
import com.teldebex.game.amaze.classic.scene.play.ScenePlay;
import com.teldebex.game.amaze.classic.scenebottom.CompBottom;

public class PlayActivity extends ZSFW
{
	private static final String AD_UNIT_ID_BANNER = "YOUR_BANNER_AD_UNIT_ID";
	private static final String AD_UNIT_ID_Interstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private InterstitialAd mInterstitialAd;
	/**
	 * An interstitial may show only after more than this many STAGE_PLAY calls since the last one
	 * was shown.
	 */
	private static final int ADPerPlay = 3;
	private int mInterstitialAdViewAfterCount;

	//// ***************************************** attributes
	public CompBottom mBottom;
	public CoreDB mDB;
	private StarsByStage mStarsByStage;
	public TextureStone mTextureStone;
	protected Vibrator mVibe;
	public AppInstallChecker mInstallChecker;

	//// ***************************************** private attributes
	private int mWillStage;

	//// ***************************************** constructor
	public PlayActivity()
	{
		mBottom = null;
		mInterstitialAdViewAfterCount = 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(AD_UNIT_ID_Interstitial);
		// Reloads after each close so a fresh ad can be ready for the next eligible play.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				// The stage asked for while the ad showed starts once it is closed.
				playCurrentGame();
			}
		});
		requestNewInterstitial();
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	//// ***************************************** public methods
	public void resetStarByStage()
	{
		mStarsByStage.reset();
	}
	
	public Context getContext()
	{
		return this;
	}
	
	public void exitDirect()
	{
		__EXIT_DIRECT();
	}
	
	@Override
	public void INIT_BEFORE() {
		// app package install check
		mInstallChecker = new AppInstallChecker( this );

		// DB init
		mDB = new CoreDB( this );
		mStarsByStage = new StarsByStage( this );
		
		// vibe init
		mVibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// texture stone
		mTextureStone = new TextureStone( this );
		
		// scene control bottom
		mBottom = new CompBottom( this );
		// mBottom has to exist before DRAW_AFTER, TO_MAIN or STAGE_PLAY use it.
		mBottom.show();
	}
	
	@Override
	public void INIT_AFTER() {}

	@Override
	public void DRAW_AFTER(Canvas c) {
		if( isReady() )
		{
			mBottom.rendering( c );
		}
	}
	
	public void STAGE_PLAY( int stage )
	{
		// Stored in a field because the scene is built later, in the action that runs once the
		// bottom panel has pulled up.
		mWillStage = stage;
		mInterstitialAdViewAfterCount++;

		// Only stages above 10 are eligible, and the counter must exceed 3, e.g. the fourth play
		// since the last ad, which starts the stage when it closes. When no ad is loaded the counter
		// keeps rising, so the next eligible play tries again.
		if( stage > 10 && mInterstitialAdViewAfterCount > ADPerPlay ) {
			if( mInterstitialAd.isLoaded() ) {
				mInterstitialAd.show();
				mInterstitialAdViewAfterCount = 0;
			} else {
				playCurrentGame();
			}
		} else {
			playCurrentGame();
		}
	}
	private void playCurrentGame() {
		PAction action = new PAction() {
			@Override
			public void doAction() {
				changeScene( new ScenePlay( PlayActivity.this, mWillStage ) );
			}
		};
		mBottom.pullUp( action );
	}
	
	public void TO_MAIN()
	{
		PAction action = new PAction()
		{
			public void doAction()
			{
				changeScene( new SceneMain( PlayActivity.this ) );
				// changeScene only queues the swap, so this runs while the current scene still shows.
				hideLoading( null );
			}
		};
		mBottom.pullUp( action );
	}

	public int getStarByStage( int stage )
	{
		return mStarsByStage.getStarCount( stage );
	}

	public int getLastClearStage() {
		return mStarsByStage.getLastClearStage();
	}

	@Override
	public void recycle()
	{
		super.recycle();
		// Runs after the framework's own recycle.
		mBottom.recycle();
	}

	@Override
	protected void initAD() {
		// banner height is a fixed ratio of the shorter pane side
		int adMoreHeight = (int) ((PANE_WIDTH < PANE_HEIGHT ? PANE_WIDTH : PANE_HEIGHT) * 0.15625f);
		mADPane.setLayoutParams(new LinearLayout.LayoutParams(PANE_WIDTH, adMoreHeight));
		PANE_HEIGHT -= adMoreHeight;
		setAD();
	}
	protected void setAD()
	{
		AdView adView = new AdView( this );
		adView.setAdUnitId( AD_UNIT_ID_BANNER );
		mADPane.addView( adView );
		adView.setAdSize( AdSize.BANNER );
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd( adRequest );
	}

	@Override
	protected PEngin makeEngin()
	{
		return new PEngin(this, new SceneMain( this ) );
	}
}
