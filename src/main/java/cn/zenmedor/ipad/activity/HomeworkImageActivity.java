/*
 * Shows a homework's images in a swipeable pager with a page counter. The user can hide the
 * overlay panels under a screen wake lock, rotate the screen, and show the current image in black
 * and white or as it was. initData reads the HomeworkImage extra and builds one item per source
 * URL. For a homework with status 1 and stored class info, it asks the server whether the student
 * has submitted. That answer is kept as a boolean tag on the submit button, which the submit click
 * reads when opening the completion screen. The lifecycle methods keep the wake lock in step with
 * the visibility flag, and a CommitWorkEvent marks the button done.
 */
package cn.zenmedor.ipad.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.HomeworkImageAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkCompletionStatusActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.pojo.HomeworkImage;
import cn.zenmedor.ipad.pojo.HomeworkImageItem;
import cn.zenmedor.ipad.pojo.event.CommitWorkEvent;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图片展示
 */
public class HomeworkImageActivity extends BasicActivity {

    @Bind(R.id.bt_bright)
    Button btBright;
    @Bind(R.id.bt_rotate)
    Button btRotate;
    @Bind(R.id.bt_black_white)
    Button btBlackWhite;
    @Bind(R.id.suspension_one)
    RelativeLayout suspensionOne;
    @Bind(R.id.suspension_two)
    RelativeLayout suspensionTwo;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    /**
     * Set from the "homeworkImage" intent extra; it stays null when the extra is missing, and
     * initData then stops before setting anything up.
     */
    private HomeworkImage homeworkImage;

