/*
 * Callbacks from CaptionBehavior for the title reaching the top, leaving it, and a finished
 * downward pull.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.behavior;

public interface CaptionBehaviorListener {

    void onMoveToTop();

    void onLeaveToTop();

    void onFinish();
}
