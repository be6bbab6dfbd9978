/*
 * Book browsing screen with two tabs, each a fragment in a ViewPager. In share mode
 * (SHARE_MESSAGE) it hides the download button, shows a share button, and keeps the chosen Goods
 * in shareGoods; setBookList, hasBook and getShareBook let other code change or read that
 * selection, and tvCount shows its size. A share tap posts message 10087 to myHandler, and
 * handleMessages turns the selection into a book message in MessageBucket and finishes with
 * RESULT_OK. On Android 6 and later it also asks for storage permissions at startup.
 */
package cn.zenmedor.ipad.activity.book;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.book.BookFragment;
import cn.zenmedor.ipad.fragment.book.BookLittleFragment;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.PermissionsUtils;

import java.util.ArrayList;
import java.util.List;

public class BookActivity extends BasicActivity {

    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    @Bind(R.id.iv_search)
    ImageView ivSearch;

    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.fl_share)
    FrameLayout flShare;

    @Bind(R.id.tab)
    TabLayout tab;

    @Bind(R.id.fl_down)
    FrameLayout flDown;
    /**
     * The same list backs the pager adapter and the menu click, so a pager position is also an
     * index into this list.
     */
    private ArrayList<BaseFragment> fragments;
    private MyPagerAdapter pagerAdapter;
    /**
     * Stays null outside share mode; setBookList and hasBook do nothing then, and getShareBook
     * returns null.
     */
    List<Goods> shareGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        ButterKnife.bind(this);
        // Runtime permission requests exist only from API 23, so older devices skip them.
        if (shouldAskPermissions()) {
            askPermissions();
        }
        ImageUtil.getPremisson();
    }

    @Override
    protected void initData() {
        super.initData();
        fragments = new ArrayList<>();
        // In share mode the bottom bar offers sharing instead of downloads, and a selection list
        // is created.
        if (SHARE_MESSAGE) {
            flShare.setVisibility(View.VISIBLE);
            flDown.setVisibility(View.GONE);
            //选择的分享书籍
            shareGoods = new ArrayList<>();
        }
        BookFragment bookFragment = new BookFragment();
        bookFragment.setTitle("图集");

        BookLittleFragment bookLittleFragment = new BookLittleFragment();
        bookLittleFragment.setTitle("小书");
        fragments.add(bookFragment);
        fragments.add(bookLittleFragment);
        // Each fragment learns about share mode before the adapter is built.
        for (BaseFragment baseFragment : fragments) {
            baseFragment.setIsShareMessage(SHARE_MESSAGE);
        }

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With the limit equal to the page count, both fragments stay alive when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The tabs are built from the pager, so its adapter has to be set first.
        tab.setupWithViewPager(viewPager);
    }

    private void onSearchClick() {
        // The visible page decides which fragment handles the search.
        BaseFragment baseFragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        baseFragment.searchEvent();
    }


    protected boolean shouldAskPermissions() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }

    @TargetApi(23)
    protected void askPermissions() {
        String[] permissions = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
        // This code has to match the case in onRequestPermissionsResult.
        int requestCode = 100;
        PermissionsUtils.checkAndRequestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        switch (requestCode) {
            case 100:
                // Only the first permission's result is checked; an empty result array also counts
                // as denied and shows the toast.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("需要权限!");
                }
                break;
        }
    }

    public void setCount(int count) {
        // Appending an empty string turns the count into text; passing the bare int to setText
        // would be read as a string resource id.
        tvCount.setText(count + "");
    }

    /**
     * Adds the book to the share selection, or removes it if it is already selected.
     */
    public void setBookList(Goods book) {
        // Membership follows Goods.equals. For example, selecting book A gives a count of 1, and
        // selecting A again removes it and shows 0.
        if (shareGoods != null && book != null) {
            if (shareGoods.contains(book)) {
                shareGoods.remove(book);
            } else {
                shareGoods.add(book);
            }
            setCount(shareGoods.size());
        }
    }

    /**
     * Removes the book from the share selection if it was selected.
     */
    public boolean hasBook(Goods book) {
        // Returns true only when the book was in the selection and has now been removed, with the
        // count updated.
        if (shareGoods != null && book != null) {
            if (shareGoods.contains(book)) {
                shareGoods.remove(book);
                setCount(shareGoods.size());
                return true;
            }
            return false;
        }
        return false;
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.fl_share, R.id.iv_search, R.id.fl_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_menu:
                // Opens or closes the drawer of the fragment on the visible page.
                fragments.get(viewPager.getCurrentItem()).drawerLayoutSwitch();
                break;
            case R.id.fl_share:
                // With nothing selected, the share tap does nothing.
                if (shareGoods != null && shareGoods.size() > 0) {
                    // handleMessages handles 10087 and checks share mode again before building the
                    // result.
                    myHandler.sendEmptyMessage(10087);
                }
                break;
            case R.id.iv_search:
                onSearchClick();
                break;
            case R.id.fl_down:
                Intent intent = new Intent();
                intent.setClass(BookActivity.this, DownloadedActivity.class);
                startActivity(intent);
                break;
        }
    }

    public List<Goods> getShareBook() {
        return shareGoods;
    }

    @Override
    public void handleMessages(Message msg) {
        switch (msg.what) {
            case 10087:
                if (SHARE_MESSAGE) {
                    buildMessageResult();
                }
                break;
        }
    }

    @Override
    protected void buildMessageResult() {
        super.buildMessageResult();
        // The message is built from the current selection and stored in MessageBucket; the result
        // Intent itself carries no data.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildBook(5, CustomMessageBuilder.FROM_SYSTEM, shareGoods));
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
