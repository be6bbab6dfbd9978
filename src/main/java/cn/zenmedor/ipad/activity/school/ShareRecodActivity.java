/*
 * Shows a screen whose only content is a toolbar, with the layout set in onCreate and the toolbar
 * set up through the shared initToolbar helper in initData.
 */
package cn.zenmedor.ipad.activity.school;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;

public class ShareRecodActivity extends BasicActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_recod);

    }

    @Override
    protected void initData() {
        super.initData();
        initToolbar(toolbar,false,true,"教学分享");
    }

    @Override
    protected void initView() {
        super.initView();
    }
}
