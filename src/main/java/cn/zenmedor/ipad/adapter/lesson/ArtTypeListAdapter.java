/*
 * Lists ArtType names, one per row, with a divider view under every row except the last.
 */
package cn.zenmedor.ipad.adapter.lesson;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.ArtType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ArtTypeListAdapter extends BaseQuickAdapter<ArtType, BaseViewHolder> {
    public ArtTypeListAdapter(Context context, List<ArtType> artTypeList) {
        super(R.layout.item_exam_type_list, artTypeList);
        // Assigns the inherited mContext field from the given context.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtType artType) {
        // An empty or null name is shown as the literal text null.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(artType.getName()) ? "null" : artType.getName());
        // Example: with 3 items, position 2 equals size minus 1, so that row's divider is hidden.
        helper.getView(R.id.view).setVisibility(helper.getAdapterPosition() == mData.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
