package cn.zenmedor.ipad.testsupport;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Member;

/**
 * For the school tab, homework, notice and class tests: a member of school 1 as LoginHelper.setMember
 * leaves it, clicks, the next screen started and the latest toast.
 */
public final class SchoolSupport {

    private SchoolSupport() {
    }

    /** roleId 1 teacher, 2 student, 4 administrator; classId 0 means in no class. */
    public static Member logIn(int roleId, int classId) {
        Member member = new Member();
        member.setId(1001);
        member.setUserName("member01");
        member.setTrueName("王芳");
        member.setRoleId(roleId);
        member.setOrgId(1);
        member.setClassId(classId);
        member.setState(1);
        new DBplayer<>(RuntimeEnvironment.getApplication(), Member.class).insert(member);
        MemberInfo.getInstance().setMember(member);
        return member;
    }

    /** Shows a fragment on a plain screen of the app's theme. */
    public static <F extends Fragment> F host(F fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Lays a view out on a tablet-sized area, so lists bind their rows. */
    public static <V extends View> V layOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1280, 800);
        return view;
    }

    /** Clicks and runs what the click posted (ButterKnife's click guard turns back on there). */
    public static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started since the last call, or null. */
    public static Intent started() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The class name of the next screen started, or null. */
    public static String startedClass() {
        Intent intent = started();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }
}
