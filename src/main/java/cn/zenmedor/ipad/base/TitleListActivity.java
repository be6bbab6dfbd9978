/*
 * Gives BaseCompatActivity a fixed layout id and declares the title, search and list views inside
 * it, which ButterKnife fills through the matching ViewBinder. Both bar buttons share one click
 * handler.
 */
package cn.zenmedor.ipad.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 标题栏（返回、标题、右侧按钮）、搜索框和可下拉刷新的列表的界面（activity_modules_title_list）。
 * 返回和右侧按钮都交给 onViewClicked：这里只处理返回，用右侧按钮的子类重写它
 */
public abstract class TitleListActivity<P extends BasePresenter> extends BaseCompatActivity<P> {

    @Bind(R.id.ib_back)
    protected ImageView ibBack;
    @Bind(R.id.tv_title)
    protected TextView tvTitle;
    @Bind(R.id.tv_right)
    protected TextView tvRight;
    @Bind(R.id.et_search)
    protected EditText etSearch;
    @Bind(R.id.refresh_layout)
    protected SmartRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    protected RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modules_title_list;
    }

    @OnClick({R.id.ib_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // tv_right clicks also arrive here but do nothing. A subclass that overrides this must
        // call super or handle ib_back itself, or back stops working.
        if (view.getId() == R.id.ib_back) {
            onBackPressed();
        }
    }
}
