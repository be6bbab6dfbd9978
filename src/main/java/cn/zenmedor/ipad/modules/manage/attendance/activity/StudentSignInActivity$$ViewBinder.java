/*
 * Binds StudentSignInActivity's title and sign-in TextViews to their ids and sends clicks on the
 * sign-in and back buttons to onViewClicked, which separates them by id, while unbind nulls the
 * two fields.
 */
package cn.zenmedor.ipad.modules.manage.attendance.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class StudentSignInActivity$$ViewBinder<T extends StudentSignInActivity> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
      target.tvTitle = (TextView)finder.castView(view, R.id.tv_title, "field \'tvTitle\'");
      // tb_sign_in is stored in tbSignIn and given a click listener from this single lookup.
      view = finder.findRequiredView(source, R.id.tb_sign_in, "field \'tbSignIn\' and method \'onViewClicked\'");
      target.tbSignIn = (TextView)finder.castView(view, R.id.tb_sign_in, "field \'tbSignIn\'");
      // The debouncing listener ignores a second click before the first is handled, which keeps
      // one double tap from issuing two sign-in requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.ib_back, "method \'onViewClicked\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
   }

   @Override
   public void unbind(T target) {
      target.tvTitle = null;
      target.tbSignIn = null;
   }
}
