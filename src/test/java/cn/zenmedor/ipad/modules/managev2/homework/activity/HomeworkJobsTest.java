package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.managev2.common.activity.ChooseClassActivity;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.SchoolSupport.click;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.layOut;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.started;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** H1–H4: publish to a chosen class, follow completion, mark excellent, a student's way to submit. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private static final String OK = "{\"result\":\"success\",\"message\":\"ok\"}";

    @Test
    public void teacherPublishesToAChosenClass() throws Exception {
        logIn(1, 5);
        server.answer(HttpServerURI.HOMEWORK_TYPE, "{\"result\":\"success\",\"root\":[{\"id\":2,\"name\":\"素描\"}]}");
        server.answer(HttpServerURI.HOMEWORK_ADD_V2, OK);
        HomeworkPublishActivity activity = Robolectric.buildActivity(HomeworkPublishActivity.class).setup().get();

        click(activity.findViewById(R.id.tb_publish));
        assertEquals("请选择您要发布作业的班级!", toast());

        click(activity.findViewById(R.id.ll_classes));
        Intent choose = started();
        assertEquals(ChooseClassActivity.class.getName(), choose.getComponent().getClassName());
        OrgClasses orgClass = new OrgClasses();
        orgClass.setId(5);
        orgClass.setClassName("三年级一班");
        ArrayList<OrgClasses> classes = new ArrayList<>();
        classes.add(orgClass);
        Shadows.shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("classes", classes));

        ((EditText) activity.findViewById(R.id.et_content)).setText("画一个苹果");
        click(activity.findViewById(R.id.tb_publish));
        StubServerRule.await(activity::isFinishing);
    }

    private HomeworkCompletionStatusActivity completion(Intent intent) throws Exception {
        server.answer(HttpServerURI.HOMEWORK_DETAIL_V2, "{\"result\":\"success\",\"root\":{\"homework\":{\"id\":7,"
                + "\"memo\":\"画一个苹果\",\"artTypeName\":\"素描\",\"isShowOther\":2,\"member\":{\"trueName\":\"王芳\"}}}}");
        server.answer(HttpServerURI.HOMEWORK_STUDENT_LIST_V2, "{\"result\":\"success\",\"root\":[{\"id\":11,\"trueName\":\"李雷\","
                + "\"stuHomework\":{\"id\":31,\"studentId\":11,\"state\":2,\"deliveryTime\":1700000000000}}]}");
        HomeworkCompletionStatusActivity activity = Robolectric.buildActivity(HomeworkCompletionStatusActivity.class,
                intent.putExtra("classId", 5).putExtra("homeworkId", 7)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // the header and one student
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 2);
        layOut(list);
        return activity;
    }

    @Test
    public void teacherOpensASubmittedStudentsWork() throws Exception {
        logIn(1, 5);
        HomeworkCompletionStatusActivity activity = completion(new Intent());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("李雷", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name)).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent correct = started();
        assertEquals(HomeworkCorrectActivity.class.getName(), correct.getComponent().getClassName());
        assertEquals(11, correct.getIntExtra("studentId", 0));
    }

    @Test
    public void unsubmittedRowsOpenNothing() throws Exception {
        logIn(1, 5);
        HomeworkCompletionStatusActivity activity = completion(new Intent());
        ((RadioButton) activity.findViewById(R.id.rb_not_submit)).setChecked(true);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 2);
        layOut(list);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.tb_detail).getVisibility());
        row.performClick();
        assertNull(started());
    }

    @Test
    public void studentMayNotViewClassmatesWhenClosedAndGoesOnToSubmit() throws Exception {
        logIn(2, 5);
        HomeworkCompletionStatusActivity activity = completion(new Intent().putExtra("isStudent", true).putExtra("studentSubmitted", false));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("该作业已禁止互看", toast());

        click(activity.findViewById(R.id.tb_button));
        Intent submit = started();
        assertEquals(HomeworkSubmitActivity.class.getName(), submit.getComponent().getClassName());
        HomeworkSubmitActivity submitActivity = Robolectric.buildActivity(HomeworkSubmitActivity.class, submit).setup().get();
        click(submitActivity.findViewById(R.id.tb_submit));
        assertEquals("请选择要提交的作业图片!", toast());
    }

    @Test
    public void teacherMarksTheWorkExcellent() throws Exception {
        logIn(1, 5);
        server.answer(HttpServerURI.HOMEWORK_FIND_STUDENT_HOMEWORK, "{\"result\":\"success\",\"root\":{\"id\":31,\"homeworkId\":7,"
                + "\"studentId\":11,\"isExcellent\":2,\"memo\":\"我的苹果\",\"member\":{\"trueName\":\"李雷\"}}}");
        server.answer(HttpServerURI.HOMEWORK_SET_EXCELLENT, OK);
        HomeworkCorrectActivity activity = Robolectric.buildActivity(HomeworkCorrectActivity.class,
                new Intent().putExtra("homeworkId", 7).putExtra("studentId", 11)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 1);
        View flag = layOut(list).findViewById(R.id.iv_flag_excellent_work);
        assertEquals(View.GONE, flag.getVisibility());
        assertEquals("我的苹果", ((TextView) list.findViewById(R.id.tv_content)).getText().toString());

        click(list.findViewById(R.id.tb_excellent_homework));
        StubServerRule.await(() -> flag.getVisibility() == View.VISIBLE);
    }
}
