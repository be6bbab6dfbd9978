/*
 * Hosts OneT2EClassifyThirdFragment under a toolbar titled from the "title" extra; the fragment
 * can retitle the screen through setTopTitle, and a new intent reaching the running screen is
 * stored and forwarded to the fragment.
 */
package cn.zenmedor.ipad.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.OneT2EClassifyThirdFragment;

/**
 * Third-level integrated-teaching category (the "artType" extra, read by OneT2EClassifyThirdFragment).
 */
public class OneT2EClassifyThirdActivity extends BasicActivity {
    private OneT2EClassifyThirdFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        String title = getIntent().getStringExtra("title");
        // A missing title leaves the toolbar blank until the fragment sets one.
        initToolbar((Toolbar) findViewById(R.id.toolbar), true, true, TextUtils.isEmpty(title) ? "" : title);
        fragment = new OneT2EClassifyThirdFragment();
        // The fragment is made anew on every onCreate; the field keeps that instance for
        // onNewIntent.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    public void setTopTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        // The intent is stored before the fragment is told, so getIntent already returns the new
        // extras when it handles them.
        setIntent(intent);
        fragment.onNewIntent(intent);
    }
}
