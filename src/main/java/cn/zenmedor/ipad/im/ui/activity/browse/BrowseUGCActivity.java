/*
 * Plays one short video full screen and keeps the screen awake. The cover path, video path and
 * duration come from intent extras, and one pending chat message comes from MessageBucket. The
 * close and more buttons sit over the player and are shown or hidden together by the controller's
 * callback. The forward entry puts the held message back into MessageBucket and opens the
 * share-channel dialog. The player manager sees back presses first, and the player is released
 * when the activity stops.
 */
package cn.zenmedor.ipad.im.ui.activity.browse;

import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;
import cn.zenmedor.ipad.video.NiceUtil;
import cn.zenmedor.ipad.video.NiceVideoPlayer;
import cn.zenmedor.ipad.video.NiceVideoPlayerManager;
import cn.zenmedor.ipad.video.TxVideoPlayerController;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.TIMMessage;

import java.util.Collections;
import java.util.List;

public class BrowseUGCActivity extends AppCompatActivity {

    @Bind(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    @Bind(R.id.iv_bt_close)
    ImageView ivBtClose;
    @Bind(R.id.iv_bt_more)
    ImageView ivBtMore;

    /**
     * The message being viewed. It is null when the bucket was empty, and forwarding then opens
     * the dialog with an empty bucket.
     */
    private TIMMessage timMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, so the window is set up
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 禁止休眠
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏

        setContentView(R.layout.activity_browse_ugc);
        // initView uses the three bound fields, so it must run after binding.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        List<TIMMessage> timMessageList = MessageBucket.getTimMessageList();
        if (timMessageList != null && timMessageList.size() > 0) {
            timMessage = timMessageList.get(0);
        }
        // Clearing right after the read makes the bucket a one-time hand-off; from here on the
        // message lives only in timMessage.
        MessageBucket.clear();

        String coverPath = getIntent().getStringExtra("coverPath");
        String videoPath = getIntent().getStringExtra("videoPath");
        long duration = getIntent().getLongExtra("duration", 0);

        niceVideoPlayer.setPlayerType(111);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        // A true state shows both buttons and a false state sets both to GONE, so they also stop
        // taking up layout space.
        controller.setEnableButtonListener(new TxVideoPlayerController.EnableButtonListener() {
            @Override
            public void buttonEnable(boolean state) {
                ivBtClose.setVisibility(state ? View.VISIBLE : View.GONE);
                ivBtMore.setVisibility(state ? View.VISIBLE : View.GONE);
            }
        });
        controller.setTitle("");
        controller.setLenght(duration);
        ImageView imageView = controller.imageView();
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loading with the application context ties the cover request to the application rather
        // than to this activity's lifecycle.
        Glide.with(BasicApplication.getContext())
                .load(Uri.parse(coverPath))
                .into(imageView);
        niceVideoPlayer.setController(controller);
        niceVideoPlayer.setUp(videoPath, null);
        niceVideoPlayer.start();
    }

    @OnClick({R.id.iv_bt_close, R.id.iv_bt_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bt_close:
                onBackPressed();
                break;
            case R.id.iv_bt_more:
                onMoreClick(view);
                break;
        }
    }

    private void onMoreClick(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        Menu menuItems = popup.getMenu();
        menuItems.add("转发");
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if ("转发".equalsIgnoreCase(item.getTitle().toString())) {
                    if (timMessage != null) {
                        // The bucket holds a list, so the single message is wrapped in one; when
                        // timMessage is null nothing is put back.
                        MessageBucket.setTimMessageList(Collections.singletonList(timMessage));
                    }
                    MessageShareChannelsDialog messageShareChannelsDialog = new MessageShareChannelsDialog();
                    messageShareChannelsDialog.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
                }
                return true;
            }
        });
        popup.show();
    }

    @Override
    public void onBackPressed() {
        // If the player manager reports that it handled back, the activity stays open; otherwise
        // the normal back action runs.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing here frees the player every time the activity is no longer visible, not only
        // when it is destroyed.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a switch to portrait hides the action bar; other orientations leave it unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            NiceUtil.hideActionBar(this);
        }
    }


}
