/*
 * Binds curriculum history records to rows showing the teacher, class, course name, type, creation
 * time and an optional thumbnail. Course fields are read through the record's orgCourse and its
 * member. Each missing value falls back to empty text, or to the placeholder 类型 for the type, so a
 * recycled row never keeps text from an earlier record.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumHistoryRecordsEntity;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CurriculumHistoryRecordsAdapter extends BaseQuickAdapter<CurriculumHistoryRecordsEntity, BaseViewHolder> {

    public CurriculumHistoryRecordsAdapter(List<CurriculumHistoryRecordsEntity> items) {
        super(R.layout.item_curriculum_history_records, items);
    }

    @Override protected void convert(BaseViewHolder helper, CurriculumHistoryRecordsEntity item) {
        AppCompatTextView tvTeacherName = helper.getView(R.id.tv_teacher_name);
        TextView tvHint = helper.getView(R.id.tv_hint);
        AppCompatTextView tvClassName = helper.getView(R.id.tv_class_name);
        AppCompatTextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        AppCompatTextView tvType = helper.getView(R.id.tv_type);
        SimpleDraweeView ivThumb = helper.getView(R.id.iv_thumb);

        // The teacher name needs both the course and its member; if either is missing, the field
        // is blanked.
        if (item.orgCourse!=null){
            if (item.orgCourse.member!=null){
                tvTeacherName.setText(item.orgCourse.member.trueName);
            }else{
                tvTeacherName.setText("");
            }
            tvContent.setText(TextUtils.isEmpty(item.orgCourse.name)?"":item.orgCourse.name);
            tvType.setText(TextUtils.isEmpty(item.orgCourse.typeName)?"类型":item.orgCourse.typeName);
        }else{
            tvTeacherName.setText("");
            tvContent.setText("");
            tvType.setText("类型");
        }

        tvClassName.setText(TextUtils.isEmpty(item.className)?"":item.className);

        // The creation time is formatted for every record, whatever its course data.
        tvTime.setText(DateUtil.formatDate(item.createTime));

        // A record with an attachment shows its thumbnail at width 200 and hides the hint; without
        // one, the hint takes the thumbnail's place.
        if (item.attachment!=null){
            ivThumb.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.GONE);
            ivThumb.setImageURI(ImageUrlUtils.getImageUrlWithWidth(item.attachment.getFileRemotePath(), 200));
        }else{
            ivThumb.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
        }
    }
}
