/*
 * Looks up each required view of the homework submission screen in the source by resource id and
 * casts it into the matching field of the target activity. Clicks on the submit text, the image
 * picker button and the back button are all routed to the target's single onViewClicked handler.
 * bind must run before the activity touches these fields. unbind later clears every field that
 * bind set, but it leaves the click listeners attached to their views.
 */
package cn.zenmedor.ipad.modules.manage.homework.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class StudentSubmitHomeworkActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.manage.homework.activity.StudentSubmitHomeworkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so a layout
    // lacking any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tb_end, "field 'tbEnd' and method 'onViewClicked'");
    target.tbEnd = finder.castView(view, R.id.tb_end, "field 'tbEnd'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap on submit reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head_author, "field 'ivHeadAuthor'");
    target.ivHeadAuthor = finder.castView(view, R.id.iv_head_author, "field 'ivHeadAuthor'");
    view = finder.findRequiredView(source, R.id.tv_name_author, "field 'tvNameAuthor'");
    target.tvNameAuthor = finder.castView(view, R.id.tv_name_author, "field 'tvNameAuthor'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_hint_not_submit, "field 'tvHintNotSubmit'");
    target.tvHintNotSubmit = finder.castView(view, R.id.tv_hint_not_submit, "field 'tvHintNotSubmit'");
    view = finder.findRequiredView(source, R.id.tv_homework_content, "field 'tvHomeworkContent'");
    target.tvHomeworkContent = finder.castView(view, R.id.tv_homework_content, "field 'tvHomeworkContent'");
    view = finder.findRequiredView(source, R.id.recycler_view_homework_image, "field 'recyclerViewHomeworkImage'");
    target.recyclerViewHomeworkImage = finder.castView(view, R.id.recycler_view_homework_image, "field 'recyclerViewHomeworkImage'");
    view = finder.findRequiredView(source, R.id.et_complete_content, "field 'etCompleteContent'");
    target.etCompleteContent = finder.castView(view, R.id.et_complete_content, "field 'etCompleteContent'");
    // The picker button is both stored in a field and given a listener, so it appears in bind
    // twice and is cleared once in unbind.
    view = finder.findRequiredView(source, R.id.ib_nav_image, "field 'ibNavImage' and method 'onViewClicked'");
    target.ibNavImage = finder.castView(view, R.id.ib_nav_image, "field 'ibNavImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view_submit_image, "field 'recyclerViewSubmitImage'");
    target.recyclerViewSubmitImage = finder.castView(view, R.id.recycler_view_submit_image, "field 'recyclerViewSubmitImage'");
    // The back button gets a listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the bound views; the activity must not
    // read them after this point.
    target.tvTitle = null;
    target.tbEnd = null;
    target.ivHeadAuthor = null;
    target.tvNameAuthor = null;
    target.tvDate = null;
    target.tvHintNotSubmit = null;
    target.tvHomeworkContent = null;
    target.recyclerViewHomeworkImage = null;
    target.etCompleteContent = null;
    target.ibNavImage = null;
    target.recyclerViewSubmitImage = null;
  }
}
