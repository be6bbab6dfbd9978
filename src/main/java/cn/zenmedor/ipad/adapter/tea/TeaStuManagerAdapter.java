/*
 * Binds students to management rows, reading the head picture and name from the student's member
 * and the class from the room list. Only long clicks on rl_click are registered as child events.
 */
package cn.zenmedor.ipad.adapter.tea;

import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.org.Student;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class TeaStuManagerAdapter extends BaseQuickAdapter<Student, BaseViewHolder> {

    public TeaStuManagerAdapter(List<Student> studentList) {
        super(R.layout.item_tea_stu_manager, studentList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Student item) {
        final SimpleDraweeView imageView = helper.getView(R.id.sdw_head);
        // No click listener is added, so only long clicks reach the host.
        helper.addOnLongClickListener(R.id.rl_click);
        //  设置图片
        if (item.getMember() != null && item.getMember().getHeadPic() != null) {
            imageView.setImageURI(Uri.parse(item.getMember().getHeadPic()));
        } else {
            imageView.setImageURI(Uri.parse("file://" + R.drawable.icon_default_head));
        }
        //  设置名字
        if (item.getMember() != null) {
            if (item.getMember().getTrueName() != null) {
                helper.setText(R.id.tv_name, item.getMember().getTrueName());
            } else if (item.getMember().getNickName() != null) {
                helper.setText(R.id.tv_name, item.getMember().getNickName());
            }
        }
        //  设置班级
        if (item.getRoom() != null && item.getRoom().size() > 0) {
            // The last class in the room list wins, so rooms A then B show B; a null or empty list
            // clears the field.
            String className = null;
            for (OrgClasses orgClasses : item.getRoom()) {
                className = orgClasses.getClassName();
            }
            helper.setText(R.id.tv_class, className);
        } else {
            helper.setText(R.id.tv_class, "");
        }
    }
}
