/*
 * Binds a mobile number through BindPhoneActivity, with the SMS code and bind calls answered by
 * the stub server, and checks two effects. The member stored with state 1 in the local database
 * gets the new number, and a BindPhoneEvent goes out on the default EventBus. The test object
 * registers itself as a subscriber for the run, so onBindPhone stores the event in posted for the
 * last assertion.
 */
package cn.zenmedor.ipad.modules.account.activity;

import android.app.Activity;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.event.BindPhoneEvent;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.StartSupport.context;
import static cn.zenmedor.ipad.testsupport.StartSupport.logInTeacher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Binding a mobile number by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Stays null if no event arrives, in which case posted.getBind() below throws instead of
     * failing an assertion.
     */
    private BindPhoneEvent posted;

    @Subscribe
    public void onBindPhone(BindPhoneEvent event) {
        posted = event;
    }

    @Test
    public void numberIsBoundAndSaved() throws Exception {
        logInTeacher("Teacher2024");
        server.answer(HttpServerURI.SEND_SMS_CODE_V2, "{\"result\":\"success\",\"message\":\"验证码已发送\"}");
        server.answer(HttpServerURI.BIND_MOBILE_V2, "{\"result\":\"success\",\"message\":\"绑定成功\"}");
        // Registered before the activity is built, so an event posted at any point of the flow is
        // caught.
        EventBus.getDefault().register(this);
        Activity screen = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.et_mobile)).setText("13900000002");
        // The code is requested before it is typed, as a user would; SEND_SMS_CODE_V2 answers that
        // request.
        click(screen.findViewById(R.id.bt_send_code));
        ((EditText) screen.findViewById(R.id.et_code)).setText("123456");
        click(screen.findViewById(R.id.ll_next));
        // The screen finishing marks the end of the bind; the database and the event are only read
        // after it.
        StubServerRule.await(screen::isFinishing);
        EventBus.getDefault().unregister(this);

        // queryByState(1) reads back the member row that the logged-in account is stored under.
        assertEquals("13900000002", new DBplayer<>(context(), Member.class).queryByState(1).getMobile());
        assertTrue(posted.getBind());
    }
}
