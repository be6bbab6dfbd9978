/*
 * Callbacks through which a player drives a control overlay: play and pause, errors, completion,
 * and the member count.
 */
package cn.zenmedor.ipad.live.control;

public interface PlLiveController {

    void onPause();

    void onStart();

    void stopPlayBack();

    void onError();

    void onPlaying();

    void onCompletion();

    void setMemberNum(long memberNum);


}
