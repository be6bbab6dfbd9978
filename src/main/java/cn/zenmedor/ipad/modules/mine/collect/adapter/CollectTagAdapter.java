/*
 * Draws each tag as a pill whose look follows choose: 1 gives an orange background with white
 * text, and any other value gives a gray background with dark text.
 */
package cn.zenmedor.ipad.modules.mine.collect.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectTagAdapter extends BaseQuickAdapter<Tag, BaseViewHolder> {
    public CollectTagAdapter(List<Tag> data) {
        super(R.layout.item_collect_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.name);
        // Background and text color are both set on every bind, so a recycled view never keeps the
        // previous tag's selected look.
        textView.setBackgroundResource(item.choose == 1
                ? R.drawable.shape_radius150_solid_orange_fb7000
                : R.drawable.shape_radius150_solid_gray_e9eef3);
        textView.setTextColor(item.choose == 1
                ? Color.WHITE
                : ContextCompat.getColor(BasicApplication.getContext(), R.color.colorBlack383940));
    }
}
