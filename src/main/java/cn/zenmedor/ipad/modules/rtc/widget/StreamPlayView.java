/*
 * Shows a single chosen Zego stream in a TextureView, with a "下台" button fixed at the top right.
 * setZegoLiveRoom supplies the engine and attachRoomView the teacher screen. playStream swaps the
 * stream shown. Pressing the button stops the stream, hides this view and asks the screen to
 * restore the default mix. destroy stops playback and drops both references, after which
 * playStream does nothing until an engine is set again.
 */
package cn.zenmedor.ipad.modules.rtc.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.rtc.viewfeatures.RtcRoomTeacherView;
import cn.zenmedor.ipad.util.DensityUtil;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public class StreamPlayView extends FrameLayout {
    ZegoLiveRoom zegoLiveRoom;
    /**
     * Null whenever nothing is playing; getCurrentPlayStream returns it as is.
     */
    ZegoStreamInfo currentPlayStream;
    TextureView textureView;

    RtcRoomTeacherView classroomView;

    public StreamPlayView(@NonNull Context context) {
        this(context, null);
    }

    public StreamPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundColor(Color.rgb(244, 249, 253));
        // Being clickable, the frame consumes touches itself, so they do not reach views
        // underneath it.
        setClickable(true);
        setFocusable(true);

        textureView = new TextureView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        addView(textureView, layoutParams);

        TextView btnStop = new TextView(context);
        btnStop.setWidth(DensityUtil.dip2px(BasicApplication.getContext(), 60));
        btnStop.setHeight(DensityUtil.dip2px(BasicApplication.getContext(), 30));
        btnStop.setTextColor(Color.WHITE);
        btnStop.setGravity(Gravity.CENTER);
        btnStop.setBackgroundResource(R.drawable.shape_radius150_solid_orange_fb6f00);
        btnStop.setText("下台");
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END);
        layoutParams.rightMargin = DensityUtil.dip2px(BasicApplication.getContext(), 20);
        layoutParams.topMargin = DensityUtil.dip2px(BasicApplication.getContext(), 20);
        addView(btnStop, layoutParams);
        // The view hides and the screen is told to restore the mix even when no stream was
        // playing; only the stop call depends on a current stream.
        btnStop.setOnClickListener( v -> {
            if (currentPlayStream != null && zegoLiveRoom != null) {
                zegoLiveRoom.stopPlayingStream(currentPlayStream.streamID);
                currentPlayStream = null;
            }
            setVisibility(GONE);
            if(classroomView != null){
                classroomView.mixStreamDefault();
            }
        });
    }

    public void setZegoLiveRoom(ZegoLiveRoom zegoLiveRoom) {
        this.zegoLiveRoom = zegoLiveRoom;
    }

    /**
     * Asking for the stream already shown does nothing. Otherwise the current stream is stopped
     * before the new one starts; for example, with A playing, a call with B stops A and starts B.
     * A null argument just stops the current stream. Without an engine, nothing is stopped or
     * started.
     */
    public void playStream(ZegoStreamInfo zegoStreamInfo) {
        if(zegoStreamInfo != null && currentPlayStream != null && currentPlayStream.streamID.equals(zegoStreamInfo.streamID)){
            return;
        }

        if(currentPlayStream != null && zegoLiveRoom != null){
            zegoLiveRoom.stopPlayingStream(currentPlayStream.streamID);
            currentPlayStream = null;
        }

        if(zegoStreamInfo != null && zegoLiveRoom != null){
            currentPlayStream = zegoStreamInfo;
            zegoLiveRoom.startPlayingStream(currentPlayStream.streamID, textureView);
        }
    }

    public void attachRoomView(RtcRoomTeacherView classroomView){
        this.classroomView = classroomView;
    }

    public void detach() {
        // Clears only the screen reference; any playing stream keeps running.
        classroomView = null;
    }

    public ZegoStreamInfo getCurrentPlayStream() {
        return currentPlayStream;
    }

    public void destroy() {
        // The stream is stopped before the engine reference is cleared, because the stop call
        // needs the engine.
        if (currentPlayStream != null && zegoLiveRoom != null) {
            zegoLiveRoom.stopPlayingStream(currentPlayStream.streamID);
        }
        detach();
        currentPlayStream = null;
        zegoLiveRoom = null;
    }
}
