/*
 * Plays one audio file at a time through a single shared MediaPlayer that all calls use. Each play
 * call replaces the previous sound and the previous listener. The current listener gets onStart
 * when playback begins, and onStop when the sound completes, is replaced, or is stopped.
 */
package cn.zenmedor.ipad.util;

import android.media.MediaPlayer;

import cn.zenmedor.ipad.event.VoiceListener;

public class VoicePlayer {
    /**
     * Created lazily on the first play and reused afterwards; the completion callback is attached
     * only once, at creation.
     */
    private static MediaPlayer player;
    private static VoiceListener voiceListener;



    public static void play(String filePath,VoiceListener listener) {
        try {
            if (player == null) {
                player = new MediaPlayer();
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (voiceListener != null) {
                            voiceListener.onStop();
                        }
                    }
                });
            } else {
                // Reset returns the reused player to its idle state so setDataSource can be called
                // again. The listener being replaced is told its sound stopped.
                player.reset();
                if (voiceListener != null) {
                    voiceListener.onStop();
                }
            }
            // Swapped in before prepare and start, so the later completion callback reaches the
            // new listener and not the old one.
            voiceListener = listener;
            player.setDataSource(filePath);
            player.prepare();
            player.start();
            voiceListener.onStart();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void stop() {
        try {
            if (player!=null&&player.isPlaying()) {
                player.stop();
                voiceListener.onStop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isPlaying() {
        return player != null && player.isPlaying();
    }
}
