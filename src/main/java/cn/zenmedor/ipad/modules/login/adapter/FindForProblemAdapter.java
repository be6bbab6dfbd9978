/*
 * Binds each FindForProblemBean to an item_find_for_problem row, writing its title into tv_title
 * as plain text and its content into tv_content.
 */
package cn.zenmedor.ipad.modules.login.adapter;

import android.text.Html;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.login.entity.FindForProblemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FindForProblemAdapter extends BaseQuickAdapter<FindForProblemBean,BaseViewHolder> {

    public FindForProblemAdapter(List<FindForProblemBean> beanList) {
        super(R.layout.item_find_for_problem,beanList);
    }
    @Override
    protected void convert(BaseViewHolder helper, FindForProblemBean item) {
        helper.setText(R.id.tv_title,item.title);
       TextView mshow = (TextView)helper.getView(R.id.tv_content);
        // The content is parsed as HTML, so its markup shows as styled text rather than as literal
        // tags.
        mshow.setText(Html.fromHtml(item.content));
    }
}
