/*
 * Single-choice member list showing name, avatar and a tick on the chosen member. The choice is
 * kept in selectList, which toggleSelection keeps to at most one entry; the caller passes the
 * previous position so that both the old and new rows are redrawn.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CurriculumTeacherRadioAdapter extends BaseQuickAdapter<SimpleMember, BaseViewHolder> {

    public CurriculumTeacherRadioAdapter(List<SimpleMember> data) {
        super(R.layout.activity_curriculum_teacher_radio, data);
    }


    /**
     * Holds zero or one member; contains and remove rely on SimpleMember's equals.
     */
    private ArrayList<SimpleMember> selectList = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, SimpleMember item) {
        TextView tvName = helper.getView(R.id.tv_name);
        SimpleDraweeView ivHead =   helper.getView(R.id.iv_head);
        ImageView ivSelected = helper.getView(R.id.iv_selected);
        tvName.setText(item.getName());
        ivHead.setImageURI(ImageUrlUtils.getImageUrlWithWidth(item.headPic, 200));
        if(selectList != null && selectList.size() > 0){
            if(selectList.contains(item)) {
                ivSelected.setVisibility(View.VISIBLE);
            }else {
                ivSelected.setVisibility(View.GONE);
            }
        }else {
            ivSelected.setVisibility(View.GONE);
        }
    }


    /**
     * Tapping the selected member clears the choice; tapping another replaces it. Example: member
     * at 2 selected, tap position 5 with prePosition 2, the list now holds the member at 5 and
     * rows 2 and 5 are redrawn. A prePosition of -1 skips the second redraw.
     */
    public void toggleSelection(SimpleMember entity, int position,int prePosition) {
        if(selectList.contains(entity)){
            selectList.remove(entity);
        }else {
            if(selectList.size() > 0) {
                selectList.clear();
            }
            selectList.add(entity);
        }
        if(prePosition != -1) {
            notifyItemChanged(prePosition);
        }
        notifyItemChanged(position);
    }

   /**
    * Returns the live list, so changes made by the caller affect what convert shows.
    */
   public ArrayList<SimpleMember> getSelectList(){
       return selectList;
    }

}
