/*
 * Shows one of a Zego room's streams in a TextureView, switching between the mix stream and the
 * teacher's main stream. init must be called first: it stores the engine and the three stream IDs,
 * then starts the mix stream. onMixStreamsChanged picks the teacher stream while this user's own
 * stream is in the mix and the mix stream otherwise. onPlayStreamFailed replays the current stream
 * after 3 s. currentStream records the last stream started, and every switch first stops it.
 */
package cn.zenmedor.ipad.modules.rtc.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.List;

public class PlayViewV2 extends FrameLayout {
    private ZegoLiveRoom zegoLiveRoom;

    private String streamTeacherMain;
    private String streamMix;
    private String streamSelf;
    private String currentStream;
    private TextureView textureView;

    public PlayViewV2(@NonNull Context context) {
        this(context, null);
    }

    public PlayViewV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayViewV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        addView(textureView, layoutParams);
    }

    public void init(ZegoLiveRoom zegoLiveRoom, String streamTeacherMain, String streamMix, String streamSelf) {
        this.zegoLiveRoom = zegoLiveRoom;
        this.streamTeacherMain = streamTeacherMain;
        this.streamMix = streamMix;
        this.streamSelf = streamSelf;

        playStream(streamMix);
    }

    /**
     * Stops whatever currentStream holds, which is null on the first call, then starts the new
     * one. An ID other than the mix or teacher stream starts nothing but is still recorded as
     * current. If any call throws, the exception is dropped and currentStream keeps its old value.
     */
    private void playStream(String newStream) {
        try {
            zegoLiveRoom.stopPlayingStream(currentStream);
            if (newStream.equals(streamMix)) {
                final com.zego.zegoavkit2.ZegoStreamExtraPlayInfo extraInfo = new com.zego.zegoavkit2.ZegoStreamExtraPlayInfo();
                extraInfo.params = "";
                extraInfo.rtmpUrls = new String[]{"rtmp://rtmp.wsdemo.zego.im/miniapp/zegotest-YOUR_APP_ID-" + streamMix, ""};
                zegoLiveRoom.startPlayingStream(streamMix, textureView, extraInfo);
            } else if (newStream.equals(streamTeacherMain)) {
                zegoLiveRoom.startPlayingStream(streamTeacherMain, textureView);
            }
            currentStream = newStream;
        } catch (Exception e) {
        }
    }

    /**
     * A null or empty list is ignored. For example, if the mix is playing and the list contains
     * streamSelf, playback moves to the teacher stream; once streamSelf leaves the list, it moves
     * back to the mix. Nothing switches while currentStream is empty or already the target.
     */
    public void onMixStreamsChanged(List<String> streamIds) {
        if (streamIds != null && streamIds.size() > 0) {
            if (streamIds.contains(streamSelf)) {
                if (!TextUtils.isEmpty(currentStream) && !currentStream.equals(streamTeacherMain)) {
                    playStream(streamTeacherMain);
                }
            } else {
                if (!TextUtils.isEmpty(currentStream) && !currentStream.equals(streamMix)) {
                    playStream(streamMix);
                }
            }
        }
    }

    public void onPlayStreamFailed(){
        // The retry is posted on the UI thread after 3000 ms and replays only a stream that has
        // already been recorded, stopping it and starting it again.
        postDelayed(()->{
            if(!TextUtils.isEmpty(currentStream)){
                playStream(currentStream);
            }
        }, 3000);
    }
}
