/*
 * Shows a two-column staggered grid of posts fetched page by page by tag from PictureHelper or
 * WorkHelper; BaseListActivity drives refresh and load-more through getNewDataList and
 * getMoreDataList, which both go through getPosts. The tick lives on each Posts object, so the
 * sure action only collects the checked items from the adapter's data.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.picture.PictureSelectAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.okgo.work.WorkHelper;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Tags;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures ("type" 1) or works ("type" 2) marked with the tags SelectFilterActivity chose
 * (the "tags" extra). Tapping ticks one; the sure action returns the ticked ones as the "posts"
 * list with result code 1.
 */
public class SelectPictureFilterActivity extends BaseListActivity {
    private PictureSelectAdapter adapter;
    private List<Tags> tags;
    private int type;

    @Override
    protected void initData() {
        super.initData();
        // 1 is the default when the extra is missing; any other value is treated as works.
        type = getIntent().getIntExtra("type", 1);
        // Passed unchanged to every page request; it may be null if the caller sent no tags.
        tags = (List<Tags>) getIntent().getSerializableExtra("tags");
        initToolbar(toolbar, true, true, type == 1 ? "选择照片" : "选择作品");
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        // Two columns, with each cell as tall as its picture.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PictureSelectAdapter(null);
        // Scrolling near the end calls this activity's load-more handling, which reaches
        // getMoreDataList.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Posts posts = adapter.getItem(position);
                // The flag is flipped on the item itself and only that cell is redrawn, so the
                // tick survives scrolling away and back.
                posts.setChecked(!posts.isChecked());
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void getNewDataList(boolean isRefresh) {
        getPosts(false);
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        getPosts(true);
    }

    private void getPosts(final boolean isLoadMore) {
        // A refresh restarts at page 1; a load-more after pages 1 and 2 asks for page 3.
        currentPage = isLoadMore ? currentPage + 1 : 1;
        // One callback serves both sources; it gets the adapter, the item class and whether this
        // load appends.
        StringHeaderCallback callback = pageCallback(adapter, Posts.class, isLoadMore);
        if (type == 1) {
            PictureHelper.getPictureListByTags(currentPage, tags, callback);
        } else {
            WorkHelper.getWorkListByTags(currentPage, tags, callback);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sure_text, menu);
        menu.findItem(R.id.action_sure).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Posts> checked = new ArrayList<>();
                // Only the pages loaded so far are scanned, since only they can hold ticks.
                for (Posts posts : adapter.getData()) {
                    if (posts.isChecked()) {
                        checked.add(posts);
                    }
                }
                // Result code 1, not RESULT_OK, so callers must check for 1; the list is sent even
                // when nothing is ticked.
                setResult(1, new Intent().putExtra("posts", (Serializable) checked));
                finish();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
