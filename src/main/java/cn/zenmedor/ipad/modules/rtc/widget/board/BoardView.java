/*
 * Hosts a drawing board over an image: toolbar buttons drive the inner BoardImageView (undo,
 * rotate, reset, zoom toggle, palette), and the palette dialog reports pen color, width and alpha
 * back through the listener callbacks. Those values are mirrored in fields so the dialog reopens
 * with the current settings. A new image comes either from a URL through Glide or from a bitmap,
 * each time after clearing the previous image. While pushing, the timer's onFinish renders the
 * board into an ARGB bitmap and hands the raw pixels, size and rotation to the attached
 * VideoCaptureDevice. Closing stops that timer, hides the view and calls mixStreamDefault on the
 * room view if one is attached.
 */
package cn.zenmedor.ipad.modules.rtc.widget.board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.rtc.viewfeatures.RtcRoomTeacherView;
import cn.zenmedor.ipad.modules.rtc.widget.capture.VideoCaptureDevice;
import cn.zenmedor.ipad.util.Timer;

import com.bumptech.glide.Glide;
import com.zego.zegoavkit2.ZegoVideoDataFormat;

import java.nio.ByteBuffer;

public class BoardView extends FrameLayout implements View.OnClickListener, BoardPaletteDialog.OnBoardDrawSetChangeListener {

    BoardImageView boardImageView;
    TextView tbSave, tbRotate, tbRevoke, tbRestore, tbClose;
    ImageView ibPalette;
    TextView tbZoomable;

    RtcRoomTeacherView classroomView;

    VideoCaptureDevice videoCaptureDevice;
    Timer captureTimer;
    /**
     * Goes false only while captureView renders and forwards a frame, so a call arriving in that
     * window returns at once instead of starting a second capture.
     */
    boolean captureViewFinish = true;

    BoardPaletteDialog boardPaletteDialog;

    /**
     * Current pen settings, kept in step with the palette callbacks; drawAlpha starts at 0 and is
     * set back to 0 whenever an image is loaded or restore is called.
     */
    int drawAlpha, drawWidth, drawColor;

    public BoardView(@NonNull Context context) {
        this(context, null);
    }

