/*
 * Reuses the tab-pager layout with the tabs hidden. It feeds the URL list to
 * LocalPicDetailAdapter, jumps to the starting page and retitles the toolbar whenever another page
 * is selected.
 */
package cn.zenmedor.ipad.activity.picture;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.LocalPicDetailAdapter;
import cn.zenmedor.ipad.base.BasicActivity;

import java.util.ArrayList;

/**
 * Pages through the "imageUrls" extra, starting at "position"; the title shows the page number.
 */
public class ImageUrlsActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager_host);
        findViewById(R.id.tab_layout).setVisibility(View.GONE);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("imageUrls");
        // A missing list counts as zero pages, so the title can still be built.
        final int count = urls == null ? 0 : urls.size();
        int position = getIntent().getIntExtra("position", 0);
        // Pages are shown counting from one: position 2 with 5 URLs reads "3 / 5".
        initToolbar(toolbar, true, true, (position + 1) + " / " + count);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new LocalPicDetailAdapter(this, urls));
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This parameter hides the starting position; count was fixed when the screen was
                // created.
                getSupportActionBar().setTitle((position + 1) + " / " + count);
            }
        });
    }
}
