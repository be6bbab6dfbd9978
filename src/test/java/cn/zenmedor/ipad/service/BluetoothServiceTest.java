/*
 * Checks BluetoothService under Robolectric. Once started, it turns the default adapter on, and
 * after ten seconds of main-looper time it is discovering. An ACTION_FOUND broadcast then fetches
 * the attendance list and starts StudentPunchCardActivity with the entry for the student's class.
 * A destroyed service neither scans nor keeps an ACTION_FOUND receiver.
 */
package cn.zenmedor.ipad.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import cn.zenmedor.ipad.activity.school.StudentPunchCardActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.PunchCardMessage;
import cn.zenmedor.ipad.testsupport.ContentSupport;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.util.PrefUtils;

import static cn.zenmedor.ipad.testsupport.StartSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Bluetooth service scans every ten seconds and a found device brings up the roll call. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothServiceTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void foundDeviceOpensTheOpenRollCallOfTheStudentsClass() throws Exception {
        // The student's class id is set to 7 and written back through DBplayer, so the service
        // finds it among the stored members.
        Member student = ContentSupport.logIn(2, "no");
        student.setClassId(7);
        new DBplayer<>(context(), Member.class).update(student);
        // The checkAttenId preference is 40, a value that neither entry in the answer has.
        PrefUtils.putInt(context(), "checkAttenId", 40);
        // Of the two entries only id 42 has classId 7, so it is the one expected on the card.
        server.answer(HttpServerURI.FIND_CHECK_ATTENDANCELIST, "{\"result\":\"success\",\"root\":["
                + "{\"id\":41,\"classId\":9},{\"id\":42,\"classId\":7}]}");

        // Start flags 0 and start id 1 run onStartCommand once after onCreate.
        Robolectric.buildService(BluetoothService.class).create().startCommand(0, 1);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        assertTrue(adapter.isEnabled());
        // Advancing the main looper ten seconds runs the first scheduled scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(adapter.isDiscovering());

        context().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND));
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda keep the started intent for the asserts after the
        // wait.
        StubServerRule.await(() -> (started[0] = ContentSupport.started()) != null);
        assertEquals(StudentPunchCardActivity.class.getName(), started[0].getComponent().getClassName());
        PunchCardMessage card = (PunchCardMessage) started[0].getSerializableExtra("punchCard");
        assertEquals(42, card.getCheckAttenId());
    }

    @Test
    public void stoppedServiceNeitherScansNorListens() throws Exception {
        Robolectric.buildService(BluetoothService.class).create().startCommand(0, 1).destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // Every receiver still registered is checked, so one left listening for ACTION_FOUND fails
        // the test.
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(registered.getIntentFilter().hasAction(BluetoothDevice.ACTION_FOUND));
        }
    }
}
