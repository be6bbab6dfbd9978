/*
 * Pages through a list of image paths given in the Intent and, on the clear button, opens the
 * current image in a viewer chosen by the type extra. initData reads the list, start position,
 * type and local flag, then builds the pager. The page listener keeps the indicator and imageUrl
 * current, and onViewClicked forwards imageUrl and the local flag to the chosen screen.
 */
package cn.zenmedor.ipad.activity.picture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.course.CoursePictureActivity;
import cn.zenmedor.ipad.adapter.LocalPicDetailAdapter;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.ui.HackyViewPager;

import java.util.List;

public class PicLocalShowActivity extends BaseCompatActivity {

    @Bind(R.id.pager)
    HackyViewPager pager;
    @Bind(R.id.indicator)
    TextView indicator;
    @Bind(R.id.iv_visiable)
    ImageView ivVisiable;
    @Bind(R.id.btn_clear)
    Button btnClear;
    private int pagerPosition = 0;
    private String imageUrl;
    /**
     * Viewer selector read from the "type" extra with a default of 0; onViewClicked acts only on 0
     * and 4.
     */
    private int type = 0;
    List<String> list;
    /**
     * Passed to either viewer unchanged as the "local" extra.
     */
    private boolean isLocal = false;
    private LocalPicDetailAdapter mAdapter;


    /**
     * Overridden with an empty body and no super call, so this step adds nothing here.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

        // A missing extra gives null, and initImages then builds nothing.
        list = getIntent().getStringArrayListExtra("imgList");
        pagerPosition = getIntent().getIntExtra("position", 0);
        type = getIntent().getIntExtra("type", 0);
        isLocal = getIntent().getBooleanExtra("local", false);
        initImages();
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_http;
    }

    private void initImages() {
        // The adapter, indicator and listener are set up only for a non-empty list, so mAdapter
        // stays null otherwise.
        if (list != null && list.size() > 0) {
            mAdapter = new LocalPicDetailAdapter(this, list);
            pager.setAdapter(mAdapter);
            String text = getString(R.string.viewpager_indicator, pagerPosition,
                    pager.getAdapter().getCount());
            indicator.setText(text);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                // Example: with two images and page 1 reported, the indicator is formatted with 2
                // and 2, pagerPosition becomes 2 and imageUrl becomes list.get(1). Until a scroll
                // is reported, imageUrl stays null.
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                    String text = getString(R.string.viewpager_indicator,
                            arg0 + 1, pager.getAdapter().getCount());
                    pagerPosition = arg0 + 1;
                    indicator.setText(text);
                    imageUrl = list.get(arg0);
                }

                @Override
                public void onPageSelected(int arg0) {

                }
            });


            // The listener is already attached, so any scroll callbacks from this jump update the
            // indicator and imageUrl.
            pager.setCurrentItem(pagerPosition);
        }
    }


    @OnClick(R.id.btn_clear)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // Type 0 opens the high-definition viewer. Type 4 opens the course viewer and also
                // passes type 4 on to it. Any other value does nothing.
                switch (type) {
                    case 0:
                        Intent intent = new Intent();
                        intent.setClass(this, PictureHighDefinitionActivity.class);
                        intent.putExtra("imageUrl", imageUrl);
                        intent.putExtra("local", isLocal);
                        startActivity(intent);
                        break;
                    case 4:
                        Intent intent2 = new Intent();
                        intent2.setClass(this, CoursePictureActivity.class);
                        intent2.putExtra("imageUrl", imageUrl);
                        intent2.putExtra("local", isLocal);
                        intent2.putExtra("type", 4);
                        startActivity(intent2);
                        break;
                }
                break;
        }
    }
}
