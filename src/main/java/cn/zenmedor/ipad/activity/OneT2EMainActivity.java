/*
 * Hosts OneT2EMainFragment in the shared fragment layout, with a back-enabled toolbar titled from
 * the "title" extra.
 */
package cn.zenmedor.ipad.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.OneT2EMainFragment;

/**
 * Integrated teaching home (OneT2EMainFragment).
 */
public class OneT2EMainActivity extends BasicActivity {
    private OneT2EMainFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        String title = getIntent().getStringExtra("title");
        // A missing title gives an empty toolbar title.
        initToolbar((Toolbar) findViewById(R.id.toolbar), true, true, TextUtils.isEmpty(title) ? "" : title);
        fragment = new OneT2EMainFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}
