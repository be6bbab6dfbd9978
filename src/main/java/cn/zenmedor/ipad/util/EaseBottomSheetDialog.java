/*
 * Bottom sheet listing three text labels in a vertical RecyclerView; tapping one opens a browsing
 * screen marked as coming from chat, then closes the sheet. The constructor builds the list and
 * sends item clicks to switchFunction, which matches the tapped label text: the first label opens
 * a screen chosen by itemId, the second opens InternalDataActivity, and the third only dismisses.
 * Callers set itemId, chatType and userName before a tap, because the target and the extras are
 * read from them at that moment. Group chats are handled, and the class may be stored for sharing.
 */
package cn.zenmedor.ipad.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.activity.book.BookActivity;
import cn.zenmedor.ipad.activity.course.CourseListActivity;
import cn.zenmedor.ipad.activity.picture.PictureNetWorkActivity;
import cn.zenmedor.ipad.activity.video.VideoDrawerListActivity;
import cn.zenmedor.ipad.activity.work.WorkActivity;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.pojo.MainHomePicModle;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class EaseBottomSheetDialog extends BottomSheetDialog {
    /**
     * Held as an Activity because the constructor casts the given Context, so a non-Activity
     * context throws ClassCastException there; startActivityForResult needs it.
     */
    private Activity context;
    private Intent intent;
    private int itemId;
    private String userName;
    private int chatType;
    /**
     * May be null; when present it is saved to preferences only on the itemId 7 path.
     */
    private OrgClasses orgClasses;

    public EaseBottomSheetDialog(@NonNull Context context, OrgClasses orgClasses) {
        super(context);
        this.context = (Activity) context;
        this.orgClasses = orgClasses;
        final List<String> mListSelect = new ArrayList<>();
        if (mListSelect.size() <= 0) {
            // These label texts must match the case strings in switchFunction exactly, or a tap
            // falls to default and only dismisses.
            mListSelect.add("会画了");
            mListSelect.add("内部资料");
            mListSelect.add("取消");
        }
        RecyclerView recyclerViewImage = new RecyclerView(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewImage.setLayoutManager(linearLayoutManager);
        BottomSheetAdapter bottomImageSheetAdapter = new BottomSheetAdapter(mListSelect);
        recyclerViewImage.setAdapter(bottomImageSheetAdapter);
        bottomImageSheetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The label at the tapped position is passed on, so routing depends on the text
                // and not on the position.
                switchFunction((String) adapter.getData().get(position));
            }
        });
        setContentView(recyclerViewImage);
    }

    private void switchFunction(String function) {
        switch (function) {
            case "会画了":
                this.skipToPlatform();
                break;
            case "内部资料":
                this.skipToInner();
                break;
            case "取消":
                break;
            default:
                break;
        }
        // Runs after every label, including cancel and the itemId 8 toast, since that early return
        // only leaves skipToPlatform.
        dismiss();
    }

    private void skipToPlatform() {
        // chatType 1 sends userName as shareToUserName and chatType 2 sends the same field as
        // shareToGroupId; any other value adds neither. Only itemId 7 to 11 start a screen.
        switch (this.itemId) {
            case 7:
                intent = new Intent(context, BookActivity.class);
                if (chatType == 1) {
                    intent.putExtra("shareToUserName", userName);
                }
                if (chatType == 2) {
                    intent.putExtra("shareToGroupId", userName);
                }
                if (orgClasses != null) {
                    //添加分享班级信息
                    PrefUtils.putObject(context, "orgclass_share", orgClasses);
                }
                intent.putExtra("fromChat", true);
                // Only this case starts for a result, with request code 2, so the result reaches
                // the host activity's onActivityResult; the other cases start without one.
                context.startActivityForResult(intent, 2);
                break;
            case 8:
                // The work screen needs a model saved earlier under workModel; without it a toast
                // shows and nothing starts.
                MainHomePicModle workModel = PrefUtils.getObject(context, "workModel", MainHomePicModle.class);
                if (workModel == null) {
                    ToastUtil.showToast(context, "请先浏览一次作品模块");
                    return;
                }
                intent = new Intent(context, WorkActivity.class);
                if (chatType == 1) {
                    intent.putExtra("shareToUserName", userName);
                }
                if (chatType == 2) {
                    intent.putExtra("shareToGroupId", userName);
                }
                intent.putExtra("id", workModel.getId());
                intent.putExtra("workHomePicModle", workModel);
                intent.putExtra("fromChat", true);
                context.startActivity(intent);
                break;
            case 9:
                intent = new Intent(context, PictureNetWorkActivity.class);
                if (chatType == 1) {
                    intent.putExtra("shareToUserName", userName);
                }
                if (chatType == 2) {
                    intent.putExtra("shareToGroupId", userName);
                }
                intent.putExtra("fromChat", true);
                context.startActivity(intent);
                break;
            case 10:
                intent = new Intent(context, VideoDrawerListActivity.class);
                if (chatType == 1) {
                    intent.putExtra("shareToUserName", userName);
                }
                if (chatType == 2) {
                    intent.putExtra("shareToGroupId", userName);
                }
                intent.putExtra("fromChat", true);
                context.startActivity(intent);
                break;
            case 11:
                intent = new Intent(context, CourseListActivity.class);
                if (chatType == 1) {
                    intent.putExtra("shareToUserName", userName);
                }
                if (chatType == 2) {
                    intent.putExtra("shareToGroupId", userName);
                }
                intent.putExtra("fromChat", true);
                context.startActivity(intent);
                break;
        }
    }

    private void skipToInner() {
        intent = new Intent(context, InternalDataActivity.class);
        if (chatType == 1) {
            intent.putExtra("shareToUserName", userName);
        }
        if (chatType == 2) {
            intent.putExtra("shareToGroupId", userName);
        }
        // itemId is forwarded instead of choosing the target, so this path works for any itemId.
        intent.putExtra("itemId", itemId);
        intent.putExtra("fromChat", true);
        context.startActivity(intent);
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
