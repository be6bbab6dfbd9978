/*
 * Shows offline resources as a grid of covers and names, each with an optional checkbox for
 * multi-selection. setCb shows or hides the checkbox on every row. Check states are kept in flag,
 * one entry per item, and getDelete collects the items whose flag is set. Clicks and long clicks
 * on the cover, and long clicks on the name, are registered as child events for the host to
 * handle.
 */
package cn.zenmedor.ipad.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class LocalBookAdapter extends BaseQuickAdapter<OffLineRes, BaseViewHolder> {
    /**
     * Sized once from the list given to the constructor and never resized afterwards. It is null
     * for an empty list, and its indices must line up with getData().
     */
    public boolean[] flag;
    private boolean isShow = false;

    public LocalBookAdapter(List<OffLineRes> data) {
        super(R.layout.item_book, data);
        if (data != null && data.size() > 0) {
            flag = new boolean[data.size()];
        }
    }

    public void setCb(boolean cb) {
        this.isShow = cb;
        notifyDataSetChanged();
    }

    public boolean getCb() {
        return isShow;
    }

    @Override
    protected void convert(final BaseViewHolder helper, OffLineRes item) {
        helper.setText(R.id.tv_name, item.getResName());
        SimpleDraweeView iv = helper.getView(R.id.iv_icon);
        helper.addOnLongClickListener(R.id.iv_icon);
        helper.addOnClickListener(R.id.iv_icon);
        helper.addOnLongClickListener(R.id.tv_name);
        int width = iv.getLayoutParams().width;
        int height = iv.getLayoutParams().height;
        String path = null;
        try {
            path = item.getFileRemotePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(path)) {
            // The view's layout width and height are passed so the helper can request an image
            // sized to the cell.
            iv.setImageURI(ImageViewUtils.getMaxImageURLPNG(path, width, height));
        }
        CheckBox cb = helper.getView(R.id.cb);
        if (isShow) {
            cb.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.GONE);
        }
        if (flag != null) {
            // The old listener is cleared first. Otherwise, setting the recycled checkbox to this
            // row's state would write into the flag of the row it showed before.
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(flag[helper.getAdapterPosition()]);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    flag[helper.getAdapterPosition()] = isChecked;
                    if (isChecked) {
                        helper.setTag(R.id.cb, true);
                    } else {
                        helper.setTag(R.id.cb, false);
                    }
                }
            });
        }
    }

    public List<OffLineRes> getDelete() {
        List<OffLineRes> uploadInfos = new ArrayList<>();
        // Example: with flag {false, true, true}, the result holds the second and third items in
        // list order. A null flag gives an empty list.
        for (int i = 0; flag != null && i < flag.length; i++) {
            if (flag[i]) {
                uploadInfos.add(getData().get(i));
            }
        }
        return uploadInfos;
    }
}
