/*
 * Binds each Homework to one summary row of a list that can load more pages. convert fills the
 * title from the creation date and art type name, the publisher line, a category icon chosen by
 * artTypeId, the memo as HTML and a cover image. The teacher flag given at construction decides
 * whether the four counters (submitted, overtime, corrected, not submitted) are shown.
 */
package cn.zenmedor.ipad.modules.managev2.homework.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.managev2.homework.entity.Homework;
import cn.zenmedor.ipad.util.Formatter;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 作业
 */
public class HomeworkSummaryAdapter extends BaseQuickAdapter<Homework, BaseViewHolder> {
    /**
     * Read on every bind, so a change takes effect for rows bound afterwards.
     */
    public boolean teacher;

    public HomeworkSummaryAdapter(List<Homework> data,boolean teacher) {
        super(R.layout.item_manage_v2_homework_summary, data);
        setLoadMoreView(new AppLoadMoreView());
        this.teacher = teacher;
    }



    @Override
    protected void convert(BaseViewHolder helper, Homework item) {
        TextView titleView = helper.getView(R.id.tv_homework_title);
        // Ids 1 to 6 each map to one drawable; any other id gives 0, and setImageResource(0)
        // leaves the icon empty.
        int categoryIcon =
                item.artTypeId == 1 ? R.drawable.identification_the_sketch_homework :
                        item.artTypeId == 2 ? R.drawable.identification_sketch_the_homework :
                                item.artTypeId == 3 ? R.drawable.identification_color_assignments :
                                        item.artTypeId == 4 ? R.drawable.symbol_project_work :
                                                item.artTypeId == 5 ? R.drawable.symbol_modelling_assignments :
                                                        item.artTypeId == 6 ? R.drawable.symbol_other_assignments : 0;
        titleView.setText(String.format("%s %s作业", Formatter.formatDate_mm_dd3(item.createTime), item.artTypeName));
        ((TextView) helper.getView(R.id.tv_publish_user)).setText(String.format("%s 发布于 %s",
                item.member == null ? "null" : item.member.trueName, Formatter.formatDate_yyyy_MM_dd_HH_mm(item.createTime)));
        ((ImageView) helper.getView(R.id.icon_category)).setImageResource(categoryIcon);
        String memo = String.format("作业内容:<font color='#999999'>%s</font>", item.memo);
        ((TextView) helper.getView(R.id.tv_content)).setText(Html.fromHtml(memo));
        // The cover is requested at a width of 200 through ImageUrlUtils; without an attachment
        // the literal text null is passed on instead.
        String imgUrl = item.attachment == null ? "null" : ImageUrlUtils.getImageUrlWithWidth(item.attachment.getFileRemotePath(), 200);
        ((SimpleDraweeView) helper.getView(R.id.iv_cover)).setImageURI(imgUrl);

        TextView submittedNumView = helper.getView(R.id.tv_submitted_number);
        // Visibility is reset on every bind because row views are reused, so each row follows the
        // current teacher flag.
        submittedNumView.setVisibility(teacher ? View.VISIBLE : View.GONE);
        submittedNumView.setText(Html.fromHtml(formatNumber("已交", item.actualNum)));
        TextView overtimeView = helper.getView(R.id.tv_overtime_number);
        overtimeView.setText(Html.fromHtml(formatNumber("超时", item.timeoutNum)));
        overtimeView.setVisibility(teacher ? View.VISIBLE : View.GONE);
        TextView correctedView = helper.getView(R.id.tv_corrected_number);
        correctedView.setText(Html.fromHtml(formatNumber("已批", item.reviewNum)));
        correctedView.setVisibility(teacher ? View.VISIBLE : View.GONE);
        TextView notSubmitView = helper.getView(R.id.tv_not_submit_number);
        notSubmitView.setText(Html.fromHtml(formatNumber("未交", item.unSubmittedNum)));
        notSubmitView.setVisibility(teacher ? View.VISIBLE : View.GONE);
    }

    /**
     * Wraps the number in a font tag for Html.fromHtml, e.g. (已交, 3) gives 已交 <font
     * color='#FB6700'>3</font>, so only the number takes that color.
     */
    private String formatNumber(String title, int number) {
        return String.format("%s <font color='#FB6700'>%s</font>", title, number);
    }
}
