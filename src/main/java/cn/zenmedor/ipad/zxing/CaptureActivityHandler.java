/*
 * Runs a scan loop in which the camera hands one preview frame to a background "decode" thread,
 * decode crops it through CameraManager and runs ZXing, and the outcome is posted back to
 * handleMessage on the main thread. A failed frame asks for the next one, while a success stops
 * the loop and calls CaptureView.handleDecode until restartPreviewAndDecode is called. The state
 * field gates every step: only PREVIEW lets results through, SUCCESS waits for a restart, and
 * DONE, set by quitSynchronously, drops everything.
 */
package cn.zenmedor.ipad.zxing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.zenmedor.ipad.zxing.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码的消息循环：开始预览后一帧一帧地取画面，在后台线程用 ZXing 识别取景框里的码，
 * 识别出来就交给 CaptureView.handleDecode 并停下，restartPreviewAndDecode 后继续识别。
 * decodeFormats 为空时识别所有格式；characterSet 为空时由 ZXing 自己判断。
 */
public class CaptureActivityHandler extends Handler {

    private static final int MSG_DECODE = 1;
    private static final int MSG_DECODE_SUCCEEDED = 2;
    private static final int MSG_DECODE_FAILED = 3;
    private static final int MSG_QUIT = 4;

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final CaptureView captureView;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private State state;

    public CaptureActivityHandler(CaptureView captureView, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        // Bound to the main looper, so handleMessage, and with it handleDecode, runs on the UI
        // thread whatever thread builds this handler.
        super(Looper.getMainLooper());
        this.captureView = captureView;
        this.cameraManager = cameraManager;
        // baseHints go in first so the explicit formats and character set replace the same keys in
        // them; TRY_HARDER is always forced on afterwards.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // An empty collection is treated like null and sets no POSSIBLE_FORMATS, so the reader
        // tries every format.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);

        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // MSG_DECODE carries the frame width in arg1 and height in arg2, as
        // CameraManager.requestPreviewFrame packs them; MSG_QUIT ends this thread's looper.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == MSG_DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == MSG_QUIT) {
                    Looper looper = Looper.myLooper();
                    if (looper != null) {
                        looper.quit();
                    }
                }
            }
        };

        // Starting at SUCCESS lets the restartPreviewAndDecode call below pass its check and
        // request the first frame.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    /**
     * 在后台线程识别一帧，结果发回主线程。
     */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // An IllegalArgumentException while building or cropping the source is treated the
            // same as a frame with no code.
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(cameraManager.buildLuminanceSource(data, width, height)));
            result = reader.decodeWithState(bitmap);
        } catch (ReaderException | IllegalArgumentException e) {
            // 这一帧没有码，取下一帧
        } finally {
            // Clears the reader's per-decode state after every frame, whether it succeeded or
            // threw.
            reader.reset();
        }
        if (result != null) {
            // Posted to this handler, so the result is handled on the main thread while decode
            // itself runs on the decode thread.
            obtainMessage(MSG_DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(MSG_DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_DECODE_SUCCEEDED:
                // Results that arrive after a success or after quit are dropped; switching to
                // SUCCESS before the callback keeps a second queued success from firing twice.
                if (state == State.PREVIEW) {
                    state = State.SUCCESS;
                    captureView.handleDecode((Result) message.obj, null, 1f);
                }
                break;
            case MSG_DECODE_FAILED:
                if (state == State.PREVIEW) {
                    // The camera callback is one-shot, so each failed frame must ask for the next;
                    // without this call the loop stops.
                    cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 停止预览和识别线程；之后不再回调页面。
     */
    public void quitSynchronously() {
        // DONE is set first so any result the decode thread posts during shutdown is ignored by
        // handleMessage.
        state = State.DONE;
        cameraManager.stopPreview();
        // MSG_QUIT is queued behind any pending MSG_DECODE, so a frame already queued is still
        // decoded before the thread ends.
        decodeHandler.obtainMessage(MSG_QUIT).sendToTarget();
        try {
            // Waits at most 500 ms; if the thread is still busy the method goes on anyway.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results already queued on the main thread so the page gets no callback after
        // quitting.
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
    }

    /**
     * 识别出一个码之后（或开始时）继续识别下一帧。
     */
    public void restartPreviewAndDecode() {
        // Only acts from SUCCESS: a call while already in PREVIEW or after DONE does nothing, so
        // repeated calls never request two frames at once.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
            captureView.drawViewfinder();
        }
    }
}
