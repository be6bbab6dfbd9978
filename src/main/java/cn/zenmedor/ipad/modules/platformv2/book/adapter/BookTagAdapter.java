/*
 * Draws one filter chip per Tag. The look depends only on Tag.checked: a checked tag gets an
 * orange background and white text, any other gets a gray background and near-black text.
 */
package cn.zenmedor.ipad.modules.platformv2.book.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 年代tag筛选
 */
public class BookTagAdapter extends BaseQuickAdapter<Tag, BaseViewHolder> {

    public BookTagAdapter(List<Tag> data) {
        super(R.layout.item_platform_tag_book, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag tag) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(tag.name);
        // Background and text colour are both reset on every bind, so a recycled chip never keeps
        // the last row's highlight. Whoever owns the list toggles checked and then notifies the
        // adapter.
        textView.setBackgroundResource(tag.checked ? R.color.colorOrangeFB7000 : R.color.colorGrayEEF1F3);
        // The colour resource is resolved through the application context, not the view's context.
        textView.setTextColor(tag.checked ? Color.WHITE : ContextCompat.getColor(BasicApplication.getContext(), R.color.colorBlack383940));
    }

}
