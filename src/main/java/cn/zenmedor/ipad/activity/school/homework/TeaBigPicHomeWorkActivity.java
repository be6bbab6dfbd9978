/*
 * Pages through a student's homework pictures so a teacher can review them. The pictures come from
 * IntentHelper.getIntentAttachment, and the homework, class id and isAsk flag come from intent
 * extras. Unless isAsk is set, the server is told the work was viewed, and a LookHomeworkEvent is
 * posted on success. Tapping tv_point opens TeaPenEvaWorkActivity on the current picture. When
 * that screen returns with result code 123, its attachment id is recorded and handed to the
 * adapter.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.StuPicHomeWorkAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.pojo.HomeworkAttachModel;
import cn.zenmedor.ipad.pojo.StudentsHomework;
import cn.zenmedor.ipad.pojo.event.LookHomeworkEvent;
import cn.zenmedor.ipad.ui.HackyViewPager;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 教师批阅大图点评
 */
public class TeaBigPicHomeWorkActivity extends BasicActivity {

    @Bind(R.id.pager)
    HackyViewPager pager;
    @Bind(R.id.indicator)
    TextView indicator;
    @Bind(R.id.tv_point)
    TextView tvPoint;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.fl_img)
    FrameLayout flImg;

    private StudentsHomework homework;
    private int classId;
    /**
     * Starts at 0 and becomes pos+1 on every scroll callback, so after any scroll it is the
     * 1-based page number; before any scroll, getCurrentPagerIdx and the position extra are -1.
     */
    private int pagerPosition = 0;
    private StuPicHomeWorkAdapter mAdapter;
    /**
     * True skips the viewed-notification request.
     */
    private boolean isAsk;
    @Bind(R.id.tv_name)
    TextView tvName;
    List<HomeworkAttachModel> list;
    /**
     * Ids of attachments returned from the evaluation screen, kept without duplicates and passed
     * whole to the adapter on each addition.
     */
    private List<Integer> attIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_pic);
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {
        super.initData();
        homework = (StudentsHomework) getIntent().getSerializableExtra("homework");
        classId = getIntent().getIntExtra("classId", 0);
        isAsk = getIntent().getBooleanExtra("isAsk",false);

        list = IntentHelper.getIntentAttachment();
        attIds = new ArrayList<>();
        // The text fields and the images sit in separate try blocks, so a homework without a memo
        // or member still shows its pictures.
        try {
            tvDesc.setText(homework.getMemo());
            tvName.setText(homework.getMember().getTrueName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            initImages();
            if(!isAsk){
                getOneReview();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    private void initImages() {
        // An empty or missing list returns before the adapter is created, so mAdapter stays null
        // and no indicator text is set.
        if (list == null || list.size() <= 0)
            return;
        mAdapter = new StuPicHomeWorkAdapter(this, list, (int) SCREEN_WIDTH);
        pager.setAdapter(mAdapter);
        // The first indicator uses R.string.indicator with pagerPosition still 0, while scrolling
        // switches to R.string.viewpager_indicator with a 1-based number.
        CharSequence text = getString(R.string.indicator, pagerPosition,  pager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
                // onPageScrolled reports the leftmost visible page during a drag, so the indicator
                // follows that page; for example, dragging onto the second page gives pos 1, the
                // text "2 of count" and pagerPosition 2.
                String text = getString(R.string.viewpager_indicator, pos+1,  pager.getAdapter().getCount());
                pagerPosition = pos+1;
                indicator.setText(text);
            }

            @Override
            public void onPageSelected(int arg0) {
            }
        });
        pager.setCurrentItem(pagerPosition);
    }

    @OnClick(R.id.tv_point)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(TeaBigPicHomeWorkActivity.this, TeaPenEvaWorkActivity.class);
        intent.putExtra("homework", homework);
        intent.putExtra("attachments",(ArrayList<HomeworkAttachModel>)list);
        // Converts back to a 0-based index; on the second page this sends 1.
        intent.putExtra("position",pagerPosition-1);
        intent.putExtra("classId", classId);
        // Request code 123 is matched in onActivityResult, which also expects 123 as the result
        // code.
        startActivityForResult(intent,123);
    }
    //查看作业时调用审阅接口
    public void getOneReview() {
        // On success, the posted LookHomeworkEvent lets other subscribers know the homework was
        // looked at; on failure, a toast is shown before the base error handling runs.
        HomeworkHelper.getStuOneReview(homework.getHomeworkId(), homework.getId(), classId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LookHomeworkEvent event =new LookHomeworkEvent();
                event.setLook(true);
                EventBus.getDefault().post(event);
            }
            @Override
            public void onError(Response<String> response) {
                showToast("审阅失败");
                super.onError(response);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 123 is handled; with data and request code 123 the id is recorded, and
        // otherwise a "no picture" toast is shown.
        if(resultCode==123){
            if (data!=null&&requestCode==123){
                data.getIntExtra("point",-1);
                // A result without "attaId" is recorded as -1.
                int attaId = data.getIntExtra("attaId",-1);
                if(!attIds.contains(attaId)){
                    attIds.add(attaId);
                    mAdapter.setAttachmentsIds(attIds);
                }
            }else {
                Toast.makeText(this, "没有图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 作业点评当前页的索引
     */
    public int getCurrentPagerIdx(){
        // Returns the 0-based index of the current page, or -1 before the pager has reported any
        // scroll.
        return pagerPosition-1;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
