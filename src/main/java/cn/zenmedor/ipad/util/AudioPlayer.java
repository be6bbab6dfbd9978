/*
 * Holds one lazily created, process-wide instance wrapping a single MediaPlayer that is reused
 * from track to track. play first tells the previous listener that playback stopped, stores the
 * new listener, resets and synchronously prepares the player, starts it and reports the start.
 * When a track ends naturally, the completion callback notifies whichever listener is current at
 * that moment. stop halts playback and notifies. destroy also releases the player and drops the
 * listener, so the next play builds a fresh MediaPlayer.
 */
package cn.zenmedor.ipad.util;

import android.media.MediaPlayer;
import android.text.TextUtils;

public class AudioPlayer {
    private static AudioPlayer audioPlayer;
    private MediaPlayer mediaPlayer;
    private AudioPlayerListener audioPlayerListener;

    private AudioPlayer() {
    }

    public synchronized static AudioPlayer getInstance() {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer();
        }
        return audioPlayer;
    }

    /**
     * Returns true only after start() succeeds. An empty URL returns false after the old listener
     * is stopped and the new one is stored, without onPlayStart. prepare() is synchronous, so the
     * calling thread blocks until the source is ready, and any failure along the way is caught and
     * yields false.
     */
    public boolean play(String audiourl, AudioPlayerListener audioPlayerListener) {
        boolean isSuccess = false;
        try {
            if (this.audioPlayerListener != null) {
                this.audioPlayerListener.onPlayStop();
            }
            this.audioPlayerListener = audioPlayerListener;
            if (TextUtils.isEmpty(audiourl)) {
                return false;
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                // The callback reads the listener field when the track finishes, not the one
                // captured at creation, so it always notifies the listener from the latest play
                // call.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (AudioPlayer.this.audioPlayerListener != null) {
                            AudioPlayer.this.audioPlayerListener.onPlayStop();
                        }
                    }
                });
            } else {
                // reset() returns a used player to the idle state, which MediaPlayer requires
                // before setDataSource can be called again.
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(audiourl);
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (this.audioPlayerListener != null) {
                this.audioPlayerListener.onPlayStart();
            }
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public void stop() {
        try {
            // A stop() in an invalid player state throws and is caught here, so the listener below
            // is still notified.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (audioPlayerListener != null) {
            audioPlayerListener.onPlayStop();
        }
    }

    public void destroy() {
        stop();

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        // Nulling the field makes the next play create and wire up a new MediaPlayer, because the
        // released one cannot be reused.
        mediaPlayer = null;
        audioPlayerListener = null;
    }

    public interface AudioPlayerListener {
        void onPlayStart();

        void onPlayStop();
    }
}
