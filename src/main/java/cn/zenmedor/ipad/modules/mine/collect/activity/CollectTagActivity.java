/*
 * Lets the user pick existing tags and type a new one for one collected item, then submits both
 * through CollectTagPresenter. initData reads the collection id and asks the presenter for tags.
 * showTags fills the flex-wrapped list and seeds selectedTags from tags already marked chosen, and
 * taps toggle entries in that list. Confirm sends the typed text and the comma-joined ids; on
 * success a RecreateEvent is posted and the screen closes.
 */
package cn.zenmedor.ipad.modules.mine.collect.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.mine.collect.adapter.CollectTagAdapter;
import cn.zenmedor.ipad.modules.mine.collect.entity.RecreateEvent;
import cn.zenmedor.ipad.modules.mine.collect.presenter.CollectTagPresenter;
import cn.zenmedor.ipad.modules.mine.collect.viewfeatures.CollectTagView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectTagActivity extends BaseCompatActivity<CollectTagPresenter> implements CollectTagView {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tb_cancel)
    TextView tbCancel;
    @Bind(R.id.tb_sure)
    TextView tbSure;
    @Bind(R.id.et_input)
    EditText etInput;
    @Bind(R.id.tv_text_my_tag)
    TextView tvTextMyTag;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    boolean getCollectionsTagSuccess;

    /**
     * Taken from the "collectionId" extra, 0 when absent, and sent with both presenter calls.
     */
    int collectionId;
    CollectTagAdapter collectTagAdapter;

    /**
     * Holds the tags currently marked with choose 1, kept in step with the adapter data by
     * showTags and selectOrUnSelectTag.
     */
    List<Tag> selectedTags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_tag;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        // Starts with no data; showTags supplies it once the presenter answers.
        recyclerView.setAdapter(collectTagAdapter = new CollectTagAdapter(null));
        collectTagAdapter.setOnItemClickListener((adapter, view, i) -> selectOrUnSelectTag(i));
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The tag list is shown only while the input is empty and is hidden as soon as
                // text is typed.
                recyclerView.setVisibility(TextUtils.isEmpty(charSequence) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {
        collectionId = getIntent().getIntExtra("collectionId", 0);
        mPresenter = new CollectTagPresenter(this);
        mPresenter.getCollectionTags(collectionId);
    }

    /**
     * Flips the tapped tag between chosen and not chosen and adds it to or removes it from
     * selectedTags to match. A tag with choose 1 is removed and set to 0; a tag with any other
     * value is added and set to 1. remove finds the entry through Tag equality.
     */
    private void selectOrUnSelectTag(int i) {

        Tag tag = collectTagAdapter.getData().get(i);

        if (tag.choose == 1) {
            selectedTags.remove(tag);
        } else {
            selectedTags.add(tag);
        }

        tag.choose = tag.choose == 1 ? 0 : 1;

        try {
            // Redraws only the tapped row. A failure here is ignored, and the selection state has
            // already changed by this point.
            collectTagAdapter.notifyItemChanged(i);
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.tb_cancel, R.id.tb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_cancel:
                onBackPressed();
                break;
            case R.id.tb_sure:
                sureTags();
                break;
        }
    }

    public void sureTags() {

        String content = etInput.getText().toString().trim();

        // Joins the ids in selection order with commas and no trailing comma: ids 4, 7 and 9 give
        // "4,7,9", and no selection gives an empty string.
        StringBuilder selectedContent = new StringBuilder();
        for (int i = 0; i < selectedTags.size(); i++) {
            selectedContent.append(selectedTags.get(i).id);
            if (i != (selectedTags.size() - 1)) {
                selectedContent.append(",");
            }
        }

        // The dialog stays up until addTagsResult hides it.
        showDefaultDialog();
        mPresenter.addTags(collectionId, content, selectedContent.toString());
    }

    @Override
    public void showTags(List<Tag> tagList) {
        // The same Tag objects end up in both the adapter data and selectedTags, so toggling
        // choose on one is seen by the other.
        collectTagAdapter.setNewData(tagList);

        for (Tag tag : tagList) {
            if (tag.choose == 1) {
                selectedTags.add(tag);
            }
        }

        getCollectionsTagSuccess = true;
    }

    @Override
    public void addTagsResult(boolean isSuccess) {
        hideDefaultDialog();
        if (isSuccess) {
            // Tells CollectActivity to restart so its tabs reload with the new tags; on failure
            // this screen stays open.
            EventBus.getDefault().post(new RecreateEvent());
            finish();
        }
    }
}
