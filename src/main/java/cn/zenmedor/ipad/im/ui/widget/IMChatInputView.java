/*
 * Chat input bar that switches between text, hold-to-talk voice, an emoticon panel and an extras
 * panel, and forwards every send or navigation action to the ChatView given to setChatView. The
 * current InputMode is the one piece of shared state. The buttons toggle it, setInputMode shows
 * only the matching panel, and once disEnableInputView sets DIS_ENABLE no further mode change is
 * accepted. The emoticon and extras child panels receive a reference to this view so they can call
 * back into it. Every forwarding method does nothing until a ChatView has been set.
 */
package cn.zenmedor.ipad.im.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.config.InputMode;
import cn.zenmedor.ipad.im.entity.EmoticonItem;
import cn.zenmedor.ipad.im.presentation.viewfeatures.ChatView;
import cn.zenmedor.ipad.modules.im.widget.IMChatInputExtraView;

import java.io.InputStream;

/**
 * 聊天输入栏：文字（带表情）、按住说话、表情面板、"+"面板和发送键。
 * 各个动作交给 setChatView 设的 ChatView；被禁言（DIS_ENABLE）时只显示提示
 */
public class IMChatInputView extends LinearLayout {

    private EditText etInput;
    private Button btVoicePress;
    private View ivExtra;
    private View btSend;
    private View llInputBar;
    private TextView tvDisable;
    private IMChatInputEmoticonView emoticonView;
    private IMChatInputExtraView extraView;

    /**
     * Null until setChatView; all forwarding and voice handling check it first.
     */
    private ChatView chatView;
    private InputMode inputMode = InputMode.NONE;

    public IMChatInputView(Context context) {
        this(context, null);
    }

    public IMChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_im_chat_input, this);
        etInput = findViewById(R.id.et_input);
        btVoicePress = findViewById(R.id.bt_voice_press);
        ivExtra = findViewById(R.id.iv_input_extra);
        btSend = findViewById(R.id.bt_input_send);
        llInputBar = findViewById(R.id.ll_input_bar);
        tvDisable = findViewById(R.id.tv_input_disable);
        emoticonView = findViewById(R.id.view_input_emoticon);
        emoticonView.setImChatInputView(this);
        extraView = findViewById(R.id.view_input_extra);
        extraView.setImChatInputView(this);

        // The voice and emoticon buttons toggle against TEXT, while the extras button toggles
        // against NONE. So closing the extras panel leaves no panel open and does not return to
        // text mode.
        findViewById(R.id.iv_input_voice).setOnClickListener(v -> setInputMode(inputMode == InputMode.VOICE ? InputMode.TEXT : InputMode.VOICE));
        findViewById(R.id.iv_input_emoticon).setOnClickListener(v -> setInputMode(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON));
        ivExtra.setOnClickListener(v -> setInputMode(inputMode == InputMode.EXTRA ? InputMode.NONE : InputMode.EXTRA));
        btSend.setOnClickListener(v -> {
            if (chatView != null) chatView.sendText();
        });
        // 点输入框回到文字输入（收起表情、"+"面板）
        etInput.setOnClickListener(v -> setInputMode(InputMode.TEXT));
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 有文字时 "+" 换成发送键
                boolean hasText = !TextUtils.isEmpty(s);
                // The watcher sees every change, so setText and pasting swap the buttons just as
                // typing does.
                btSend.setVisibility(hasText ? VISIBLE : GONE);
                ivExtra.setVisibility(hasText ? GONE : VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 按下开始录音，抬起发送，滑出按钮后抬起取消
        btVoicePress.setOnTouchListener((v, event) -> {
            // Without a ChatView the touch is left unconsumed. Returning true below keeps the
            // gesture, so the later ACTION_UP or ACTION_CANCEL arrives here.
            if (chatView == null) return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    btVoicePress.setText("松开 发送");
                    chatView.startSendVoice();
                    break;
                case MotionEvent.ACTION_UP:
                    btVoicePress.setText("按住 说话");
                    // Inside means the lift point lies within the button's own bounds, in its
                    // local coordinates. For example, on a 200-wide button an x of -5 or 210
                    // counts as outside.
                    boolean inside = event.getX() >= 0 && event.getY() >= 0 && event.getX() <= v.getWidth() && event.getY() <= v.getHeight();
                    chatView.endSendVoice(inside);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    btVoicePress.setText("按住 说话");
                    // A cancelled gesture is always reported as outside, whatever the finger
                    // position.
                    chatView.endSendVoice(false);
                    break;
            }
            return true;
        });
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    public InputMode getInputMode() {
        return inputMode;
    }

    /**
     * 切换输入模式：只显示该模式的面板；被禁言后不再切换
     */
    public void setInputMode(InputMode mode) {
        // Once disabled, every later call returns here, including those from the toggle buttons.
        if (inputMode == InputMode.DIS_ENABLE) return;
        inputMode = mode;
        etInput.setVisibility(mode == InputMode.VOICE ? GONE : VISIBLE);
        btVoicePress.setVisibility(mode == InputMode.VOICE ? VISIBLE : GONE);
        emoticonView.setVisibility(mode == InputMode.EMOTICON ? VISIBLE : GONE);
        extraView.setVisibility(mode == InputMode.EXTRA ? VISIBLE : GONE);
        if (mode != InputMode.TEXT) etInput.clearFocus();
    }

    /**
     * 禁止输入，只显示提示
     */
    public void disEnableInputView(String hint) {
        // Hides the panels through the normal path first. This must come before setting
        // DIS_ENABLE, because setInputMode returns early once that mode is set.
        setInputMode(InputMode.NONE);
        inputMode = InputMode.DIS_ENABLE;
        // The whole input bar is hidden and only the hint text shows.
        llInputBar.setVisibility(GONE);
        tvDisable.setText(hint);
        tvDisable.setVisibility(VISIBLE);
    }

    public Editable getText() {
        return etInput.getText();
    }

    public void setText(String text) {
        etInput.setText(text);
    }

    /**
     * 在光标处插入表情：以 "[表情]" 文字发送，输入框中显示表情图
     */
    public void addEmoticonItemWithEditText(EmoticonItem emoticonItem, int position) {
        String text = "[表情]";
        SpannableString span = new SpannableString(text);
        Bitmap bitmap = emoticonItem.bitmap;
        // A bitmap already on the item is used first; otherwise it is decoded from the asset path.
        // A missing asset or a decode error is ignored, so the placeholder text is inserted
        // without an image.
        if (bitmap == null && emoticonItem.path != null) {
            try (InputStream in = getContext().getAssets().open(emoticonItem.path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignore) {
            }
        }
        if (bitmap != null) {
            // The span covers the whole placeholder, so the box shows the picture while getText
            // still returns the placeholder characters.
            span.setSpan(new ImageSpan(getContext(), bitmap), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // getSelectionStart is -1 when the box has no selection, so it is clamped to 0 and the
        // emoticon goes at the start.
        int start = Math.max(etInput.getSelectionStart(), 0);
        etInput.getText().insert(start, span);
    }

    public void sendImage() {
        if (chatView != null) chatView.sendImage();
    }

    public void sendPhoto() {
        if (chatView != null) chatView.sendPhoto();
    }

    public void sendFile() {
        if (chatView != null) chatView.sendFile();
    }

    public void sendUGC() {
        if (chatView != null) chatView.sendUGC();
    }

    public void navToClassLiveRoom() {
        if (chatView != null) chatView.navToClassLiveRoom();
    }

    public void navToAttendance() {
        if (chatView != null) chatView.navToAttendance();
    }
}
