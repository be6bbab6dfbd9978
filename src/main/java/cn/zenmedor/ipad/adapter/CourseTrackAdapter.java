/*
 * Binds course-track timeline rows: a date label, with a teacher message on the left and a student
 * message on the right, each shown as a cover image with an image count. Each message holds JSON
 * text that is parsed in two stages to reach the cover URL. The image is first loaded from that
 * URL, then reloaded with a width-sized URL once layout has measured the view. The date label is
 * built once per group bean and cached on it.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.entity.custom.CustomContent;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.pojo.coursetrack.CourseTrackGroupBean;
import cn.zenmedor.ipad.pojo.coursetrack.CourseTrackMsgBean;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CourseTrackAdapter extends BaseQuickAdapter<CourseTrackGroupBean, BaseViewHolder> {
    public CourseTrackAdapter(Context mContext, List<CourseTrackGroupBean> list) {
        super(R.layout.item_course_track_v3, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTrackGroupBean item) {
        // Clicks on either cover go to the adapter's item-child click listener, so one handler on
        // the adapter receives the clicked view.
        helper.addOnClickListener(R.id.iv_fresco_left);
        helper.addOnClickListener(R.id.iv_fresco_right);

        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setText(timeSpannable(item));

        final SimpleDraweeView ivFrescoLeft = helper.getView(R.id.iv_fresco_left);
        final SimpleDraweeView ivFrescoRight = helper.getView(R.id.iv_fresco_right);
        final ImageView ivLeft = helper.getView(R.id.iv_left);
        final ImageView ivRight =  helper.getView(R.id.iv_right);
        final TextView tvLeftNum = helper.getView(R.id.tv_left_num);
        final TextView tvRightNum = helper.getView(R.id.tv_right_Num);

        // Both teacherGroupMsg and studentGroupMsg must be non-null; an empty msgContent only
        // hides that side.
        showMessage(item.teacherGroupMsg, ivFrescoLeft, ivLeft, tvLeftNum);
        showMessage(item.studentGroupMsg, ivFrescoRight, ivRight, tvRightNum);
    }

    private void showMessage(final CourseTrackMsgBean entity,
                             final SimpleDraweeView ivFresco, ImageView ivOut,final TextView tvNum) {
        // A null or empty msgContent hides the cover, its overlay image and the count, so a
        // recycled row does not keep the previous side's content.
        if(!TextUtils.isEmpty(entity.msgContent)){
            ivFresco.setVisibility(View.VISIBLE);
            ivOut.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.VISIBLE);

            // Shows the count as 共N张, e.g. num 3 gives 共3张.
            tvNum.setText("共"+entity.num+"张");

            CustomContentRoot customContentRoot = null;
            try {
                // msgContent is JSON whose content field is itself a JSON string. Each stage is
                // parsed separately, and a parse failure leaves the next stage null instead of
                // throwing.
                customContentRoot = JSONObject.parseObject(entity.msgContent, CustomContentRoot.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            CustomContent customContent = null;
            try {
                if (customContentRoot != null) {
                    customContent = JSONObject.parseObject(customContentRoot.content, CustomContent.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String imageUrl = "";
            // A single coverAttachment takes priority over the list. Otherwise the first list
            // entry is used, and with neither the URL stays empty.
            if (customContent != null && customContent.coverAttachment != null) {
                imageUrl = customContent.coverAttachment.coverUrl;
            } else if (customContent != null && customContent.coverAttachments != null && customContent.coverAttachments.size() > 0) {
                imageUrl = customContent.coverAttachments.get(0).coverUrl;
            }

            final String finalImageUrl = imageUrl;
            // The measured width is not known during binding, so the sized URL is requested after
            // the next layout pass. The listener removes itself, so it runs once per bind.
            ivFresco.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ivFresco.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int measuredWidth = ivFresco.getMeasuredWidth();
                    LogUtil.e("CourseTrackAdapter", "Fresco imageView measuredWidth:" + measuredWidth + ",imageUrl:" + ImageViewUtils.getAutoImageSizeUrl(finalImageUrl, measuredWidth));
                    ivFresco.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(finalImageUrl, measuredWidth)));
                }
            });
            // Loads the unsized URL right away so the view shows an image before the layout
            // callback replaces it.
            ivFresco.setImageURI(Uri.parse(imageUrl));
        } else {
            ivFresco.setVisibility(View.GONE);
            ivOut.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
        }
    }

    private SpannableString timeSpannable(CourseTrackGroupBean entity){
        // A cached label is returned as is, so a label computed as 今天 stays until the bean is
        // rebuilt.
        if (entity.spannableString!=null)return entity.spannableString;
        SpannableString spannableString;
        Calendar calendar = Calendar.getInstance();
        // sendDate is in epoch milliseconds and is read in the device's default time zone.
        calendar.setTime(new Date(entity.sendDate));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int tDay = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.setTime(new Date(System.currentTimeMillis()));
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        int nowTDay = calendar.get(Calendar.DAY_OF_YEAR);


        if (year == nowYear && month == nowMonth && day == nowDay) {
            spannableString = new SpannableString("今天");
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (year == nowYear && month == nowMonth && nowTDay - tDay == 1) {
            spannableString = new SpannableString("昨天");
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Only the day digits get the bold 20dp styling; e.g. day 5, month 3 gives 53月 with
            // just the 5 styled.
            String end = String.valueOf(day);
            spannableString = new SpannableString(String.valueOf(day) + String.valueOf(month) + "月");
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, end.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, end.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        entity.spannableString = spannableString;
        return entity.spannableString;
    }
}
