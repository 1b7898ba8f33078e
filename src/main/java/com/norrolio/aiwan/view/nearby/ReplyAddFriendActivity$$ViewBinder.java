/*
 * Wires ReplyAddFriendActivity to its layout. It finds the avatar image and the name, signature
 * and message text views and stores them in the activity's fields. It also gives the reject and
 * agree buttons click listeners that both call the activity's onClick, which tells the two apart
 * by view id.
 */
package com.norrolio.aiwan.view.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class ReplyAddFriendActivity$$ViewBinder<T extends ReplyAddFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_raf_avatar, "field 'imgRafAvatar'");
    target.imgRafAvatar = finder.castView(view, R.id.img_raf_avatar, "field 'imgRafAvatar'");
    view = finder.findRequiredView(source, R.id.txt_raf_name, "field 'txtRafName'");
    target.txtRafName = finder.castView(view, R.id.txt_raf_name, "field 'txtRafName'");
    view = finder.findRequiredView(source, R.id.txt_raf_sign, "field 'txtRafSign'");
    target.txtRafSign = finder.castView(view, R.id.txt_raf_sign, "field 'txtRafSign'");
    view = finder.findRequiredView(source, R.id.txt_raf_content, "field 'txtRafContent'");
    target.txtRafContent = finder.castView(view, R.id.txt_raf_content, "field 'txtRafContent'");
    view = finder.findRequiredView(source, R.id.btn_raf_reject, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap does not
    // send the reply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The agree button goes to the same onClick as reject, so any new button added here must also
    // get a case in that switch.
    view = finder.findRequiredView(source, R.id.btn_raf_agree, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the four view fields are cleared; the button listeners stay on the views until those
   * views are gone.
   */
  @Override public void unbind(T target) {
    target.imgRafAvatar = null;
    target.txtRafName = null;
    target.txtRafSign = null;
    target.txtRafContent = null;
  }
}
