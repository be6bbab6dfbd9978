/*
 * Hosts a swipeable screen of a message fragment and a contact fragment, with one tab each.
 * initView reads the forwarding extras and hands them to both fragments when a message id is
 * present. It then builds the pager adapter from parallel title and fragment lists and links the
 * tabs to it.
 */
package cn.zenmedor.ipad.activity.concat;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.MyAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.ui.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表页面
 */
public class EaseMessageActivity extends BasicActivity {
    TabLayout.Tab chatTab;
    TabLayout.Tab concatTab;
    private List<Fragment> fragments;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.view_pager)
    HackyViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    private List<String> mTitle = new ArrayList<>();
    private MyAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ease_messsage);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "消息");
        isForward = getIntent().getBooleanExtra("isForward", false);
        forwardMsgId = getIntent().getStringExtra("forward_msg_id");

        fragments = new ArrayList<>();
        MyMesssageFragment msgFragment = new MyMesssageFragment();
        ConcatFragment concatFragment = new ConcatFragment();
        // Both fragments receive the same Bundle; without a non-empty forward id, neither gets
        // arguments.
        if (isForward && !TextUtils.isEmpty(forwardMsgId)) {
            Bundle bundle = new Bundle();
            bundle.putString("forward_msg_id", forwardMsgId);
            bundle.putBoolean("isForward", isForward);
            msgFragment.setArguments(bundle);
            concatFragment.setArguments(bundle);
        }


        fragments.add(msgFragment);
        fragments.add(concatFragment);

        // Titles are added in the same order as the fragments, so index 0 and index 1 line up in
        // both lists given to MyAdapter.
        mTitle.add(getString(R.string.chat_message));
        mTitle.add(getString(R.string.chat_concat));

        pagerAdapter = new MyAdapter(getSupportFragmentManager(), mTitle, fragments);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so it must come after setAdapter.
        // The getTabAt(0) and getTabAt(1) calls below depend on those tabs existing.
        tabLayout.setupWithViewPager(viewPager);

        chatTab = tabLayout.getTabAt(0).setCustomView(R.layout.tab_message);
        concatTab = tabLayout.getTabAt(1).setCustomView(R.layout.tab_chat);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls hintKbTwo each time the screen pauses.
        hintKbTwo();
    }
}
