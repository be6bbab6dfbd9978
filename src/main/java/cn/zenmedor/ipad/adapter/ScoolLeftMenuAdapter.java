/*
 * Section adapter for the left school menu: headers use item_school_left_menu_head and entries use
 * item_school_left_menu. Callers move the orange highlight with setBg and toggle the per-type
 * red-dot flags with setMsgPoint or setMsgPointInvisable; each of these rebinds the affected rows.
 * While binding, convert records the adapter positions of the entries with ids 7, 11 and 6 into
 * msgPostion, homeWorkPostion and noticePostion, which the getters expose. Both bind methods write
 * oldPos whenever they draw the highlighted row, and setBg uses it to repaint the previous row.
 */
package cn.zenmedor.ipad.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.SchoolLeftMenuModels;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageLoaderUtil;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 左侧菜单
 */

public class ScoolLeftMenuAdapter extends BaseSectionQuickAdapter<SchoolLeftMenuModels, BaseViewHolder> {

    /**
     * 含有红点的 position
     */
    public int msgPostion;
    /**
     * Like msgPostion, noticePostion and homeWorkPostion hold 0 until convert has bound the entry
     * with id 6 or 11.
     */
    public int noticePostion;
    public int homeWorkPostion;

    /**
     * currentPos is the highlighted adapter position and starts at the first row. oldPos is
     * rewritten by whichever bind method draws the highlighted row, so setBg can refresh the row
     * that was highlighted before.
     */
    int currentPos = 0;
    int oldPos = 0;
    /**
     * Red-dot flags, one per type, all false at first. Only setMsgPoint sets them; setBg and
     * setMsgPointInvisable clear them.
     */
    boolean isMsg = false;
    boolean isNotice = false;
    boolean isHomework = false;


    /**
     * typeId values understood by the three switch methods. Any other value changes no flag, but
     * the methods still refresh their rows.
     */
    public static final int notice = 12; //通知公告
    public static final int homework = 13;//学校作业
    public static final int msg = 14;//站内消息


    public ScoolLeftMenuAdapter(List<SchoolLeftMenuModels> data) {
        super(R.layout.item_school_left_menu, R.layout.item_school_left_menu_head, data);
    }

