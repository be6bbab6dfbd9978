/*
 * Inflates the single-page album layout and binds its toolbar and title view. initView sets up the
 * toolbar with a fixed title, and initData adds nothing beyond the base class.
 */
package cn.zenmedor.ipad.activity.book;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;

public class BookSingleCollectActivity extends BasicActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_sinle_book);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "图集单页");
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
