/*
 * Shows a two-level expandable list of ArtType tags. Headers expand or collapse, and child rows
 * can be selected one at a time. Every click reports the tag's code through the Callback in a
 * Result with the fixed value 9999. Selection is held in two fields, the chosen child's layout
 * position in tag and its code in code, and each bind recomputes a child's highlight from them.
 */
package cn.zenmedor.ipad.adapter.book;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.pojo.ArtType;
import cn.zenmedor.ipad.pojo.Result;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ExpandleTagAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * Layout position of the selected child, or -1 when none is selected.
     */
    private int tag = -1;
    /**
     * Flips on each click of a header whose code is empty, and chooses which arrow that header
     * shows.
     */
    private boolean isAll = true;
    private Callback callback;
    private String code="";
    private int count;
    public ExpandleTagAdapter(List<MultiItemEntity> data,int count,Callback callback) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_tag0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_name);
        this.callback=callback;
        this.count =count;
    }

    /**
     * Selecting the same position again skips the full refresh.
     */
    private void setSelectFlag(int tag) {
        if (tag != this.tag) {
            this.tag = tag;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_LEVEL_0:
                final ArtType lv0 = (ArtType) item;
                helper.setText(R.id.tv_title, lv0.getName())
                        .setImageResource(R.id.iv_arrow, lv0.isExpanded() ? R.drawable.dowm : R.drawable.up);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = helper.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        // The callback fires with the header's code, which may be empty, before
                        // the header expands or collapses.
                        callback.onResult(new Result(9999,lv0.getCode()));
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                        // Any header click clears the child selection, because expanding or
                        // collapsing shifts the positions held in tag.
                        setSelectFlag(-1);
                        // For a header without a code, the arrow is set from isAll rather than
                        // from its expanded state, and then isAll flips.
                        if (TextUtils.isEmpty(lv0.getCode())) {

                            if (isAll) {
                                helper.setText(R.id.tv_title, lv0.getName()).setImageResource(R.id.iv_arrow, R.drawable.dowm);
                            } else {
                                helper.setText(R.id.tv_title, lv0.getName()).setImageResource(R.id.iv_arrow, R.drawable.up);
                            }
                            isAll = !isAll;
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final ArtType lv1 = (ArtType) item;
                helper.setText(R.id.tv_name, lv1.getName());
                LinearLayout ll = (LinearLayout) helper.getView(R.id.ll_bg);
                TextView tv = (TextView) helper.getView(R.id.tv_name);
                final int position1 = helper.getLayoutPosition();

                if (tag != -1) {
                    // A row is highlighted only when its position equals tag and its code equals
                    // the stored code. For example, after a click on the child at position 3 with
                    // code A, only a row at 3 that carries A turns white.
                    if (position1 == tag && !TextUtils.isEmpty(code) && code.equals(lv1.getCode())) {
                        ll.setSelected(true);
                        tv.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        ll.setSelected(false);
                        tv.setTextColor(mContext.getResources().getColor(R.color.yi_juan_gray4));
                    }
                } else {
                    ll.setSelected(false);
                    tv.setTextColor(mContext.getResources().getColor(R.color.yi_juan_gray4));
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onResult(new Result(9999,lv1.getCode()));
                        // The code is stored before setSelectFlag, so the refresh it triggers
                        // compares rows against the new code.
                        code= lv1.getCode();
                        setSelectFlag(position1);
                    }
                });
                break;
        }
    }
}
