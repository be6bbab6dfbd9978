/*
 * Helpers for chat tests run against TIMManager and TIMGroupManager. login prepares the process
 * (the click switch and Fresco drawees), sets the member on MemberInfo and logs in to IM. The
 * other helpers build text and custom messages, create groups and deliver incoming messages. Each
 * helper that goes through an IM callback runs the main looper before returning, so the callbacks
 * and the screens' reactions have already run.
 */
package cn.zenmedor.ipad.testsupport;

import android.os.Looper;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.pojo.Member;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Chat tests: a logged-in member (as LoginHelper stores it) who is also logged in to the IM
 * stand-in, and messages that arrive through the stand-in's delivery point.
 */
public final class IMTestSupport {

    private IMTestSupport() {
    }

    /** A teacher (role 1, org 3) logged in to the app and to the IM stand-in. */
    public static Member login(String userName) {
        // Done first, so that later clicks and avatar views work in this test.
        enableClicks();
        initDrawees();
        // Id 5, role 1 and org 3 are fixed; only the user name varies.
        Member member = JSON.parseObject("{\"id\":5,\"roleId\":1,\"orgId\":3,\"userName\":\"" + userName + "\",\"trueName\":\"王老师\"}", Member.class);
        MemberInfo.getInstance().setMember(member);
        TIMManager.getInstance().login(userName, "sig", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // A failed IM login fails the test at once.
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess() {
            }
        });
        // Runs the looper so the login callback has fired before the member is returned.
        idle();
        return member;
    }

    /**
     * ButterKnife's click debounce is one static switch that a posted runnable turns back on; a
     * test that ends before the main looper runs it leaves every later bound click ignored.
     */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (Exception e) {
            // A reflection failure becomes a test failure.
            throw new AssertionError(e);
        }
    }

    /**
     * Fresco's native pipeline can't load on the JVM; the chat's avatars only need the drawee views
     * set up with the Java pipeline.
     */
    public static void initDrawees() {
        Context context = RuntimeEnvironment.getApplication();
        // The pipeline factory is initialised first, then the drawee views that take their
        // controllers from it.
        ImagePipelineFactory.initialize(context);
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(context));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A group made in the IM stand-in by the login user; its id. */
    public static String createGroup(TIMGroupManager.CreateGroupParam param) {
        // An array holder lets the callback hand back the id; it stays null if creation reports an
        // error.
        final String[] groupId = new String[1];
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(String id) {
                groupId[0] = id;
            }
        });
        // The id is set only once the callback has run during idle.
        idle();
        return groupId[0];
    }

    public static TIMMessage text(String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        // One text element per message.
        elem.setText(text);
        message.addElement(elem);
        return message;
    }

    /** A custom message as CustomMessageBuilder makes them: typeCode and its content JSON. */
    public static TIMMessage custom(int typeCode, String contentJson) {
        CustomContentRoot root = new CustomContentRoot();
        root.typeCode = typeCode;
        root.content = contentJson;
        TIMMessage message = new TIMMessage();
        // The element is built by the app's own CustomMessageBuilder from the typeCode and
        // content.
        message.addElement(CustomMessageBuilder.buildTimCustomElem(root));
        return message;
    }

    /** Someone else's message arriving in the login user's conversation (type, peer). */
    public static TIMMessage receive(TIMConversationType type, String peer, String sender, TIMMessage message) {
        // The message enters the conversation given by type and peer as sent by sender; idle then
        // runs the listeners posted to the main looper.
        TIMManager.getInstance().deliverMessage(type, peer, sender, message);
        idle();
        return message;
    }
}
