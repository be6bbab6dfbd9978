/*
 * Shows the .jpg, .jpeg and .png files found directly inside the folder given by the "filePath"
 * extra in a four-column staggered grid, with the toolbar titled from the "title" extra. getFile
 * scans the folder through initImage, gives the File list to the adapter and keeps a parallel list
 * of absolute paths in imgLists, in the same order. Tapping an item opens PicHasShareActivity with
 * every path and the tapped index. A confirmed long press deletes the file and removes that index
 * from both lists so they stay aligned.
 */
package cn.zenmedor.ipad.activity.offline;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PicHasShareActivity;
import cn.zenmedor.ipad.adapter.picture.NewPicLocalAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.FileUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片下载成功
 * <p>
 * 该页面已经废弃
 */
@Deprecated
public class DownLoadPicActivity extends BaseListActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {

    NewPicLocalAdapter picLocalAdapter;
    /**
     * Absolute paths in the same order as the adapter's File items, so one adapter position
     * indexes both lists.
     */
    ArrayList<String> imgLists = new ArrayList<>();
    private String filePath;
    /**
     * Result of the latest delete attempt, read right after it is set.
     */
    private boolean isDelete;

    @Override
    protected void initView() {
        super.initView();
        String title = getIntent().getStringExtra("title");
        initToolbar(toolbar, false, true, title);
    }

    @Override
    protected void initData() {
        super.initData();
        //查询数据请求
        filePath = getIntent().getStringExtra("filePath");
        // filePath was just read above; getFile later passes it to initImage to find the folder to
        // scan.
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        int spacingInPixels = this.getResources().getDimensionPixelSize(R.dimen.y4);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        picLocalAdapter = new NewPicLocalAdapter(null);
        picLocalAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        picLocalAdapter.isFirstOnly(false);

        picLocalAdapter.setOnItemChildClickListener(this);
        picLocalAdapter.setOnItemChildLongClickListener(this);
        recyclerView.setAdapter(picLocalAdapter);
    }

    @Override
    protected void getNewDataList(boolean isRefresh) {
        // Once paths are loaded, a refresh only stops the indicator instead of rescanning, so
        // repeated refreshes never append duplicate paths to imgLists.
        if (imgLists != null && imgLists.size() > 0) {
            setRefreshing(refreshLayout, false);
        } else {
            if (imgLists != null && imgLists.size() == 0) {
                getFile();
            }
        }
    }

    public void getFile() {
        try {
            // A null filePath makes new File throw NullPointerException, which the catch below
            // prints, leaving the refresh indicator unchanged.
            ArrayList<File> list = initImage(filePath);
            if (list != null && list.size() > 0) {
                for (File file : list) {
                    imgLists.add(file.getAbsolutePath());
                }
                setRefreshing(refreshLayout, false);
                // The adapter holds File objects while imgLists holds their paths, both filled
                // from the same list in the same order.
                picLocalAdapter.setNewData(list);
            } else {
                setRefreshing(refreshLayout, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void getMoreDataList(boolean isRefresh) {

    }


    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The whole path list plus the tapped index lets the next screen show the tapped picture
        // among all the others.
        intent.putExtra("imgList", imgLists);
        intent.putExtra("local", true);
        intent.putExtra("position", position);
        intent.setClass(this, PicHasShareActivity.class);
        startActivity(intent);
        return false;
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
        DialogUtil.showWarn(this, getString(R.string.delete), "删除文件", new Callback() {
            @Override
            public void onResult(Result result) {
                // position is the index captured at long-press time, and getItem supplies the File
                // whose absolute path is deleted.
                isDelete = FileUtil.deleteFile(picLocalAdapter.getItem(position).getAbsolutePath());

                if (isDelete) {
                    Snackbar.make(toolbar, "删除成功", Snackbar.LENGTH_SHORT).show();
                    // Removing the same index from the adapter and from imgLists keeps both lists
                    // parallel for later taps.
                    picLocalAdapter.remove(position);
                    picLocalAdapter.notifyDataSetChanged();
                    imgLists.remove(position);
                }
            }
        });

    }

    public ArrayList<File> initImage(String path) {
        ArrayList<File> images = new ArrayList<>();
        File f = new File(path);
        // Only direct children are checked, and a missing path or a plain file yields an empty
        // list.
        if (f.isDirectory()) {
            File[] fs = f.listFiles();
            if (fs != null && fs.length > 0) {
                for (File file : fs) {
                    String absolutePath = file.getAbsolutePath().toLowerCase();
                    // Matching is case-insensitive on the lowercased path: "A/IMG.PNG" becomes
                    // "a/img.png" and passes, while "a/b.gif" is skipped. The order follows
                    // File.listFiles, which Java does not sort.
                    if (absolutePath.toLowerCase().endsWith(".jpg") || absolutePath.toLowerCase().endsWith(".jpeg") || absolutePath.toLowerCase().endsWith(".png")) {
                        images.add(file);
                    }
                }
            }
        }
        return images;
    }
}
