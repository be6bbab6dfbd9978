/*
 * Hosts the internal picture book list by putting one InnerBookFragment into the
 * toolbar-and-container layout when the activity is created.
 */
package cn.zenmedor.ipad.activity.book;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.book.InnerBookFragment;

/**
 * The school's internal picture books (InnerBookFragment).
 */
public class InnerBookActivity extends BasicActivity {
    private InnerBookFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        String title = getIntent().getStringExtra("title");
        // An absent or empty "title" extra falls back to the default title "图集".
        initToolbar((Toolbar) findViewById(R.id.toolbar), true, true, TextUtils.isEmpty(title) ? "图集" : title);
        fragment = new InnerBookFragment();
        // Every onCreate, including a recreation, puts a new fragment in fl_container, and replace
        // drops whatever the container held before.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}
