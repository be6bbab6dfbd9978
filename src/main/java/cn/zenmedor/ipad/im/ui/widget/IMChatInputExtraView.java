/*
 * Shows a tabbed panel of extra actions under the chat input. A radio group picks one of four menu
 * modes, and each mode loads a list of items from ExtraMenuFactory into a four-column grid.
 * Tapping an item either calls back into the attached IMChatInputView, opens a class selection
 * dialog, or builds an intent. Intents built in the main switch start only when the context is an
 * IMChatActivity. The current Member is loaded lazily and cached in one field that the role check
 * and the URL builders share.
 */
package cn.zenmedor.ipad.im.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.CourseCollectActivity;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.activity.OneT2EMainActivity;
import cn.zenmedor.ipad.activity.book.BookActivity;
import cn.zenmedor.ipad.activity.book.BookCollectActivity;
import cn.zenmedor.ipad.activity.book.BookSingleCollectActivity;
import cn.zenmedor.ipad.activity.course.CourseListActivity;
import cn.zenmedor.ipad.activity.mime.MineVideoCollectionActivity;
import cn.zenmedor.ipad.activity.mime.PhotoCollectActivity;
import cn.zenmedor.ipad.activity.news.ListNewsActivity;
import cn.zenmedor.ipad.activity.offline.AllOffLineActivity;
import cn.zenmedor.ipad.activity.picture.PictureNetWorkActivity;
import cn.zenmedor.ipad.activity.school.SchoolURLActivity;
import cn.zenmedor.ipad.activity.school.homework.StuHomeWorkActivity;
import cn.zenmedor.ipad.activity.school.homework.TeaHomeWorkActivity;
import cn.zenmedor.ipad.activity.video.VideoDrawerListActivity;
import cn.zenmedor.ipad.activity.work.WorkActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.config.ExtraMenuMode;
import cn.zenmedor.ipad.im.config.IMRequestCode;
import cn.zenmedor.ipad.im.entity.ExtraMenuFactory;
import cn.zenmedor.ipad.im.entity.ExtraMenuItem;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.im.ui.adapter.IMChatExtraMenuAdapter;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.MainHomePicModle;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.ui.ClassSelectionDialog;
import cn.zenmedor.ipad.util.PrefUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Acts as its own item-child click listener, so every tap in the grid is routed through
 * onItemChildClick.
 */
