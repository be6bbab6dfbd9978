/*
 * Shows offline content as two tabs in a view pager tied to a tab strip: a downloading list and
 * the user's resources. onCreate inflates the layout and binds the views, and initView and
 * initData both rely on those bound fields. initData builds the pages and reads the launch intent.
 * A non-negative "down" extra is passed, with a "name" extra, to the resources tab, and that tab
 * is selected at start. A page listener records which tab is showing in type.
 */
package cn.zenmedor.ipad.activity.offline;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.MyCollectAndDownFragment;
import cn.zenmedor.ipad.fragment.offline.DownLoadingFragment;

import com.lzy.okserver.download.DownloadManager;

import java.util.ArrayList;

public class AllOffLineActivity extends BasicActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    private ArrayList<BaseFragment> fragments;
    private MyPagerAdapter pagerAdapter;
    private int type;
    private DownloadManager downloadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_fragment);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "离线资源");
    }

    @Override
    protected void initData() {
        super.initData();
        fragments = new ArrayList<>();
        DownLoadingFragment downLoadingFragment = new DownLoadingFragment();
        downLoadingFragment.setTitle("正在下载");
        MyCollectAndDownFragment myCollectAndDownFragment = new MyCollectAndDownFragment();
        myCollectAndDownFragment.setTitle("我的资源");
        fragments.add(downLoadingFragment);
        fragments.add(myCollectAndDownFragment);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Two fragments give a limit of two, so neither tab is destroyed when the user switches
        // between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        tab.setupWithViewPager(viewPager);
        // -1 is returned when the extra is missing, so the block below is skipped and the pager
        // stays on the first tab.
        int down = getIntent().getIntExtra("down", -1);
        String name = getIntent().getStringExtra("name");
        if (down >= 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("down", down);
            bundle.putString("name", name);
            myCollectAndDownFragment.setArguments(bundle);
            // Index 1 is the second fragment added, the resources tab.
            viewPager.setCurrentItem(1);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // type is the page index plus one: page 0 sets 1 and page 1 sets 2. Any other
                // position leaves type unchanged.
                switch (position) {
                    case 0:
                        type = 1;
                        break;
                    case 1:
                        type = 2;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
