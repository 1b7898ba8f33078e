/*
 * Connects the profile screen's layout to the fragment. Five views are stored in fields (login
 * button, info row, avatar, name, label), and the rest are looked up only to receive a click
 * listener. Each debounced listener forwards to target.onClick, which tells the views apart by id.
 * Because every lookup is required, the layout must contain all of these ids. unbind clears only
 * the five fields.
 */
package com.norrolio.aiwan.view.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class MyFragment$$ViewBinder<T extends com.norrolio.aiwan.view.my.MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The login button and the info row are the only views that are both kept in a field and
    // clickable; the fragment toggles their visibility as login state changes.
    view = finder.findRequiredView(source, R.id.btn_my_login, "field 'btnMyLogin' and method 'onClick'");
    target.btnMyLogin = finder.castView(view, R.id.btn_my_login, "field 'btnMyLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_info, "field 'rlMyInfo' and method 'onClick'");
    target.rlMyInfo = finder.castView(view, R.id.rl_my_info, "field 'rlMyInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Avatar, name and label are display-only: they are stored for showUserInfo and clearUserInfo
    // and get no listener.
    view = finder.findRequiredView(source, R.id.img_my_avatar, "field 'imgMyAvatar'");
    target.imgMyAvatar = finder.castView(view, R.id.img_my_avatar, "field 'imgMyAvatar'");
    view = finder.findRequiredView(source, R.id.txt_my_name, "field 'txtMyName'");
    target.txtMyName = finder.castView(view, R.id.txt_my_name, "field 'txtMyName'");
    view = finder.findRequiredView(source, R.id.txt_my_label, "field 'txtMyLabel'");
    target.txtMyLabel = finder.castView(view, R.id.txt_my_label, "field 'txtMyLabel'");
    // From here on, each view only gets a listener and no field keeps it, so the fragment cannot
    // reach these views and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.my_menu_post, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_menu_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_menu_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two entries lead to different screens in onClick depending on the user's is_servant
    // value.
    view = finder.findRequiredView(source, R.id.txt_my_person, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_my_enterprise, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Order and balance open their screens when logged in; the order entry passes tabId "all".
    view = finder.findRequiredView(source, R.id.txt_my_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_my_balance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_menu_safe, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These shortcuts open the order screen with a tab id, except txt_my_d_tk, which opens the
    // refund screen.
    view = finder.findRequiredView(source, R.id.txt_my_d_fk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_my_d_xf, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_my_d_pj, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound like the others, but onClick answers it with a toast only.
    view = finder.findRequiredView(source, R.id.txt_my_coin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_my_d_tk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_menu_collection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_menu_activity, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last binding; if any earlier required id is missing, bind stops before reaching
    // it.
    view = finder.findRequiredView(source, R.id.txt_my_notification, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets showUserInfo and clearUserInfo detect, through btnMyLogin, that no
    // view is bound.
    target.btnMyLogin = null;
    target.rlMyInfo = null;
    target.imgMyAvatar = null;
    target.txtMyName = null;
    target.txtMyLabel = null;
  }
}
