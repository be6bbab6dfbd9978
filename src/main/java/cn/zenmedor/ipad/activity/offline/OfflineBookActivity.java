/*
 * Lists the books saved for offline reading in a grid, opens one in the reader when tapped, and
 * deletes it after a confirmation on long press. setRecyclerViewAdapter builds the grid and the
 * LocalBookAdapter, registers this activity for refresh, load-more and item events, and then calls
 * onRefresh at once. getNewDataList reloads the whole list through getLocalBook in one database
 * query. getMoreDataList ends paging straight away. Deletion removes the book's folder on disk,
 * its database rows and its adapter item, in that order.
 */
package cn.zenmedor.ipad.activity.offline;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.BookReadActivity;
import cn.zenmedor.ipad.adapter.LocalBookAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.FileUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;

import java.util.HashMap;
import java.util.List;

@Deprecated
public class OfflineBookActivity extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildLongClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Created in setRecyclerViewAdapter with no data; getLocalBook fills it with OffLineRes rows.
     */
    private LocalBookAdapter localBookAdapter;
    private DownloadManager downloadManager;
    private DownloadInfo downloadInfo;

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "离线图书");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 设置适配器
     */
    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        int screenSize = DensityUtil.getScreenSize(this);
        // The column count follows the value from DensityUtil.getScreenSize: 10 gives 4 columns
        // and 5 gives 3.
        if (screenSize >= 7) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4, OrientationHelper.VERTICAL, false));
        } else if (screenSize < 7) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false));
        }
        localBookAdapter = new LocalBookAdapter(null);
        // With isFirstOnly(false), BaseQuickAdapter replays its item animation each time a row
        // appears, not just the first time.
        localBookAdapter.isFirstOnly(false);
        recyclerView.setAdapter(localBookAdapter);

        refreshLayout.setColorSchemeColors(Color.BLUE);
        refreshLayout.setOnRefreshListener(this);
        localBookAdapter.setOnLoadMoreListener(this, recyclerView);
        localBookAdapter.setOnItemClickListener(this);
        localBookAdapter.setOnItemChildLongClickListener(this);
        localBookAdapter.setOnItemChildClickListener(this);
        // Shows the spinner before the first load, and onRefresh starts that load without waiting
        // for a pull gesture.
        setRefreshing(refreshLayout, true);

        onRefresh();
    }

    @Override
    protected void getNewDataList(boolean isRefresh) {
        getLocalBook(isRefresh);
    }

    @Override
    protected void getMoreDataList(boolean isRefresh) {
        // The full list arrives in one query, so there is never a next page; closing load-more
        // here also stops the spinner.
        localBookAdapter.loadMoreEnd();
        refreshLayout.setRefreshing(false);
    }

    public void getLocalBook(boolean isNew) {
        // Only rows of download type 1 are read.
        List<OffLineRes> offLineResList = new DBplayer<>(this, OffLineRes.class).queryDownLoadBookByType(1);
        if (offLineResList.size() == 0) {
            localBookAdapter.setNewData(offLineResList);
            localBookAdapter.loadMoreComplete();
            // On an empty result, the whole refresh layout and the list inside it are hidden.
            refreshLayout.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        } else {
            localBookAdapter.setNewData(offLineResList);
            localBookAdapter.loadMoreComplete();
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("isLocal", true);
        // The OffLineRes goes into the intent extra, so it must be Serializable or Parcelable;
        // isLocal tells BookReadActivity to read from local storage.
        intent.putExtra("offLineRes", localBookAdapter.getItem(position));
        intent.setClass(this, BookReadActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The dialog title is the delete string and the message is "删除" followed by the book name;
        // the Callback body does the deletion.
        DialogUtil.showWarn(this, getString(R.string.delete), "删除" + localBookAdapter.getItem(position).getResName(), new Callback() {
            @Override
            public void onResult(Result result) {
                try {
                    String path = localBookAdapter.getItem(position).getLocalPath();
                    OffLineRes info2 = localBookAdapter.getItem(position);
                    // Keeps everything before the last slash, so the book's whole folder is
                    // deleted: "/sdcard/books/abc/book.epub" becomes "/sdcard/books/abc".
                    path = path.substring(0, path.lastIndexOf("/"));
                    FileUtil.deleteFile(path);
                    Snackbar.make(toolbar,"删除成功",Snackbar.LENGTH_SHORT).show();
                    DBplayer<OffLineRes> dBplayer = new DBplayer<>(OfflineBookActivity.this, OffLineRes.class);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // Rows are matched by resName, so every row with the same name is removed.
                    map.put("resName", info2.getResName());
                    dBplayer.delete(map);
                    // position is the one captured when the long press fired.
                    localBookAdapter.remove(position);
                    localBookAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("isLocal", true);
        intent.putExtra("offLineRes", localBookAdapter.getItem(position));
        intent.setClass(this, BookReadActivity.class);
        startActivity(intent);
        return false;
    }

}
