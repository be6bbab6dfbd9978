/*
 * Fills each row of the all-students list with an avatar, the real name and a class status. The
 * delete and change icons are registered as child click targets, so the hosting screen receives
 * those taps through the adapter's item-child click callback.
 */
package cn.zenmedor.ipad.adapter.org;

import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.Student;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 全部学生管理
 */
public class OrgStuManagerAdapter extends BaseQuickAdapter<Student,BaseViewHolder> {
    public OrgStuManagerAdapter(List<Student> data) {
        super(R.layout.item_all_student, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Student item) {
        SimpleDraweeView sdw_head = helper.getView(R.id.sdw_head);
        // A remote avatar URL is rewritten by ImageViewUtils for a 200-pixel width. A null one
        // falls back to the bundled default head drawable.
        if (item.getHeadPic()!=null){
            sdw_head.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(item.getHeadPic(), 200)));
        }else{
            sdw_head.setImageURI("res:// cn.zenmedor.ipad/" + R.drawable.icon_default_head);
        }
        helper.setText(R.id.tv_name,item.getTrueName());
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.iv_change);
        // The first room's class name is shown only for a student with state 2 and at least one
        // room; every other case shows the unassigned-class label.
        if (2 == item.getState()&& item.getRoom().size()>0){
            helper.setText(R.id.tv_state,item.getRoom().get(0).getClassName());
        }else {
            helper.setText(R.id.tv_state,"未分配班级");
        }
    }
}
