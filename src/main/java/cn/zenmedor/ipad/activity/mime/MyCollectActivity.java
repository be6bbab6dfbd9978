/*
 * Sets the toolbar title from the "title" extra, falling back to the default when it is null or
 * empty, then puts a MyCollectFragment into fl_container with replace.
 */
package cn.zenmedor.ipad.activity.mime;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.MyCollectFragment;

/**
 * The member's collections by kind (MyCollectFragment; the optional "memberId" extra).
 */
public class MyCollectActivity extends BasicActivity {
    private MyCollectFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        String title = getIntent().getStringExtra("title");
        initToolbar((Toolbar) findViewById(R.id.toolbar), true, true, TextUtils.isEmpty(title) ? "我的收藏" : title);
        fragment = new MyCollectFragment();
        // replace rather than add, so the container holds just this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}
