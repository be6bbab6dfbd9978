/*
 * Binds SchoolLeftMenuBean entries to item_second_menu rows, showing each name in black and
 * loading its icon into a hidden view with the gray option from ImageLoaderUtil. Names that
 * FileUtil.isMatch accepts are cut before their first opening parenthesis. Every step sits inside
 * one try block, so an exception stops the rest of that bind and is only logged.
 */
package cn.zenmedor.ipad.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.SchoolLeftMenuBean;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageLoaderUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PopupSecondMenuAdapter extends BaseQuickAdapter<SchoolLeftMenuBean, BaseViewHolder> {

    public static final int notice = 12;
    public static final int homework = 13;
    public static final int msg = 14;

    public PopupSecondMenuAdapter(List<SchoolLeftMenuBean> data) {
        super(R.layout.item_second_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SchoolLeftMenuBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        try {
            if (FileUtil.isMatch(item.getName())) {
                // For example "Homework(3)" gives pos 8 and shows "Homework".
                int pos = item.getName().indexOf("(");
                int pos1 = item.getName().indexOf(")", pos + 1);
                holder.setText(R.id.tv_name, item.getName().substring(0, pos));
            } else {
                holder.setText(R.id.tv_name, item.getName());
            }
            ImageView imageView = holder.getView(R.id.iv_icon);
            imageView.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(item.getIcon(), imageView, ImageLoaderUtil.getGrayImageOption());
            tvName.setTextColor(mContext.getResources().getColor(R.color.black));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
