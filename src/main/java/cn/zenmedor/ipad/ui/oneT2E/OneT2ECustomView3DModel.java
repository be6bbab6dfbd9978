/*
 * Menu item whose content is a 3D model, shown by its cover image. Add or Replace opens
 * PictureNetWorkActivity with itemId 111 and single selection. setResultData reads a Model3D,
 * stores its id, shows its cover and marks a CONTENT change. onSaveClick sends add or update
 * through Custom3DModelPresenter, whose callbacks swap in the returned menu and redraw.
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
import cn.zenmedor.ipad.pojo.CoverAttachment;
import cn.zenmedor.ipad.pojo.Model3D;
import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;
import cn.zenmedor.ipad.pojo.onet2e.presentation.presenter.Custom3DModelPresenter;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.Custom3DModelView;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.CustomActivityView;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class OneT2ECustomView3DModel extends BaseOneT2ECustomView implements Custom3DModelView {
    private SimpleDraweeView simpleDraweeView;
    /**
     * This field initializer runs after the base constructor, so the presenter is not available
     * during that constructor's showView.
     */
    private Custom3DModelPresenter custom3DModelPresenter = new Custom3DModelPresenter(this);

    /**
     * 用来记录替换或者添加的内容ID
     */
    private int updateContentId;

    @Override
    public String getTypeName() {
        return "3D模型";
    }

    public OneT2ECustomView3DModel(@NonNull Context context, CustomActivityView customActivityView, int teachId, SimpleOneT2EMenu oneT2EMenu) {
        super(context, customActivityView, teachId, oneT2EMenu);
    }

    @Override
    public void showContent() {
        if (contentView == null) createContentView();
        CoverAttachment coverAttachment = oneT2EMenu.content.cover;
        // The cover is requested at 200 dp converted to pixels.
        simpleDraweeView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(coverAttachment.fileRemotePath,DensityUtil.dip2px(context, 200.0F))));
    }

    @Override
    public void createContentView() {
        // The layout is attached to contentContainer, and the null checks on contentView keep it
        // from being added a second time.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_view_fresco, contentContainer);
        simpleDraweeView = (SimpleDraweeView) contentView.findViewById(R.id.iv_fresco);
    }

    @Override
    public void onAddContentClick(View view) {
        // New and saved items open the same picker.
        onReplaceClick(view);
    }

    @Override
    public void onReplaceClick(View view) {
        if (customActivityView == null) return;
        Intent intent = new Intent(context, PictureNetWorkActivity.class);
        intent.putExtra("itemId", 111);
        intent.putExtra("singleSelection", true);
        customActivityView.requestStartActivityForResult(intent, this);
    }

    @Override
    public boolean onSaveClick(View view) {
        // Only a pending CONTENT change reaches the presenter; title-only changes were already
        // sent by the base.
        if (!super.onSaveClick(view)) return false;
        if (isNewItem()) {
            custom3DModelPresenter.add(teachId, updateContentId, tvTitle.getText().toString().trim());
        } else {
            custom3DModelPresenter.update(oneT2EMenu.id, teachId, updateContentId, tvTitle.getText().toString().trim());
        }
        return true;
    }

    @Override
    public void setResultData(Intent intent) {
        super.setResultData(intent);
        if (intent == null) return;
        // The content area is created before the data extra is checked, so a result without a
        // model still inflates it once.
        if (contentView == null) createContentView();
        Model3D model3D = (Model3D) intent.getSerializableExtra("data");
        if (model3D == null) return;
        // A model without a cover still records its id and marks the change, while the preview
        // keeps its old image.
        updateContentId = model3D.id;
        Model3D.CoverBean coverBean = model3D.cover;
        if (coverBean != null) {
            simpleDraweeView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByHeight(coverBean.fileRemotePath,DensityUtil.dip2px(context, 200.0F))));
        }
        updateNotCommitStatus(UpdateType.CONTENT);
    }

    @Override
    public void update3DModel(boolean success, SimpleOneT2EMenu customData) {
        if (success) {
            oneT2EMenu = customData;
            // Replacing oneT2EMenu before showView lets the returned menu's newBuild flag decide
            // the button state.
            showView();
        }
    }

    @Override
    public void add3DModel(boolean success, SimpleOneT2EMenu customData) {
        if (success) {
            oneT2EMenu = customData;
            showView();
        }
    }
}
