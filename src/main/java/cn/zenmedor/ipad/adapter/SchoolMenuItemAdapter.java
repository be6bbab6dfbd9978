/*
 * Binds one section's menu functions into a grid, showing each name and a gray icon loaded through
 * ImageLoader. Rows with ids 7, 11 and 6 also show a dot when isMsg, isHomework or isNotice,
 * respectively, is true. Those flags are package-private, and SchoolMenuAdapterV3 sets them right
 * after construction and before attaching the adapter.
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

public class SchoolMenuItemAdapter extends BaseQuickAdapter<SchoolLeftMenuBean, BaseViewHolder> {

    public static final int notice = 12;
    public static final int homework = 13;
    public static final int msg = 14;

    int currentPos = 0;
    int oldPos = 0;
    /**
     * Read on every bind; nothing in this class changes them.
     */
    boolean isMsg = false;
    boolean isNotice = false;
    boolean isHomework = false;

    public int msgPostion;
    public int noticePostion;
    public int homeWorkPostion;

    public SchoolMenuItemAdapter(List<SchoolLeftMenuBean> data) {
        super(R.layout.item_school_menu_v2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SchoolLeftMenuBean item) {
        TextView tvPoint = holder.getView(R.id.tv_point);
        if (item.getId() == 7) {//消息
            if (isMsg) {
                tvPoint.setVisibility(View.VISIBLE);
            } else {
                tvPoint.setVisibility(View.GONE);
            }
        }
        if (item.getId() == 11) {//作业
            if (isHomework) {
                tvPoint.setVisibility(View.VISIBLE);
            } else {
                tvPoint.setVisibility(View.GONE);
            }
        }
        if (item.getId() == 6) {//通知
            if (isNotice) {
                tvPoint.setVisibility(View.VISIBLE);
            } else {
                tvPoint.setVisibility(View.GONE);
            }
        }

        // When FileUtil.isMatch accepts the name, only the text before the first "(" is shown,
        // e.g. "Notice(4)" shows "Notice".
        if (FileUtil.isMatch(item.getName())) {
            int pos = item.getName().indexOf("(");
            int pos1 = item.getName().indexOf(")", pos + 1);
            holder.setText(R.id.tv_name, item.getName().substring(0, pos));
        } else {
            holder.setText(R.id.tv_name, item.getName());
        }
        ImageView imageView = holder.getView(R.id.iv_icon);
        // Each bind requests the icon again from ImageLoader with the gray display options.
        ImageLoader.getInstance().displayImage(item.getIcon(), imageView, ImageLoaderUtil.getGrayImageOption());
    }
}
