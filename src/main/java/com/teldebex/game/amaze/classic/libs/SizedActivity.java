package com.teldebex.game.amaze.classic.libs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.WindowManager;

public abstract class SizedActivity extends Activity
{
    /**
     * 창의 좌우 사이즈... same as width
     */
    public static int AREA_WIDTH = 0;
    /**
     * Static, so every activity shares these values and the latest onCreate overwrites them.
     */
    public static int AREA_HEIGHT = 0;
    public static int AREA_INFO_HEIGHT = 0;
    public static float SIZE_RATE = 0;

    private Handler mInitHandler;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        atBeforeSized();

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        AREA_WIDTH = display.getWidth();
        // Scaled against a 480 px wide design: a 720 px screen gives SIZE_RATE 1.5 and
        // AREA_INFO_HEIGHT 60.
        SIZE_RATE = AREA_WIDTH / 480.0f;
        AREA_INFO_HEIGHT = AREA_WIDTH / 12;

        // 레이아웃의 너비가 화면 너비와 같아질 때까지 기다린 뒤 높이를 구함
        mInitHandler = new Handler(new Handler.Callback()
        {
            @Override
            public boolean handleMessage(Message msg)
            {
                if (AREA_WIDTH != getBasePaneWidth())
                {
                    // Polls every 25 ms on the main thread. It never stops if the pane width never
                    // equals the display width.
                    mInitHandler.sendEmptyMessageDelayed(0, 25);
                }
                else
                {
                    // AREA_HEIGHT stays 0 until here, so atAfterSized is the first place it holds
                    // the real height.
                    AREA_HEIGHT = getBasePaneHeight();
                    atAfterSized();
                }
                return true;
            }
        });
        mInitHandler.sendEmptyMessage(0);
    }

    /**
     * @return 화면에 보여지게될 내용의 너비를 알려주어야 한.
     */
    protected abstract int getBasePaneWidth();

    /**
     * @return 화면에 보여지게될 내용의 높이를 알려주어야 한.
     */
    protected abstract int getBasePaneHeight();

    /**
     * 부모의 onCreate() 는 `진행` 시키기에 앞서서 미리 해야하는 것들을 처리함. 이것은 그 `진행` 의 앞단에서 불려짐.
     */
    protected abstract void atBeforeSized();

    /**
     * 부모의 onCreate() 에서 사이즈가 정해진 뒤에 호출되는 함수.
     */
    protected abstract void atAfterSized();

}
