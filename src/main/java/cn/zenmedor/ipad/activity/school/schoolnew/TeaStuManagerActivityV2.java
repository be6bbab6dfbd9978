/*
 * Hosts TeaStuManagerFragment in the shared fragment-host layout under a back-enabled toolbar. The
 * "title" extra names the screen, and a built-in default covers a null or empty extra.
 */
package cn.zenmedor.ipad.activity.school.schoolnew;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.TeaStuManagerFragment;

/**
 * The students of the teacher's current class (TeaStuManagerFragment).
 */
public class TeaStuManagerActivityV2 extends BasicActivity {
    private TeaStuManagerFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        String title = getIntent().getStringExtra("title");
        initToolbar((Toolbar) findViewById(R.id.toolbar), true, true, TextUtils.isEmpty(title) ? "学生管理" : title);
        fragment = new TeaStuManagerFragment();
        // Because replace is used, a fragment restored into fl_container after recreation is
        // replaced instead of stacked under this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}
