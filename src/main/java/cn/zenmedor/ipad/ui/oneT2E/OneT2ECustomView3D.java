/*
 * Menu item whose content is one picked post, shown by its image. Saved items show the cover
 * stored on oneT2EMenu. Add or Replace opens PictureNetWorkActivity; setResultData keeps the
 * picked post's id, shows its image and marks a CONTENT change. onSaveClick then sends add or
 * update through Custom3DPresenter, whose add3D and update3D callbacks replace oneT2EMenu with the
 * returned menu and redraw.
 */
package cn.zenmedor.ipad.ui.oneT2E;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureNetWorkActivity;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.CoverAttachment;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;
import cn.zenmedor.ipad.pojo.onet2e.presentation.presenter.Custom3DPresenter;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.Custom3DView;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.CustomActivityView;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class OneT2ECustomView3D extends BaseOneT2ECustomView implements Custom3DView {

    /**
     * Initialised only after the base constructor returns, so it is still null while that
     * constructor runs showView.
     */
    private Custom3DPresenter custom3DPresenter = new Custom3DPresenter(this);

    /**
     * Assigned in createContentView and given no initializer, so a value set during the base
     * constructor survives.
     */
    private SimpleDraweeView simpleDraweeView;
    /**
     * 用来记录替换或者添加的内容ID
     */
    private int updateContentId;

    @Override
    public String getTypeName() {
        return "3D";
    }

    public OneT2ECustomView3D(@NonNull Context context, CustomActivityView customActivityView, int teachId, SimpleOneT2EMenu oneT2EMenu) {
        super(context, customActivityView, teachId, oneT2EMenu);
    }

    @Override
    public void showContent() {
        if (contentView == null) createContentView();
        CoverAttachment coverAttachment = oneT2EMenu.content.cover;
        // The requested image size is 200 dp converted to pixels for the current screen density.
        simpleDraweeView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(coverAttachment.fileRemotePath, DensityUtil.dip2px(context, 200.0F))));
    }

    @Override
    public void createContentView() {
        // inflate with a root attaches the layout to contentContainer and returns that container,
        // so contentView is the container and the image is found inside it.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_view_fresco, contentContainer);
        simpleDraweeView = (SimpleDraweeView) contentView.findViewById(R.id.iv_fresco);
    }

    @Override
    public void onAddContentClick(View view) {
        // New and saved items use the same picker.
        onReplaceClick(view);
    }

    @Override
    public void onReplaceClick(View view) {
        if (customActivityView == null) return;
        Intent intent = new Intent(context, PictureNetWorkActivity.class);
        // The picker gets itemId 108 and single selection; the 3D-model item passes 111 instead.
        intent.putExtra("itemId", 108);
        intent.putExtra("singleSelection", true);
        customActivityView.requestStartActivityForResult(intent, this);
    }

    @Override
    public boolean onSaveClick(View view) {
        // No-change and title-only saves stop here; only a pending content change goes on.
        if (!super.onSaveClick(view)) return false;
        // Example: after picking post id 42 on a saved item with menu id 7, update(7, teachId, 42,
        // title) is sent.
        if (isNewItem()) {
            custom3DPresenter.add(teachId, updateContentId, tvTitle.getText().toString().trim());
        } else {
            custom3DPresenter.update(oneT2EMenu.id, teachId, updateContentId, tvTitle.getText().toString().trim());
        }
        return true;
    }

    @Override
    public void onCancelClick(View view) {
        super.onCancelClick(view);
    }

    @Override
    public void setResultData(Intent intent) {
        super.setResultData(intent);
        // A missing intent or data extra leaves the item unchanged; a post without an attachment
        // still records its id and marks the content as changed.
        if (intent == null) return;
        Posts post = (Posts) intent.getSerializableExtra("data");
        if (post == null) return;
        updateContentId = post.getId();
        if (contentView == null) createContentView();
        Attachment attachment = post.getAttachment();

        if (attachment != null) {
            simpleDraweeView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByHeight(attachment.getFileRemotePath(), DensityUtil.dip2px(context, 200.0F))));
        }
        updateNotCommitStatus(UpdateType.CONTENT);
    }

    @Override
    public void update3D(boolean success, SimpleOneT2EMenu customData) {
        if (success) {
            oneT2EMenu = customData;
            // showView reads newBuild from the returned menu to choose the button state, then
            // redraws its cover.
            showView();
        }
    }

    @Override
    public void add3D(boolean success, SimpleOneT2EMenu customData) {
        if (success) {
            oneT2EMenu = customData;
            showView();
        }
    }
}
