/*
 * Lists classes as plain rows showing only the class name.
 */
package cn.zenmedor.ipad.adapter.school;

import android.content.Context;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassSelectionAdapter extends BaseQuickAdapter<OrgClasses, BaseViewHolder> {
    public ClassSelectionAdapter(Context context, List<OrgClasses> datas) {
        super(R.layout.item_class_selection,datas);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final OrgClasses item) {
        // A null name is passed straight to setText, with no placeholder.
        helper.setText(R.id.tv_name,item.getClassName());
    }
}
