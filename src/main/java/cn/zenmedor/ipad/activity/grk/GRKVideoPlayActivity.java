/*
 * Plays one exam video fetched by id and lets the user go back, collect or share it. initView
 * reads the id and origin code, sets up an IJK player with a controller and shows a draw code.
 * initData then requests the details, and setVideoInfo stores examVideo and starts playback or
 * writes an error into tvMsg. Collect and share depend on examVideo, so before a successful reply
 * they only toast. onStop releases the player through the shared manager, which also gets back
 * presses first.
 */
package cn.zenmedor.ipad.activity.grk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleContent;
import cn.zenmedor.ipad.modules.school.edit.widget.AttachmentBuilder;
import cn.zenmedor.ipad.modules.school.edit.widget.ModuleContentBucket;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.grk.GRKHelper;
import cn.zenmedor.ipad.pojo.grk.ExamVideo;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsHomeDialog;
import cn.zenmedor.ipad.util.JsonFactory;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.video.NiceVideoPlayer;
import cn.zenmedor.ipad.video.NiceVideoPlayerManager;
import cn.zenmedor.ipad.video.TxVideoPlayerController;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.Collections;

public class GRKVideoPlayActivity extends BasicActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.bt_download)
    Button btDownload;
    @Bind(R.id.bt_collect)
    Button btCollect;
    @Bind(R.id.tv_draw_code)
    TextView tvDrawCode;
    /**
     * Created lazily in initData for the lookup; collecting uses the static
     * GRKHelper.addGRKCollect instead.
     */
    private GRKHelper grkHelper;
    /**
     * Is -1 when the intent has no id, and that value is still requested and shown.
     */
    private int intentExamVideoId;
    private ExamVideo examVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grkvideo_play);
        // bind needs the layout set first, or the required views are not found.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        fromCode = getIntent().getIntExtra("fromCode", CustomMessageBuilder.FROM_GRK);
        intentExamVideoId = getIntent().getIntExtra("intentExamVideoId", -1);
        mNiceVideoPlayer = (NiceVideoPlayer) findViewById(R.id.nice_video_player);
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
        // Joins 会画码-, 0019 and the id: id 42 gives 会画码-001942, a missing id gives 会画码-0019-1.
        tvDrawCode.setText(String.format("%s%s", "会画码-", "0019" + intentExamVideoId));
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle("");
        controller.setImage(R.drawable.live_div_img_h);
        mNiceVideoPlayer.setController(controller);
    }

    @Override
    protected void initData() {
        super.initData();
        if (grkHelper == null) grkHelper = new GRKHelper();
        getVideoInfo();
    }

    private void getVideoInfo() {
        // Requests this id with type argument 3; a failed request leaves examVideo null and shows
        // an error in tvMsg.
        grkHelper.findExamContent(intentExamVideoId, 3, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setVideoInfo(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                tvMsg.setText("错误:获取视频信息失败!");
                super.onError(response);
            }
        });
    }

    /**
     * An empty body or null parse returns silently, a non-success result shows message, and
     * success maps root to ExamVideo; a missing root throws into the catch.
     */
    private void setVideoInfo(String body) {
        if (TextUtils.isEmpty(body)) return;
        try {
            JSONObject jsonResult = JSONObject.parseObject(body);
            if (jsonResult == null) return;
            String result = jsonResult.getString("result");
            if (!"success".equals(result)) {
                String message = jsonResult.getString("message");
                tvMsg.setText(message);
                return;
            }
            examVideo = JSONObject.parseObject(jsonResult.getJSONObject("root").toJSONString(), ExamVideo.class);
            if (examVideo != null) {
                ExamVideo.ExamVideoBean exam = examVideo.getExamVideo();
                // Playback needs examVideo, its ExamVideoBean, the video file and a non-empty
                // remote path; any gap shows the missing-address message.
                if (exam == null || exam.getVideoFile() == null || TextUtils.isEmpty(exam.getVideoFile().getFileRemotePath())) {
                    tvMsg.setText("错误:播放地址不存在!");
                } else {
                    tvMsg.setVisibility(View.GONE);
                    mNiceVideoPlayer.setUp(exam.getVideoFile().getFileRemotePath(), null);
                    mNiceVideoPlayer.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvMsg.setText("播放出错!");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player lives in a shared manager, so it is released there each time the screen
        // stops.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // Only when the manager does not consume the press does the activity close.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @OnClick({R.id.iv_back, R.id.bt_download, R.id.bt_collect, R.id.bt_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.bt_download:
                downloadVideo();
                break;
            case R.id.bt_collect:
                addGrkCollect();
                break;
            case R.id.bt_share:
                shareExamVideo();
                break;
        }
    }

    private void downloadVideo() {
        if (examVideo == null) {
            ToastUtil.showToast(this, "该页面内容已不支持下载!");
        }
    }

    private void addGrkCollect() {
        // Needs a logged-in member and loaded video; the action is logged before the request, and
        // a success reply goes through checkJson.
        if (member == null) {
            ToastUtil.showToast(this, "收藏失败,检查用户是否登录!");
            return;
        }
        if (examVideo == null) {
            ToastUtil.showToast(this, "当前不支持收藏!");
            return;
        }
        RecordHelper.recordDetailsWithGrkVideo(3, 2, examVideo);
        GRKHelper.addGRKCollect(member, examVideo.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonFactory.checkJson(GRKVideoPlayActivity.this, response.body(), "已收藏联考视频到个人收藏!");
            }

            @Override
            public void onError(Response<String> response) {
                GRKVideoPlayActivity.this.showToast("收藏失败,请检查网络!");
                super.onError(response);
            }
        });
    }

    private void shareExamVideo() {
        if (examVideo == null) {
            ToastUtil.showToast(this, "当前不支持分享!");
            return;
        }
        // From the collection list, contentFromCode (default 3) replaces the origin code before
        // packing.
        if (fromCode == CustomMessageBuilder.FROM_COLLECT) {
            int currentFromCode = getIntent().getIntExtra("contentFromCode", 3);
            examVideo.setContentFromCode(currentFromCode);
        }
        // Logs the share, stages a one-video message and a type-2 ModuleContent with title, thumb
        // and file JSON, then opens the dialog.
        RecordHelper.recordDetailsWithGrkVideo(2, 2, examVideo);
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildGrkVideo(3, fromCode, Collections.singletonList(examVideo)));
        ModuleContent moduleContent = new ModuleContent();
        moduleContent.contentType = 2;
        moduleContent.title = examVideo == null ? "" : examVideo.getTitle();
        moduleContent.thumb = AttachmentBuilder.buildJsonString(examVideo.getAttachment());
        // Without an ExamVideoBean, null is passed for the file.
        moduleContent.file = AttachmentBuilder.buildJsonString(examVideo.getExamVideo() == null ? null : examVideo.getExamVideo().getVideoFile());
        ModuleContentBucket.setModuleContent(moduleContent);
        MessageShareChannelsHomeDialog dialog = new MessageShareChannelsHomeDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hintNav2Chat", true);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "MessageShareChannelsHomeDialog");
    }

}
