/*
 * Wires NewVideoPlayActivity's layout into its fields. bind looks up each required view by id in
 * source, casts it to the field's type and stores it on target. For the six views that react to
 * clicks it also installs a listener that forwards to target.onViewClicked. unbind sets every
 * bound field back to null, so bind must run before the fields are read and unbind only once the
 * views are no longer needed. The quoted descriptions only appear in the error raised when a view
 * is missing or has the wrong type.
 */
package cn.zenmedor.ipad.activity.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.video.NiceVideoPlayer;

/**
 * The generic bound lets one binder write straight into the activity's package-private fields.
 * That direct access works only because both classes are in the same package.
 */
public class NewVideoPlayActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.video.NewVideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nice_video_player, "field 'niceVideoPlayer'");
    // castView takes its target type from the field it is assigned to, so changing a field's
    // declared class in the activity changes this cast. A layout view of an incompatible class
    // fails with the given description.
    target.niceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'niceVideoPlayer'");
    view = finder.findRequiredView(source, R.id.tv_series_name, "field 'tvSeriesName'");
    target.tvSeriesName = finder.castView(view, R.id.tv_series_name, "field 'tvSeriesName'");
    // The description names both the field and the click method, because this one id feeds two
    // bindings.
    view = finder.findRequiredView(source, R.id.bt_artwork_step, "field 'btArtworkStep' and method 'onViewClicked'");
    target.btArtworkStep = finder.castView(view, R.id.bt_artwork_step, "field 'btArtworkStep'");
    // DebouncingOnClickListener filters out a repeat click that arrives before it re-enables
    // itself, so a quick double tap normally reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share onViewClicked, which tells them apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_org_pic, "field 'btOrgPic' and method 'onViewClicked'");
    target.btOrgPic = finder.castView(view, R.id.bt_org_pic, "field 'btOrgPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_sub, "field 'tvTitleSub'");
    target.tvTitleSub = finder.castView(view, R.id.tv_title_sub, "field 'tvTitleSub'");
    view = finder.findRequiredView(source, R.id.bt_collect, "field 'btCollect' and method 'onViewClicked'");
    target.btCollect = finder.castView(view, R.id.bt_collect, "field 'btCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_share, "field 'btShare' and method 'onViewClicked'");
    target.btShare = finder.castView(view, R.id.bt_share, "field 'btShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_download, "field 'btDownload' and method 'onViewClicked'");
    target.btDownload = finder.castView(view, R.id.bt_download, "field 'btDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sample_intro, "field 'tvSampleIntro'");
    target.tvSampleIntro = finder.castView(view, R.id.tv_sample_intro, "field 'tvSampleIntro'");
    view = finder.findRequiredView(source, R.id.tv_sample_content, "field 'tvSampleContent'");
    target.tvSampleContent = finder.castView(view, R.id.tv_sample_content, "field 'tvSampleContent'");
    view = finder.findRequiredView(source, R.id.rv_series, "field 'rvSeries'");
    target.rvSeries = finder.castView(view, R.id.rv_series, "field 'rvSeries'");
    view = finder.findRequiredView(source, R.id.rv_commend, "field 'rvCommend'");
    target.rvCommend = finder.castView(view, R.id.rv_commend, "field 'rvCommend'");
    view = finder.findRequiredView(source, R.id.rv_author, "field 'rvAuthor'");
    target.rvAuthor = finder.castView(view, R.id.rv_author, "field 'rvAuthor'");
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'rvComment'");
    target.rvComment = finder.castView(view, R.id.rv_comment, "field 'rvComment'");
    view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'tvCommentTitle'");
    target.tvCommentTitle = finder.castView(view, R.id.tv_comment_title, "field 'tvCommentTitle'");
    // The layout id tv_look_more is stored in the field named tvMore, and the description uses the
    // field's name.
    view = finder.findRequiredView(source, R.id.tv_look_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = finder.castView(view, R.id.tv_look_more, "field 'tvMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_series, "field 'tvSeries'");
    target.tvSeries = finder.castView(view, R.id.tv_series, "field 'tvSeries'");
    view = finder.findRequiredView(source, R.id.tv_about_author, "field 'tvAboutAuthor'");
    target.tvAboutAuthor = finder.castView(view, R.id.tv_about_author, "field 'tvAboutAuthor'");
    view = finder.findRequiredView(source, R.id.rv_div, "field 'rvDiv'");
    target.rvDiv = finder.castView(view, R.id.rv_div, "field 'rvDiv'");
    view = finder.findRequiredView(source, R.id.view_sample, "field 'viewSample'");
    // The four plain View fields need no cast, so the found view is stored as it is.
    target.viewSample = view;
    view = finder.findRequiredView(source, R.id.view_author, "field 'viewAuthor'");
    target.viewAuthor = view;
    view = finder.findRequiredView(source, R.id.view_series, "field 'viewSeries'");
    target.viewSeries = view;
    view = finder.findRequiredView(source, R.id.view_step, "field 'viewStep'");
    target.viewStep = view;
  }

  @Override
  public void unbind(T target) {
    target.niceVideoPlayer = null;
    target.tvSeriesName = null;
    target.btArtworkStep = null;
    target.btOrgPic = null;
    target.tvTitleSub = null;
    target.btCollect = null;
    target.btShare = null;
    target.btDownload = null;
    target.tvSampleIntro = null;
    target.tvSampleContent = null;
    target.rvSeries = null;
    target.rvCommend = null;
    target.rvAuthor = null;
    target.rvComment = null;
    target.tvCommentTitle = null;
    target.tvMore = null;
    target.tvSeries = null;
    target.tvAboutAuthor = null;
    target.rvDiv = null;
    target.viewSample = null;
    target.viewAuthor = null;
    target.viewSeries = null;
    target.viewStep = null;
  }
}
