/*
 * Follows homework through its screens using stubbed HTTP answers, a rule recording posted forms
 * and a temporary folder for pictures. A teacher publishes to a class picked in the class chooser.
 * The completion screen lists a submitted student whose row opens correction, while unsubmitted
 * rows open nothing. A student is refused classmates' work and submits an album picture, and a
 * camera picture survives the submit screen being recreated. Finally a teacher marks a work
 * excellent, comments on it, draws on it and scores it. Results reach screens through
 * Robolectric's receiveResult with the intent the screen started, and uploads are checked both in
 * the posted form and in the stub server's data directory.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.managev2.common.activity.ChooseClassActivity;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.util.MediaRecordUtil;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.ossToken;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Publish to a chosen class, follow completion, correct (excellent, comment, score, drawing), a student submits. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Rule
    public PostedRequests posted = new PostedRequests();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A plain success answer with a message and no root, for calls whose result the screens only
     * need to accept.
     */
    private static final String OK = "{\"result\":\"success\",\"message\":\"ok\"}";

    @Test
    public void teacherPublishesToAChosenClass() throws Exception {
        logIn(1, 5);
        server.answer(HttpServerURI.HOMEWORK_TYPE, "{\"result\":\"success\",\"root\":[{\"id\":2,\"name\":\"素描\"}]}");
        server.answer(HttpServerURI.HOMEWORK_ADD_V2, OK);
        HomeworkPublishActivity activity = Robolectric.buildActivity(HomeworkPublishActivity.class).setup().get();

        // Publishing with no class chosen is refused with a toast before any request is sent.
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
        // Answers the chooser's intent with one class, id 5, under the "classes" extra, as if it
        // had been picked there. The request goes out only after content is typed and publish is
        // pressed again.
        Shadows.shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("classes", classes));

        ((EditText) activity.findViewById(R.id.et_content)).setText("画一个苹果");
        click(activity.findViewById(R.id.tb_publish));
        StubServerRule.await(activity::isFinishing);
    }

    /**
     * Stubs the homework detail and one submitted student, id 11, whose own work has id 31. It
     * then builds the completion screen with class 5 and homework 7 added to the caller's intent,
     * which putExtra changes in place. It returns once the list holds the header and that student
     * and the header shows the memo.
     */
    private HomeworkCompletionStatusActivity completion(Intent intent) throws Exception {
        server.answer(HttpServerURI.HOMEWORK_DETAIL_V2, "{\"result\":\"success\",\"root\":{\"homework\":{\"id\":7,"
                + "\"memo\":\"画一个苹果\",\"artTypeName\":\"素描\",\"isShowOther\":2,\"member\":{\"trueName\":\"王芳\"}}}}");
        server.answer(HttpServerURI.HOMEWORK_STUDENT_LIST_V2, "{\"result\":\"success\",\"root\":[{\"id\":11,\"trueName\":\"李雷\","
                + "\"stuHomework\":{\"id\":31,\"studentId\":11,\"state\":2,\"deliveryTime\":1700000000000}}]}");
        HomeworkCompletionStatusActivity activity = Robolectric.buildActivity(HomeworkCompletionStatusActivity.class,
                intent.putExtra("classId", 5).putExtra("homeworkId", 7)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // the header and one student, and the homework itself (whether classmates may look)
        StubServerRule.await(() -> {
            // layOut is repeated on every poll because the header's memo is bound only after the
            // detail answer arrives.
            TextView memo = layOut(list).findViewById(R.id.tv_content);
            return list.getAdapter().getItemCount() >= 2 && memo != null && "画一个苹果".contentEquals(memo.getText());
        });
        return activity;
    }

    @Test
    public void teacherOpensASubmittedStudentsWork() throws Exception {
        logIn(1, 5);
        HomeworkCompletionStatusActivity activity = completion(new Intent());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Position 1 is the student, placed after the header at position 0.
        assertEquals("李雷", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name)).getText().toString());

        // Tapping a submitted row starts correction for that student, with studentId 11 taken from
        // the stub.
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
    public void studentMayNotViewClassmatesWhenClosedAndSubmitsPictures() throws Exception {
        logIn(2, 5);
        // Opens the screen with isStudent true and studentSubmitted false. With the detail's
        // isShowOther of 2, tapping a classmate only shows the refusal toast.
        HomeworkCompletionStatusActivity activity = completion(new Intent().putExtra("isStudent", true).putExtra("studentSubmitted", false));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("该作业已禁止互看", toast());

        // The bottom button starts the submit screen, which is then built from that same intent.
        click(activity.findViewById(R.id.tb_button));
        Intent submit = started();
        assertEquals(HomeworkSubmitActivity.class.getName(), submit.getComponent().getClassName());
        HomeworkSubmitActivity submitActivity = Robolectric.buildActivity(HomeworkSubmitActivity.class, submit).setup().get();
        click(submitActivity.findViewById(R.id.tb_submit));
        assertEquals("请选择要提交的作业图片!", toast());

        // The album button starts a picker. Its intent is answered with the path of a real 16 by 9
        // PNG in the temporary folder, under the "images" extra.
        click(submitActivity.findViewById(R.id.tb_source_album));
        File picture = folder.newFile("apple.png");
        ImageIO.write(new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB), "png", picture);
        Shadows.shadowOf(submitActivity).receiveResult(started(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("images", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        ((EditText) submitActivity.findViewById(R.id.et_content)).setText("我的苹果");
        // The submit answer and ossToken(server) are registered just before the submit that uses
        // them.
        server.answer(HttpServerURI.HOMEWORK_SUBMIT_V2, OK);
        ossToken(server);
        click(submitActivity.findViewById(R.id.tb_submit));
        StubServerRule.await(submitActivity::isFinishing);
        // The posted form must carry the typed memo and an attachment path under
        // /homework/member01/. Exactly one file must have landed in the stub's matching upload
        // folder.
        Map<String, String> submitted = posted.last(HttpServerURI.HOMEWORK_SUBMIT_V2);
        assertEquals("我的苹果", submitted.get("memo"));
        assertTrue(submitted.get("attas").contains("/homework/member01/"));
        assertEquals(1, new File(server.dataDir(), "uploads/homework/member01").list().length);
    }

    @Test
    public void aCameraPictureIsTakenWhileTheSubmitScreenIsRecreated() throws Exception {
        logIn(2, 5);
        // CAMERA is granted up front so that clicking the camera button leads to a started intent
        // the test can read.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // FileProvider keeps the storage roots of the first test that asked; each test has its own cache dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // setup() here returns the controller rather than the activity. This lets the test
        // recreate the screen and reach the new instance through get().
        ActivityController<HomeworkSubmitActivity> submit = Robolectric.buildActivity(HomeworkSubmitActivity.class,
                new Intent().putExtra("homeworkId", 7)).setup();
        click(submit.get().findViewById(R.id.tb_source_camera));
        Intent camera = started();
        // the tablet recreates the screen while the camera app is open; the camera writes its picture
        submit.recreate();
        // The picture file is named by the last path segment of the EXTRA_OUTPUT uri, placed in
        // the app's external cache dir, and written before the result is delivered.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File picture = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), output.getLastPathSegment());
        ImageIO.write(new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The result goes to submit.get(), the recreated instance, with an empty intent. The
        // picture can therefore come only from the output uri the screen kept across recreation.
        Shadows.shadowOf(submit.get()).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // the picture sits before the add button
        assertEquals(2, ((RecyclerView) submit.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void teacherCorrectsWithACommentAScoreAndADrawing() throws Exception {
        logIn(1, 5);
        // Serves one student work, id 31, with a single picture attachment whose attaId 41 must
        // come back in the correction form.
        server.answer(HttpServerURI.HOMEWORK_FIND_STUDENT_HOMEWORK, "{\"result\":\"success\",\"root\":{\"id\":31,\"homeworkId\":7,"
                + "\"studentId\":11,\"isExcellent\":2,\"memo\":\"我的苹果\",\"member\":{\"trueName\":\"李雷\"},\"homeworkAttachments\":"
                + "[{\"attaId\":41,\"attachment\":{\"fileType\":1,\"fileRemotePath\":\"http://pic.app-server.example/apple.jpg\"}}]}}");
        server.answer(HttpServerURI.HOMEWORK_SET_EXCELLENT, OK);
        server.answer(HttpServerURI.HOMEWORK_ADD_COMMENT_V2, OK);
        server.answer(HttpServerURI.HOMEWORK_CORRECT_V2, OK);
        HomeworkCorrectActivity activity = Robolectric.buildActivity(HomeworkCorrectActivity.class,
                new Intent().putExtra("homeworkId", 7).putExtra("studentId", 11)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 1);
        // The flag view is looked up once and kept. The await passes when that same view turns
        // visible after the excellent answer.
        View flag = layOut(list).findViewById(R.id.iv_flag_excellent_work);
        click(list.findViewById(R.id.tb_excellent_homework));
        StubServerRule.await(() -> flag.getVisibility() == View.VISIBLE);

        // The correct button opens a chooser dialog. Its text choice opens the input dialog, and
        // that dialog's submit posts the comment.
        click(activity.findViewById(R.id.tb_correct));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tb_text));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("线条很好");
        click(input.findViewById(R.id.tb_submit_text));
        StubServerRule.await(() -> posted.last(HttpServerURI.HOMEWORK_ADD_COMMENT_V2) != null);
        assertEquals("线条很好", posted.last(HttpServerURI.HOMEWORK_ADD_COMMENT_V2).get("comment"));

        click(activity.findViewById(R.id.tb_correct));
        // The image choice lists the work's pictures. Tapping the first one starts the media
        // correction screen, which is built from that started intent.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tb_homework_image));
        RecyclerView pictures = layOut(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view));
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        HomeworkMediaCorrectActivity media = Robolectric.buildActivity(HomeworkMediaCorrectActivity.class, started()).setup().get();
        // The decor view is laid out so the board has a size before it receives touches. The three
        // events draw one stroke from (10, 10) to (90, 60), at times 0, 10 and 20.
        View board = layOut(media.getWindow().getDecorView()).findViewById(R.id.board_view);
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 90, 60, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 90, 60, 0));
        // the video the recorder writes on a device (Robolectric's MediaRecorder writes none)
        Field recorder = HomeworkMediaCorrectActivity.class.getDeclaredField("recordUtil");
        recorder.setAccessible(true);
        // Writes a single byte at the path returned by getVideoFile of the recorder held in the
        // private recordUtil field, which is reached by reflection.
        Files.write(((MediaRecordUtil) recorder.get(media)).getVideoFile().toPath(), new byte[]{1});
        click(media.findViewById(R.id.tb_submit));
        Dialog score = ShadowDialog.getLatestDialog();
        RecyclerView grades = layOut(score.findViewById(R.id.recycler_view));
        // Row 1 of the grade list is chosen, and the posted form must then carry scoreNumber 92.
        grades.findViewHolderForAdapterPosition(1).itemView.performClick();
        ossToken(server);
        click(score.findViewById(R.id.tb_submit_score));
        StubServerRule.await(media::isFinishing);
        Map<String, String> correct = posted.last(HttpServerURI.HOMEWORK_CORRECT_V2);
        assertEquals("92", correct.get("scoreNumber"));
        assertEquals("41", correct.get("attaId"));
        assertTrue(correct.get("coverAtta").contains("/homework/member01/"));
        // After correction, coverAtta must point under /homework/member01/, and two files must be
        // in the stub's matching upload folder.
        assertEquals(2, new File(server.dataDir(), "uploads/homework/member01").list().length);
    }
}
