/*
 * Keeps one process-wide record of the video player that currently owns playback, so that only one
 * plays at a time. Registering a different player releases the previous one first, and the
 * back-key hook only acts on whichever player is registered. The single instance is created lazily
 * on first use of instance().
 */
package cn.zenmedor.ipad.video;

/**
 * 同一时间只有一个播放器在播：新的播放器开始播放时，先释放上一个。
 */
public class NiceVideoPlayerManager {

    /**
     * Created on the first instance() call; the synchronized accessor keeps two threads from each
     * creating one.
     */
    private static NiceVideoPlayerManager sInstance;

    private NiceVideoPlayer currentNiceVideoPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return currentNiceVideoPlayer;
    }

    public void setCurrentNiceVideoPlayer(NiceVideoPlayer videoPlayer) {
        // Registering the player that is already current does nothing, so it is not released and
        // restarted.
        if (currentNiceVideoPlayer != videoPlayer) {
            releaseNiceVideoPlayer();
            currentNiceVideoPlayer = videoPlayer;
        }
    }

    public void releaseNiceVideoPlayer() {
        NiceVideoPlayer videoPlayer = currentNiceVideoPlayer;
        // The field is cleared before release() runs, so any call back into the manager during
        // release sees no current player.
        currentNiceVideoPlayer = null;
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * 返回键：当前播放器全屏时退出全屏并返回 true（页面不再处理返回）；否则返回 false。
     */
    public boolean onBackPressd() {
        // Returns exitFullScreen()'s own result; when nothing is registered or the player is not
        // full screen, returns false and the page handles back itself.
        if (currentNiceVideoPlayer != null && currentNiceVideoPlayer.isFullScreen()) {
            return currentNiceVideoPlayer.exitFullScreen();
        }
        return false;
    }
}
