/*
 * Shows each FileBean as a row with an icon loaded by Glide from getIconUrl, a name, a description
 * and a selection radio button. maxNum, fixed at construction, decides whether that button is
 * shown.
 */
package cn.zenmedor.ipad.modules.common.album.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.common.album.entity.FileBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FileItemAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    private int maxNum;

    public FileItemAdapter(int maxNum, List<FileBean> list) {
        super(R.layout.item_album_file, list);
        this.maxNum = maxNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        if (imageView.getContext() != null) {
            Glide.with(imageView.getContext()).load(Uri.parse(item.getIconUrl())).into(imageView);
        }
        RadioButton radioButton = helper.getView(R.id.radioButton);
        // The radio button appears only when more than one file may be picked.
        radioButton.setVisibility(maxNum > 1 ? View.VISIBLE : View.GONE);
        // The checked state is set on every bind, so a recycled row never keeps the previous
        // item's state.
        radioButton.setChecked(item.checked);
        helper.setText(R.id.tv_name, item.fileName)
                .setText(R.id.tv_desc, item.getDesc());
    }
}
