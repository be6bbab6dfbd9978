/*
 * Binds each Tag to a text chip whose look shows selection: checked tags get an orange background
 * with white text, and the others get a gray background with dark text. The chip reflects
 * tag.checked as of the last bind, so a change to the flag shows only once the row is bound again.
 */
package cn.zenmedor.ipad.modules.platformv2.common.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlatformResourceTagSimplificationAdapter extends BaseQuickAdapter<Tag, BaseViewHolder> {

    public PlatformResourceTagSimplificationAdapter(List<Tag> data) {
        super(R.layout.item_platform_resource_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag tag) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(tag.name);
        textView.setBackgroundResource(tag.checked ? R.color.colorOrangeFB7000 : R.color.colorGrayEEF1F3);
        textView.setTextColor(tag.checked ? Color.WHITE : ContextCompat.getColor(BasicApplication.getContext(), R.color.colorBlack383940));
    }

}
