/*
 * Shows one video post: it plays the post's remote file with a thumbnail, lists further videos
 * below, and offers download, collect and share actions. initData reads the post from the
 * launching intent and starts loading the first page of the list, and the network callback parses
 * the reply and fills the adapter. The post field set in initData is what all three actions act
 * on, and collect and share also need the inherited member field. Sharing branches by role: one
 * path fetches classes from the server and lets the user pick one in a bottom sheet, the other
 * shares straight to the member's own class.
 */
package cn.zenmedor.ipad.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.adapter.video.VideoMoreBrilliantAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.School;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@Deprecated
public class VideoDetailActivity extends BasicActivity {

    @Bind(R.id.jv_video)
    JCVideoPlayerStandard jvVideo;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.activity_video_detail)
    LinearLayout activityVideoDetail;

    /**
     * The post on display; it stays null when the intent carried none, and then initData leaves
     * the screen unset.
     */
    private Posts post;
    /**
     * Holds the most recently parsed page of related videos, or null after a failed parse.
     */
    private List<Posts> posts;
    private VideoMoreBrilliantAdapter viedeoMoreBrilliantAdapter;
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        // Binding fills the annotated view fields that initData uses, so it must run before
        // initData touches them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        post = (Posts) getIntent().getSerializableExtra("post");
        // Without a post there is nothing to play or title, so the player, thumbnail and list are
        // all left unconfigured.
        if (null == post) {
            return;
        }
        initToolbar(toolbar, false, true, post.getTitle());

        String fileRemotePath = post.getThumbAttachment().getFileRemotePath();
        jvVideo.setUp(fileRemotePath, 0, post.getTitle());
        // The thumbnail address is the video address with every "mp4" turned into "JPG", e.g.
        // .../clip.mp4 becomes .../clip.JPG, then sized for the screen width by ImageViewUtils.
        String autoImageSizeUrlByWidth = ImageViewUtils.getAutoImageSizeUrlByWidth(fileRemotePath.replace("mp4", "JPG"), (int) BasicActivity.SCREEN_WIDTH);
        Picasso.with(this).load(autoImageSizeUrlByWidth).into(jvVideo.thumbImageView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the first page arrives through setMoreVideoList.
        viedeoMoreBrilliantAdapter = new VideoMoreBrilliantAdapter(this, null);
        viedeoMoreBrilliantAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a related video opens another instance of this screen for it, stacked on
                // top of the current one.
                Intent intent = new Intent(VideoDetailActivity.this, VideoDetailActivity.class);
                intent.putExtra("post", (Serializable) viedeoMoreBrilliantAdapter.getData().get(position));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(viedeoMoreBrilliantAdapter);
        // Page 1 with isLoadMore false, so the reply replaces the adapter's list instead of being
        // appended.
        getMoreVideoList(1, false);
    }

    private void getMoreVideoList(int pageNum, final boolean isLoadMore) {
        VideoHelper videoHelper = new VideoHelper();
        videoHelper.getMoreVideoList(pageNum, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                setMoreVideoList(s, isLoadMore);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure marks the adapter's load-more as failed, on the first page as
                // well as on later ones.
                viedeoMoreBrilliantAdapter.loadMoreFail();
            }
        });
    }

    private void setMoreVideoList(String data, boolean isLoadMore) {
        try {
            // A reply without a "root" array leaves jsonArray null and makes the next call throw;
            // the catch treats that like any malformed reply, as no results.
            JSONObject jsonObject = JSONObject.parseObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            posts = JSONArray.parseArray(jsonArray.toJSONString(), Posts.class);
        } catch (Exception e) {
            posts = null;
            e.printStackTrace();
        }
        // No results, e.g. {"root":[]}, mark the list as ended through loadMoreEnd.
        if (posts == null || posts.size() <= 0) {
            viedeoMoreBrilliantAdapter.loadMoreEnd();
        } else {
            // A later page is appended and the load-more state reset; the first page replaces
            // whatever was shown.
            if (isLoadMore) {
                viedeoMoreBrilliantAdapter.addData(posts);
                viedeoMoreBrilliantAdapter.loadMoreComplete();
            } else {
                viedeoMoreBrilliantAdapter.setNewData(posts);
            }
            viedeoMoreBrilliantAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees every player when the screen is left, so playback does not continue in
        // the background.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; when it reports having handled it, the activity
        // stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.bt_download, R.id.bt_collect, R.id.bt_share})
    public void onClick(View view) {
        // All three buttons share this handler, wired by the view binder, and are told apart by
        // id.
        switch (view.getId()) {
            case R.id.bt_download:
                downloadVideo();
                break;
            case R.id.bt_collect:
                collectVideo();
                break;
            case R.id.bt_share:
                shareVideo();
                break;
        }
    }

    private DownloadManager downloadManager;

    private void downloadVideo() {
        // The download manager is fetched lazily on the first download and kept for later taps.
        if (downloadManager == null) {
            downloadManager = DownloadService.getDownloadManager();
        }

        // The address falls back to an empty string if the post or its attachment is missing,
        // since any null in the chain is caught.
        String url = "";
        try {
            url = post.getThumbAttachment().getFileRemotePath();
        } catch (Exception ignore) {
        }

        // Tasks are keyed by the video address, so tapping again for the same video only shows a
        // notice and adds no second task.
        if (downloadManager.getDownloadInfo(url) != null) {
            ToastUtil.showToast(this, "任务已经在下载列表中");
        } else {
            ToastUtil.showToast(this, "添加到下载列表");
            GetRequest request = OkGo.get(url);
            downloadManager.addTask(url, post, request, null);
        }
    }

    private void collectVideo() {
        // Collecting needs a logged-in member; without one a prompt is shown and nothing is sent.
        if (member == null) {
            ToastUtil.showToast(this, "请登录后再试");
            return;
        }
        String url = "";
        try {
            url = post.getThumbAttachment().getFileRemotePath();
        } catch (Exception ignore) {
        }
        PictureHelper.addCollect(member, post, url, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ToastUtil.showToast(VideoDetailActivity.this, "收藏成功");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtil.showToast(VideoDetailActivity.this, "收藏失败");
            }
        });
    }

    private void shareVideo() {
        if (member == null) {
            ToastUtil.showToast(this, "请登录后再试");
            return;
        }
        // The null checks guard the unboxing in roleId == 1; a role other than 1 or 2 falls
        // through and nothing happens.
        Integer roleId = member.getRoleId();
        if (roleId != null && roleId == 1) {// 老师 选择班级分享
            getClassIds(member);
        } else if (roleId != null && roleId == 2) {// 学生 分享给所在班级
            School school = member.getSchool();
            if (school == null) {
                Toast.makeText(this, "您尚未加入任何班级,不能分享!", Toast.LENGTH_SHORT).show();
                return;
            }
            Integer classId = school.getClassId();
            // A class id of 0 is treated the same as no class.
            if (classId == null || classId == 0) {
                Toast.makeText(this, "您尚未加入任何班级,不能分享!", Toast.LENGTH_SHORT).show();
            } else {
                shareVideoToClass(member, String.valueOf(classId));
            }
        }
    }

    private void getClassIds(final Member member) {
        PictureHelper.getClassIds(member, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A malformed class list throws inside switchClass and is only logged, so the user
                // sees no message.
                try {
                    switchClass(member, s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtil.showToast(VideoDetailActivity.this, "获取班级失败");
            }
        });
    }

    private void switchClass(final Member member, String s) {
        JSONObject jsonObject = JSONObject.parseObject(s);
        JSONArray jsonArray = jsonObject.getJSONArray("root");
        // A reply without "root" throws here, and getClassIds catches it.
        final List<School> schools = JSONArray.parseArray(jsonArray.toJSONString(), School.class);

        if (schools == null || schools.size()<=0){
            ToastUtil.showToast(VideoDetailActivity.this, "获取班级失败");
            return;
        }

        // Names are collected in the same order as schools, so a tapped row's position indexes
        // straight back into schools.
        List<String> classNames = new ArrayList<>();
        for (School school : schools) {
            classNames.add(school.getClassName());
        }

        RecyclerView mRecyclerView = new RecyclerView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        BottomSheetAdapter adapter = new BottomSheetAdapter(classNames);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // E.g. with classes A (id 5) and B (id 7), tapping the second row shares to class
                // "7".
                shareVideoToClass(member, String.valueOf(schools.get(position).getClassId()));
            }
        });
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(mRecyclerView);
        bottomSheetDialog.show();
    }

    private void shareVideoToClass(Member member, String classId) {
        // The video goes to the chosen class; success is judged by the reply's "result" field, not
        // just by a completed request.
        PictureHelper.shareToClass(member, classId, 1, post, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(s);
                    String result = jsonObject.getString("result");
                    if (HttpSee.isSuccess(result)) {
                        ToastUtil.showToast(VideoDetailActivity.this, "分享成功");
                    } else {
                        ToastUtil.showToast(VideoDetailActivity.this, "分享失败");
                    }
                } catch (Exception e) {
                    // An unparsable reply is only logged, so the user gets neither toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtil.showToast(VideoDetailActivity.this, "分享失败");
            }
        });
    }
}
