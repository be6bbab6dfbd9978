/*
 * Shows each personal function as a name and icon row, and reports taps on the v_mine_could view
 * as child clicks. The name is cut before its first "(" when FileUtil.isMatch accepts it; an empty
 * name falls back to a default label.
 */
package cn.zenmedor.ipad.modules.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.mine.entity.PersonalFunctionBean;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageLoaderUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MineFunctionAdapter extends BaseQuickAdapter<PersonalFunctionBean,BaseViewHolder> {
    public MineFunctionAdapter( Context context,List<PersonalFunctionBean> data) {
        super(R.layout.item_mine_personal_function, data);
        // Sets the inherited context used below for image loading.
        mContext=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, PersonalFunctionBean item) {
        helper.addOnClickListener(R.id.v_mine_could);
        ImageView iconImg=helper.getView(R.id.iv_personal_icon);
        TextView mTextView=helper.getView(R.id.tv_personal_function_name);
        if (FileUtil.isMatch(item.name)) {
            // Keeps the text before the first "(", e.g. "Notes(3)" shows as "Notes".
            int i=item.name.indexOf("(");
            mTextView.setText(item.name.substring(0,i));
        } else {
            // A null or empty name shows the default label instead.
            mTextView.setText(TextUtils.isEmpty(item.name)?"佚名":item.name);
        }
        ImageLoaderUtil.displayImage(mContext,iconImg, ImageUrlUtils.getImageUrlWithWidth(item.icon,200),ImageLoaderUtil.getGrayImageOption());
    }

}
