/*
 * Binds each participant to a row showing their avatar and real name.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.adapter;

import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.QuestionnaireUser;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class QuestionnaireTeacherAdapter extends BaseQuickAdapter<QuestionnaireUser, BaseViewHolder> {

    public QuestionnaireTeacherAdapter(List<QuestionnaireUser> data) {
        super(R.layout.item_questionnaire_user, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionnaireUser item) {
        // With no avatar path the URI stays empty. Otherwise the picture is asked for at a width
        // of 64, passed as a plain number and not converted from dp.
        String uri="";
        if (null!=item.headPic){
            uri = ImageUrlUtils.getImageUrlWithWidth(item.headPic, 64);
        }

        ((SimpleDraweeView)holder.getView(R.id.iv_image)).setImageURI(Uri.parse(uri));
        holder.setText(R.id.tv_name, item.trueName);
    }
}