@Deprecated
public class IMChatInputExtraView extends FrameLayout implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Created in init before the first menu load; updateExtraMenu and onItemChildClick both check
     * it for null.
     */
    private IMChatExtraMenuAdapter imChatExtraMenuAdapter;

    /**
     * Mode whose items are currently shown; it starts at MATERIAL, matching the radio id that init
     * records as checked.
     */
    private ExtraMenuMode extraMenuMode = ExtraMenuMode.MATERIAL;
    protected Context context;

    /**
     * The generated ViewBinder fills the fields below during ButterKnife.bind, so they stay
     * package-private.
     */
    @Bind(R.id.recycler_view_extra_menu)
    RecyclerView recyclerViewExtraMenu;
    @Bind(R.id.rb_extra_material)
    RadioButton rbExtraMaterial;
    @Bind(R.id.rb_extra_administration)
    RadioButton rbExtraAdministration;
    @Bind(R.id.rb_extra_internal)
    RadioButton rbExtraInternal;
    @Bind(R.id.rb_extra_collect)
    RadioButton rbExtraCollect;
    @Bind(R.id.rg_extra_menu)
    RadioGroup rgExtraMenu;

    /**
     * Receiver for the image, photo, UGC and file actions; those taps do nothing while it is null.
     */
    private IMChatInputView imChatInputView;
    /**
     * Id of the radio button last handled, used to ignore repeated check events for the same tab.
     */
    private int currentCheckedId;
    /**
     * Cached current user, filled on first need by checkMemberRoleStudent, getMember,
     * assembleNoticeUrl or assembleLeaveUrl and never cleared afterwards.
     */
    private Member member;

    public IMChatInputExtraView(Context context) {
        this(context, null);
    }

    public IMChatInputExtraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this FrameLayout, binds the fields, then runs init; binding has to
     * come first because init uses the bound views.
     */
    public IMChatInputExtraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_im_chat_input_extra,this);
        ButterKnife.bind(this,view);
        init();
    }

    private void init() {
        currentCheckedId = R.id.rb_extra_material;

        recyclerViewExtraMenu.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        // The adapter starts with no data; the first list arrives from updateExtraMenu at the end
        // of init.
        imChatExtraMenuAdapter = new IMChatExtraMenuAdapter(context, null);
        recyclerViewExtraMenu.setAdapter(imChatExtraMenuAdapter);
        imChatExtraMenuAdapter.bindToRecyclerView(recyclerViewExtraMenu);
        // Taps on item children reach onItemChildClick.
        imChatExtraMenuAdapter.setOnItemChildClickListener(this);

        rgExtraMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Skips the reload when the same tab reports a check again, so the list and its
                // scroll position stay put.
                if (currentCheckedId == i) {
                    return;
                }
                currentCheckedId = i;
                // Maps each of the four radio ids to its mode; an unlisted id still updates
                // currentCheckedId but leaves the menu unchanged.
                switch (currentCheckedId) {
                    case R.id.rb_extra_material:
                        updateExtraMenu(ExtraMenuMode.MATERIAL);
                        break;
                    case R.id.rb_extra_administration:
                        updateExtraMenu(ExtraMenuMode.ADMIN);
                        break;
                    case R.id.rb_extra_internal:
                        updateExtraMenu(ExtraMenuMode.INTERNAL);
                        break;
                    case R.id.rb_extra_collect:
                        updateExtraMenu(ExtraMenuMode.COLLECT);
                        break;
                }
            }
        });

        // Loads the initial MATERIAL list directly, because the listener was attached after
        // inflation and only sees later changes.
        updateExtraMenu(extraMenuMode);
    }

    /**
     * Records the mode and swaps in that mode's list. For ADMIN the list depends on role: a member
     * whose roleId is 2 gets createAdministrationStudentExtraMenu, and any other or unknown member
     * gets createAdministrationExtraMenu.
     */
    private void updateExtraMenu(ExtraMenuMode extraMenuMode) {
        this.extraMenuMode = extraMenuMode;
        List<ExtraMenuItem> menuFactory = null;
        switch (extraMenuMode) {
            case MATERIAL:
                menuFactory = ExtraMenuFactory.createMaterialExtraMenu();
                break;
            case ADMIN:
                if (checkMemberRoleStudent()) {
                    menuFactory = ExtraMenuFactory.createAdministrationStudentExtraMenu();
                } else {
                    menuFactory = ExtraMenuFactory.createAdministrationExtraMenu();
                }
                break;
            case INTERNAL:
                menuFactory = ExtraMenuFactory.createInternalExtraMenu();
                break;
            case COLLECT:
                menuFactory = ExtraMenuFactory.createCollectExtraMenu();
                break;
        }
        // The list is replaced whole and the grid jumps back to the first item, so a new tab never
        // opens partway down.
        if (imChatExtraMenuAdapter != null) {
            imChatExtraMenuAdapter.setNewData(menuFactory);
            recyclerViewExtraMenu.scrollToPosition(0);
        }
    }

    public void setImChatInputView(IMChatInputView imChatInputView) {
        this.imChatInputView = imChatInputView;
    }

    /**
     * Resolves the tapped item by position and acts on its id, then starts any intent that was
     * built. It always returns false.
     */
    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (context == null) {
            return false;
        }
        if (imChatExtraMenuAdapter == null) {
            return false;
        }

        ExtraMenuItem extraMenuItem = imChatExtraMenuAdapter.getItem(position);
        Intent intent = null;
        // 为 true 时用 startActivityForResult 打开
        boolean shareMessage = true;
        // Ids with no case leave intent null, so the tap does nothing.
        switch (extraMenuItem.id) {
            case 101:
                if (imChatInputView != null) {
                    imChatInputView.sendImage();
                }
                break;
            case 102:
                if (imChatInputView != null) {
                    imChatInputView.sendPhoto();
                }
                break;
            case 103:
                // Opens WorkActivity only when a work module has been saved in preferences;
                // otherwise the tap is ignored.
                if (checkSystemWorkModel()) {
                    intent = new Intent(context, WorkActivity.class);
                }
                break;
            case 104:
                intent = new Intent(context, PictureNetWorkActivity.class);
                // Ids 104 and 108 open the same activity and are told apart by the itemId extra.
                intent.putExtra("itemId", 104);
                break;
            case 105:
                intent = new Intent(context, VideoDrawerListActivity.class);
                break;
            case 106:
                intent = new Intent(context, CourseListActivity.class);
                break;
            case 107:
                intent = new Intent(context, BookActivity.class);
                break;
            case 108:
                intent = new Intent(context, PictureNetWorkActivity.class);
                intent.putExtra("itemId", 108);
                break;
            case 109:
                intent = new Intent(context, ListNewsActivity.class);
                break;
            case 114:
                if (imChatInputView != null) {
                    imChatInputView.sendUGC();
                }
                break;
            case 112:
                intent = new Intent(context, OneT2EMainActivity.class);
                // Cases that set shareMessage to false are started without waiting for a result.
                shareMessage = false;
                break;
            case 113:
                if (imChatInputView != null) {
                    imChatInputView.sendFile();
                }
                break;
            case 201:
                shareMessage = false;
                // Role decides the route: a member with roleId 2 goes straight to
                // StuHomeWorkActivity, while others first pick a class in a dialog whose callback
                // starts TeaHomeWorkActivity with that class.
                if (checkMemberRoleStudent()) {
                    intent = new Intent(context, StuHomeWorkActivity.class);
                } else {
                    new ClassSelectionDialog(context).setOnClassSelectionListener(new ClassSelectionDialog.OnClassSelectionListener() {
                        @Override
                        public void onClassSelection(Context context, OrgClasses orgClasses) {
                            // Started in the callback and outside the final check below, so this
                            // path runs whatever type this view's context has.
                            context.startActivity(new Intent(context, TeaHomeWorkActivity.class).putExtra("orgClass", orgClasses));
                        }
                    }).show();
                }
                break;
            case 202:
                new ClassSelectionDialog(context).setOnClassSelectionListener(new ClassSelectionDialog.OnClassSelectionListener() {
                    @Override
                    public void onClassSelection(Context context, OrgClasses orgClasses) {
                        // Publishes homework for the chosen class id on behalf of the member
                        // returned by getMember.
                        new SchoolHelper().quickPublishHomework(context, getMember(), orgClasses.getId());
                    }
                }).show();
                break;
            case 203:
                intent = new Intent(context, SchoolURLActivity.class);
                // Role picks which timetable page is loaded; isTimeTable is set in both cases.
                if (checkMemberRoleStudent()) {
                    intent.putExtra("url", "/SchoolManage/class-manage/views/schoolTimetable.html");
                } else {
                    intent.putExtra("url", "/SchoolManage/class-manage/views/editCourse.html");
                }
                intent.putExtra("isTimeTable", true);
                break;
            case 205:
                intent = new Intent(context, SchoolURLActivity.class);
                // The notice pages differ only by the Atype parameter: 1 for this id and 2 for
                // 204.
                intent.putExtra("url", assembleNoticeUrl(1));
                shareMessage = false;
                break;
            case 204:
                intent = new Intent(context, SchoolURLActivity.class);
                intent.putExtra("url", assembleNoticeUrl(2));
                shareMessage = false;
                break;
            case 206:
                shareMessage = false;
                // A member with roleId 2 uses the class id held by MemberInfo; any other member
                // chooses a class in the dialog first.
                if (checkMemberRoleStudent()) {
                    intent = new Intent(context, SchoolURLActivity.class);
                    intent.putExtra("url", assembleLeaveUrl(MemberInfo.getInstance().getStudentClassId()));
                } else {
                    new ClassSelectionDialog(context).setOnClassSelectionListener(new ClassSelectionDialog.OnClassSelectionListener() {
                        @Override
                        public void onClassSelection(Context context, OrgClasses orgClasses) {
                            context.startActivity(new Intent(context, SchoolURLActivity.class).putExtra("url", assembleLeaveUrl(orgClasses.getId())));
                        }
                    }).show();
                }
                break;

            case 301:
                // Ids 301 to 305 all open InternalDataActivity and pass their own id as itemId.
                intent = new Intent(context, InternalDataActivity.class);
                intent.putExtra("itemId", 301);
                break;
            case 302:
                intent = new Intent(context, InternalDataActivity.class);
                intent.putExtra("itemId", 302);
                break;
            case 303:
                intent = new Intent(context, InternalDataActivity.class);
                intent.putExtra("itemId", 303);
                break;
            case 304:
                intent = new Intent(context, InternalDataActivity.class);
                intent.putExtra("itemId", 304);
                break;
            case 305:
                intent = new Intent(context, InternalDataActivity.class);
                intent.putExtra("itemId", 305);
                break;

            case 401:
                // Both picture collections use type 4 and differ only in catId and title.
                intent = new Intent(context, PhotoCollectActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("catId", "2");
                intent.putExtra("isShow", true);
                intent.putExtra("title", "\u4f5c\u54c1");
                break;
            case 402:
                intent = new Intent(context, PhotoCollectActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("catId", "20");
                intent.putExtra("isShow", true);
                intent.putExtra("title", "\u7167\u7247");
                break;
            case 403:
                intent = new Intent(context, MineVideoCollectionActivity.class);
                break;
            case 404:
                intent = new Intent(context, CourseCollectActivity.class);
                intent.putExtra("catId", "63");
                break;
            case 405:
                intent = new Intent(context, BookCollectActivity.class);
                break;
            case 406:
                intent = new Intent(context, AllOffLineActivity.class);
                intent.putExtra("itemId", "downloadCompleted");
                break;
            case 407:
                intent = new Intent(context, BookSingleCollectActivity.class);
                shareMessage = false;
                break;
        }
        // startActivityForResult needs the activity, hence the cast; any intent built while the
        // view sits in another context is dropped.
        if (context != null && context instanceof IMChatActivity && intent != null) {
            // Every started intent carries SHARE_MESSAGE true, even those opened without a result.
            intent.putExtra("SHARE_MESSAGE", true);
            if (shareMessage) {
                ((IMChatActivity)context).startActivityForResult(intent, IMRequestCode.REQUEST_SHARE_MESSAGE);
            } else {
                context.startActivity(intent);
            }
        }

        return false;
    }

    /**
     * 检查本地是否保存了作业模块
     */
    private boolean checkSystemWorkModel() {
        // Only presence matters: any MainHomePicModle stored under workModel counts as saved.
        MainHomePicModle modle = PrefUtils.getObject(BasicApplication.getContext(),"workModel", MainHomePicModle.class);
        return modle != null;
    }

    /**
     * 判断当前用户是否为学生
     */
    private boolean checkMemberRoleStudent() {
        // Caches the member returned by queryByState(1) from the local database on first use.
        if (member == null) {
            member = new DBplayer<>(BasicApplication.getContext(), Member.class).queryByState(1);
        }
        // The null checks come first because roleId is boxed and unboxing a null would throw; a
        // missing member or role returns false.
        return member != null && member.getRoleId() != null && member.getRoleId() == 2;
    }

    private String assembleLeaveUrl(int classId) {
        // Unlike the other lookups, this one fills the cache from MemberInfo, and only when
        // nothing was cached yet.
        if (member == null) {
            member = MemberInfo.getInstance().getMember();
        }
        // Without a member, the bare page path ending in ? is returned with no parameters.
        if (member == null) {
            return "/SchoolManage/housemaster/Application_leave.html?";
        }
        // Null fields fall back to 1. For example, a member with id 7, null orgId and roleId 3 in
        // class 5 gives memberId=7&orgId=1&roleid=3&classId=5.
        String url = "/SchoolManage/housemaster/Application_leave.html?" +
                (member.getId()==null ? "memberId=1": "memberId="+member.getId());
        url += (member.getOrgId()==null?"&orgId=1" : "&orgId="+member.getOrgId());
        url += (member.getRoleId()==null ? "&roleid=1" : "&roleid="+member.getRoleId());
        url += "&classId="+ classId;
        return url;
    }

    /**
     * Follows the pattern of assembleLeaveUrl, but the member comes from the database, the key is
     * spelled roleId, and Atype carries the notice type.
     */
    public String assembleNoticeUrl(int type) {
        if (member == null) {
            member = new DBplayer<>(BasicApplication.getContext(), Member.class).queryByState(1);
        }
        if (member == null) {
            return "/SchoolManage/teachingNotice/IssueNotice.html?";
        }
        String url = "/SchoolManage/teachingNotice/IssueNotice.html?" +
                (member.getId() == null ? "memberId=1" : "memberId=" + member.getId());
        url += (member.getOrgId() == null ? "&orgId=1" : "&orgId=" + member.getOrgId());
        url += (member.getRoleId() == null ? "&roleId=1" : "&roleId=" + member.getRoleId());
        url += "&Atype="+type;
        return url;
    }

    /**
     * Shared lazy accessor; it returns null when the database has no member for queryByState(1).
     */
    public Member getMember() {
        if (member == null) {
            member = new DBplayer<>(BasicApplication.getContext(), Member.class).queryByState(1);
        }
        return member;
    }
}