    /**
     * True while the overlay panels are visible; pictureBright flips it, and onStart uses it to
     * decide whether to re-acquire the wake lock.
     */
    private boolean isSuspensionViewShow = true;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tv_page)
    TextView tvPage;

    /**
     * One item per source URL, in the same order, so a pager position indexes straight into this
     * list.
     */
    private List<HomeworkImageItem> imageItems;

    private HomeworkImageAdapter homeworkImageAdapter;

    /**
     * Created lazily on the first switch to the hidden-panel mode and reused after that.
     */
    private PowerManager.WakeLock powerLock;
    /**
     * Level passed to newWakeLock; SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright while
     * held.
     */
    protected int powerLevel = PowerManager.SCREEN_BRIGHT_WAKE_LOCK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_image);
        // Binding must follow setContentView because every bound view is required to exist in the
        // inflated layout.
        ButterKnife.bind(this);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        homeworkImage = (HomeworkImage) getIntent().getSerializableExtra("homeworkImage");
        if (homeworkImage == null) {
            return;
        }

        // Any role id other than 2 hides the submit button, and getStuWorkState keeps it hidden
        // for those roles.
        if (member.getRoleId() == null || member.getRoleId() != 2) {
            btSubmit.setVisibility(View.GONE);
        }

        List<String> srcList = homeworkImage.getSrc();
        // With no sources, no adapter is created; the adapter null checks in displayBeforeBitmap
        // and displayBlackWhiteBitmap cover this case.
        if (srcList == null || srcList.size() <= 0) {
            return;
        }

        imageItems = new ArrayList<>();
        for (String src : srcList) {
            HomeworkImageItem imageItem = new HomeworkImageItem();
            imageItem.setImageUrl(src);
            imageItems.add(imageItem);
        }
        homeworkImageAdapter = new HomeworkImageAdapter(this, imageItems);
        viewPager.setAdapter(homeworkImageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager's tag mirrors the selected index; inside onPageSelected,
                // getCurrentItem already equals position.
                viewPager.setTag(viewPager.getCurrentItem());
                // The counter is 1-based: position 0 of 3 images reads "1 / 3".
                tvPage.setText((position + 1) + " / " + imageItems.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setTag(viewPager.getCurrentItem());
        // Tapping a photo behaves the same as the bright button.
        homeworkImageAdapter.setOnPhotoItemClickListener(new HomeworkImageAdapter.OnPhotoItemClickListener() {
            @Override
            public void onItemClick(View view) {
                pictureBright();
            }
        });

        // The tapped image opens first: srcIndex 2 with 5 images shows "3 / 5".
        viewPager.setCurrentItem(homeworkImage.getSrcIndex());
        // Set explicitly because setCurrentItem(0) on a fresh pager does not change the page, so
        // onPageSelected would not fill the counter.
        tvPage.setText((homeworkImage.getSrcIndex() + 1) + " / " + imageItems.size());

        // If no class info is stored under "classInfo", the status request is skipped and the
        // submit button's tag stays unset.
        OrgClasses orgClasses = PrefUtils.getObject(this, "classInfo", OrgClasses.class);
        if (orgClasses != null) {

            // Only status 1 queries the submission state; the submit branch of onClick treats any
            // other status as not yet published.
            if (homeworkImage.getHomeWorkStatus().equals(1)) {
                int homeworkId = Integer.valueOf(homeworkImage.getHomeworkid());
                int id = Integer.valueOf(homeworkImage.getHomeworkid());
                int classId = orgClasses.getId();
                getStuWorkState(homeworkId, classId);
            }
        }

    }

    /**
     * One handler serves every clickable view, choosing the action by view id.
     */
    @OnClick({R.id.bt_bright, R.id.bt_black_white, R.id.iv_back, R.id.bt_submit, R.id.bt_rotate, R.id.bt_primary})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_bright:
                pictureBright();
                break;
            case R.id.bt_rotate:
                pictureRotate();
                break;
            case R.id.bt_black_white:
                displayBlackWhiteBitmap();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_primary:
                displayBeforeBitmap();
                break;
            case R.id.bt_submit:
                // Any exception here is caught and printed, so nothing opens. For example, if no
                // status response has set the tag, unboxing the null tag into a boolean throws.
                try {
                    OrgClasses orgClasses = PrefUtils.getObject(this, "classInfo", OrgClasses.class);
                    if (orgClasses != null) {
                        if (homeworkImage.getHomeWorkStatus().equals(1)) {
                            int homeworkid = Integer.parseInt(homeworkImage.getHomeworkid());
                            int id = Integer.parseInt(homeworkImage.getHomeworkid());
                            int classesId = orgClasses.getId();
                            // True when the server reported a submission or a CommitWorkEvent
                            // arrived; false when the server reported none.
                            boolean isTemp = (boolean) btSubmit.getTag();
                            startActivity(new Intent(HomeworkImageActivity.this, HomeworkCompletionStatusActivity.class)
                                    .putExtra("homeworkId", homeworkid)
                                    .putExtra("classId", classesId)
                                    .putExtra("isStudent", true)
                                    .putExtra("submitted", isTemp)
                            );
                        } else {
                            ToastUtil.showToast(HomeworkImageActivity.this, "作业还未发布！");
                        }
                    } else {
                        ToastUtil.showToast(HomeworkImageActivity.this, "没有查到班级");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 点击显示查看原图
     */
    private void displayBeforeBitmap() {
        // The adapter is null when initData found no images or no extra.
        if (homeworkImageAdapter == null) {
            return;
        }
        ((PhotoView) homeworkImageAdapter.getCurrentView()
                .findViewById(R.id.photo_view))
                .setImageBitmap(imageItems.get(viewPager.getCurrentItem()).getBitmap());
        homeworkImageAdapter.notifyDataSetChanged();
    }

    @SuppressLint("InvalidWakeLockTag")
    private void pictureBright() {
        if (isSuspensionViewShow) {
            if (powerLock == null) {
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                // 这里可以设置常量PowerManager.FULL_WAKE_LOCK 表示屏幕高亮
                powerLock = pm.newWakeLock(powerLevel, "camera");
            }
            // Acquired with no timeout, so it is held until the next toggle, onStop or onDestroy.
            powerLock.acquire();

            suspensionOne.setVisibility(View.GONE);
            suspensionTwo.setVisibility(View.GONE);
            isSuspensionViewShow = false;
        } else {
            if (powerLock != null) {
                powerLock.release();
            }
            suspensionOne.setVisibility(View.VISIBLE);
            suspensionTwo.setVisibility(View.VISIBLE);
            isSuspensionViewShow = true;
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void pictureRotate() {
        // Only switches between portrait and landscape; any other reported orientation leaves the
        // request unchanged.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //翻转为竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //翻转为横屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void displayBlackWhiteBitmap() {
        if (homeworkImageAdapter == null) {
            return;
        }
        PhotoView photoView = (PhotoView) homeworkImageAdapter.getCurrentView()
                .findViewById(R.id.photo_view);
        // Only the displayed image is converted; the item keeps its original bitmap, so bt_primary
        // can restore it.
        photoView.setImageBitmap(ImageUtil.convertToBlackWhite(imageItems.get(viewPager.getCurrentItem()).getBitmap()));
        homeworkImageAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the server for the student's submission state. If "result" is a success and "root" is a
     * non-empty array, the button reads "已完成" with tag true; if "root" is empty or absent, it
     * reads "去完成" with tag false. Visibility is re-applied for role 2 only, and parse failures are
     * printed and ignored.
     */
    public void getStuWorkState(int homeworkId, int classId) {
        HomeworkHelper.getStuState(homeworkId, classId, member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                        JSONArray jsonArray = jsonObject.getJSONArray("root");
                        if (jsonArray != null && jsonArray.size() > 0) {

                            btSubmit.setTag(true);
                            btSubmit.setVisibility((member.getRoleId() != null && member.getRoleId() == 2) ? View.VISIBLE : View.GONE);
                            btSubmit.setText("已完成");
                        } else {
                            btSubmit.setVisibility((member.getRoleId() != null && member.getRoleId() == 2) ? View.VISIBLE : View.GONE);
                            btSubmit.setTag(false);
                            btSubmit.setText("去完成");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The toast is shown before the base callback's own error handling runs.
                HomeworkImageActivity.this.showToast("请求失败");
                super.onError(response);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-acquires only in the hidden-panel mode and only if onStop released it, mirroring
        // onStop.
        if (!isSuspensionViewShow && powerLock != null && !powerLock.isHeld()) {
            powerLock.acquire();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing on stop lets the screen turn off while the activity is not visible.
        if (powerLock != null && powerLock.isHeld()) {
            powerLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A final release in case the lock is still held.
        if (powerLock != null && powerLock.isHeld()) {
            powerLock.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CommitWorkEvent event) {
        // Only a commit event changes the button; an event with isCommit false leaves its text and
        // tag as they are.
        if (event.isCommit) {
            // The subscription already runs on the main thread, so runOnUiThread runs the update
            // immediately.
            runOnUiThread(new Runnable() {
                public void run() {
                    btSubmit.setText("已完成");
                    btSubmit.setTag(true);
                }
            });
        }
    }

}