    /**
     * Clears the flag for typeId, then moves the highlight. For example, with oldPos 2, setBg(5,
     * msg) clears isMsg and rebinds rows 5 and 2: row 5 turns orange and row 2 turns gray.
     */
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
        notifyItemChanged(this.currentPos);
        notifyItemChanged(oldPos);


    }


    /**
     * Sets the flag for typeId and rebinds only row p. The dot itself is drawn by convert on the
     * entry whose id matches the type, so p should be the position the matching getter reports.
     */
    public void setMsgPoint(int p, int typeId) {
        switch (typeId) {
            case notice: {//通知、公告
                isNotice = true;
            }

            break;
            case homework: {//作业
                isHomework = true;
            }

            break;
            case msg: {//消息
                isMsg = true;
            }

            break;
        }
        notifyItemChanged(p);
    }

    /**
     * Clears the flag for typeId and rebinds row p, which hides that type's dot once the row is
     * redrawn.
     */
    public void setMsgPointInvisable(int p, int typeId) {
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
        notifyItemChanged(p);
    }


    @Override
    protected void convertHead(BaseViewHolder helper, SchoolLeftMenuModels item) {
        LinearLayout flItem = helper.getView(R.id.fl_item);
        TextView textView = helper.getView(R.id.tv_name);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        if (!TextUtils.isEmpty(item.getIcon())) {  //icon  不为空
            ImageLoader.getInstance().displayImage(item.getIcon(), ivIcon, ImageLoaderUtil.getGrayImageOption());
        } else { //icon 为空
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_default_menu, ivIcon, ImageLoaderUtil.getGrayImageOption());
        }

        // A row is highlighted when it is currentPos and at least one of the three flags is false;
        // only when all three dots are set does the current row stay gray. Drawing the highlighted
        // row stores its position in oldPos.
        if (currentPos == helper.getAdapterPosition() && (!isMsg || !isHomework || !isNotice)) {
            flItem.setBackgroundResource(R.color.color_orange);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            oldPos = helper.getAdapterPosition();
        } else {
            flItem.setBackgroundResource(R.color.yi_juan_gray);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        // Headers use the same cut as entries: for a matched header, only the text before the
        // first '(' is kept.
        if (FileUtil.isMatch(item.header)) {
            //截取括号的部分
            int startIndex = item.header.indexOf("(");
            int endIndex = item.header.indexOf(")", startIndex + 1);
            String substring = item.header.substring(0, startIndex);
            helper.setText(R.id.tv_name, substring);
        } else {
            helper.setText(R.id.tv_name, item.header);
        }

        // Only a header with id 1 is hidden. Every other id, including 0 and negative ids, shows
        // its row.
        if (item.getId() > 0 && item.getId() == 1) {
            flItem.setVisibility(View.GONE);
        } else {
            flItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolLeftMenuModels item) {
        LinearLayout flItem = helper.getView(R.id.fl_item);
        TextView tvPoint = helper.getView(R.id.tv_point);
        // The dot is hidden first so that a recycled view does not keep another row's dot. Only
        // the branches for ids 7, 11 and 6 can show it again.
        tvPoint.setVisibility(View.GONE);
        TextView tv_name = helper.getView(R.id.tv_name);

        if (currentPos == helper.getAdapterPosition() && (!isMsg || !isHomework || !isNotice)) {
            flItem.setBackgroundResource(R.color.color_orange);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            oldPos = helper.getAdapterPosition();
        } else {
            flItem.setBackgroundResource(R.color.yi_juan_gray);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        //设置含有红点的 position
        if (item.t.getId() == 7) {
            // The position is recorded at bind time, so the stored value follows list changes only
            // after the row is bound again.
            setMsgPostion(helper.getAdapterPosition());
            if (isMsg) {
                tvPoint.setVisibility(View.VISIBLE);
            } else {
                tvPoint.setVisibility(View.GONE);
            }

        }
        if (item.t.getId() == 11) {
            setHomeWorkPostion(helper.getAdapterPosition());
            if (isHomework) {
                tvPoint.setVisibility(View.VISIBLE);
            } else {
                tvPoint.setVisibility(View.GONE);
            }


        }
        if (item.t.getId() == 6) {
            setNoticePostion(helper.getAdapterPosition());
            if (isNotice) {
                tvPoint.setVisibility(View.VISIBLE);
            } else {
                tvPoint.setVisibility(View.GONE);
            }


        }
        // For a matched entry name, only the text before the first '(' is displayed.
        if (FileUtil.isMatch(item.t.getName())) {
            //截取括号的部分
            int startIndex = item.t.getName().indexOf("(");
            int endIndex = item.t.getName().indexOf(")", startIndex + 1);
            String substring = item.t.getName().substring(0, startIndex);
            helper.setText(R.id.tv_name, substring);
        } else {
            helper.setText(R.id.tv_name, item.t.getName());
        }

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // Unlike headers, entries have no default-icon fallback when the icon is empty.
        ImageLoader.getInstance().displayImage(item.t.getIcon(), ivIcon, ImageLoaderUtil.getGrayImageOption());

    }

    public int getMsgPostion() {
        return msgPostion;
    }

    public void setMsgPostion(int msgPostion) {
        this.msgPostion = msgPostion;

    }

    public int getNoticePostion() {
        return noticePostion;
    }

    public void setNoticePostion(int noticePostion) {
        this.noticePostion = noticePostion;
    }

    public int getHomeWorkPostion() {
        return homeWorkPostion;
    }

    public void setHomeWorkPostion(int homeWorkPostion) {
        this.homeWorkPostion = homeWorkPostion;
    }
}
