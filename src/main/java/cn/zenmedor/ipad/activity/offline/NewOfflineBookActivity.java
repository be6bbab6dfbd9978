/*
 * Lists downloaded offline records of type 1 from the local database in a grid, and lets the user
 * open one or delete several at once. initBook builds a fresh LocalBookAdapter each time it runs
 * and setBookAdapter attaches its listeners, so cancelling and finishing a delete both reset the
 * list by calling initBook again. A long press on an item's child view switches the adapter into
 * checkbox mode and shows the delete bar. In that mode child taps toggle checkboxes; otherwise
 * they open BookMarkActivity. The bar's buttons select or clear every item, cancel, or confirm
 * deletion of the selected records' folders and database rows.
 */
package cn.zenmedor.ipad.activity.offline;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.BookMarkActivity;
import cn.zenmedor.ipad.adapter.LocalBookAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

public class NewOfflineBookActivity extends BasicActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_choice_all)
    TextView tvChoiceAll;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.rl_delete)
    RelativeLayout rlDelete;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private LocalBookAdapter localBookAdapter;
    private GridLayoutManager layoutManager;
    /**
     * Selected records captured when delete is tapped; the confirmation callback iterates over
     * this same list.
     */
    private List<OffLineRes> deleteOfflines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_down_over);
        // Binding must come before any code that reads the bound views, such as initBook using
        // recyclerView.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "离线图集");
        initBook();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public void initBook() {
        DBplayer<OffLineRes> offLineResDBplayer = new DBplayer<>(this, OffLineRes.class);
        // Type 1 picks the records shown here; Offline3DActivity runs the same query with type 3.
        List<OffLineRes> dataList = offLineResDBplayer.queryDownLoadBookByType(1);
        int screenWidth = DensityUtil.getScreenSize(this);
        // A value of 7 or more gives four columns and anything lower gives three; the two branches
        // cover every int, so layoutManager is always set.
        if (screenWidth >= 7) {//如果是平板模式
            layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        } else if (screenWidth < 7) {
            layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        }
        // Making a new adapter on every call drops the previous adapter's checkbox mode and
        // selection, which both cancel and delete rely on.
        localBookAdapter = new LocalBookAdapter(dataList);
        localBookAdapter.isFirstOnly(false);
        localBookAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        localBookAdapter.isFirstOnly(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(localBookAdapter);
        // Listeners must be attached again because the adapter was just replaced.
        setBookAdapter();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_choice_all, R.id.tv_delete})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Rebuilding the adapter leaves selection mode; the label is reset so the next
                // select-all tap selects.
                initBook();
                rlDelete.setVisibility(View.GONE);
                tvChoiceAll.setText("全选");
                break;
            case R.id.tv_choice_all:
                // The label doubles as the toggle state: "全选" means this tap sets every flag, and
                // "全不选" means it clears them.
                if (tvChoiceAll.getText().toString().equals("全选")) {
                    // The loop runs to the data size, so the adapter's flag array needs at least
                    // that many entries.
                    for (int i = 0; i < localBookAdapter.getData().size(); i++) {
                        localBookAdapter.flag[i] = true;
                    }
                    tvChoiceAll.setText("全不选");
                } else {
                    for (int i = 0; i < localBookAdapter.getData().size(); i++) {
                        localBookAdapter.flag[i] = false;
                    }
                    tvChoiceAll.setText("全选");
                }
                // Redraws every row so the checkboxes match the new flags.
                localBookAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // getDelete returns the records chosen in the adapter; a null or empty result only
                // shows a toast and deletes nothing.
                deleteOfflines = localBookAdapter.getDelete();
                if (deleteOfflines != null && deleteOfflines.size() > 0) {
                    deleteOfflines(deleteOfflines.size());
                } else {
                    ToastUtil.showToast(this, "一个文件都没选");
                }
                break;
        }
    }


    public void setBookAdapter() {
        localBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        localBookAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
        localBookAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // getCb turns true once a child long press has switched the adapter into selection
                // mode.
                boolean cb = localBookAdapter.getCb();
                // getViewByPosition looks up this row's checkbox inside recyclerView, and only
                // that view's checked state is toggled.
                CheckBox viewByPosition = (CheckBox) adapter.getViewByPosition(recyclerView, position, R.id.cb);
                if (cb) {
                    if (viewByPosition.isChecked()) {
                        viewByPosition.setChecked(false);
                    } else {
                        viewByPosition.setChecked(true);
                    }
                } else {
                    OffLineRes offLineRes = localBookAdapter.getItem(position);
                    String resName = offLineRes.getResName();
                    String path = offLineRes.getLocalPath();
                    // The record's folder is the text before the last slash, so
                    // "/a/book/index.html" gives "/a/book". A path with no slash makes substring
                    // throw.
                    path = path.substring(0, path.lastIndexOf("/"));
                    Intent intent = new Intent();
                    intent.putExtra("outUrl", path);
                    intent.putExtra("title", resName);
                    intent.putExtra("offLineRes", offLineRes);
                    intent.setClass(NewOfflineBookActivity.this, BookMarkActivity.class);
                    startActivity(intent);
                }

                return true;
            }
        });
        localBookAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

                // Entering selection mode here is what makes later child taps toggle checkboxes
                // instead of opening the record.
                localBookAdapter.setCb(true);
                rlDelete.setVisibility(View.VISIBLE);
            }
        });
    }

    private void deleteOfflines(final int count) {
        // count only feeds the messages, so 3 selected gives "是否删除这3个文件"; the loop itself reads
        // deleteOfflines.
        DialogUtil.showWarn(this, getString(R.string.delete), "是否删除这" + count + "个文件", new Callback() {
            @Override
            public void onResult(Result result) {
                try {
                    // An exception on any item skips the rest of the loop and the refresh below,
                    // while items already handled stay deleted.
                    for (int i = 0; i < deleteOfflines.size(); i++) {
                        String path = deleteOfflines.get(i).getLocalPath();
                        OffLineRes temp = deleteOfflines.get(i);
                        // Deletes the whole folder that holds the file, which is the same folder
                        // BookMarkActivity is opened with.
                        FileUtil.deleteFile(path.substring(0, path.lastIndexOf("/")));
                        DBplayer<OffLineRes> offLineResDBplayer = new DBplayer<>(NewOfflineBookActivity.this, OffLineRes.class);
                        HashMap<String, Object> map = new HashMap<>();
                        // The database delete filter is keyed on resName alone.
                        map.put("resName", temp.getResName());
                        offLineResDBplayer.delete(map);

                    }
                    Snackbar.make(recyclerView, count + "项删除已删除", Snackbar.LENGTH_SHORT).show();
                    rlDelete.setVisibility(View.GONE);
                    // Reloads from the database, so the deleted records drop out and selection
                    // mode ends.
                    initBook();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }
}
