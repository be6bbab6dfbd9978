/*
 * Shows a push notice full-width at the top of the screen with title, content, an optional icon, a
 * category label and an optional link. initData fills the views from the push result, whose custom
 * content is parsed as JSON. Tapping the content opens NoticeWebUrlActivity with the link and
 * cancels the dialog. The cancel button also cancels it, and so does a message posted 8 seconds
 * after show. cancel removes any pending message, so a timer from an earlier showing cannot close
 * a later one.
 */
package cn.zenmedor.ipad.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.NoticeWebUrlActivity;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.android.tpush.XGPushShowedResult;

import org.json.JSONObject;

/**
 * 消息通知弹窗
 */
public class NoticeInfoDialog extends Dialog {

    /**
     * Message code for the delayed auto-cancel posted by show.
     */
    private final int CODE_CANCEL = 0x04;

    /**
     * 图标
     */
    private SimpleDraweeView mSimpleDraweeView;

    /**
     * 推送标题
     */
    private TextView tvTitle;

    /**
     * 推送内容
     */
    private TextView tvContent;

    /**
     * 推送类型：系统资讯、机构资讯或火星资讯
     */
    private TextView tvNewsType;

    /**
     * 内容区域
     */
    private View contentView;

    /**
     * 取消按钮
     */
    private TextView tvBtCancel;

    /**
     * 自定义Link，一般为H5页面
     */
    private String url;

    /**
     * The constructor's context, used to start the link activity and to convert dp to px for the
     * icon size.
     */
    private Context mContext;

    public NoticeInfoDialog(@NonNull Context context) {
        // Theme id 0 makes Dialog use the default dialog theme from the context.
        this(context, 0);
    }

    public NoticeInfoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init(context);
    }

    public void init(Context context) {
        setCancelable(false);
        getContext().setTheme(R.style.Dialog_NoticeInfo);
        setContentView(R.layout.dialog_default_notice_info);
        // Views are looked up only after setContentView has inflated the layout.
        contentView = findViewById(R.id.view_content);
        mSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.iv_icon);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvNewsType = (TextView) findViewById(R.id.tv_news_type);
        tvBtCancel = (TextView) findViewById(R.id.tv_bt_cancel);
        initOptions();
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no link from the push data the tap is ignored and the dialog stays open.
                if (!TextUtils.isEmpty(url)) {
                    mContext.startActivity(new Intent(mContext, NoticeWebUrlActivity.class)
                            .putExtra("url", url));
                    // Goes through the overridden cancel, so the pending auto-cancel message is
                    // cleared too.
                    cancel();
                }
            }
        });
        tvBtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    public void initData(XGPushShowedResult xgPushShowedResult) {
        // A null result leaves every view unchanged.
        if (xgPushShowedResult == null) {
            return;
        }
        String title = xgPushShowedResult.getTitle();
        // Empty or null title and content fall back to placeholder texts.
        tvTitle.setText(TextUtils.isEmpty(title) ? "暂无标题" : title);
        String content = xgPushShowedResult.getContent();
        tvContent.setText(TextUtils.isEmpty(content) ? "暂无内容" : content);
        String customContent = xgPushShowedResult.getCustomContent();
        if (TextUtils.isEmpty(customContent)) {
            // Without custom content, the icon, category label and link keep their earlier values.
            return;
        }
        try {
            // A parse or type error is caught here; keys handled before the failure keep the
            // values already set.
            JSONObject object = new JSONObject(customContent);
            if (!object.isNull("imageUrl")) {
                // This local url is the icon address, not the link field; only the "url" key sets
                // the link.
                String url = object.getString("imageUrl");
                // Asks for an image sized to 80 dp converted to pixels for this screen.
                String autoImageSizeUrl = ImageViewUtils.getAutoImageSizeUrl(url, DensityUtil.dip2px(mContext, 80));
                mSimpleDraweeView.setImageURI(Uri.parse(autoImageSizeUrl));
            }
            if (!object.isNull("type")) {
                int type = object.getInt("type");
                // Type 16 gives the system label and 84 the institution label; any other value
                // present gives the third label. A missing type leaves the label as the layout set
                // it.
                if (type == 16) {
                    tvNewsType.setText("系统资讯");
                } else if (type == 84) {
                    tvNewsType.setText("机构资讯");
                } else {
                    tvNewsType.setText("火星资讯");
                }
            }
            if (!object.isNull("url")) {
                url = object.getString("url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initOptions() {
        setCancelable(false);
        // Neither back nor an outside touch closes it; only the cancel button, a tap on the
        // content with a link, or the timer do.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            Window window = getWindow();
            window.setWindowAnimations(R.style.Anim_Dialog_NoticeInfo);
            window.setGravity(Gravity.TOP);
            Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            DisplayMetrics d = new DisplayMetrics();
            defaultDisplay.getMetrics(d);
            // Stretches the window to the display width. dimAmount 0 leaves the screen behind
            // undimmed.
            params.width = d.widthPixels;
            params.dimAmount = 0;
            getWindow().setAttributes(params);
            // Transparent window background, so only the inflated layout's own background shows.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The isShowing check ignores a message that arrives after the dialog has already
            // gone.
            if (msg.what == CODE_CANCEL && isShowing()) {
                cancel();
            }
        }
    };

    @Override
    public void show() {
        super.show();
        //8秒后自动消失
        handler.sendEmptyMessageDelayed(CODE_CANCEL, 8000);
    }

    @Override
    public void cancel() {
        // Removing the message first keeps a stale timer from closing a later showing of the same
        // dialog.
        handler.removeMessages(CODE_CANCEL);
        super.cancel();
    }
}
