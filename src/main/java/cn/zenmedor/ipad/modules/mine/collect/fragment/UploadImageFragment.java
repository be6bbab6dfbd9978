/*
 * Lets the user pick images from an album screen and lists them in a five-column grid that ends
 * with an add tile, with tags and a typed name for the batch. CollectUploadPresenter delivers tags
 * through showTags, and taps toggle them into selectedTags. Picked paths come back in
 * onActivityResult and are merged without duplicates. getTasks reads the grid, the selected tags
 * and the text field together and stamps each image with the tags and name.
 */
package cn.zenmedor.ipad.modules.mine.collect.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.common.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.ipad.modules.mine.collect.adapter.CollectTagAdapter;
import cn.zenmedor.ipad.modules.mine.collect.adapter.UploadResourceItemAdapter;
import cn.zenmedor.ipad.modules.mine.collect.entity.UploadResourceItem;
import cn.zenmedor.ipad.modules.mine.collect.entity.UploadTask;
import cn.zenmedor.ipad.modules.mine.collect.presenter.CollectUploadPresenter;
import cn.zenmedor.ipad.modules.mine.collect.viewfeatures.CollectUploadView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UploadImageFragment extends BaseFragmentLazy<CollectUploadPresenter> implements CollectUploadView {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.et_input)
    EditText etInput;
    @Bind(R.id.recycler_view_tag)
    RecyclerView recyclerViewTag;
    /**
     * Tags in tap order; getTasks builds markIds in this same order.
     */
    List<Tag> selectedTags = new ArrayList<>();
    CollectTagAdapter collectTagAdapter;
    /**
     * onActivityResult checks this code so that only results from the album screen are merged.
     */
    private int CODE_REQUEST_IMAGE = 200;
    UploadResourceItemAdapter resourceItemAdapter;
    /**
     * The add tile, marked by itemType 0; onActivityResult and getTasks drop it from a copy of the
     * list before handling real items.
     */
    UploadResourceItem addButtonItem = new UploadResourceItem();

    @Override
    protected void initData() {
        // Tags requested here arrive through showTags, which needs collectTagAdapter from
        // initView.
        mPresenter = new CollectUploadPresenter(this);
        mPresenter.getTags();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false));
        addButtonItem.itemType = 0;
        // The list starts with only the add tile; picked images later get itemType 1, the same
        // value passed to the adapter here.
        recyclerView.setAdapter(resourceItemAdapter = new UploadResourceItemAdapter(Collections.singletonList(addButtonItem), 1));
        resourceItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            UploadResourceItem item = resourceItemAdapter.getItem(position);
            if (item.itemType == 0) {
                // The data size counts the add tile, so only the tile gives 10 - 1 = 9, while nine
                // images plus the tile give 10 - 10 = 0 and show the toast instead of opening the
                // album.
                int maxNum = 10 - resourceItemAdapter.getData().size();
                if (maxNum <= 0) {
                    showToast("单次最大上传数不能超过9");
                    return;
                }
                Intent intent = new Intent(getContext(), MultipleAlbumsActivity.class);
                intent.putExtra("maxNum", maxNum);
                startActivityForResult(intent, CODE_REQUEST_IMAGE);
            }
        });
        resourceItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ib_delete) {
                resourceItemAdapter.remove(position);
            }
            return true;
        });
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        recyclerViewTag.setLayoutManager(flexboxLayoutManager);
        recyclerViewTag.setAdapter(collectTagAdapter = new CollectTagAdapter(null));
        collectTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectOrUnSelectTag(position);
        });
    }

    private void selectOrUnSelectTag(int position) {
        Tag tag = collectTagAdapter.getData().get(position);
        // A choose value of 1 means selected; the list and the flag change together, so a first
        // tap adds the tag and sets 1, and a second tap removes it and sets 0.
        if (tag.choose == 1) {
            selectedTags.remove(tag);
        } else {
            selectedTags.add(tag);
        }
        tag.choose = tag.choose == 1 ? 0 : 1;
        // Any exception from refreshing the row is dropped, so the selection change above stands
        // even if the row is not redrawn.
        try {
            collectTagAdapter.notifyItemChanged(position);
        } catch (Exception e) {

        }
    }

    @Override
    public void showTags(List<Tag> tags) {
        collectTagAdapter.setNewData(tags);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> result = data.getStringArrayListExtra("images");
                if (result != null && result.size() > 0) {
                    // Works on a copy without the add tile, so the tile is never compared against
                    // and never ends up mid-list.
                    ArrayList<UploadResourceItem> originalItems = new ArrayList<>(resourceItemAdapter.getData());
                    originalItems.remove(addButtonItem);
                    //过滤不重复
                    for (String path : result) {
                        // originalItems grows inside this loop, so each path is checked against
                        // both earlier items and paths just added: existing [a] with result [a, b,
                        // b] gives [a, b]. An empty or null path never matches and is always
                        // added.
                        boolean isExists = false;
                        for (UploadResourceItem item : originalItems) {
                            if (!TextUtils.isEmpty(path) && path.equals(item.path)) {
                                isExists = true;
                                break;
                            }
                        }
                        if (!isExists) {
                            UploadResourceItem uploadImageItem = new UploadResourceItem();
                            uploadImageItem.itemType = 1;
                            uploadImageItem.path = path;
                            originalItems.add(uploadImageItem);
                        }
                    }
                    // The add tile is put back last, so [a, b] is shown as [a, b, tile].
                    originalItems.add(addButtonItem);
                    resourceItemAdapter.setNewData(originalItems);
                }
            }
        }
    }

    public List<UploadTask> getTasks() {
        // Null comes only when the adapter or its data is missing; with just the add tile present,
        // the result is an empty list.
        if (resourceItemAdapter != null && resourceItemAdapter.getData() != null && resourceItemAdapter.getData().size() > 0) {
            // Selected ids are joined with commas: ids 3 and 7 give "3,7", and no tags give an
            // empty string.
            StringBuilder tags = new StringBuilder();
            for (int i = 0; i < selectedTags.size(); ++i) {
                tags.append(selectedTags.get(i).id);
                if (i != selectedTags.size() - 1) {
                    tags.append(",");
                }
            }
            //需要删除"添加"按钮再计算
            ArrayList<UploadResourceItem> originalItems = new ArrayList<>(resourceItemAdapter.getData());
            originalItems.remove(addButtonItem);

            List<UploadTask> results = new ArrayList<>();
            for (UploadResourceItem item : originalItems) {
                // These are the adapter's own items, so the shown entries also carry these tags
                // and the name; every task starts with status 1.
                item.markIds = tags.toString();
                // etInput is null after unbind, and then the name is empty.
                item.markName = etInput == null ? "" : etInput.getText().toString().trim();
                UploadTask uploadTask = new UploadTask();
                uploadTask.status = 1;
                uploadTask.resourceItem = item;
                results.add(uploadTask);
            }

            return results;
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_upload_content;
    }
}
