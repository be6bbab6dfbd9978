/*
 * Opens a whiteboard fragment preloaded with an image and lets the user share the drawing as a
 * picture message. The starting image is either a bitmap taken from IntentHelper and added after a
 * one-second delay, or an imageUrl extra loaded with Glide. When the fragment's send button fires,
 * sharePic checks the saved file and uploads it to OSS through the IMOkGo singleton. The singleton
 * reports back through the listener callbacks, which are registered in onCreate and cleared in
 * onDestroy. On success the uploaded URL is wrapped into a post and a share message, and a channel
 * dialog is shown.
 */
package cn.zenmedor.ipad.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.util.IMOkGo;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleContent;
import cn.zenmedor.ipad.modules.school.edit.widget.AttachmentBuilder;
import cn.zenmedor.ipad.modules.school.edit.widget.ModuleContentBucket;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsHomeDialog;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.yinghe.whiteboardlib.fragment.WhiteBoardFragment;

import java.io.File;
import java.util.Collections;

public class WhiteBroadActivity extends BasicActivity implements IMOkGo.OnOSSUploadProgressListener {

    /**
     * Set from the hasBitMap extra; true means the image comes from IntentHelper rather than from
     * an imageUrl extra.
     */
    private boolean hasBitMap;
    private Bitmap bitmap;
    /**
     * Public URL of the last uploaded drawing, built from PIC_URL and the object key.
     */
    private String ossImageUrl;


    /**
     * Created on the main thread, so handleMessage runs there; message 1 adds the handed-over
     * bitmap to the whiteboard.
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
        // From here until onDestroy sets it back to null, the singleton calls this activity with
        // upload progress and results.
        IMOkGo.getInstance().setOnOSSUploadProgressListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hasBitMap = getIntent().getBooleanExtra("hasBitMap", false);
        // typeCode and fromCode are inherited fields; buildShareMessage later passes them to
        // buildWorksOrPictures.
        typeCode = 2;
        fromCode = CustomMessageBuilder.FROM_DOWNLOAD;
        whiteBoardFragment = WhiteBoardFragment.newInstance(new WhiteBoardFragment.SendBtnCallback() {
            @Override
            public void onSendBtnClick(final File filePath) {
                // The share path is moved onto the UI thread, and a null file is ignored.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (filePath != null) {
                            sharePic(filePath);
                        }
                    }
                });
            }
        }, false);
        transaction.add(R.id.fl_main, whiteBoardFragment, "wb").commit();

        // Read in both branches, but only used when hasBitMap is true.
        bitmap = IntentHelper.getBitmap();
        if (hasBitMap) {
            runable = new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            };
            // commit() only schedules the transaction, so the one-second delay gives the fragment
            // time to attach before the bitmap is added.
            handler.postDelayed(runable, 1000);
        } else {
            String imageUrl = getIntent().getStringExtra("imageUrl");
            if (!TextUtils.isEmpty(imageUrl)) {
                // uiSwitch(1) before the load is matched by uiSwitch(2) in both the success and
                // the failure callback.
                uiSwitch(1);
                Glide
                        .with(WhiteBroadActivity.this)
                        .load(imageUrl)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .fitCenter()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                uiSwitch(2);
                                ToastUtil.showToast(WhiteBroadActivity.this, "加载成功");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        whiteBoardFragment.addPhotoByBitmap(resource);
                                    }
                                });
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                uiSwitch(2);
                                // Any exception while building or showing the toast, such as from
                                // a null e, is caught and logged so the failure path cannot crash
                                // the activity.
                                try {
                                    ToastUtil.showToast(WhiteBroadActivity.this, "加载失败啦！" + e.getMessage());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });

            }
        }

    }

    @Override
    protected void onDestroy() {
        // Clearing the listener keeps the singleton from calling back into a destroyed activity.
        IMOkGo.getInstance().setOnOSSUploadProgressListener(null);
        super.onDestroy();
    }

    MessageShareChannelsHomeDialog messageShareChannelsHomeDialog = null;

    /**
     * Does nothing when the inherited member is null. Otherwise it checks the file and starts an
     * OSS upload, whose outcome arrives in the listener callbacks.
     */
    private void sharePic(File imgFile) {
        if (member != null) {
            if (!imgFile.exists()) {
                ToastUtil.showToast(this, "文件不存在");
                return;
            }
            String filePath = imgFile.getAbsolutePath();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Reads only the image bounds, so no pixel memory is allocated; outWidth stays 0 when
            // the file does not decode.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, opts);
            // Rejects only when both tests fail. A zero-byte file gives length 0 and width 0 and
            // stops here, while a non-empty file passes even if it did not decode.
            if (imgFile.length() == 0 && opts.outWidth == 0) {
                Toast.makeText(this, "文件不存在,发送失败", Toast.LENGTH_SHORT).show();
                return;
            }
            IMOkGo.getInstance().uploadHeadImageWithOSS(member, filePath);
        }
    }


    /**
     * Called repeatedly during the upload; each call posts showDefaultLoadingDialog to the UI
     * thread.
     */
    @Override
    public void onOSSUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDefaultLoadingDialog("正在生成资源");
            }
        });
    }

    @Override
    public void onOSSUploadSuccess(final PutObjectRequest request, PutObjectResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    hideDefaultLoadingDialog();
                    // For example, an object key of wb/1.png gives PIC_URL followed by
                    // "/wb/1.png".
                    ossImageUrl = HttpServerURI.PIC_URL + "/" + request.getObjectKey();
                    buildShareMessage(ossImageUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onOSSUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDefaultLoadingDialog();
                ToastUtil.showToast(WhiteBroadActivity.this, "资源生成失败");
            }
        });
    }


    /**
     * Wraps the URL into one Posts with id 0 and a single attachment. It stores the chat message
     * list in MessageBucket and an image ModuleContent in ModuleContentBucket, then shows the
     * share dialog. Both buckets are filled before the dialog is shown, so they already hold this
     * picture when it opens.
     */
    private void buildShareMessage(String imageUrl) {
        Posts posts = new Posts();
        posts.setId(0);
        Attachment firstAttachment = new Attachment();
        firstAttachment.setFileRemotePath(imageUrl);
        firstAttachment.setId(0);
        posts.setAttachment(firstAttachment);
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildWorksOrPictures(typeCode, fromCode, Collections.singletonList(posts)));
        ModuleContent moduleContent = new ModuleContent();
        moduleContent.contentType = 1;
        moduleContent.thumb = AttachmentBuilder.buildJsonString(AttachmentBuilder.buildImageAttachmentWithPost(posts));
        ModuleContentBucket.setModuleContent(moduleContent);
        messageShareChannelsHomeDialog = new MessageShareChannelsHomeDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hintNav2Chat", true);
        messageShareChannelsHomeDialog.setArguments(bundle);
        messageShareChannelsHomeDialog.show(getSupportFragmentManager(), "MessageShareChannelsHomeDialog");
    }

}
