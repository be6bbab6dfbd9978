/*
 * Lists offline videos from the local database in a two-column grid. Before listing, it turns
 * finished download tasks into saved offline records. onCreate binds the views and then calls
 * getVideos, which sweeps the shared download manager's tasks through downFinish, queries stored
 * entries of type 2 and builds the adapter. A child click opens the stored file in a player
 * screen. A child long-press asks for confirmation and then deletes the video's folder, its
 * database row and its list item.
 */
package cn.zenmedor.ipad.activity.offline;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.VideoHasSharePlayActivity;
import cn.zenmedor.ipad.adapter.OfflineVideoChildAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.OfflineSave;
import cn.zenmedor.ipad.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;

import java.util.HashMap;
import java.util.List;

@Deprecated
public class DownVideoActivity extends BasicActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.activity_video_list)
    LinearLayout activityVideoList;

    private List<DownloadInfo> allTask;
    private List<Video> videos;
    private OfflineVideoChildAdapter videoListLocalAdapter;


    private DownloadManager downloadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list_offline);
        ButterKnife.bind(this);
        initToolbar(toolbar, false, true, "离线视频");
        getVideos();
    }


    /**
     * Picks a save routine from the payload's runtime type. Goods are saved as a book, while posts
     * and videos are saved with the task's target path. Any other payload leaves save false, and
     * the task stays in the manager.
     */
    private void downFinish(DownloadInfo downInfo) {
        Object object = downInfo.getData();
        boolean save = false;
        OfflineSave offlineSave = new OfflineSave();
        ToastUtil.showToast(this, "下载完成" + downInfo.getProgress());
        if (object instanceof Goods) {
            Goods book = (Goods) object;
            save = offlineSave.saveBook(this, book, -1);
        } else if (object instanceof Posts) {
            Posts post = (Posts) object;
            save = offlineSave.save3D(this, post, downInfo.getTargetPath());
        } else if (object instanceof Video) {
            Video video = (Video) object;
            save = offlineSave.saveVideo(this, video, downInfo.getTargetPath());
        }
        if (save) {
            //保存成功
            try {
                // The task is removed only after a successful save. A failure is printed and
                // ignored, so the sweep in getVideos carries on.
                downloadManager.removeTask(downInfo.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Assigns downloadManager before the loop, because downFinish depends on it. It must run after
     * binding, because it configures recyclerView.
     */
    private void getVideos() {
        downloadManager = DownloadService.getDownloadManager();
        allTask = downloadManager.getAllTask();
        for (int i = 0; i < allTask.size(); i++) {
            DownloadInfo downInfo = allTask.get(i);
            int s = downInfo.getState();
            //已经完成
            if (s == 4) {
                downFinish(downInfo);
                // The same index is read again on the next pass only when the finished task is no
                // longer at index i in allTask; otherwise the loop moves on.
                if (i >= allTask.size() || allTask.get(i) != downInfo) {
                    // Example: if the task at index 2 is removed and the list shrinks from 5 to 4,
                    // i drops to 1 and the increment brings it back to 2, which now holds the next
                    // task.
                    i--;
                }
            }
        }
        DBplayer dBplayer = new DBplayer<OffLineRes>(this, OffLineRes.class);
        List<OffLineRes> offLineReses = dBplayer.queryDownLoadVideoByType(2);
        videoListLocalAdapter = new OfflineVideoChildAdapter(this, offLineReses);
        // The gap between grid cells is the y4 dimension resource, converted to pixels.
        int spanSize = getResources().getDimensionPixelSize(R.dimen.y4);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spanSize));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        videoListLocalAdapter.openLoadAnimation(2);
        // With false, the load animation replays whenever an item comes into view, not only the
        // first time.
        videoListLocalAdapter.isFirstOnly(false);
        recyclerView.setAdapter(videoListLocalAdapter);
        // Clicks and long clicks on a whole item do nothing. Returning false leaves a long click
        // unconsumed, so only child-view events act.
        videoListLocalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        videoListLocalAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
        videoListLocalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The same adapter item supplies the local file path as videoUrl, its name, and
                // the whole record for the player screen.
                OffLineRes res = videoListLocalAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(DownVideoActivity.this, VideoHasSharePlayActivity.class);
                intent.putExtra("videoUrl", videoListLocalAdapter.getItem(position).getLocalPath());
                intent.putExtra("name", videoListLocalAdapter.getItem(position).getResName());
                intent.putExtra("offLineRes", res);
                startActivity(intent);
                return true;
            }
        });
        videoListLocalAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long-press on a child view starts deletion of that row through the
                // confirmation dialog.
                delete(position);
            }
        });
    }

    /**
     * The row index is captured when the dialog opens, and the callback reads the item at that
     * index again when it runs.
     */
    private void delete(final int position) {
        DialogUtil.showWarn(this, getString(R.string.delete), "删除" + videoListLocalAdapter.getItem(position).getResName(), new Callback() {
            @Override
            public void onResult(Result result) {
                try {
                    String localPath = videoListLocalAdapter.getItem(position).getLocalPath();
                    OffLineRes localRes = videoListLocalAdapter.getItem(position);
                    // Deletes the folder that holds the file: for /a/b/v.mp4 the substring up to
                    // the last slash is /a/b. A path with no slash gives index -1, and the
                    // substring call throws, which the catch below absorbs.
                    FileUtil.deleteFile(localPath.substring(0, localPath.lastIndexOf("/")));
                    DBplayer dBplayer = new DBplayer<OffLineRes>(DownVideoActivity.this, OffLineRes.class);
                    // The database row is selected by a column-to-value map that holds resName
                    // only.
                    HashMap h = new HashMap();
                    h.put("resName", localRes.getResName());
                    dBplayer.delete(h);
                    // The list item is removed only after the file and row deletions return. An
                    // exception skips the removal and the success message.
                    videoListLocalAdapter.remove(position);
                    videoListLocalAdapter.notifyDataSetChanged();
                    Snackbar.make(toolbar, "删除成功", Snackbar.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
