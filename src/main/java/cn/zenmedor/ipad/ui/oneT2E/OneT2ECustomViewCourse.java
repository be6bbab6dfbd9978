/*
 * Shows one course entry inside an editable item view, as a cover image and a title taken from the
 * menu's content or from a course picked in another screen. Adding and replacing both open a popup
 * with three sources. The chosen entry sets sourceId and asks the host view to start a picker
 * activity for a result. setResultData reads the returned Posts, keeps its id and source, redraws
 * the image and title, and marks the content as not committed. Saving sends the kept id and source
 * to the presenter's add or update, whose callbacks swap in the returned menu and redraw the view.
 */
package cn.zenmedor.ipad.ui.oneT2E;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.CourseCollectActivity;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.activity.course.CourseListActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.onet2e.ContentBean;
import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;
import cn.zenmedor.ipad.pojo.onet2e.presentation.presenter.CustomCoursePresenter;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.CustomActivityView;
import cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures.CustomCourseView;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class OneT2ECustomViewCourse extends BaseOneT2ECustomView implements CustomCourseView {

    private CustomCoursePresenter customCoursePresenter;
    private SimpleDraweeView simpleDraweeView;
    private TextView tvCourseTitle;

    /**
     * Set when a popup entry is chosen: 1, 2 or 3. It decides how the returned result is read; 0
     * until a source is chosen.
     */
    private int sourceId;
    /**
     * Id of the last Posts picked, sent as the content id on save; it stays 0 until a pick
     * succeeds.
     */
    private int updateContentId;
    /**
     * Source that produced updateContentId and is sent on save; 0 until a result carrying a Posts arrives.
     */
    private int savedSourceId;

    public OneT2ECustomViewCourse(@NonNull Context context, CustomActivityView customActivityView, int oneT2EId, SimpleOneT2EMenu oneT2EMenu) {
        super(context, customActivityView, oneT2EId, oneT2EMenu);
        customCoursePresenter = new CustomCoursePresenter(this);
    }

    @Override
    public void showContent() {
        // The content views are inflated on first use, so the image and title fields exist before
        // they are filled.
        if (contentView == null) {
            createContentView();
        }
        ContentBean contentBean = oneT2EMenu.content;
        // The cover path is sized to 100 dp converted to pixels. contentBean and its cover must be
        // non-null here.
        simpleDraweeView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(contentBean.cover.fileRemotePath, DensityUtil.dip2px(BasicApplication.getContext(), 100.0F))));
        // A null or empty title shows the placeholder text.
        tvCourseTitle.setText(TextUtils.isEmpty(contentBean.title) ? "暂无标题" : contentBean.title);
    }

    @Override
    public void createContentView() {
        // With a root given, inflate attaches the layout to contentContainer and returns that
        // container, so the lookups below search inside it.
        contentView = LayoutInflater.from(context).inflate(R.layout.item_course2, contentContainer);
        simpleDraweeView = (SimpleDraweeView) contentView.findViewById(R.id.iv_fresco);
        tvCourseTitle = (TextView) contentView.findViewById(R.id.tv_title);
    }

    @Override
    public void onAddContentClick(View v) {
        // Adding an entry uses the same source popup as replacing one.
        onReplaceClick(v);
    }

    @Override
    public void onReplaceClick(View v) {
        PopupMenu popupMenu = new PopupMenu(getContext(), v);
        Menu menu = popupMenu.getMenu();
        menu.add("会画了");
        menu.add("内部资料");
        menu.add("我的课件");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = null;
                // Entries are matched by their title text, so each case string must equal the text
                // passed to menu.add exactly.
                switch (menuItem.getTitle().toString()) {
                    case "会画了":
                        sourceId = 1;
                        intent = new Intent(context, CourseListActivity.class);
                        intent.putExtra("singleSelection", true);
                        break;
                    case "内部资料":
                        sourceId = 2;
                        intent = new Intent(context, InternalDataActivity.class);
                        intent.putExtra("itemId", 304);
                        intent.putExtra("singleSelection", true);
                        break;
                    case "我的课件":
                        sourceId = 3;
                        intent = new Intent(context, CourseCollectActivity.class);
                        intent.putExtra("singleSelection", true);
                        break;
                }
                if (intent != null) {
                    // This view is handed over so that the host can deliver the picker's result
                    // back to its setResultData.
                    customActivityView.requestStartActivityForResult(intent, OneT2ECustomViewCourse.this);
                }
                return false;
            }
        });
        popupMenu.show();
    }

    @Override
    public boolean onSaveClick(View view) {
        // The base check runs first. If it fails, nothing is sent to the presenter and false is
        // returned.
        if (!super.onSaveClick(view)) {
            return false;
        }
        // New items go to add without a menu id, and existing ones go to update by oneT2EMenu.id.
        // With no pick since construction, both ids sent are 0.
        if (isNewItem()) {
            customCoursePresenter.add(teachId, updateContentId, tvTitle.getText().toString().trim(), savedSourceId);
        } else {
            customCoursePresenter.update(oneT2EMenu.id, teachId, updateContentId, tvTitle.getText().toString().trim(), savedSourceId);
        }
        return true;
    }

    @Override
    public void setResultData(Intent data) {
        super.setResultData(data);
        // When no data comes back, as on a cancelled pick, the method returns before any field
        // changes, so the content is not marked as changed.
        if (data == null) {
            return;
        }
        if (contentView == null) {
            createContentView();
        }
        // All three sources read a Posts from the "data" extra in the same way. If sourceId is 0
        // or the Posts is null, the fields stay as they were, but the content is still marked as
        // not committed.
        switch (sourceId) {
            case 1:
                Posts posts = (Posts) data.getSerializableExtra("data");
                if (posts != null) {
                    updateContentId = posts.getId();
                    // The source is kept only with a real pick. A popup choice whose pick returns
                    // no Posts leaves the source that will be saved unchanged.
                    savedSourceId = sourceId;
                    tvCourseTitle.setText(posts.getTitle());
                    simpleDraweeView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(getImageUrl(posts),
                            DensityUtil.dip2px(BasicApplication.getContext(), 100.0F))));
                }
                break;
            case 2:
                posts = (Posts) data.getSerializableExtra("data");
                if (posts != null) {
                    updateContentId = posts.getId();
                    savedSourceId = sourceId;
                    tvCourseTitle.setText(posts.getTitle());
                    simpleDraweeView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(getImageUrl(posts),
                            DensityUtil.dip2px(BasicApplication.getContext(), 100.0F))));
                }
                break;
            case 3:
                posts = (Posts) data.getSerializableExtra("data");
                if (posts != null) {
                    updateContentId = posts.getId();
                    savedSourceId = sourceId;
                    tvCourseTitle.setText(posts.getTitle());
                    simpleDraweeView.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(getImageUrl(posts),
                            DensityUtil.dip2px(BasicApplication.getContext(), 100.0F))));
                }
                break;
        }
        updateNotCommitStatus(UpdateType.CONTENT);
    }

    /**
     * Takes the thumbnail path first, then the original attachment's path, and returns an empty
     * string if the Posts has neither.
     */
    public String getImageUrl(Posts posts) {
        if (posts.getThumbAttachment() != null) {
            return posts.getThumbAttachment().getFileRemotePath();
        } else if (posts.getOrgAttachment() != null){
            return posts.getOrgAttachment().getFileRemotePath();
        }
        return "";
    }

    @Override
    public void addCourse(boolean success, SimpleOneT2EMenu oneT2EMenu) {
        // On failure the current menu and view stay as they were. On success the returned menu
        // replaces the old one before the redraw.
        if (success) {
            this.oneT2EMenu = oneT2EMenu;
            showView();
        }
    }

    @Override
    public void updateCourse(boolean success, SimpleOneT2EMenu oneT2EMenu) {
        // Same handling as addCourse, used for results of update instead of add.
        if (success) {
            this.oneT2EMenu = oneT2EMenu;
            showView();
        }
    }

    @Override
    public String getTypeName() {
        return "课件";
    }
}
