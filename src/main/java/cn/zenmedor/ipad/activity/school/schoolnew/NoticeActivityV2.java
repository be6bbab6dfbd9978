/*
 * Shows SchoolNoticeFragment in the shared fragment-host layout. The toolbar title is the "title"
 * extra, or a built-in default when that extra is absent or empty.
 */
package cn.zenmedor.ipad.activity.school.schoolnew;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.notice.ClassNoticeFragment;
import cn.zenmedor.ipad.fragment.notice.SchoolNoticeFragment;

/**
 * The school's notices for an organisation administrator (SchoolNoticeFragment).
 */
public class NoticeActivityV2 extends BasicActivity {
    private SchoolNoticeFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        String title = getIntent().getStringExtra("title");
        initToolbar((Toolbar) findViewById(R.id.toolbar), true, true, TextUtils.isEmpty(title) ? "学校通知" : title);
        fragment = new SchoolNoticeFragment();
        // The arguments are taken from the bundle that ClassNoticeFragment.newInstance(-1) builds,
        // so the school list starts with the same keys as a class list given -1. The
        // ClassNoticeFragment made for this is never attached.
        fragment.setArguments(ClassNoticeFragment.newInstance(-1).getArguments());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}
