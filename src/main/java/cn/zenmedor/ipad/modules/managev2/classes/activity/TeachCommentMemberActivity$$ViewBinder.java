package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the member screen's views by id and routes ib_back taps to onClick. findRequiredView fails
 * when an id is absent, so every listed view must exist in the layout.
 */
public class TeachCommentMemberActivity$$ViewBinder<T extends TeachCommentMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'tvCommentTitle'");
    target.tvCommentTitle = finder.castView(view, R.id.tv_comment_title, "field 'tvCommentTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rb_not_comment, "field 'rbNotComment'");
    target.rbNotComment = finder.castView(view, R.id.rb_not_comment, "field 'rbNotComment'");
    view = finder.findRequiredView(source, R.id.rb_had_comment, "field 'rbHadComment'");
    target.rbHadComment = finder.castView(view, R.id.rb_had_comment, "field 'rbHadComment'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    // Debounced, so taps delivered back to back reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the view references. Afterwards the fields are null, and callbacks such as
   * showCommentMembers must not run against them.
   */
  @Override
  public void unbind(T target) {
    target.tvCommentTitle = null;
    target.tvDesc = null;
    target.radioGroup = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rbNotComment = null;
    target.rbHadComment = null;
  }
}
