/*
 * Binds students to management rows with a head picture, a name and a class name. Clicks and long
 * clicks on rl_click are both registered as child events for the host to handle.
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

public class TeaAddStuAdapter extends BaseQuickAdapter<Student, BaseViewHolder> {

    public TeaAddStuAdapter(List<Student> studentList) {
        super(R.layout.item_tea_stu_manager, studentList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Student item) {
        final SimpleDraweeView imageView = helper.getView(R.id.sdw_head);
        helper.addOnClickListener(R.id.rl_click);
        helper.addOnLongClickListener(R.id.rl_click);
        //  设置图片
        if (item.getHeadPic() != null) {
            imageView.setImageURI(Uri.parse(item.getHeadPic()));
        } else {
            // If there is no head picture, a URI built from the default head resource id is used.
            imageView.setImageURI(Uri.parse("file://" + R.drawable.icon_default_head));
        }
        //  设置名字
        if (item.getTrueName() != null) {
            helper.setText(R.id.tv_name, item.getTrueName());
        } else {
            // A student without a true name is shown as "佚名".
            helper.setText(R.id.tv_name, "佚名");
        }
        //  设置班级
        if (item.getRoom() != null && item.getRoom().size() > 0) {
            // The loop keeps only the last class name, so rooms A then B show B; a null or empty
            // room list clears the field.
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
