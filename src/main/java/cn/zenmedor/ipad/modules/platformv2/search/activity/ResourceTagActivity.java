/*
 * Tag picker screen. The presenter's tag tree fills a first-level list, and choosing a first-level
 * tag shows its children in the second list. Tapping a child toggles it in checkedTags and
 * rebuilds the three-column grid of selected tags, where tapping a tag removes it again and
 * refreshes the second list. Confirming joins the selected tag names with commas and opens
 * SearchResourceActivity with them as searchContent.
 */
package cn.zenmedor.ipad.modules.platformv2.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.platformv2.search.adapter.ResourceTagLevel1Adapter;
import cn.zenmedor.ipad.modules.platformv2.search.adapter.ResourceTagLevel2Adapter;
import cn.zenmedor.ipad.modules.platformv2.search.adapter.ResourceTagLevel3Adapter;
import cn.zenmedor.ipad.modules.platformv2.search.adapter.ResourceTagTopShowAdapter;
import cn.zenmedor.ipad.modules.platformv2.search.presenter.ResourceTagPresenter;
import cn.zenmedor.ipad.modules.platformv2.search.viewfeatures.ResourceTagView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ResourceTagActivity extends BaseCompatActivity<ResourceTagPresenter> implements ResourceTagView {

    @Bind(R.id.recycler_view_level1)
    RecyclerView recyclerViewLevel1;
    @Bind(R.id.recycler_view_level2)
    RecyclerView recyclerViewLevel2;
    @Bind(R.id.recycler_view_tag)
    RecyclerView recycler_view_tag;
    ResourceTagLevel1Adapter resourceTagLevel1Adapter;
    ResourceTagLevel2Adapter resourceTagLevel2Adapter;
    ResourceTagTopShowAdapter resourceTagTopShowAdapter;

    /**
     * The first-level tag whose children the second list shows. It is set by showTags and by
     * first-level taps, and is null until tags arrive.
     */
    Tag currentLevel1Tag;
    /**
     * Selected tags in tap order. The second-level adapter and the selected-tag grid are both
     * constructed with this list, and skipToSearch joins it.
     */
    List<Tag> checkedTags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_tag;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recycler_view_tag.setLayoutManager(new GridLayoutManager(recycler_view_tag.getContext(), 3, LinearLayoutManager.VERTICAL, false));
        recyclerViewLevel1.setLayoutManager(new LinearLayoutManager(this));
        // Turning off change animations keeps notifyItemChanged from crossfading a row when its
        // highlight or check state flips.
        if (recyclerViewLevel1.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerViewLevel1.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerViewLevel1.setAdapter(resourceTagLevel1Adapter = new ResourceTagLevel1Adapter(null));
        resourceTagLevel1Adapter.setOnItemClickListener((adapter, view, position) -> {
            Tag tag = resourceTagLevel1Adapter.getItem(position);
            // Compared by reference, so tapping the current tag again does no work.
            if (currentLevel1Tag != tag) {
                currentLevel1Tag = tag;
                resourceTagLevel1Adapter.updateCurrentLevel1Tag(currentLevel1Tag);
                resourceTagLevel2Adapter.setNewData(currentLevel1Tag.children);
            }
        });

        recyclerViewLevel2.setLayoutManager(new LinearLayoutManager(this));
        if (recyclerViewLevel2.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerViewLevel2.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerViewLevel2.setAdapter(resourceTagLevel2Adapter = new ResourceTagLevel2Adapter(null, checkedTags));
        // Toggles the tapped tag and redraws only that row; exceptions from the refresh are
        // ignored.
        resourceTagLevel2Adapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter instanceof ResourceTagLevel2Adapter) {
                checkOrUncheckItem(((ResourceTagLevel2Adapter) adapter).getItem(position));
                try {
                    adapter.notifyItemChanged(position);
                } catch (Exception ignore) {

                }
            }
            else if (adapter instanceof ResourceTagLevel3Adapter) {
                checkOrUncheckItem(((ResourceTagLevel3Adapter) adapter).getItem(position));
                try {
                    adapter.notifyItemChanged(position);
                } catch (Exception ignore) {

                }
            }
        });


    }

    @Override
    protected void initData() {
        mPresenter = new ResourceTagPresenter(this);
        mPresenter.getResourceTags();
    }

    @Override
    public void showTags(List<Tag> tags) {
        // An empty or null list leaves currentLevel1Tag as it was, and the second list is refilled
        // only when a current tag exists.
        if (tags != null && tags.size() > 0) {
            currentLevel1Tag = tags.get(0);
        }
        // The highlight is set before the data so that the first render already marks the chosen
        // tag.
        resourceTagLevel1Adapter.updateCurrentLevel1Tag(currentLevel1Tag);
        resourceTagLevel1Adapter.setNewData(tags);
        if (currentLevel1Tag != null) {
            resourceTagLevel2Adapter.setNewData(currentLevel1Tag.children);

        }
    }

    /**
     * Toggling relies on the list's contains and remove, so tags count as the same by their equals
     * method. A new selected-tag adapter is built and attached on every toggle. For example, with
     * [A, B] checked, tapping B gives [A]; tapping the chip at position 0 in the grid then removes
     * A and refreshes the second list so its check mark clears too.
     */
    private void checkOrUncheckItem(Tag item) {

        try {
            if (checkedTags.contains(item)) {
                checkedTags.remove(item);
            } else {
                checkedTags.add(item);
            }
        } catch (Exception ignore) {
        }
        resourceTagTopShowAdapter = new ResourceTagTopShowAdapter(checkedTags);
        resourceTagTopShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkedTags.remove(position);
                adapter.notifyDataSetChanged();
                resourceTagLevel2Adapter.notifyDataSetChanged();
            }
        });
        recycler_view_tag.setAdapter(resourceTagTopShowAdapter);
        resourceTagTopShowAdapter.notifyDataSetChanged();

    }

    @OnClick({R.id.ib_back, R.id.tb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_sure:
                skipToSearch();
                break;
        }
    }

    private void skipToSearch() {
        if (checkedTags != null && checkedTags.size() > 0) {
            StringBuilder sb = new StringBuilder();
            // Names are joined without spaces, so [A, B, C] becomes "A,B,C"; with nothing selected
            // a toast is shown instead.
            for (int i = 0; i < checkedTags.size(); i++) {
                sb.append(checkedTags.get(i).name);
                if (i != checkedTags.size() - 1) {
                    sb.append(",");
                }
            }
            startActivity(new Intent(this, SearchResourceActivity.class).putExtra("searchContent", sb.toString()));
        } else {
            showToast("您还没有选择任何标签");
        }
    }

}
