/*
 * Binds editable section rows: each row shows a section label, the name from the item's curriculum
 * colors entity (or nothing) and an editable title, and reports clicks on four child views through
 * the adapter's child-click listener. Edited titles go into a position-keyed cache, not back into
 * the SectionEntity, and getmTextCache hands that live cache to callers that collect the results.
 * Each EditText gets its text watcher only once; the view tag marks that it already has one.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.curriculum.entity.SectionEntity;
import cn.zenmedor.ipad.widget.TextWatcherCommon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 节次页面 适配器
 */
public class EditSectionAdapter extends BaseQuickAdapter<SectionEntity, BaseViewHolder> {
    /**
     * 按位置缓存编辑中的标题文本
     */
    private SparseArray<String> mTextCache = new SparseArray<>();
    private final boolean mBoundWatcher = true;
    private String[] bigNumber;

    public EditSectionAdapter(Context mContext, @Nullable List<SectionEntity> data) {
        super(R.layout.item_section_edit, data);
        this.mContext = mContext;
        bigNumber = this.mContext.getResources().getStringArray(R.array.bigNumber);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SectionEntity item) {
        TextView tvSection = helper.getView(R.id.tv_section);
        TextView tvCurriculumType = helper.getView(R.id.tv_curriculum_type);
        AppCompatEditText etTitle = helper.getView(R.id.et_title);
        helper.addOnClickListener(R.id.tv_curriculum_type);
        helper.addOnClickListener(R.id.iv_pull);
        helper.addOnClickListener(R.id.ib_delete);
        helper.addOnClickListener(R.id.tv_section);
        // Positions 0 to 14 take their label from the bigNumber array; from 15 on the one-based
        // number is used, so position 15 shows 16. A position of -1 (holder not attached) sets no
        // label.
        if (helper.getAdapterPosition() >= 0 && helper.getAdapterPosition() < 15) {
            tvSection.setText(String.format("第%s节", bigNumber[helper.getAdapterPosition()]));
        }
        if (helper.getAdapterPosition() >= 15) {
            tvSection.setText(String.format("第%s节", helper.getAdapterPosition() + 1));
        }
        if (item.curriculumColorsEntity != null && !TextUtils.isEmpty(item.curriculumColorsEntity.name)) {
            tvCurriculumType.setText(item.curriculumColorsEntity.name);
        } else {
            tvCurriculumType.setText("");
        }


        // Cached text takes priority over item.title, and this runs before the tag check so a
        // reused view still shows its new row's text. A reused view already has a watcher, so this
        // setText fires it.
        etTitle.setText(mTextCache.get(helper.getAdapterPosition(), item.title));

        // 标记已绑定监听，避免复用时重复添加
        if (etTitle.getTag() != null && (boolean) etTitle.getTag()) {
            return;
        }
        etTitle.addTextChangedListener(new TextWatcherCommon() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The position is read when the text changes, not when the watcher was attached,
                // so the text is stored under whichever row the view shows now; unchanged text is
                // skipped.
                if (TextUtils.equals(mTextCache.get(helper.getAdapterPosition()), s.toString())) {
                    return;
                }
                mTextCache.put(helper.getAdapterPosition(), s.toString());

            }
        });
        etTitle.setTag(mBoundWatcher);
    }

    public SparseArray<String> getmTextCache() {
        return mTextCache;
    }

}
