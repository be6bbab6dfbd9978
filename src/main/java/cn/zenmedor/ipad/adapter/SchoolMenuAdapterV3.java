/*
 * Shows one row per menu section, each with a title and a nested grid of its functions rendered by
 * SchoolMenuItemAdapter. The dot flags live here and are copied into a fresh inner adapter on
 * every bind. So setMsgPoint, setMsgPointInvisable and setBg work by changing a flag and calling
 * notifyItemChanged on the section row, which rebuilds its grid. Binding also records which
 * section holds the message, homework and notice functions, and a tap on any grid item is
 * forwarded to the Handler given at construction.
 */
package cn.zenmedor.ipad.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.SchoolLeftMenuBean;
import cn.zenmedor.ipad.pojo.SchoolLeftMenuSection;
import cn.zenmedor.ipad.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SchoolMenuAdapterV3 extends BaseQuickAdapter<SchoolLeftMenuSection, BaseViewHolder> {
    /**
     * Receives item-tap messages from every section's grid and must be non-null for taps to be
     * delivered.
     */
    Handler myHandler;

    public static final int notice = 12;
    public static final int homework = 13;
    public static final int msg = 14;

    int currentPos = 0;
    int oldPos = 0;
    /**
     * Each bind copies these into a new inner adapter, so a section shows a changed flag only
     * after notifyItemChanged rebinds it.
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
     * These are positions of outer section rows, not of items within a grid. For example, if the
     * message function sits in the second section, msgPostion becomes 1.
     */
    public int msgPostion;
    public int noticePostion;
    public int homeWorkPostion;

    public SchoolMenuAdapterV3(List<SchoolLeftMenuSection> data, Handler handler) {
        super(R.layout.item_school_head_v2, data);
        myHandler = handler;
    }

    /**
     * convert hands these flags to each section's grid. oldPos stays 0.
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

    /**
     * Pass the section position, such as getMsgPostion(), because only rebinding that row rebuilds
     * the grid that carries the flag.
     */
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
    protected void convert(BaseViewHolder holder, SchoolLeftMenuSection item) {
        View viewLine = holder.getView(R.id.view_line);
        // The divider line is hidden only for the first section.
        if (holder.getAdapterPosition() == 0) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_title, item.getName());
        RecyclerView recyclerView = holder.getView(R.id.rv_item);
        // The grid has 4 columns when DensityUtil.getScreenSize reports under 7 and 6 otherwise.
        // The cast requires mContext to be an Activity and throws ClassCastException if it is not.
        if (DensityUtil.getScreenSize((Activity) mContext) < 7) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 6, GridLayoutManager.VERTICAL, false));
        }

        // A new inner adapter is made on every bind and takes this adapter's dot flags; the section
        // holding message (7), homework (11) or notice (6) records its position for setMsgPoint.
        final SchoolMenuItemAdapter menuItemAdapter = new SchoolMenuItemAdapter(item.getFunctions());
        menuItemAdapter.isMsg = isMsg;
        menuItemAdapter.isNotice = isNotice;
        menuItemAdapter.isHomework = isHomework;
        // getData returns the functions list passed to the constructor, so an empty section
        // records no position.
        for (SchoolLeftMenuBean function : menuItemAdapter.getData()) {
            if (function.getId() == 7) setMsgPostion(holder.getAdapterPosition());
            if (function.getId() == 11) setHomeWorkPostion(holder.getAdapterPosition());
            if (function.getId() == 6) setNoticePostion(holder.getAdapterPosition());
        }
        recyclerView.setAdapter(menuItemAdapter);
        // Leaves all scrolling to the outer list instead of the nested grid.
        recyclerView.setNestedScrollingEnabled(false);
        menuItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 1033: menu item selected, with its section's position in arg1
                myHandler.sendMessage(myHandler.obtainMessage(1033, holder.getAdapterPosition(), 0, menuItemAdapter.getItem(position)));
            }
        });
    }
}
