/*
 * Shows a three-level tag tree as one flat list: tapping a row splices its children in right after
 * it and tags them as level 2 or level 3. At most one level-2 block and one level-3 block are
 * inserted at a time. The adapter keeps those blocks in openSecondArtTypeList and
 * openThirdArtTypeList so it can take them out again. Each tap also moves the checked flag to the
 * tapped tag and reports that tag to the selection listener. convert colours level-1 and level-2
 * rows by that flag.
 */
package cn.zenmedor.ipad.modules.internal.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.internal.entity.InternalTag;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Iterator;
import java.util.List;

public class ExpandableInternalTagAdapter extends BaseMultiItemQuickAdapter<InternalTag, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Starts as the first data item, but this constructor does not set that item's checked flag.
     */
    InternalTag checkedArtType;

    public interface OnArtTypeSelectedListener {
        void onArtTypeSelected(InternalTag selectedArtType);
    }

    private OnArtTypeSelectedListener onArtTypeSelectedListener;

    public ExpandableInternalTagAdapter(List<InternalTag> data) {
        super(data);
        if (data != null && data.size() > 0) {
            checkedArtType = data.get(0);
        }
        setOnItemClickListener(this);
        // Each item type uses its own layout; onItemClick sets itemType on children before
        // inserting them, so they pick up the right layout.
        addItemType(1, R.layout.item_internal_first_tag);
        addItemType(2, R.layout.item_internal_second_tag);
        addItemType(3, R.layout.item_internal_third_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, InternalTag internalTag) {
        boolean isChecked = internalTag.checked;
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(internalTag.name);
        // Type 3 rows get no colour here and keep the layout's background whatever their checked
        // flag; checked rows of types 1 and 2 turn orange.
        switch (internalTag.getItemType()) {
            case 1:
                textView.setBackgroundColor(isChecked ? ContextCompat.getColor(BasicApplication.getInstance(), R.color.colorTextOrange1)
                        : ContextCompat.getColor(mContext, R.color.colorBlack323232));
                break;
            case 2:
                textView.setBackgroundColor(isChecked ? ContextCompat.getColor(BasicApplication.getInstance(), R.color.colorTextOrange1)
                        : ContextCompat.getColor(mContext, R.color.white));
                break;
        }
    }

    /**
     * Holds the same list object that was inserted, so removeAll can take those rows out again;
     * null when no block is open.
     */
    private List<InternalTag> openSecondArtTypeList;
    private List<InternalTag> openThirdArtTypeList;
    private List<InternalTag> firstArtTypeList ;
    /**
     * Id of the last tapped level-1 row, starting at 0, so a repeat tap can be told apart from a
     * tap on another row.
     */
    private int firstArtTypeId;
    private int secondArtTypeId;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InternalTag internalTag = getItem(position);
        List<InternalTag> list = getData();
        // getItem gives null for a position outside the data, and the tap is then ignored.
        if (internalTag == null || list == null || list.size() <= 0) {
            return;
        }
        List<InternalTag> internalTagList = internalTag.children;
        switch (internalTag.getItemType()) {
            case 1:
                if (openThirdArtTypeList != null && openThirdArtTypeList.size() > 0) {
                    list.removeAll(openThirdArtTypeList);
                    openThirdArtTypeList = null;
                }
                // Records whether a level-2 block was open before this tap.
                boolean isNeedRemove = false;
                if (openSecondArtTypeList != null && openSecondArtTypeList.size() > 0) {
                    list.removeAll(openSecondArtTypeList);
                    openSecondArtTypeList = null;
                    isNeedRemove = true;
                }
                if (internalTagList != null && internalTagList.size() > 0) {
                    for (InternalTag artType : internalTagList) {
                        artType.itemType = 2;
                    }
                    // The index is taken after the removals above, so it lands just below the
                    // tapped row in the shortened list.
                    int startIndex = list.indexOf(internalTag) + 1;
                    // A repeat tap toggles the row. Example: tapping row A (id 5) opens its
                    // children, a second tap closes them and a third opens them again. Tapping row
                    // B while A is open closes A's block and opens B's.
                    if (firstArtTypeId == internalTag.id) {
                        if (!isNeedRemove) {
                            list.addAll(startIndex, internalTagList);
                            openSecondArtTypeList = internalTagList;
                        }
                    } else {
                        list.addAll(startIndex, internalTagList);
                        openSecondArtTypeList = internalTagList;
                    }
                }
                // Updated even when the row has no children.
                firstArtTypeId = internalTag.id;
                break;
            case 2:
                // Only the level-3 block is replaced; the open level-2 block stays. Tapping the
                // same level-2 row again removes its children and inserts them again, so it does
                // not toggle.
                if (openThirdArtTypeList != null && openThirdArtTypeList.size() > 0) {
                    list.removeAll(openThirdArtTypeList);
                    openThirdArtTypeList = null;
                }
                if (internalTagList != null && internalTagList.size() > 0) {
                    for (InternalTag artType : internalTagList) {
                        artType.itemType = 3;
                    }
                    int startIndex = list.indexOf(internalTag) + 1;
                    list.addAll(startIndex, internalTagList);
                    openThirdArtTypeList = internalTagList;
                }
                break;
            // Level-3 rows insert nothing but are still checked and reported below.
            default:
                break;
        }
        if (checkedArtType != null) {
            checkedArtType.checked = false;
        }
        internalTag.checked = true;
        if (onArtTypeSelectedListener != null) {
            onArtTypeSelectedListener.onArtTypeSelected(internalTag);
        }
        checkedArtType = internalTag;
        // A full refresh, since one tap can both remove and insert rows.
        ExpandableInternalTagAdapter.this.notifyDataSetChanged();
    }

    public void setOnArtTypeSelectedListener(OnArtTypeSelectedListener listener) {
        this.onArtTypeSelectedListener = listener;
    }

}
