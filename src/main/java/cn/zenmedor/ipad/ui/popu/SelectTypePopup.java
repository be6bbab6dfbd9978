/*
 * A drop-up menu over a chat input's extend menu that opens a content-browsing screen marked as
 * coming from chat. Callers set itemId, chatType and userName, then call
 * showAtLocation(EaseChatInputMenu), which dims the host activity window. A click on either entry
 * closes the popup, which restores full opacity through the overridden dismiss, and starts an
 * activity chosen from those fields. The platform entry picks the screen by itemId; the inner
 * entry always opens InternalDataActivity and forwards itemId.
 */
package cn.zenmedor.ipad.ui.popu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.activity.book.BookActivity;
import cn.zenmedor.ipad.activity.course.CourseListActivity;
import cn.zenmedor.ipad.activity.picture.PictureNetWorkActivity;
import cn.zenmedor.ipad.activity.video.NewVideoActivity;
import cn.zenmedor.ipad.activity.work.WorkActivity;
import cn.zenmedor.ipad.pojo.MainHomePicModle;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.hyphenate.easeui.widget.EaseChatInputMenu;

public class SelectTypePopup extends PopupWindow implements View.OnClickListener {
    private View mContentView;
    /**
     * Must be an Activity: showAtLocation and dismiss cast it to Activity to change the window
     * alpha.
     */
    private Context context;
    private Intent intent;
    /**
     * Read only at click time; 7 to 11 select a platform screen, and any other value, including
     * the default 0, makes the platform entry do nothing.
     */
    private int itemId;
    private String userName;
    /**
     * Only 1 adds userName as the shareToUserName extra; other values send no recipient.
     */
    private int chatType;

    public SelectTypePopup(Context context) {
        this(context, null);
    }

    public SelectTypePopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectTypePopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        mContentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_select_type, null);
        setContentView(mContentView);
        setWidth(DensityUtil.dip2px(context, 120));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable, even one with no bitmap, is what lets PopupWindow handle outside
        // touches and the back key on older Android versions.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        initView();
    }

    private void initView() {
        mContentView.findViewById(R.id.platform).setOnClickListener(this);
        mContentView.findViewById(R.id.inner).setOnClickListener(this);
    }

    public void showAtLocation(EaseChatInputMenu inputMenu) {
        backgroundAlpha((Activity) context,0.5f);
        // Anchored at the bottom of the window that holds the extend menu and raised by half the
        // menu's measured height, e.g. a 400 px menu puts the popup 200 px above the bottom edge;
        // an unmeasured menu gives an offset of 0.
        showAtLocation(inputMenu.getExtendMenu(), Gravity.BOTTOM, 0, inputMenu.getExtendMenu().getMeasuredHeight()/2);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restoring alpha here rather than in onClick means every call to dismiss, including
        // outside touches, undoes the dimming set in showAtLocation.
        backgroundAlpha((Activity) context,1.0f);
    }


    @Override
    public void onClick(View v) {
        // Closed first, so the host window is back to full opacity before the next activity
        // starts.
        if (isShowing()) {
            dismiss();
        }
        switch (v.getId()) {
            case R.id.platform:
                this.skipToPlatform();
                break;
            case R.id.inner:
                this.skipToInner();
                break;
        }
    }

    private void skipToPlatform() {
        switch (this.itemId) {
            case 7:
                intent = new Intent(context, BookActivity.class);
                if (chatType == 1) {
                    intent.putExtra("shareToUserName", userName);
                }
                intent.putExtra("fromChat", true);
                context.startActivity(intent);
                break;
            case 8:
                // The work screen needs a model saved earlier under workModel; without it the user
                // gets a toast and no activity starts.
                MainHomePicModle workModel = PrefUtils.getObject(context, "workModel", MainHomePicModle.class);
                if (workModel == null) {
                    ToastUtil.showToast(context, "请先浏览一次作品模块");
                    return;
                }
                intent = new Intent(context, WorkActivity.class);
                if (chatType == 1) {
                    intent.putExtra("shareToUserName", userName);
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
                intent.putExtra("fromChat", true);
                context.startActivity(intent);
                break;
            case 10:
                intent = new Intent(context, NewVideoActivity.class);
                if (chatType == 1) {
                    intent.putExtra("shareToUserName", userName);
                }
                intent.putExtra("fromChat", true);
                context.startActivity(intent);
                break;
            case 11:
                intent = new Intent(context, CourseListActivity.class);
                if (chatType == 1) {
                    intent.putExtra("shareToUserName", userName);
                }
                intent.putExtra("fromChat", true);
                context.startActivity(intent);
                break;
        }
    }

    private void skipToInner() {
        // itemId is sent as an extra here instead of choosing the target, so any value opens this
        // screen.
        intent = new Intent(context, InternalDataActivity.class);
        if (chatType == 1) {
            intent.putExtra("shareToUserName", userName);
        }
        intent.putExtra("itemId", itemId);
        intent.putExtra("fromChat", true);
        context.startActivity(intent);
    }

    /**
     * Changes the alpha of the whole host window; FLAG_DIM_BEHIND is added on each call and is not
     * cleared here.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }
}
