/*
 * Plays one video full screen from a serialized "content" extra and shows a popup with a forward
 * entry and, depending on where the content came from, a collect entry. initView copies the
 * pending chat messages out of MessageBucket and builds the player controller. initData chooses
 * the playback URL and works out collectEnable from fromCode and contentFromCode. collect uses the
 * same codes to choose between the system-video and GRK collect requests, and both report the JSON
 * result in a toast. Back presses go to the player manager first, and the player is released on
 * stop.
 */
package cn.zenmedor.ipad.im.ui.activity.browse;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomCloudFileContent;
import cn.zenmedor.ipad.im.entity.custom.CustomNormalContent;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.grk.GRKHelper;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.video.NiceVideoPlayer;
import cn.zenmedor.ipad.video.NiceVideoPlayerManager;
import cn.zenmedor.ipad.video.TxVideoPlayerController;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrowseVideoActivity extends BaseBrowseActivity {

    @Bind(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    @Bind(R.id.iv_bt_close)
    ImageView ivBtClose;
    @Bind(R.id.iv_bt_more)
    ImageView ivBtMore;

    /**
     * A private copy of the bucket's messages, null when the bucket was empty. Because it is a
     * separate list, clearing the bucket does not change it.
     */
    private List<TIMMessage> timMessageList;

    private int fromCode; //来源类型
    private int contentFromCode; //子来源
    private CustomNormalContent customNormalContent;
    /**
     * Stays false unless initData sets it. Cloud-file content returns before any codes are read,
     * so for it the popup offers only forward.
     */
    private boolean collectEnable;
    /**
     * Sent as the id in both collect requests.
     */
    private int contentId;
    private CustomCloudFileContent customCloudFileContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_browse_video);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The local list shadows the field of the same name; the copy is stored through
        // this.timMessageList.
        super.initView();
        List<TIMMessage> timMessageList = MessageBucket.getTimMessageList();
        if (timMessageList != null && timMessageList.size() > 0) {
            this.timMessageList = new ArrayList<>();
            this.timMessageList.addAll(timMessageList);
        }
        // Clearing right after copying makes the bucket a one-time hand-off to this screen.
        MessageBucket.clear();
        niceVideoPlayer.setPlayerType(111);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setEnableButtonListener(new TxVideoPlayerController.EnableButtonListener() {
            @Override
            public void buttonEnable(boolean state) {
                // Only the close button follows the controller's state here; the more button stays
                // as it is.
                ivBtClose.setVisibility(state ? View.VISIBLE : View.GONE);
            }
        });
        controller.setTitle("");
        ImageView imageView = controller.imageView();
        imageView.setBackgroundColor(Color.BLACK);
        // No cover image is loaded in this activity, so until playback starts the view shows only
        // the black background.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        niceVideoPlayer.setController(controller);
    }

    @Override
    protected void initData() {
        super.initData();
        Serializable content = getIntent().getSerializableExtra("content");
        // Cloud-file content plays from its key and returns early, so contentId and the source
        // codes keep their defaults.
        if (content != null && content instanceof CustomCloudFileContent) {
            customCloudFileContent = (CustomCloudFileContent) content;
            String key = customCloudFileContent.key;
            // An empty key or URL skips setUp and start, so the player stays idle.
            if (!TextUtils.isEmpty(key)) {
                niceVideoPlayer.setUp(key, null);
                niceVideoPlayer.start();
            }
            return;
        }

        if (content != null && content instanceof CustomNormalContent) {
            customNormalContent = (CustomNormalContent) content;
            // contentAttachment is read with no null check, so normal content must carry an
            // attachment.
            String contentUrl = customNormalContent.contentAttachment.contentUrl;
            if (!TextUtils.isEmpty(contentUrl)) {
                niceVideoPlayer.setUp(contentUrl, null);
                niceVideoPlayer.start();
            }

            contentId = customNormalContent.id;
            contentFromCode = customNormalContent.contentFromCode;
            fromCode = ((CustomNormalContent) content).fromCode;
            // For example, fromCode 3 with contentFromCode 3 enables collecting, and fromCode 3
            // with contentFromCode 2 disables it. A fromCode other than 1 to 4, or a
            // contentFromCode other than 1 to 3 under fromCode 3, leaves collectEnable false.
            switch (fromCode) {
                case 1:
                    collectEnable = true;
                    break;
                case 2:
                    collectEnable = false;
                    break;
                case 3:
                    switch (contentFromCode) {
                        case 1:
                            collectEnable = true;
                            break;
                        case 2:
                            collectEnable = false;
                            break;
                        case 3:
                            collectEnable = true;
                            break;
                    }
                    break;
                case 4:
                    collectEnable = true;
                    break;
            }

        }
    }

    @OnClick({R.id.iv_bt_close, R.id.iv_bt_more})
    public void onClick(View view) {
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
        if (collectEnable) {
            menuItems.add("收藏");
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Items are matched by title, so the strings added above must match these case
                // labels exactly.
                switch (item.getTitle().toString()) {
                    case "转发":
                        // A new list goes into the bucket on each forward, so timMessageList stays
                        // intact and the message can be forwarded again.
                        if (timMessageList != null && timMessageList.size() > 0) {
                            List<TIMMessage> timMessages = new ArrayList<>();
                            timMessages.addAll(timMessageList);
                            MessageBucket.setTimMessageList(timMessages);
                        }
                        MessageShareChannelsDialog messageShareChannelsDialog = new MessageShareChannelsDialog();
                        messageShareChannelsDialog.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
                        break;
                    case "收藏":
                        collect();
                        break;
                }
                return false;
            }
        });
        popup.show();


    }

    private void collect() {
        // Each combination that enables the entry leads to a request: fromCode 1 and fromCode 3
        // with sub-code 1 go to system video, while fromCode 4 and fromCode 3 with sub-code 3 go
        // to GRK.
        switch (fromCode) {
            case 1:
                collectSystemVideo();
                break;
            case 3:
                switch (contentFromCode) {
                    case 1:
                        collectSystemVideo();
                        break;
                    case 3:
                        collectGrkVideo();
                        break;
                }
                break;
            case 4:
                collectGrkVideo();
                break;
        }
    }

    private void collectSystemVideo() {
        VideoHelper videoHelper = new VideoHelper();
        // member is inherited from the base activity and identifies who collects the video.
        videoHelper.addCollectById(member, contentId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The request succeeds only when the JSON "result" field equals "success";
                // otherwise the body is parsed again and its "message" field is shown.
                boolean success = "success".equals(JSONObject.parseObject(response.body()).getString("result"));
                if (success) {
                    ToastUtil.showToast(BrowseVideoActivity.this, "收藏成功");
                } else {
                    ToastUtil.showToast(BrowseVideoActivity.this, JSONObject.parseObject(response.body()).getString("message"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The failure toast is shown first, then the base callback's own error handling
                // still runs.
                showToast("收藏失败");
                super.onError(response);
            }
        });
    }

    private void collectGrkVideo() {
        GRKHelper.addGRKCollect(member, contentId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Same success check as the system-video request; only the endpoint and the
                // success text are different.
                boolean success = "success".equals(JSONObject.parseObject(response.body()).getString("result"));
                if (success) {
                    ToastUtil.showToast(BrowseVideoActivity.this, "已收藏联考视频到个人收藏");
                } else {
                    ToastUtil.showToast(BrowseVideoActivity.this, JSONObject.parseObject(response.body()).getString("message"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("收藏失败");
                super.onError(response);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // If the player manager reports that it handled back, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing on every stop frees the player whenever the activity is hidden.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
