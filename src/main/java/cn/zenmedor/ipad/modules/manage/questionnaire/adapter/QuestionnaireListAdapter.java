/*
 * Binds questionnaire summaries to list rows: a cover thumbnail, a state label and colour, the
 * creation date, the title and a participation line. The constructor installs the app's load-more
 * footer so the list can load further pages.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.Questionnaire;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class QuestionnaireListAdapter extends BaseQuickAdapter<Questionnaire, BaseViewHolder> {

    public QuestionnaireListAdapter(Context mContext, List<Questionnaire> data) {
        super(R.layout.item_questionnaire, data);
        setLoadMoreView(new AppLoadMoreView());
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, Questionnaire item) {
        SimpleDraweeView ivImage = holder.getView(R.id.iv_image);
        String uri = "null";
        if (item.attachment!=null) {
            // Asks for the image scaled to the pixel width of 80 dp on this device.
            uri = ImageUrlUtils.getImageUrlWithWidth(item.attachment.getFileRemotePath(), DensityUtil.dip2px(80f));
        }
        ivImage.setImageURI(Uri.parse(uri));
        // State 1 means unpublished, 2 in progress and 3 ended. Any other value keeps the
        // in-progress label.
        String state = "进行中";
        switch (item.state) {
            case 1:
                state = "未发布";
                break;
            case 2:
                state = "进行中";
                break;
            case 3:
                state = "已结束";
                break;
        }
        TextView tvState = holder.getView(R.id.tv_state);

        tvState.setText(state);
        // Only state 2 is drawn blue. Every other state, unknown ones included, is gray.
        tvState.setTextColor(item.state==2?ContextCompat.getColor(BasicApplication.getContext(), R.color.colorBlue3b7):ContextCompat.getColor(BasicApplication.getContext(), R.color.colorGray888));
        holder.setText(R.id.tv_time, DateUtil.formatDate(item.createTime));
        holder.setText(R.id.tv_title, item.name);
        // Reads as "N people have taken part, M questions in total"; partNumber 12 and number 5
        // give 12人已参与 共5题.
        holder.setText(R.id.tv_count, String.format("%s%s%s%s", item.partNumber, "人已参与 共", item.number, "题"));
    }
}
