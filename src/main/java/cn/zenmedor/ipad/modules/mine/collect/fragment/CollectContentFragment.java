/*
 * Lists the user's favorites of one content type, with a horizontal bar of tags for filtering and
 * multi-select on the rows. initData reads the arguments, labels the buttons by mode, creates the
 * presenter and asks for the first page and the tags. The presenter answers through
 * showCollectContentList, showTags, cancelCollectResult and errorData, and those calls use the
 * adapters built in initView. A selection is recorded twice, in each item's checked flag and in
 * selectedContents, and selected tags become makIds, which filters every list request. Mode 0
 * sends or deletes the selection, while mode 1 returns the selected resources to the calling
 * activity.
 */
package cn.zenmedor.ipad.modules.mine.collect.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.mine.collect.activity.CollectTagActivity;
import cn.zenmedor.ipad.modules.mine.collect.activity.ConfirmResourceActivity;
import cn.zenmedor.ipad.modules.mine.collect.adapter.CollectResourceAdapter;
import cn.zenmedor.ipad.modules.mine.collect.adapter.CollectTagAdapter;
import cn.zenmedor.ipad.modules.mine.collect.entity.CollectContent;
import cn.zenmedor.ipad.modules.mine.collect.holder.CollectContentDataHolder;
import cn.zenmedor.ipad.modules.mine.collect.presenter.CollectContentPresenter;
import cn.zenmedor.ipad.modules.mine.collect.viewfeatures.CollectContentView;
import cn.zenmedor.ipad.modules.platformv2.book.activity.BookPreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.CourseWareResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.CourseWareWebActivity;
import cn.zenmedor.ipad.modules.platformv2.picture.activity.PictureResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.video.activity.VideoResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.work.activity.WorkResourceDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectContentFragment extends BaseFragmentLazy<CollectContentPresenter> implements CollectContentView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Defaults to 1; it picks the click behaviour, is sent with every list request and is passed
     * on to ConfirmResourceActivity.
     */
    int type = 1;
    CollectResourceAdapter collectResourceAdapter;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.recycler_view_tag)
    RecyclerView recyclerViewTag;
    CollectTagAdapter collectTagAdapter;

    @Bind(R.id.tv_selected_num)
    TextView tvSelectedNum;
    @Bind(R.id.tb_sure)
    TextView tbSure;
    @Bind(R.id.tb_delete)
    TextView tbDelete;

    /**
     * Holds the same objects as the adapter's data, and remove and removeAll match them by
     * identity because CollectContent does not override equals.
     */
    List<CollectContent> selectedContents = new ArrayList<>();
    List<Tag> selectedTags = new ArrayList<>();
    /**
     * Comma-separated ids of the selected tags; it is null until a tag is first toggled and then
     * becomes "" once every tag is deselected.
     */
    String makIds;

    /**
     * 0 shows delete and makes the confirm button send; 1 makes it return the selection; any other
     * value hides delete and makes confirm do nothing.
     */
    int mode = 0;
    /**
     * In mode 1 this must equal type, or picking is refused.
     */
    int selectType = 1;
    boolean isSelectImageModel = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_content;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt gives 0 for a missing key, so a bundle without "type" sets type 0, and
            // then no branch of the item click handler matches.
            type = bundle.getInt("type");
            mode = bundle.getInt("mode");
            selectType = bundle.getInt("selectType");
            isSelectImageModel = bundle.getBoolean("isSelectImageModel", false);
        }
        tvSelectedNum.setText(String.format("已选(%s)", 0));
        if (mode == 0) {
            tbDelete.setVisibility(View.VISIBLE);
            tbSure.setText(getString(R.string.send));
        } else {
            tbDelete.setVisibility(View.GONE);
            tbSure.setText(getString(R.string.sure));
        }
        mPresenter = new CollectContentPresenter(this);
        // makIds is still null here, so the first page is unfiltered.
        mPresenter.getCollectionList(type, makIds, false);
        mPresenter.getTags();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(collectResourceAdapter = new CollectResourceAdapter(null));
        // Turning off change animations stops the row from cross-fading each time
        // notifyItemChanged redraws its check mark.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // type: 1 image, 2 video, 3 courseware, 4 book, 5 platform resource
        collectResourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            CollectContent item = collectResourceAdapter.getItem(position);
            if (type == 1) {
                // The whole loaded list goes to the holder, and the preview opens at the tapped
                // index under the holder name "collectContent".
                CollectContentDataHolder.getInstance().setData(collectResourceAdapter.getData());
                startActivity(new Intent(getContext(), ImageResourcePreviewActivity.class).putExtra("position", position).putExtra("holderName", "collectContent"));

            } else if (type == 2) {
                Resource resource = item.content;
                // Only the first attachment is played; a resource with no attachments does
                // nothing.
                if (resource != null && resource.attachments != null && resource.attachments.size() > 0) {
                    startActivity(new Intent(getContext(), VideoSharePlayActivity.class).putExtra("videoUrl", resource.attachments.get(0).getFileRemotePath()));
                }
            } else if (type == 3) {
                Resource resource = item.content;
                if (resource != null) {
                    startActivity(new Intent(getContext(), CourseWareWebActivity.class).putExtra("contentId", resource.id));
                }
            } else if (type == 4) {
                Resource resource = item.content;
                if (resource != null) {
                    startActivity(new Intent(getContext(), BookPreviewActivity.class).putExtra("contentId", resource.id).putExtra("title", resource.title));
                }
            } else if (type == 5) {
                Resource resource = item.content;
                if (resource != null) {
                    // Only catId 1, 2, 3 and 5 open a detail screen; any other value is ignored.
                    if (resource.catId == 1) {
                        startActivity(new Intent(getActivity(), WorkResourceDetailActivity.class).putExtra("contentId", resource.id).putExtra("catId", 1));
                    } else if (resource.catId == 2) {
                        startActivity(new Intent(getActivity(), PictureResourceDetailActivity.class).putExtra("contentId", resource.id).putExtra("catId", 2));
                    } else if (resource.catId == 3) {
                        startActivity(new Intent(getActivity(), VideoResourceDetailActivity.class).putExtra("contentId", resource.id).putExtra("catId", 3));
                    } else if (resource.catId == 5) {
                        startActivity(new Intent(getActivity(), CourseWareResourceDetailActivity.class).putExtra("contentId", resource.id).putExtra("catId", 5));
                    }
                }
            }
        });
        collectResourceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CollectContent item = collectResourceAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_check_tag:
                    selectOrUnSelectItem(position);
                    break;
                case R.id.tb_add_tag:
                    // Passes the favorite entry's own id, not the id of the resource inside it.
                    startActivity(new Intent(getContext(), CollectTagActivity.class).putExtra("collectionId", item.id));
                    break;
            }
            return true;
        });

        // Scrolling to the end of recyclerView calls onLoadMoreRequested.
        collectResourceAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerViewTag.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTag.setAdapter(collectTagAdapter = new CollectTagAdapter(null));
        collectTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectOrUnSelectTag(position);
        });
    }

    /**
     * The item's checked flag decides membership before it is flipped, which keeps the flag and
     * the list in step: an unchecked item is added, becomes checked, and the count goes from 0 to
     * 1.
     */
    private void selectOrUnSelectItem(int position) {
        CollectContent content = collectResourceAdapter.getData().get(position);
        if (content.checked) {
            selectedContents.remove(content);
        } else {
            selectedContents.add(content);
        }
        content.checked = !content.checked;
        // A failed redraw is ignored, so the counter below is still updated.
        try {
            collectResourceAdapter.notifyItemChanged(position);
        } catch (Exception e) {
        }
        tvSelectedNum.setText(String.format("已选(%s)", selectedContents.size()));
    }

    /**
     * Toggles one tag (choose 1 means selected) and reloads the first page with the new filter;
     * that reload also clears the item selection through showCollectContentList.
     */
    private void selectOrUnSelectTag(int position) {
        Tag tag = collectTagAdapter.getData().get(position);
        if (tag.choose == 1) {
            selectedTags.remove(tag);
        } else {
            selectedTags.add(tag);
        }
        tag.choose = tag.choose == 1 ? 0 : 1;
        try {
            collectTagAdapter.notifyItemChanged(position);
        } catch (Exception e) {
        }
        // Ids are joined in the order they were selected, e.g. choosing tag 7 and then tag 3 gives
        // "7,3".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectedTags.size(); i++) {
            stringBuilder.append(selectedTags.get(i).id);
            if (i != selectedTags.size() - 1) {
                stringBuilder.append(",");
            }
        }
        makIds = stringBuilder.toString();
        mPresenter.getCollectionList(type, makIds, false);
    }

    @Override
    public void showTags(List<Tag> result) {
        collectTagAdapter.setNewData(result);
    }

    @Override
    public void showCollectContentList(List<CollectContent> result, boolean isLoadMore) {
        if (isLoadMore) {
            collectResourceAdapter.loadMoreComplete();
            if (result != null && result.size() > 0) {
                collectResourceAdapter.addData(result);
            }
        } else {
            // A first-page result replaces the list and clears selectedContents.
            collectResourceAdapter.setNewData(result);
            selectedContents.clear();
            tvSelectedNum.setText(String.format("已选(%s)", 0));
        }
        // A page of fewer than 20 rows, or none, marks the end: 20 rows still allow another
        // request, while 13 stop it.
        if (result == null || result.size() < 20) {
            collectResourceAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the current makIds so that later pages keep the same tag filter.
        mPresenter.getCollectionList(type, makIds, true);
    }

    @Override
    public void cancelCollectResult(boolean success) {
        // The rows left the screen before the request, so a failed removal reloads the first page
        // to bring them back.
        if (!success) mPresenter.getCollectionList(type, makIds, false);
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        // Only a failed load-more resets the footer; first-page errors are left to the base class.
        if (isLoadMore && collectResourceAdapter != null) {
            collectResourceAdapter.loadMoreFail();
        }
    }

    @OnClick({R.id.tb_delete, R.id.tb_sure, R.id.tv_selected_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_delete:
                if (selectedContents != null && selectedContents.size() > 0) {
                    hintDelete();
                } else {
                    showToast("您还没有选择任何内容");
                }
                break;
            case R.id.tb_sure:
                if (mode == 0) {
                    sendMessages();
                } else if (mode == 1) { //选择
                    // A pick from the wrong content type is refused before the selection size is
                    // checked.
                    if (selectType != type) {
                        showToast("不能选择该资源类型");
                        return;
                    }
                    setResult();
                }
                break;
            case R.id.tv_selected_num:
                break;
        }
    }

    /**
     * Returns at most 9 selected resources to the calling activity and closes it. Entries without
     * a content are skipped, so the result can hold fewer items than were checked.
     */
    private void setResult() {
        if (selectedContents != null && selectedContents.size() > 0) {
            if (selectedContents.size() > 9) {
                showToast("单次选择最大数不能超过9");
                return;
            }
            List<Resource> resources = new ArrayList<>();
            for (CollectContent collectContent : selectedContents) {
                if (collectContent.content != null) {
                    resources.add(collectContent.content);
                }
            }
            Activity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent();
                // The ArrayList is cast to Serializable so it can travel as one extra.
                intent.putExtra("resources", (Serializable) resources);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } else {
            showToast("您还没有选择要发送的内容");
        }
    }

    /**
     * Allows at most 9 items, puts the selection in the shared holder and opens the confirm screen
     * for the current type.
     */
    private void sendMessages() {
        if (selectedContents != null && selectedContents.size() > 0) {
            if (selectedContents.size() > 9) {
                showToast("单次选择最大数不能超过9");
                return;
            }
            CollectContentDataHolder.getInstance().setData(selectedContents);
            startActivity(new Intent(getContext(), ConfirmResourceActivity.class).putExtra("type", type));
        } else {
            showToast("您还没有选择要发送的内容");
        }
    }

    private void hintDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("确定将该资源进行移除?");
        // Rows are removed from the adapter before the presenter is asked to cancel them. If any
        // step throws, the remaining steps are skipped and nothing is reported.
        builder.setPositiveButton("确定", (dialog, which) -> {
            try {
                collectResourceAdapter.getData().removeAll(selectedContents);
                collectResourceAdapter.notifyDataSetChanged();
                mPresenter.cancelCollect(selectedContents);
                selectedContents.clear();
                tvSelectedNum.setText(String.format("已选(%s)", 0));
            } catch (Exception e) {
            }

        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Drops any selected entry whose checked flag was cleared elsewhere, redraws every row and
     * updates the counter. Items checked elsewhere are not added to the list.
     */
    public void refresh() {
        if (selectedContents == null) return;
        Iterator<CollectContent> it = selectedContents.iterator();
        while (it.hasNext()) {
            if (!it.next().checked) {
                it.remove();
            }
        }
        if (collectResourceAdapter != null) {
            collectResourceAdapter.notifyDataSetChanged();
        }
        tvSelectedNum.setText(String.format("已选(%s)", selectedContents == null ? 0 : selectedContents.size()));
    }
}
