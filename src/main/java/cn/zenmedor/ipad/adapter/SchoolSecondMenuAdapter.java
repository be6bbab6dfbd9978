/*
 * Binds second-level school menu entries into item_second_menu rows, each showing the entry name
 * in black with its icon view hidden. setBg stores the selected position, clears the unread flag
 * for a notice, homework or message type, and asks the list to redraw the new row and oldPos.
 * convert reads none of these fields, so the redraw does not change how a row looks.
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

public class SchoolSecondMenuAdapter extends BaseQuickAdapter<SchoolLeftMenuBean, BaseViewHolder> {

    public SchoolSecondMenuAdapter(List<SchoolLeftMenuBean> data) {
        super(R.layout.item_second_menu, data);
    }

    /**
     * currentPos starts at -1, so no row counts as selected until setBg is called. oldPos is not
     * written anywhere in this class, so it stays 0.
     */
    int currentPos = -1;
    int oldPos = 0;
    boolean isMsg = false;
    boolean isNotice = false;
    boolean isHomework = false;


    public static final int notice = 12; //通知公告
    public static final int homework = 13;//学校作业
    public static final int msg = 14;//站内消息

    @Override
    protected void convert(BaseViewHolder helper, SchoolLeftMenuBean item) {
        TextView tvName = helper.getView(R.id.tv_name);

        try {
            // For a name accepted by FileUtil.isMatch, only the text before the first '(' is
            // shown. For example, "Chinese(2)" is displayed as "Chinese".
            if (FileUtil.isMatch(item.getName())){
                //截取括号的部分
                int startIndex = item.getName().indexOf("(");
                int endIndex =item.getName().indexOf(")",startIndex+1);
                String substring = item.getName().substring(0, startIndex);
                helper.setText(R.id.tv_name,substring );
            }else {
                helper.setText(R.id.tv_name, item.getName());
            }

            ImageView ivIcon = helper.getView(R.id.iv_icon);
            // The view is hidden before the image load starts, so the gray-styled icon stays out
            // of sight unless something else makes the view visible.
            ivIcon.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(item.getIcon(), ivIcon, ImageLoaderUtil.getGrayImageOption());

            tvName.setTextColor(mContext.getResources().getColor(R.color.black));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public void setBg(int currentPos, int typeId) {
        switch (typeId) {
            case notice: {//通知、公告
                isNotice = false;
            }
            break;
            case homework: {//作业
                isHomework = false;

            }
            break;
            case msg: {//消息
                isMsg = false;

            }
            break;
        }

        this.currentPos = currentPos;
        // Both the new position and oldPos are refreshed. Because oldPos stays 0, row 0 is rebound
        // on every call.
        notifyItemChanged(this.currentPos);
        notifyItemChanged(oldPos);


    }
}
