/*
 * Binds each ExcellentTeacher to an item_excellent_teacher row. Each row shows the like count,
 * with an orange or gray thumb icon and a matching text color chosen by whether likeMark is "yes",
 * plus the role name, the true name, a head picture sized to width 300, and a radio button showing
 * the item's checked flag. The checkMode flag, flipped by toggleCheckMode, decides whether every
 * row shows its radio button, and each flip redraws the whole list.
 */
package cn.zenmedor.ipad.modules.school.teacher.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.school.teacher.eneity.ExcellentTeacher;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ExcellentTeacherAdapter extends BaseQuickAdapter<ExcellentTeacher, BaseViewHolder> {

    /**
     * One flag for all rows; it is false at construction, so radio buttons start hidden.
     */
    private boolean checkMode;
    public ExcellentTeacherAdapter(Context mContext, List<ExcellentTeacher> mDatas) {
        super(R.layout.item_excellent_teacher,mDatas);
        // Stores the caller's context in the mContext field inherited from BaseQuickAdapter.
        this.mContext = mContext;
    }

    public void toggleCheckMode() {
        checkMode = !checkMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ExcellentTeacher item) {
        TextView tv_praise_num = helper.getView(R.id.tv_praise_num);
        tv_praise_num.setText(String.valueOf(item.likeNumber));
        // Any likeMark other than exactly "yes", including null, counts as not liked and gets the
        // gray icon, which is placed on the left of the text.
        tv_praise_num.setCompoundDrawablesWithIntrinsicBounds("yes".equals(item.likeMark) ? BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_thumbs_up_orange): BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_gray_thumbs_up),null, null,null);
        tv_praise_num.setTextColor("yes".equals(item.likeMark) ? ContextCompat.getColor(BasicApplication.getContext(),R.color.colorTextOrange1) : ContextCompat.getColor(BasicApplication.getContext(),R.color.colorTextSubtitle));
        helper.setText(R.id.tv_desc,item.role == null ? "" : item.role.getRoleName());
        helper.setText(R.id.tv_name,item.trueName);
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_image);
        // Starts empty so that a row with no headPic still hands setImageURI a non-null Uri.
        String url = "";
        if(!TextUtils.isEmpty(item.headPic)){
            url = ImageUrlUtils.getImageUrlWithWidth(item.headPic,300);
        }
        simpleDraweeView.setImageURI(Uri.parse(url));

        RadioButton radioButton = helper.getView(R.id.radioButton);
        // The checked state is set from the item on every bind, so a recycled row does not keep
        // the previous row's selection.
        radioButton.setChecked(item.checked);
        radioButton.setVisibility(checkMode ? View.VISIBLE : View.GONE);
    }

}
