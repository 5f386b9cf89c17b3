package com.teldebex.game.amaze.classic.framework.engin;

/**
 * 렌더 객체 등에서 내부적으로 리소스를 관리할 때 인터페이스 통일을 위한 목적으로 사용된다.
 *
 */
public abstract class PResource
{
    /**
     * 리소스를 삭제한다.
     */
    public abstract void recycle();
    
}
