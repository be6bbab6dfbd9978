/*
 * Drives the account purchase flow under Robolectric against canned server answers: the login
 * screen's purchase link opens the purchase screen, which shows the loaded price, takes a phone
 * number and code, and places an order whose answer carries both a member and pay order fields.
 * The first test checks that no further activity starts until a pay-result event with errCode 0 is
 * posted on the default EventBus and its dialog is confirmed. The second test opens the info
 * screen directly and checks that a failed screenshot save leaves it open.
 */
package cn.zenmedor.ipad.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.event.WXPayRespEvent;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.settle;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.StartSupport.awaitStarted;
import static cn.zenmedor.ipad.testsupport.StartSupport.saveServerSetting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Buying an account from the login form. WeChat pay stays unpaid, so no account is shown; only
 * the test's own pay result (the event the WeChat pay screen posts) shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountToPurchaseActivityTest {

    /**
     * JUnit builds a new test instance per test method, so each test gets its own rule and none of
     * the answers registered in one test carry over to the other.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void orderStaysUnpaidUntilPayResultArrives() throws Exception {
        // The server setting is saved before any screen is built, so the login activity created
        // below already sends its requests to this rule's server.
        saveServerSetting(server);
        // All four answers are registered before the login activity is built, because its setup
        // and the purchase screen's first requests go out as soon as those screens are set up.
        server.answer(HttpServerURI.GET_APPLE_PAY_STATE, "{\"result\":\"success\",\"root\":{\"value\":1}}");
        // The price 99.5 must reach the screen as the text 99.5元, which the wait further down
        // checks.
        server.answer(HttpServerURI.FIND_BOOK_PRODUCT, "{\"result\":\"success\",\"root\":{\"good\":{\"id\":708,\"price\":99.5}}}");
        server.answer(HttpServerURI.CHECK_MOBILE, "{\"result\":\"success\",\"root\":\"\"}");
        // The order answer holds both the member's credentials and the pay order fields; its
        // userName is the value later expected in the info screen's username extra.
        server.answer(HttpServerURI.BUY_MEMBER_BY_MOBILE, "{\"result\":\"success\",\"root\":{"
                + "\"member\":{\"userName\":\"pad13900000002\",\"password\":\"Pad2024ok\"},"
                + "\"orderInfo\":{\"appid\":\"wx-app\",\"partnerid\":\"1\",\"prepayid\":\"wx-prepay-1\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}}}");
        // setup() takes the activity through create, start and resume, so its requests go out
        // during this line.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView buy = login.findViewById(R.id.tv_account_to_purchase);
        StubServerRule.await(buy::isShown);

        // Clicking the link records a started intent, and awaitStarted() hands that same intent to
        // the purchase activity, so the purchase screen sees whatever extras the login screen put
        // on it.
        click(buy);
        Activity purchase = Robolectric.buildActivity(AccountToPurchaseActivity.class, awaitStarted()).setup().get();
        TextView price = purchase.findViewById(R.id.tv_price);
        // Waiting on the rendered price shows that the product answer has been handled before the
        // form is filled.
        StubServerRule.await(() -> price.getText().toString().equals("99.5元"));
        ((EditText) purchase.findViewById(R.id.et_tel)).setText("13900000002");
        ((EditText) purchase.findViewById(R.id.et_code)).setText("1234");
        // Submitting sends the order; settle(3000) then lets the answer be processed before
        // anything is asserted.
        click(purchase.findViewById(R.id.bt_pay));
        settle(3000);
        // A null next intent proves that the order answer by itself starts nothing while the order
        // is still unpaid.
        assertNull("unpaid: no account is handed out",
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A WXPayRespEvent with errCode 0 is posted on the default bus; the test then expects an
        // AlertDialog and presses its positive button.
        WXPayRespEvent paid = new WXPayRespEvent();
        paid.errCode = 0;
        EventBus.getDefault().post(paid);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The info activity starts only after that button press, and it carries the userName from
        // the order answer, pad13900000002, as its username extra.
        Intent info = awaitStarted();
        assertEquals(AccountToPurchaseInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("pad13900000002", info.getStringExtra("username"));
    }

    @Test
    public void screenshotThatCannotBeSavedKeepsTheAccountShown() throws Exception {
        // Both storage permissions are granted before the screen is built, so the screenshot path
        // under test is the one taken with permission in hand.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The info screen is started directly, with the same username and password extras that the
        // purchase flow's answer carried.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountToPurchaseInfoActivity.class)
                .putExtra("username", "pad13900000002").putExtra("password", "Pad2024ok");
        Activity info = Robolectric.buildActivity(AccountToPurchaseInfoActivity.class, intent).setup().get();

        // the tablet has no DCIM folder to write the screenshot into
        click(info.findViewById(R.id.bt_screenshot_login));
        // The failure toast must appear, and the activity must keep running so that the account
        // stays on screen.
        assertEquals("保存失败!", toast());
        assertFalse(info.isFinishing());
    }
}
