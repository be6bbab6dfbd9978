/*
 * A dialog holding a video player. The constructor stores the video URL, cover image URL and
 * title, inflates the layout, finds the player and calls setVideo. When the URL is non-empty,
 * setVideo sets fullscreen to landscape, sets up the player and loads the cover into its thumbnail
 * through Picasso, sized to the screen width. A null or empty URL leaves the player untouched.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.Window;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.InputScoreAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class PlayVideoDialog extends Dialog {


    private Context mContext;
    private Callback callback;
    private View mContentView;
    private InputScoreAdapter inputScoreAdapter;
    private JCVideoPlayerStandard jcVideoPlayer;
    private String url;
    private String imgUrl;
    private String title;

    public PlayVideoDialog(Context context, String url, String imgUrl, String title, Callback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        this.mContext = context;
        this.callback = callback;
        this.url = url;
        this.imgUrl = imgUrl;
        this.title = title;
        mContentView = View.inflate(context, R.layout.dia_play_video, null);
        setContentView(mContentView);

        initView();
    }


    private void initView() {

        jcVideoPlayer = (JCVideoPlayerStandard) findViewById(R.id.jv_video);
        setVideo();
    }


    public void setVideo() {
        if (url != null && !"".equals(url)) {
            // This is a static field, so the landscape setting applies to every
            // JCVideoPlayerStandard in the process, not only this dialog's.
            JCVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;//设置全屏默认为横屏
            jcVideoPlayer.setUp(
                    url, 1,
                    title);
            try {
                // A failure while building the cover request is printed and ignored, so the video
                // stays set up without a cover.
                Picasso.with(mContext).load(ImageViewUtils.getAutoImageSizeUrlByWidth(imgUrl,
                        (int) BasicActivity.SCREEN_WIDTH)).into(jcVideoPlayer.thumbImageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
