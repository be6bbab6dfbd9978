/*
 * Binds each school home content item to a row of item_school_content_edit. The title falls back
 * to the formatted creation time when it is empty, and the author falls back to an empty string
 * when there is no member. The top tag shows only when top is 1. One checkMode flag, flipped by
 * toggleCheckMode, shows or hides every row's radio button, and each button's checked state comes
 * from the item's own checked field.
 */
package cn.zenmedor.ipad.modules.school.edit.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ContentEditItemAdapter extends BaseQuickAdapter<SchoolHomeContent, BaseViewHolder> {
    /**
     * Shared by all rows and false at start, so radio buttons begin hidden (GONE).
     */
    private boolean checkMode;

    public ContentEditItemAdapter(Context mContext, List<SchoolHomeContent> data) {
        super(R.layout.item_school_content_edit, data);
        this.mContext = mContext;
    }

    public void toggleCheckMode() {
        checkMode = !checkMode;
        // Rebinds every row so that convert applies the new flag to all visible radio buttons at
        // once.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolHomeContent item) {
        // Long presses on the container are reported through the adapter's item-child long-click
        // callback.
        helper.addOnLongClickListener(R.id.container);

        //标题
        helper.setText(R.id.tv_title,
                TextUtils.isEmpty(item.title) ? DateUtil.getFullTimeFormat(item.createTime) : item.title);

        //作者
        helper.setText(R.id.tv_author, item.member == null ? "" : item.member.getName());

        //置顶
        TextView topTextView = helper.getView(R.id.tv_top_tag);
        // INVISIBLE rather than GONE keeps the tag's space in the layout whether or not the item
        // is on top.
        topTextView.setVisibility(item.top == 1 ? View.VISIBLE : View.INVISIBLE);

        RadioButton radioButton = helper.getView(R.id.radioButton);
        radioButton.setChecked(item.checked);
        radioButton.setVisibility(checkMode ? View.VISIBLE : View.GONE);//选择模式

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_image);
        // Requests an image sized to half the display width, e.g. 1024 px on a 2048 px wide
        // screen; with no attachment, an empty URI is set instead.
        simpleDraweeView.setImageURI(Uri.parse(item.attachment != null ? ImageUrlUtils.getImageUrlWithWidth(item.attachment.getFileRemotePath(), DensityUtil.getDisplayWidthPixels() / 2) : ""));
    }
}
