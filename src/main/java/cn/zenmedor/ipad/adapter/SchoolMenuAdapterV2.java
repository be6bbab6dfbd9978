/*
 * Builds a sectioned menu. Header rows, bound by convertHead, show a section title; item rows,
 * bound by convert, show a SchoolLeftMenuBean's name, gray icon and an optional dot. Three flags
 * record whether the message, notice and homework dots are on. setMsgPoint and
 * setMsgPointInvisable set or clear one flag by type code and refresh a given row, and setBg
 * clears one and refreshes the selected row and oldPos. convert records the adapter positions of
 * the rows for ids 7, 11 and 6, so a caller can read them back and pass them to those methods once
 * the rows are bound.
 */
package cn.zenmedor.ipad.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.SchoolLeftMenuModels;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageLoaderUtil;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SchoolMenuAdapterV2 extends BaseSectionQuickAdapter<SchoolLeftMenuModels, BaseViewHolder> {

    /**
     * Type codes for setBg, setMsgPoint and setMsgPointInvisable. Any other code changes no flag
     * but still refreshes the row.
     */
    public static final int notice = 12;
    public static final int homework = 13;
    public static final int msg = 14;

    /**
     * currentPos is set by setBg. oldPos is never assigned in this class, so setBg also refreshes
     * position 0 every time.
     */
    int currentPos = 0;
    int oldPos = 0;
    /**
     * convert reads these flags on every bind. A change shows only once the row is rebound, which
     * the setters trigger through notifyItemChanged.
     */
    boolean isMsg = false;
    boolean isNotice = false;
    boolean isHomework = false;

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

    /**
     * These hold 0 until the matching row is first bound.
     */
    public int msgPostion;
    public int noticePostion;
    public int homeWorkPostion;

    public SchoolMenuAdapterV2(List<SchoolLeftMenuModels> data) {
        super(R.layout.item_school_menu_v2, R.layout.item_school_head_v2, data);
    }

    /**
     * For example, setBg(5, msg) clears the message flag and refreshes rows 5 and 0.
     */
    public void setBg(int pos, int type) {
        switch (type) {
            case msg:
                isMsg = false;
                break;
            case notice:
                isNotice = false;
                break;
            case homework:
                isHomework = false;
                break;
        }
        currentPos = pos;
        this.notifyItemChanged(currentPos);
        this.notifyItemChanged(oldPos);
    }

    public void setMsgPoint(int adapterPosition, int type) {
        switch (type) {
            case msg:
                isMsg = true;
                break;
            case notice:
                isNotice = true;
                break;
            case homework:
                isHomework = true;
                break;
        }
        this.notifyItemChanged(adapterPosition);
    }

    public void setMsgPointInvisable(int adapterPosition, int type) {
        switch (type) {
            case msg:
                isMsg = false;
                break;
            case notice:
                isNotice = false;
                break;
            case homework:
                isHomework = false;
                break;
        }
        this.notifyItemChanged(adapterPosition);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, SchoolLeftMenuModels item) {
        // When FileUtil.isMatch accepts the header, only the text before the first "(" is shown,
        // e.g. "Class(2)" shows "Class".
        if (FileUtil.isMatch(item.header)) {
            int pos = item.header.indexOf("(");
            int pos1 = item.header.indexOf(")", pos + 1);
            holder.setText(R.id.tv_title, item.header.substring(0, pos));
        } else {
            holder.setText(R.id.tv_title, item.header);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, SchoolLeftMenuModels item) {
        TextView tvPoint = holder.getView(R.id.tv_point);
        // Hidden first so that a recycled holder from a dotted row shows no dot unless this row's
        // id and flag turn it on.
        tvPoint.setVisibility(View.GONE);
        if (item.t.getId() == 7) {//消息
            // Header rows are entries in the same list, so this position counts them too.
            setMsgPostion(holder.getAdapterPosition());
            if (isMsg) {
                tvPoint.setVisibility(View.VISIBLE);
            } else {
                tvPoint.setVisibility(View.GONE);
            }
        }
        if (item.t.getId() == 11) {//作业
            setHomeWorkPostion(holder.getAdapterPosition());
            if (isHomework) {
                tvPoint.setVisibility(View.VISIBLE);
            } else {
                tvPoint.setVisibility(View.GONE);
            }
        }
        if (item.t.getId() == 6) {//通知
            setNoticePostion(holder.getAdapterPosition());
            if (isNotice) {
                tvPoint.setVisibility(View.VISIBLE);
            } else {
                tvPoint.setVisibility(View.GONE);
            }
        }

        if (FileUtil.isMatch(item.t.getName())) {
            int pos = item.t.getName().indexOf("(");
            int pos1 = item.t.getName().indexOf(")", pos + 1);
            holder.setText(R.id.tv_name, item.t.getName().substring(0, pos));
        } else {
            holder.setText(R.id.tv_name, item.t.getName());
        }
        ImageView imageView = holder.getView(R.id.iv_icon);
        ImageLoader.getInstance().displayImage(item.t.getIcon(), imageView, ImageLoaderUtil.getGrayImageOption());
    }
}
