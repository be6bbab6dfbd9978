/*
 * Reuses the tab-pager layout with its tabs hidden to show the attachments full screen, opening at
 * the requested index and keeping an "n / total" title in step with swipes.
 */
package cn.zenmedor.ipad.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.MultiplePictureAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Attachment;

import java.util.List;

/**
 * Pages through a dynamic's pictures (the "attachments" extra), starting at "position"; the title
 * shows the page number.
 */
public class MultiplePictureActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager_host);
        findViewById(R.id.tab_layout).setVisibility(View.GONE);
        List<Attachment> attachments = (List<Attachment>) getIntent().getSerializableExtra("attachments");
        // The count is fixed here and captured by the listener below; a missing list counts as 0.
        final int count = attachments == null ? 0 : attachments.size();
        int position = getIntent().getIntExtra("position", 0);
        // The title is 1-based: index 0 of 5 pictures reads "1 / 5".
        initToolbar((Toolbar) findViewById(R.id.toolbar), true, true, (position + 1) + " / " + count);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new MultiplePictureAdapter(this, attachments));
        // ViewPager clamps a position outside the pages into range.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Uses the listener's page index, so the title stays right whichever way the user
                // swipes.
                getSupportActionBar().setTitle((position + 1) + " / " + count);
            }
        });
    }
}
