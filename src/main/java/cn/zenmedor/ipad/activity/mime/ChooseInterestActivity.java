/*
 * Shows the categories in a four-column grid that is reloaded on each refresh. The ticked ones are
 * kept in the checked list, which outlives reloads, and each cell takes its colour from that list
 * whenever it binds. A tap toggles membership and rebinds only that cell, and the sure action
 * turns the list, in tap order, into the result string. There is no paging: getMoreDataList does
 * nothing.
 */
package cn.zenmedor.ipad.activity.mime;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.mine.MineHelper;
import cn.zenmedor.ipad.pojo.ArtType;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the member's interests among the art categories (MineHelper.getInterest); the sure action
 * returns the ticked names joined by "," as the "keyworks" extra, which MineInfoActivity shows.
 */
public class ChooseInterestActivity extends BaseListActivity {
    private BaseQuickAdapter<ArtType, BaseViewHolder> adapter;
    /**
     * Ticked categories in the order they were first ticked, which the result string follows;
     * contains and remove compare through ArtType's equals.
     */
    private final List<ArtType> checked = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        initToolbar(toolbar, true, true, "选择兴趣");
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new BaseQuickAdapter<ArtType, BaseViewHolder>(R.layout.item_change_classes, null) {
            @Override
            protected void convert(BaseViewHolder helper, ArtType item) {
                helper.setText(R.id.tv_filter_name, item.getName());
                // Blue for ticked, grey otherwise. The colour is worked out again on every bind,
                // so notifying the adapter is what makes a toggle visible.
                helper.setTextColor(R.id.tv_filter_name, checked.contains(item) ? Color.parseColor("#3399ff") : Color.GRAY);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                ArtType artType = adapter.getItem(position);
                // remove returns false when the item was not ticked, so one call both unticks and
                // decides whether to add: a ticked item is removed, an unticked one is appended.
                if (!checked.remove(artType)) {
                    checked.add(artType);
                }
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void getNewDataList(boolean isRefresh) {
        MineHelper.getInterest(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The spinner stops before parsing, so a malformed answer cannot leave it
                // spinning.
                setRefreshing(refreshLayout, false);
                try {
                    // The "root" string is parsed again as a list of ArtType; when parsing fails,
                    // setNewData is skipped and the old grid stays.
                    adapter.setNewData(JSON.parseArray(JSON.parseObject(response.body()).getString("root"), ArtType.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sure_text, menu);
        menu.findItem(R.id.action_sure).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder names = new StringBuilder();
                // Example: ticking Oil and then Ink gives "Oil,Ink"; with nothing ticked an empty
                // string is still returned with RESULT_OK.
                for (ArtType artType : checked) {
                    if (names.length() > 0) {
                        names.append(",");
                    }
                    names.append(artType.getName());
                }
                setResult(RESULT_OK, new Intent().putExtra("keyworks", names.toString()));
                finish();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
