package cn.zenmedor.ipad.activity.video;

/**
 * Plays a cloud file's video from the "videoUrl" extra, as VideoSharePlayActivity does.
 */
public class SimpleNiceVideoPlayActivity extends VideoSharePlayActivity {
}
