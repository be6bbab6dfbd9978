/*
 * Shows offline records of type 3 from the local database in a two-column staggered grid. A tap
 * opens PictureThreeDActivity, and a confirmed long press deletes the record's folder and database
 * row. setRecyclerViewAdapter connects the adapter, pull-to-refresh and load-more to this activity
 * and then starts a refresh. getLocalBook reloads the whole list in one query, so load-more always
 * reports there is nothing further. Item taps and child taps build the same intent, carrying the
 * record and a local flag.
 */
package cn.zenmedor.ipad.activity.offline;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.adapter.picture.OfflinePictureThreeDAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.FileUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 3D 离线界面
 */
@Deprecated
public class Offline3DActivity extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildLongClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private OfflinePictureThreeDAdapter localPic3DAdapter;

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "3D照片");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL));
        localPic3DAdapter = new OfflinePictureThreeDAdapter(null);
        localPic3DAdapter.isFirstOnly(false);
        recyclerView.setAdapter(localPic3DAdapter);

        refreshLayout.setColorSchemeColors(Color.BLUE);
        refreshLayout.setRefreshing(false);
        // Refresh and load-more callbacks come back to this activity as their listener.
        refreshLayout.setOnRefreshListener(this);
        localPic3DAdapter.setOnLoadMoreListener(this, recyclerView);
        localPic3DAdapter.setOnItemClickListener(this);
        localPic3DAdapter.setOnItemChildLongClickListener(this);
        localPic3DAdapter.setOnItemChildClickListener(this);
        setRefreshing(refreshLayout, false);
        // The first load starts only after the adapter exists, since getLocalBook writes into
        // localPic3DAdapter.
        onRefresh();
    }

    @Override
    protected void getNewDataList(boolean isRefresh) {
        getLocalBook(false);
    }

    @Override
    protected void getMoreDataList(boolean isRefresh) {
        // Every record arrives in one query, so there is never a further page to load.
        localPic3DAdapter.loadMoreEnd();
        refreshLayout.setRefreshing(false);
    }

    public void getLocalBook(boolean isRefresh) {
        DBplayer<OffLineRes> offLineResDBplayer = new DBplayer<>(this, OffLineRes.class);
        List<OffLineRes> dataList = offLineResDBplayer.queryDownLoadBookByType(3);
        // Both branches set the same data; only the empty case also hides refreshLayout.
        if (dataList.size() == 0) {
            localPic3DAdapter.setNewData(dataList);
            localPic3DAdapter.loadMoreComplete();
            refreshLayout.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        } else {
            localPic3DAdapter.setNewData(dataList);
            localPic3DAdapter.loadMoreComplete();
            refreshLayout.setRefreshing(false);
        }

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("isLocal", true);
        // The OffLineRes object itself travels in the intent, so it has to be Parcelable or
        // Serializable for putExtra to accept it.
        intent.putExtra("offLineRes", localPic3DAdapter.getItem(position));
        intent.setClass(this, PictureThreeDActivity.class);
        startActivity(intent);
    }


    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
        DialogUtil.showWarn(this, getString(R.string.delete), "删除3D照片！", new Callback() {
            @Override
            public void onResult(Result result) {
                // position was captured when the long press fired and is used again when the
                // dialog's callback runs.
                OffLineRes offLineRes = localPic3DAdapter.getItem(position);
                String path = offLineRes.getLocalPath();
                // The folder is the text before the last slash, so "/a/3d/x.jpg" gives "/a/3d",
                // and that whole folder is deleted.
                path = path.substring(0, path.lastIndexOf("/"));
                FileUtil.deleteFile(path);

                Snackbar.make(toolbar, "删除成功", Snackbar.LENGTH_SHORT).show();
                localPic3DAdapter.notifyDataSetChanged();
                DBplayer<OffLineRes> offLineResDBplayer = new DBplayer<>(Offline3DActivity.this, OffLineRes.class);
                HashMap<String, Object> map = new HashMap<>();
                // Rows for this record are found by thumb, whereas the book list matches on
                // resName.
                map.put("thumb", offLineRes.getThumb());
                offLineResDBplayer.delete(map);
                // Removing from the adapter comes last, after getItem and the database delete have
                // used the record at this position.
                localPic3DAdapter.remove(position);
            }
        });
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            Intent intent = new Intent();
            intent.putExtra("isLocal", true);
            intent.putExtra("offLineRes", localPic3DAdapter.getItem(position));
            intent.setClass(this, PictureThreeDActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
