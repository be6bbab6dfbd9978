/*
 * Plays one video out of a list of video resources and shows that list below the player for
 * switching. initData reads the start position and content id from the intent and triggers a
 * refresh. onRefresh and onLoadMoreRequested ask the presenter for resources, which come back
 * through showResourceList or errorData. showVideoResource makes an item current, loads it into
 * the player and updates the title, series code and collect icon. The first list load, item clicks
 * and the completion listener all go through showVideoResource, and the collect, share and
 * download buttons act on the item it made current.
 */
package cn.zenmedor.ipad.modules.platformv2.video.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.video.adapter.VideoResourceListAdapter;
import cn.zenmedor.ipad.modules.platformv2.video.presenter.VideoPlayPresenter;
import cn.zenmedor.ipad.modules.platformv2.video.viewfeatures.VideoPlayView;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.video.NiceVideoPlayer;
import cn.zenmedor.ipad.video.NiceVideoPlayerManager;
import cn.zenmedor.ipad.video.TxVideoPlayerController;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class VideoResourcePlayActivity extends BaseCompatActivity<VideoPlayPresenter>
        implements VideoPlayView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tb_collect)
    TextView tbCollect;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tb_series_number)
    TextView tbSeriesNumber;

    /**
     * The resource now in the player; it stays null until the first list load or a click selects
     * one, and collect, share and download do nothing while it is null.
     */
    Resource currentResource;

    VideoResourceListAdapter videoResourceListAdapter;
    /**
     * Index of the start item, taken from the intent; it sets the first title, the minimum
     * pageCount and which item the first list load selects.
     */
    int currentPosition;
    /**
     * Third argument of every getResource call; set once in initData and not changed afterwards.
     */
    int pageCount;
    int contentId;
    /**
     * Built by the first showVideoResource call and reused for every later item, so it is null
     * until an item has been shown.
     */
    TxVideoPlayerController controller;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_resource_play;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        videoResourceListAdapter = new VideoResourceListAdapter(null);
        recyclerView.setAdapter(videoResourceListAdapter);
        refreshLayout.setOnRefreshListener(this);
        // A tap starts the tapped item at once; showVideoResource ignores it when that item is
        // already current.
        videoResourceListAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> showVideoResource(videoResourceListAdapter.getItem(position), position,true));
        niceVideoPlayer.setOnPlayCompletionListener(() -> {
            try {
                List<Resource> datas = videoResourceListAdapter.getData();
                int position = videoResourceListAdapter.getData().indexOf(currentResource);
                // With an empty list indexOf gives -1, which equals size - 1, so nothing plays;
                // when the current resource is missing from a non-empty list, -1 + 1 picks the
                // first item.
                if(position == datas.size() - 1) return;
                Resource resource = datas.get(position + 1);
                showVideoResource(resource,position + 1,true);
            }catch (Exception e){

            }
        });
    }

    @Override
    protected void initData() {
        currentPosition = getIntent().getIntExtra("position",0);
        contentId = getIntent().getIntExtra("contentId",0);
        // pageCount is at least 20 and grows to cover the start item: position 24 gives 25,
        // position 3 gives 20.
        pageCount = currentPosition + 1;
        if(pageCount < 20){
            pageCount = 20;
        }
        // onRefresh calls mPresenter, so the presenter is assigned before autoRefresh triggers a
        // refresh.
        mPresenter = new VideoPlayPresenter(this);
        refreshLayout.autoRefresh();
        // The title counts from one, so position 0 shows as episode 1.
        tvTitle.setText(String.format("第%s集",currentPosition + 1));
    }

    @OnClick({R.id.ib_back, R.id.tb_collect, R.id.tb_series_number, R.id.tb_share, R.id.tb_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_collect:
                if(currentResource != null){
                    Resource.Collection collection = currentResource.collection;
                    int id = collection == null ? 0 : collection.id;
                    // A collection id above zero means the resource is already collected, so the
                    // button toggles: cancel when collected, otherwise collect with the argument
                    // 3.
                    if(id > 0) {
                        mPresenter.cancelCollect(currentResource);
                    }else{
                        mPresenter.collect(currentResource,3);
                    }
                }
                break;
            case R.id.tb_series_number:
                // Copies the code that showVideoResource put in tbSeriesNumber to the clipboard.
                ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("SeriesNumber",tbSeriesNumber.getText()));
                showToast("已复制编码");
                break;
            case R.id.tb_share:
                if(currentResource == null) return;
                // The collection is left out of the shared message and restored on currentResource
                // afterwards, so the collect button keeps its state.
                Resource.Collection sharedCollection = currentResource.collection;
                currentResource.collection = null;
                MessageBucket.setTimMessageList(CustomMessageBuilder.buildResourceMessage(Collections.singletonList(currentResource), 1101));
                currentResource.collection = sharedCollection;
                startActivity(new Intent(this, ChooseConversationActivity.class));
                break;
            case R.id.tb_download:
                download();
                break;
        }
    }

    /**
     * Starts or resumes a download of the current resource's first attachment and then opens the
     * downloads screen. Without both storage permissions it requests them under code 200, and
     * onRequestPermissionsResult calls this method again once both are granted.
     */
    private void download(){
        int write = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED) {
            if(currentResource == null) return;
            // catId is set to 3 before the resource is attached to a new task as extra1.
            currentResource.catId = 3;
            String url = "";
            if(currentResource.attachments != null && currentResource.attachments.size() > 0){
                url = currentResource.attachments.get(0).getFileRemotePath();
                controller.setLenght(currentResource.attachments.get(0).getDuration());
            }
            if(TextUtils.isEmpty(url)){
                showToast("视频地址不存在,无法下载");
                return;
            }
            // Two checks give the same message: the storage state must be mounted, and the app's
            // download folder must not come back null.
            if (!Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState())) {
                showToast("当前设备外部存储不可用,无法下载");
            } else {
                File targetDir = BasicApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/video");//SDcard存储路径
                if (targetDir == null) {
                    showToast("当前设备外部存储不可用,无法下载");
                    return;
                }
                // A new task is created with the URL as its tag, and saved progress is looked up
                // by that same URL. A resource that is already queued is therefore restored and
                // restarted, not added a second time.
                Progress progress = DownloadManager.getInstance().get(url);
                DownloadTask task;
                if(progress == null) {
                    task = OkDownload.request(url, OkGo.get(url));
                    task.extra1(currentResource);
                    task.folder(targetDir.getAbsolutePath());
                    task.save();
                }else{
                    task = OkDownload.restore(progress);
                }
                task.start();
                showToast("已加入下载列表");
                Intent intent = new Intent(this,DownloadedActivity.class);
                startActivity(intent);
            }
            return;
        }

        PermissionsUtils.checkAndRequestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 200);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh and load-more send the same content id, 3 and pageCount; only the last flag
        // tells them apart.
        mPresenter.getResource(contentId,3, pageCount,false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getResource(contentId,3, pageCount,true);
    }


    @Override
    public void errorData(String errMsg, boolean isLoadMore) {
        super.errorData(errMsg, isLoadMore);
        // A failed refresh stops the pull-to-refresh spinner; a failed load-more marks the
        // adapter's load-more as failed.
        if(!isLoadMore){
            if(refreshLayout != null){
                refreshLayout.finishRefresh();
            }
        }
        if(isLoadMore){
            if(videoResourceListAdapter != null){
                videoResourceListAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showResourceList(List<Resource> resources, boolean loadMore) {
        // The spinner is stopped on every result, including load-more results.
        refreshLayout.finishRefresh();
        videoResourceListAdapter.setNewData(resources);
        // The start item is chosen only on a refresh result while nothing is current, and only
        // when the list has an entry at currentPosition (a size of 5 allows positions 0 to 4). It
        // is loaded without autoplay.
        if(!loadMore && currentResource == null && resources != null && resources.size() - 1 >= currentPosition){
            showVideoResource(resources.get(currentPosition),currentPosition,false);
        }
    }

    /**
     * 显示视频资料
     * @param resource
     * @param position
     */
    public void showVideoResource(Resource resource,int position,boolean autoPlay){
        // A null resource, or one with the current resource's id, is ignored, so tapping the
        // playing item does not restart it.
        if(resource == null) return;
        if(currentResource != null){
            if(currentResource.id == resource.id) return;
        }
        this.currentResource = resource;
        // The series code joins "11", "12" and the id; id 57 gives 111257.
        tbSeriesNumber.setText(String.format("11%s%s","12",resource.id));
        mPresenter.addVideoHistory(resource.id);
        // An empty message sets the collect icon from this resource's own collection state.
        collectResult(resource,"");
        tvName.setText(currentResource.title);
        tvTitle.setText(String.format("第%s集",position + 1));
        // The previous video is released before the player is set up with the new URL.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        // The controller's share view, centered image and hidden back button are set once and
        // apply to every later item.
        if(controller == null){
            controller = new TxVideoPlayerController(this);
            controller.findViewById(R.id.share).setVisibility(View.GONE);
            controller.imageView().setScaleType(ImageView.ScaleType.CENTER);
            controller.setShowBack(false);
            niceVideoPlayer.setController(controller);
        }
        String url = "";
        // Without attachments the URL stays empty and the controller's length is not updated.
        if(resource.attachments != null && resource.attachments.size() > 0){
            url = resource.attachments.get(0).getFileRemotePath();
            controller.setLenght(resource.attachments.get(0).getDuration());
        }
        niceVideoPlayer.setUp(url, null);
        controller.imageView().setBackgroundColor(Color.BLACK);
        if(resource.attachment != null && resource.attachment.getFileRemotePath() != null)
        {
            // The cover image is requested at the width of 400 dp and drawn into the controller's
            // image over the black background.
            Glide.with(this).load(ImageViewUtils.getAutoImageSizeUrl(resource.attachment.getFileRemotePath(),DensityUtil.dip2px(this,400))).placeholder(Color.BLACK).into(controller.imageView());
        }

        // Only the first list load passes false; clicks and the completion listener start playback
        // at once.
        if(autoPlay){
            niceVideoPlayer.start();
        }
    }

    @Override
    public void collectResult(Resource resource, String errMsg) {
        showToast(errMsg);
        // A collection id above zero shows the highlighted icon; a null resource, a null
        // collection or an id of zero shows the plain one.
        Resource.Collection collection = resource != null ? resource.collection : null;
        int id = collection == null ? 0 : collection.id;
        if(id > 0){
            id = collection.id;
        }else{
            id = 0;
        }
        Drawable drawableLeft = ContextCompat.getDrawable(getApplicationContext(),id > 0 ? R.drawable.icon_resource_collect_icon_pre : R.drawable.icon_resource_collect_icon);
        if(drawableLeft != null) {
            // setCompoundDrawables draws a drawable only inside its bounds, so the bounds are set
            // to its minimum size first.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        }
        tbCollect.setCompoundDrawables(drawableLeft,null,null,null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stopping releases the player through the shared manager, while onPause only pauses it.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(niceVideoPlayer != null) niceVideoPlayer.pause();
    }

    @Override
    public void onBackPressed() {
        // When the player manager handles the back press, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        if (requestCode == 200) {
            // Both results must be granted, in the order read then write as requested; the length
            // check guards the second index.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                download();
            } else {
                // 未获得权限
                showToast("需要存储权限!");
            }
        }

    }
}
