/*
 * Binds class records to list rows showing each class's name, head teacher and graduation year,
 * plus a check icon whose image follows the item's check flag. The icon is visible only when the
 * adapter was built with checking enabled. Taps on it go to the owner's item-child click listener,
 * so selection state lives in the Classes items and a rebind is needed to show a change.
 */
package cn.zenmedor.ipad.modules.managev2.classes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassesAdapter extends BaseQuickAdapter<Classes, BaseViewHolder> {
    /**
     * Set once in the constructor; decides the check icon's visibility for every row.
     */
    private final boolean checkedEnable;

    public ClassesAdapter( List<Classes> data, boolean checkedEnable) {
        super(R.layout.item_manage_v2_classes_item, data);
        setLoadMoreView(new AppLoadMoreView());
        this.checkedEnable = checkedEnable;
        setOnItemChildLongClickListener((adapter, view, position) -> {

        });
        setOnItemLongClickListener((adapter, view, position) -> {
            return false;
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Classes item) {
        // Registering the icon as a clickable child routes its taps to the item-child click
        // listener rather than to the row click.
        helper.addOnClickListener(R.id.iv_check_tag);
        ImageView checkTag = helper.getView(R.id.iv_check_tag);
        // The image reflects item.check at bind time only, so toggling the flag needs a rebind to
        // show.
        checkTag.setImageResource(item.check ? R.drawable.icon_check_collection_page : R.drawable.icon_check_normal_collection_page);
        if(checkedEnable) {
            checkTag.setVisibility(View.VISIBLE);
        }else{
            checkTag.setVisibility(View.GONE);
        }
        TextView nickName = helper.getView(R.id.tv_class_name);
        nickName.setText(item.className);
        TextView teacher = helper.getView(R.id.tv_teacher_name);
        teacher.setText(item.headteacher);
        TextView year = helper.getView(R.id.tv_year);
        year.setText(item.graduateYear);
    }
}
