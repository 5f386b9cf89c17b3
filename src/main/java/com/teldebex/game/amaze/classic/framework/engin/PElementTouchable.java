package com.teldebex.game.amaze.classic.framework.engin;

import android.view.MotionEvent;

/**
 * Touchable Element 구현
 *
 */
public interface PElementTouchable
{
    /**
     * 터치 이벤트가 자신의 영역에 있으면 이벤트를 소비한다.
     * @param action 표준 MotionEvent 의 액션
     * @param evx 구현 클래스가 자신의 좌표계로 변환한 evx 값
     * @param evy 구현 클래스가 자신의 좌표계로 변환한 evy 값
     * @param event 
     * @return 이 이벤트를 처리했으면 true, 그렇지 않으면 false
     */
    public boolean onTouch(int action, float evx, float evy, MotionEvent event);
}
