/*
 * Shows a pager over a list of step attachments passed in by the launching screen, opened at a
 * given index with a "current / total" counter. onCreate blocks screenshots, binds the views and
 * reads the "stepAttachments" and "position" extras. initData then wires the page listener, fills
 * the counter and sets the adapter before jumping to the start page. The back button finishes the
 * activity.
 */
package cn.zenmedor.ipad.activity.picture;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.picture.WorkStepDetailAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Attachment;

import java.util.List;

public class PictureStepDetailActivity extends BasicActivity {


    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_step_current)
    TextView tvStepCurrent;
    @Bind(R.id.tv_step_total)
    TextView tvStepTotal;
    private WorkStepDetailAdapter mAdapter;
    private int position;
    private List<Attachment> stepAttachments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated so the window is marked secure from the start, which
        // keeps its content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);//禁止屏幕截图
        setContentView(R.layout.activity_work_step_detail);
        ButterKnife.bind(this);
        stepAttachments = (List<Attachment>) getIntent().getSerializableExtra("stepAttachments");
        position = getIntent().getIntExtra("position", 0);
    }

    private void initListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are zero-based while the counter is one-based, so page 0 shows
                // "1".
                tvStepCurrent.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        initListener();
        tvStepCurrent.setText((position + 1) + "");
        // Relies on onCreate having read the attachment list already; the total is its size, so 5
        // attachments show "5".
        tvStepTotal.setText(stepAttachments.size() + "");
        // If initData runs again, the existing adapter is reused and only told that its data may
        // have changed.
        if (mAdapter == null) {
            mAdapter = new WorkStepDetailAdapter(this, stepAttachments);
            viewpager.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Jumps to the requested step once the adapter is attached; after that, the page listener
        // added above keeps the counter in step with swipes.
        viewpager.setCurrentItem(position);
    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