    public BoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_rtc_room_board_h, this, true);

        boardImageView = findViewById(R.id.board_image_view);
        tbSave = findViewById(R.id.tb_save);
        tbSave.setOnClickListener(this);
        tbRotate = findViewById(R.id.tb_rotate);
        tbRotate.setOnClickListener(this);
        tbRevoke = findViewById(R.id.tb_revoke);
        tbRevoke.setOnClickListener(this);
        tbRestore = findViewById(R.id.tb_restore);
        tbRestore.setOnClickListener(this);
        tbClose = findViewById(R.id.tb_close);
        tbClose.setOnClickListener(this);

        ibPalette = findViewById(R.id.ib_palette);
        ibPalette.setOnClickListener(this);

        tbZoomable = findViewById(R.id.tb_zoomable);
        tbZoomable.setOnClickListener(this);

        // Runs after every findViewById, because setZoomable also updates tbZoomable's background.
        initBoardImageView();
    }

    private void initBoardImageView() {
        // Defaults are a red pen of width 4 with zoom off; drawAlpha keeps its field default of 0.
        setZoomable(false);
        drawColor = Color.RED;
        boardImageView.setPaintColor(Color.RED);
        drawWidth = 4;
        boardImageView.setPaintWidth(4);
    }

    public void attachRoomView(RtcRoomTeacherView view) {
        this.classroomView = view;
    }

    public void detach() {
        this.classroomView = null;
    }

    public void setVideoCaptureDevice(VideoCaptureDevice device) {
        this.videoCaptureDevice = device;
    }

    public void setZoomable(boolean isZoomable) {
        boardImageView.setZoomable(isZoomable, false);
        tbZoomable.setBackgroundResource(boardImageView.isZoomable() ? R.drawable.shape_radius150_solid_green_46b82e : R.drawable.shape_radius150_solid_gray_dde3e6);
    }

    public void setImageUrl(String imageUrl) {
        // Clears the old image and alpha and resets the board before Glide loads the URL
        // asynchronously; unlike setImageBitmap, the rotation is left as it was.
        boardImageView.setImageResource(0);
        onDrawAlphaChange(0);
        boardImageView.reset();
        Glide.with(BasicApplication.getContext()).load(imageUrl).into(boardImageView);
        // The zoom button is shown only once an image is set; restore hides it again.
        tbZoomable.setVisibility(VISIBLE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        boardImageView.setImageResource(0);
        boardImageView.setRotation(0);
        onDrawAlphaChange(0);
        boardImageView.reset();
        boardImageView.setImageBitmap(bitmap);
        tbZoomable.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tb_revoke://撤销
                boardImageView.revoke();
                break;
            case R.id.tb_rotate://旋转
                // Steps a quarter turn and wraps, so 270 + 90 = 360 becomes 0 and a start value of
                // 0, 90, 180 or 270 stays within that set.
                float rotation = boardImageView.getRotation();
                rotation = rotation + 90;
                if (rotation >= 360) rotation = 0;
                boardImageView.setRotation(rotation);
                break;
            case R.id.tb_restore://恢复原图
                boardImageView.reset();
                break;
            case R.id.ib_palette://调色板
                // The dialog is created once and reused, then shown with the stored width, alpha
                // and color.
                if (boardPaletteDialog == null) {
                    boardPaletteDialog = new BoardPaletteDialog(getContext());
                    boardPaletteDialog.setOnBoardDrawSetChangeListener(this);
                }
                boardPaletteDialog.show(drawWidth, drawAlpha, drawColor);
                break;
            case R.id.tb_zoomable://是否允许缩放
                setZoomable(!boardImageView.isZoomable());
                break;
            case R.id.tb_close://关闭：
                // Stopping first means the timer can no longer call captureView for a board that
                // is being hidden.
                stopPushCapture();
                setVisibility(View.GONE);
                if (classroomView != null) classroomView.mixStreamDefault();
                break;
        }
    }

    public void startPushCapture() {
        // Cancelling any earlier timer first keeps repeated starts from leaving two timers
        // capturing.
        stopPushCapture();
        captureTimer = new Timer(60, true) {
            @Override
            public void onFinish() {
                captureView(boardImageView);
            }
        };
        captureTimer.start();
    }

    public void stopPushCapture() {
        if (captureTimer != null) {
            captureTimer.cancel();
            captureTimer = null;
        }
    }

    private void captureView(View imageView) {
        if (!captureViewFinish) return;
        captureViewFinish = false;
        // The bitmap matches the view's current size; ARGB_8888 uses 4 bytes per pixel, so a 1024
        // x 768 view gives a row stride of 4096 and a byte count of 3,145,728.
        Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        imageView.draw(canvas);
        ZegoVideoDataFormat format = new ZegoVideoDataFormat();
        format.width = bitmap.getWidth();
        format.height = bitmap.getHeight();
        format.strides[0] = bitmap.getWidth() * 4;
        format.strides[1] = bitmap.getWidth() * 4;
        // View.draw does not apply the view's own rotation property, so the angle is sent with the
        // frame instead of being baked into the pixels.
        format.rotation = (int) boardImageView.getRotation();
        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(byteBuffer);
        // array() is the heap buffer's backing array, whose length equals getByteCount, so
        // bytes.length is the full frame size.
        byte[] bytes = byteBuffer.array();
        if (videoCaptureDevice != null)
            videoCaptureDevice.onPlayVideoData(bytes, bytes.length, format, false);
        captureViewFinish = true;
    }

    /**
     * Returns the board to its no-image state: strokes reset, alpha 0, image cleared, zoom off and
     * the zoom button hidden.
     */
    public void restore() {
        boardImageView.reset();
        onDrawAlphaChange(0);
        boardImageView.setImageResource(0);

        setZoomable(false);
        tbZoomable.setVisibility(GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The scale-in animation plays only when the board is shown, not when it is hidden.
        if (visibility == View.VISIBLE)
            setAnimation(AnimationUtils.loadAnimation(BasicApplication.getInstance().getApplicationContext(), R.anim.scale_in));
    }

    /**
     * 当前画笔颜色改变
     */
    @Override
    public void onDrawColorChange(int drawColor) {
        this.drawColor = drawColor;
        boardImageView.setPaintColor(drawColor);
    }

    /**
     * 当前画笔宽度改变
     */
    @Override
    public void onDrawWidthChange(int paintWidth) {
        this.drawWidth = paintWidth;
        boardImageView.setPaintWidth(paintWidth);
    }

    /**
     * 背景颜色透明度改变
     */
    @Override
    public void onDrawAlphaChange(int alpha) {
        this.drawAlpha = alpha;
        // Also called with 0 by setImageUrl, setImageBitmap and restore, which keeps drawAlpha in
        // step with the board.
        boardImageView.setDrawAlpha(alpha);
    }
}
