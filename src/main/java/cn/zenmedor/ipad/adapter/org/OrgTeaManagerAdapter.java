/*
 * Binds teachers to the same row layout as the choosing list, but for management. The checkbox is
 * always hidden, and the account name is appended in brackets. The delete area reports both taps
 * and long presses to the hosting screen through the adapter's child listeners.
 */
package cn.zenmedor.ipad.adapter.org;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.org.Teacher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrgTeaManagerAdapter extends BaseQuickAdapter<Teacher,BaseViewHolder> {

    public OrgTeaManagerAdapter(List<Teacher> data) {
        super(R.layout.item_organ_teacher, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Teacher item) {
        // Taps and long presses on the delete area arrive at the host through separate callbacks:
        // the child click callback and the child long-click callback.
        helper.addOnLongClickListener(R.id.rl_delete);
        helper.addOnClickListener(R.id.rl_delete);

        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_kw = helper.getView(R.id.tv_keywords);
        TextView tv_class = helper.getView(R.id.tv_class_name);
        SimpleDraweeView sdw_head = helper.getView(R.id.sdw_head);

        CheckBox cb = helper.getView(R.id.cb);
        cb.setVisibility(View.GONE);
        tv_name.setText(item.getTrueName());
        // An empty or null user name leaves the account text as the view already had it. Otherwise
        // a name such as abc is shown as "-(abc)".
        if (!TextUtils.isEmpty(item.getUserName())){
            helper.setText(R.id.tv_account,"-("+item.getUserName()+")");
        }
        // An exception while filling keywords, classes or the avatar is printed, and the remaining
        // steps of this block are skipped.
        try {
            if (item.getKeywords() != null){
                tv_kw.setText(item.getKeywords());
            }else {
                tv_kw.setText("");
            }

            if (item.getRoom()==null || item.getRoom().size()==0){
                tv_class.setText("");
            }else {
                // Class names are joined the same way as in the choose adapter, so rooms A and B
                // are shown as "A/B".
                List<OrgClasses> classes=item.getRoom();
                String name=new String();
                for (OrgClasses orgClasses:classes) {
                    name=name+orgClasses.getClassName()+"/";
                }
                tv_class.setText(name.length()>0?name.substring(0,name.length()-1):name);
            }
            sdw_head.setImageURI(item.getHeadPic());
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

}
