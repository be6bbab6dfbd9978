/*
 * A video card. It builds a player inside the content container and plays the saved remote video.
 * It also lets the user pick one local video through Matisse and previews that file at once. On
 * save it hands the title and file to the presenter, as an add or an update. Because
 * setRequestItem names this card to the host, the host passes the picker result back through
 * setResultData. The picked file is state shared by setResultData, onSaveClick and the presenter
 * callbacks, which clear it only after a successful add or update and then redraw with showView.
 */
package cn.zenmedor.ipad.ui.oneT2E;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.util.FileUtil;
import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;
import cn.zenmedor.ipad.pojo.onet2e.presentation.presenter.CustomVideoPresenter;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.CustomActivityView;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.CustomVideoView;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.video.NiceVideoPlayer;
import cn.zenmedor.ipad.video.NiceVideoPlayerManager;
import cn.zenmedor.ipad.video.TxVideoPlayerController;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.List;

/**
 * Card for a video item: plays the saved video in the content area, and lets the user pick one
 * local video as the new content. Saving sends the picked file with the entry.
 */
public class OneT2ECustomViewVideo extends BaseOneT2ECustomView implements CustomVideoView {
    /**
     * Must stay without an initializer, because createContentView sets it during the base
     * constructor.
     */
    private NiceVideoPlayer niceVideoPlayer;
    /**
     * Not yet created while the base constructor runs showContent.
     */
    private CustomVideoPresenter customVideoPresenter = new CustomVideoPresenter(this);

    /**
     * 选中的本地视频，保存时上传
     */
    private File updateFile;

    public OneT2ECustomViewVideo(@NonNull Context context, CustomActivityView customActivityView, int teachId, SimpleOneT2EMenu oneT2EMenu) {
        super(context, customActivityView, teachId, oneT2EMenu);
    }

    @Override
    public String getTypeName() {
        return "视频";
    }

    @Override
    public void showContent() {
        // The player is built lazily, so showContent works whether or not createContentView has
        // already run.
        if (contentView == null) createContentView();
        String url = null;
        // The content's video path takes precedence, and the attachment path is used only when
        // there is no content video. If neither exists, url stays null and play does nothing.
        if (oneT2EMenu.content != null && oneT2EMenu.content.video != null) {
            url = oneT2EMenu.content.video.fileRemotePath;
        } else if (oneT2EMenu.attachment != null) {
            url = oneT2EMenu.attachment.fileRemotePath;
        }
        play(url);
    }

    @Override
    public void createContentView() {
        niceVideoPlayer = new NiceVideoPlayer(context);
        TxVideoPlayerController controller = new TxVideoPlayerController(context);
        controller.setShowBack(false);
        niceVideoPlayer.setController(controller);
        // The player fills the width and is 200 dp high; for example, at density 2.0 that is 400
        // px.
        contentContainer.addView(niceVideoPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 200.0F)));
        // Setting contentView marks the view as built. showContent and setResultData test it for
        // null, so a second player is never added.
        contentView = contentContainer;
    }

    private void play(String url) {
        // Without a player or a url, nothing changes and the current source keeps playing.
        if (niceVideoPlayer == null || TextUtils.isEmpty(url)) return;
        // If the global manager tracks this player, it is released through the manager so the
        // manager drops it; otherwise it is released directly. Either way the old source is freed
        // before setUp loads the new url.
        if (NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() == niceVideoPlayer) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        } else {
            niceVideoPlayer.release();
        }
        // The second argument is null, so no extra headers are given for the url.
        niceVideoPlayer.setUp(url, null);
    }

    @Override
    public void onAddContentClick(View view) {
        // Adding content and replacing it are the same action: pick one video.
        onReplaceClick(view);
    }

    @Override
    public void onReplaceClick(View view) {
        // Without a host there is nowhere for the result to arrive, so the picker is not opened.
        if (customActivityView == null) return;
        // The pick comes back through setResultData.
        customActivityView.setRequestItem(this);
        // The view's context must be an Activity, or this cast throws. Request code 200 is what
        // the host's onActivityResult receives for the pick.
        Matisse.from((Activity) getContext())
                .choose(MimeType.ofVideo())
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(DensityUtil.dip2px(BasicApplication.getContext(), 120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(200);
    }

    @Override
    public boolean onSaveClick(View view) {
        // Returning false tells the caller that nothing was sent, because the base class's checks
        // failed.
        if (!super.onSaveClick(view)) return false;
        String title = tvTitle.getText().toString().trim();
        // The video name is the picked file's name, for example lesson.mp4; with no new file it
        // falls back to the title.
        String videoName = updateFile == null ? title : updateFile.getName();
        // New items are added, and existing ones are updated by their id and contentId. updateFile
        // is null when no video has been picked since the last successful save.
        if (isNewItem()) {
            customVideoPresenter.add(teachId, title, 0, 0, updateFile, videoName);
        } else {
            customVideoPresenter.update(oneT2EMenu.id, teachId, title, 0, oneT2EMenu.contentId, updateFile, videoName);
        }
        return true;
    }

    @Override
    public void setResultData(Intent intent) {
        super.setResultData(intent);
        // With no intent there is nothing to read; the base class has already been given it.
        if (intent == null) return;
        // The player must exist before play, because play returns early without one.
        if (contentView == null) createContentView();
        List<Uri> uris = Matisse.obtainResult(intent);
        // Only a single pick whose path resolves changes the content.
        if (uris == null || uris.size() != 1) return;
        String path = FileUtil.getFilePath(BasicApplication.getContext(), uris.get(0));
        if (TextUtils.isEmpty(path)) return;
        // The file is kept until a successful add or update clears it, so a failed save can be
        // retried with the same file.
        updateFile = new File(path);
        play(Uri.fromFile(updateFile).toString());
        // Marks the content as changed but not yet saved.
        updateNotCommitStatus(UpdateType.CONTENT);
    }

    @Override
    public void uploadVideo(boolean isSuccessful, String filePath) {
        // The file travels with add and update, so no separate upload result is waited for.
        if (isSuccessful && !TextUtils.isEmpty(filePath)) {
            // Plays the reported path only when the upload succeeded and a path came back.
            play(filePath);
        }
    }

    @Override
    public void addVideo(boolean isSuccessful, SimpleOneT2EMenu simpleOneT2EMenu) {
        // On failure the item and the picked file stay as they are, so the user can save again.
        if (isSuccessful) {
            // The returned item replaces the local one, so later saves use its id and contentId.
            // The picked file is dropped so the next save does not send it again.
            oneT2EMenu = simpleOneT2EMenu;
            updateFile = null;
            showView();
        }
    }

    @Override
    public void updateVideo(boolean isSuccessful, SimpleOneT2EMenu simpleOneT2EMenu) {
        // Same handling as addVideo, for an existing item.
        if (isSuccessful) {
            oneT2EMenu = simpleOneT2EMenu;
            updateFile = null;
            showView();
        }
    }
}
