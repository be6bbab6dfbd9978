/*
 * Binds teachers to head tiles that show the member's true name, a state label and a head picture
 * sized to the image view's layout width. Clicks and long clicks on the picture are registered as
 * child events, so the host's child listeners receive them. Any exception is printed and stops the
 * rest of that row from binding.
 */
package cn.zenmedor.ipad.adapter.tea;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.Teacher;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class TeaAdapter extends BaseQuickAdapter<Teacher, BaseViewHolder> {
    public TeaAdapter(List<Teacher> teacherList) {
        super(R.layout.item_head, teacherList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Teacher item) {
        final SimpleDraweeView imageView = helper.getView(R.id.sdw_head);
        final TextView textView = helper.getView(R.id.tv_state);
        final TextView tvName = helper.getView(R.id.tv_name);
        helper.addOnClickListener(R.id.sdw_head);
        helper.addOnLongClickListener(R.id.sdw_head);
        try {
            // If there is no member or no true name, the name view is not set and keeps its
            // previous text.
            if(item.getMember()!=null) {
                if (item.getMember().getTrueName()!=null){
                    tvName.setText(item.getMember().getTrueName());
                }
            }
            // Only state 1 shows the label; any other value hides it and frees its space.
            if (item.getTeacherState()==1){
                textView.setVisibility(View.VISIBLE);
            }else {
                textView.setVisibility(View.GONE);
            }
            // The layout width in pixels is passed to the URL helper so the requested image
            // matches the view size.
            int width = imageView.getLayoutParams().width;

            try {
                // A null member throws here and is caught by the inner catch, which leaves the
                // image as it was.
                String imageUrl = item.getMember().getHeadPic();
                if (!TextUtils.isEmpty(imageUrl)) {
                    imageView.setImageURI(ImageViewUtils.getAutoImageSizeUrlByWidth(imageUrl, width));
                } else {
                    // Setting null clears the image, so a reused row does not keep an earlier
                    // teacher's picture.
                    imageView.setImageURI((String) null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
