/*
 * Opens the same whiteboard layout to edit a course image and returns the drawing to the caller
 * instead of sharing it. The starting image is either a bitmap taken from IntentHelper and added
 * after a one-second delay, or an imageUrl extra loaded with Glide without caching. When the
 * fragment's send button fires, the saved file's absolute path is put in the result Intent under
 * filePath and the activity finishes.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.yinghe.whiteboardlib.fragment.WhiteBoardFragment;

import java.io.File;

public class WhiteBroadEditCourseActivity extends BasicActivity {

    private boolean hasBitMap;
    private Bitmap bitmap;

    /**
     * Used as the result code in setResult, so the caller receives 3 rather than RESULT_OK and
     * must compare against that value.
     */
    private final int REQUEST_CODE_EDIT_IMAGE = 3;

    /**
     * Created on the main thread; message 1 adds the handed-over bitmap once the delayed runnable
     * fires.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                whiteBoardFragment.addPhotoByBitmap(bitmap);
            }
        }
    };
    private Runnable runable;
    private WhiteBoardFragment whiteBoardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whitebroad);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hasBitMap = getIntent().getBooleanExtra("hasBitMap", false);
        whiteBoardFragment = WhiteBoardFragment.newInstance(new WhiteBoardFragment.SendBtnCallback() {
            @Override
            public void onSendBtnClick(final File filePath) {
                Intent intent = new Intent();
                // getAbsolutePath is called on the file directly, so this callback expects a
                // non-null file.
                intent.putExtra("filePath", filePath.getAbsolutePath());
                WhiteBroadEditCourseActivity.this.setResult(REQUEST_CODE_EDIT_IMAGE, intent);
                WhiteBroadEditCourseActivity.this.finish();
            }
        }, true);
        transaction.add(R.id.fl_main, whiteBoardFragment, "wb").commit();
        // Read on every start, but only added to the board when hasBitMap is true.
        bitmap = IntentHelper.getBitmap();
        if (hasBitMap) {
            runable = new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            };
            // commit() only schedules the transaction, so the one-second delay lets the fragment
            // attach before the handler adds the bitmap.
            handler.postDelayed(runable, 1000);
        } else {
            String imageUrl = getIntent().getStringExtra("imageUrl");
            if (!TextUtils.isEmpty(imageUrl)) {
                // uiSwitch(1) before the load is matched by uiSwitch(2) in both callbacks below.
                uiSwitch(1);
                Glide
                        .with(WhiteBroadEditCourseActivity.this)
                        .load(imageUrl)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .fitCenter()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                uiSwitch(2);
                                ToastUtil.showToast(WhiteBroadEditCourseActivity.this, "加载成功");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Posted through runOnUiThread so the fragment is only
                                        // touched on the UI thread.
                                        whiteBoardFragment.addPhotoByBitmap(resource);
                                    }
                                });
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                uiSwitch(2);
                                // Any exception while building or showing the toast, such as from
                                // a null e, is caught and logged, so a failed load cannot crash
                                // the activity.
                                try {
                                    ToastUtil.showToast(WhiteBroadEditCourseActivity.this, "加载失败啦！" + e.getMessage());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });

            }
        }

    }

}
