/*
 * Shows a grouped image summary: view type 1 rows are date headers and type 2 rows are images with
 * the uploader's name. convert casts by view type, so type 1 items must be TimeItem and type 2
 * items HomeworkImage, or binding throws ClassCastException. A load-more footer is set for paged
 * loading.
 */
package cn.zenmedor.ipad.modules.managev2.homework.adapter;

import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkImage;
import cn.zenmedor.ipad.pojo.coursetrack.TimeItem;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeworkImagesAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public HomeworkImagesAdapter(List<T> data) {
        super(data);
        setLoadMoreView(new AppLoadMoreView());
        addItemType(1, R.layout.item_homework_image_summarize_date);
        addItemType(2, R.layout.item_homework_image_summarize_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        switch (helper.getItemViewType()) {
            case 1:
                TimeItem timeItem = (TimeItem) item;
                Calendar calendar = Calendar.getInstance();
                // getGroupTime is read as epoch milliseconds in the device time zone.
                Date groupData = new Date(timeItem.getGroupTime());
                calendar.setTime(groupData);
                helper.setText(R.id.tv_day, String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                // Calendar months start at zero, so March gives 2 and the +1 shows 3月.
                helper.setText(R.id.tv_month, String.format("%s月", calendar.get(Calendar.MONTH) + 1));
                break;

            case 2:

                HomeworkImage homeworkImage = (HomeworkImage) item;

                SimpleDraweeView ivImage = helper.getView(R.id.iv_image);
                // Requests a 300-wide image URL.
                ivImage.setImageURI(ImageUrlUtils.getImageUrlWithWidth(homeworkImage.fileRemotePath, 300));

                TextView tvName = helper.getView(R.id.tv_name);
                // Shows a blank name when the uploader is missing.
                tvName.setText(homeworkImage.member != null ? homeworkImage.member.trueName : "");
                break;
        }
    }
}
