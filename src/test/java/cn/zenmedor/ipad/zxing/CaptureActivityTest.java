/*
 * Opens the capture screen once per batch, with a score and subject in its intent, and feeds each
 * code to handleDecode as if it had been scanned. It then closes the screen and reads the stored
 * results by subject and user name. The three batches cover a first score, a rescan of the same
 * paper and a second subject.
 */
package cn.zenmedor.ipad.zxing;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.sql.SQLException;
import java.util.List;

import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.result.ResultRecordBean;

/**
 * Recording exam scores by scanning papers: each scanned paper code (the student's account)
 * is stored with the score and subject the recording screen passed in; scanning the same paper
 * again for that subject replaces its score instead of adding a second row.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private static void scan(int score, int subjectId, String... codes) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
                .putExtra("score", score).putExtra("subjectId", subjectId);
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
        for (String code : codes) {
            // The results are built directly as QR codes with no raw bytes or corner points, so no
            // camera or decoding is involved.
            controller.get().handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null, 1f);
        }
        // Each batch takes its own activity through to destroy before the next one starts, so a
        // rescan comes from a fresh screen.
        controller.pause().stop().destroy();
    }

    private static List<ResultRecordBean> records(int subjectId, String userName) throws SQLException {
        return new DBplayer<ResultRecordBean>(RuntimeEnvironment.getApplication(), ResultRecordBean.class)
                .queryBuilder().where().eq("subjectId", subjectId).and().eq("userName", userName).query();
    }

    @Test
    public void scannedPapersGetTheScoreAndARescanReplacesIt() throws SQLException {
        scan(85, 7, "stu01", "stu02");
        scan(90, 7, "stu01");
        scan(60, 8, "stu01");

        List<ResultRecordBean> first = records(7, "stu01");
        // stu01 was scanned twice for subject 7, and one row with the later score of 90 remains.
        // Its subject 8 row is kept separate.
        assertEquals(1, first.size());
        assertEquals(90, first.get(0).score);
        assertEquals(85, records(7, "stu02").get(0).score);
        assertEquals(60, records(8, "stu01").get(0).score);
    }
}
