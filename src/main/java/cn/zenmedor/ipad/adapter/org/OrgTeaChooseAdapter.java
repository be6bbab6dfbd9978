/*
 * Shows teachers in a list where each row can carry a checkbox. The selection is kept on the
 * Teacher objects themselves: checking a box sets the item's type to 1 and unchecking sets 0.
 * getChoiceTeas later scans the adapter's data for type 1, so a selection survives row recycling
 * because it lives in the data and not in the views. The constructor's type argument decides
 * whether the checkboxes are shown.
 */
package cn.zenmedor.ipad.adapter.org;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.org.Teacher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class OrgTeaChooseAdapter extends BaseQuickAdapter<Teacher,BaseViewHolder> {
    /**
     * The list returned by getChoiceTeas is this one field, so callers holding an earlier result
     * see it refilled on the next call.
     */
    private ArrayList<Teacher> choicTeas = new ArrayList<>();


    /**
     * A value of 1 shows the checkbox and 2 hides it. Any other value leaves the visibility as the
     * layout or a reused row had it.
     */
    private int type=1;
    public OrgTeaChooseAdapter(List<Teacher> data, int type) {
        super(R.layout.item_organ_teacher, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Teacher item) {
        CheckBox cb = helper.getView(R.id.cb);
        if (type==1){
            cb.setVisibility(View.VISIBLE);
        }else if (type==2){
            cb.setVisibility(View.GONE);
        }

        SimpleDraweeView sdw_head = helper.getView(R.id.sdw_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        sdw_head.setImageURI(item.getHeadPic());
        tv_name.setText(item.getTrueName());

        if (item.getKeywords()!=null){
            helper.setText(R.id.tv_keywords,item.getKeywords());
        }else {
            helper.setText(R.id.tv_keywords,"");
        }


        if (item.getRoom()==null || item.getRoom().size()==0){
            helper.setText(R.id.tv_class_name,"");

        }else {
            // All class names are joined with "/" and the trailing separator is dropped; rooms A
            // and B build "A/B/", which is shown as "A/B".
            List<OrgClasses> classes=item.getRoom();
            String name=new String();
            for (OrgClasses orgClasses:classes) {
                name=name+orgClasses.getClassName()+"/";
            }
            helper.setText(R.id.tv_class_name,name.length()>0?name.substring(0,name.length()-1):name);
        }

        // The old listener is removed before setChecked, so restoring a reused row's state cannot
        // fire the previous item's listener and overwrite that item's type.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(item.getType()==1);
        // The listener captures the item bound to this row, so a toggle writes straight into that
        // Teacher.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    item.setType(1);
                }else {
                    item.setType(0);
                }
            }
        });
    }

    /**
     * Collects every teacher whose type is 1. Each call clears the same list and fills it again.
     */
    public ArrayList<Teacher> getChoiceTeas(){
        choicTeas.clear();
        for (Teacher t:this.getData()) {
            if (t.getType()==1){
                choicTeas.add(t);
            }
        }
        return choicTeas;
    }

}
