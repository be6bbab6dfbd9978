/*
 * Deprecated message router. The constructor stores the context and loads a member with
 * DBplayer.queryByState(1). The only handler with a body is onMessageHomework, which creates a
 * SchoolHelper the first time it is called; all other handlers are empty.
 */
package cn.zenmedor.ipad.okgo;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.Homework;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

@Deprecated
public class GroupMessageSwitcher {
    public GroupMessageSwitcher(@NonNull Context context) {
        this.context = context;
        DBplayer<Member> dBplayer = new DBplayer<>(context, Member.class);
        member = dBplayer.queryByState(1);
    }

    @Deprecated
    public void onMessageHomework(Object obj,OrgClasses orgClasses) {
        // The SchoolHelper is created lazily and then reused on later calls.
        if (schoolHelper == null) {
            schoolHelper = new SchoolHelper();
        }
    }
    public void onMessageExamCourse(Object msg) {

    }
    public void onMessageCourse(Object msg) {
    }
    public void onMessageGoodHomework(Object msg) {
    }

    public void onMessageBook(Object msg) {
    }
    public void onMessage3dPicture(Object msg) {
    }
    public void onMessageVideo(Object msg) {
    }

    private SchoolHelper schoolHelper;
    Homework homeWork;
    Context context;
    Member member;
}
