/*
 * Two Robolectric tests cover the roll-call QR code. The first answers the record, class list,
 * attendance and punch-card requests, waits until the count line shows the totals from those
 * answers next to a visible code image, then taps the count and checks that the sign-in list
 * starts with the attendance id. The second feeds one fixed payload to the scanner three times
 * under different logins and reads the dialog each scan leaves; the static `scanned` field and the
 * shown-dialog list carry state from `scan` to the assertions.
 */
package cn.zenmedor.ipad.modules.school.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The teacher's sign-in code shows for the class, the count of who signed in opens the list, a student scans it. */
@RunWith(RobolectricTestRunner.class)
public class SignInQrCodeActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void theCodeShowsAndTheSignedInListOpens() throws Exception {
        logIn(1, 5);
        server.answer(HttpServerURI.ADD_ORG_ROLL_CALL_RECORD, "{\"result\":\"success\",\"root\":{\"id\":71}}");
        server.answer(HttpServerURI.FIND_ORG_CLASS_LIST_FOR_ROLL_CALL, "{\"result\":\"success\",\"root\":[{\"id\":5,\"className\":\"三年级一班\"}]}");
        // The attendance id 42 comes from checkAtten.id here; totalNum 30 matches the punch-card
        // answer.
        server.answer(HttpServerURI.FIND_CHECK_ATTENDANCE_THIRD, "{\"result\":\"success\",\"root\":{\"checkAtten\":{\"id\":42},\"totalNum\":30}}");
        // One ready row, so readyNum is 1.
        server.answer(HttpServerURI.PUNCH_CARD_DETAIL_ONE, "{\"result\":\"success\",\"root\":{\"totalNum\":30,\"readyNum\":1,"
                + "\"ready\":[{\"id\":9,\"memberId\":11,\"checkAttenId\":42,\"state\":1,\"member\":{\"trueName\":\"李雷\"}}]}}");
        SignInQrCodeActivity activity = Robolectric.buildActivity(SignInQrCodeActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.tv_sign_in_num);
        // Example: totalNum 30 and readyNum 1 produce the count line with 30 and 1 in it; the text
        // must match exactly, punctuation included.
        StubServerRule.await(() -> count.getText().toString().equals("本次签到共 30 人,已签到 1 人"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_image_qr_code).getVisibility());

        click(activity.findViewById(R.id.layout_sign_in_num));
        Intent list = started();
        assertEquals(SignInListActivity.class.getName(), list.getComponent().getClassName());
        // The extra holds 42, taken from the attendance answer's checkAtten.id.
        assertEquals(42, list.getIntExtra("checkAttendId", 0));
    }

    /** What the teacher's code holds, as the scanner reads it. */
    private static void scan(String payload) {
        // A fresh scanner for each call; handleDecode is called directly, so no camera is
        // involved.
        ScanQrCodeActivity scanner = Robolectric.buildActivity(ScanQrCodeActivity.class).setup().get();
        // The Result has no raw bytes or result points, only the text and the QR_CODE format.
        scanner.handleDecode(new Result(payload, null, null, BarcodeFormat.QR_CODE), null, 1f);
        // Keeps the latest scanner so the last assertion can check that it finishes.
        scanned = scanner;
    }

    /**
     * Static, so it is shared across the tests in this class and overwritten by each scan.
     */
    private static ScanQrCodeActivity scanned;

    /**
     * Searches every shown dialog rather than only the latest, and returns null until a dialog
     * with the success message the stub returns appears, which makes it usable as a wait
     * condition.
     */
    private static AlertDialog signedIn() {
        return (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && "签到成功".equals(String.valueOf(Shadows.shadowOf((AlertDialog) d).getMessage())))
                .findFirst().orElse(null);
    }
    /** The refusal stays up until OK, which starts the scanner again. */
    private static String hint() {
        // String.valueOf turns a missing message into the text "null" instead of throwing.
        return String.valueOf(Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }
    /**
     * The payload names classId 5 and checkAttenId 42; a login whose second argument is 5 is
     * accepted, 6 is refused.
     */
    private static final String CODE = "{\"type\":101,\"data\":{\"classId\":5,\"checkAttenId\":42}}";

    @Test
    public void onlyAStudentOfTheClassSignsIn() throws Exception {
        // A first argument of 1 takes the teacher refusal.
        logIn(1, 5);
        scan(CODE);
        assertEquals("老师不能进行签到", hint());
        // Second argument 6 does not match classId 5, so the class refusal shows.
        logIn(2, 6);
        scan(CODE);
        assertEquals("您不在此班级,无法签到", hint());

        logIn(2, 5);
        // Registered before the third scan, the only one expected to sign in.
        server.answer(HttpServerURI.MODIFY_PUNCH_CARD_SECOND, "{\"result\":\"success\",\"message\":\"签到成功\"}");
        scan(CODE);
        StubServerRule.await(() -> signedIn() != null);
        // Confirming the success dialog must close the scanner.
        click(signedIn().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(scanned.isFinishing());
    }
}
