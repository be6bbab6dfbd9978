/*
 * Callback contract with one hook signalled at start and one at stop.
 */
package cn.zenmedor.ipad.event;

public interface VoiceListener {
    void onStart();

    void onStop();
}
