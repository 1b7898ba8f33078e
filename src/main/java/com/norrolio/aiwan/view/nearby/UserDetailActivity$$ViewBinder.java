/*
 * Wires the views of a UserDetailActivity layout into the activity's fields and sends taps on
 * eight of them to its onClick method, then clears those fields again on unbind. bind looks up
 * each view by resource id in source, casts it to the field's declared type and stores it on
 * target. unbind sets the same twenty-one fields back to null. Every lookup is required, so bind
 * has to run after the activity's layout has been set.
 */
package com.norrolio.aiwan.view.nearby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class UserDetailActivity$$ViewBinder<T extends UserDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are looked up in source. findRequiredView throws when an id is
   * absent, and the quoted text names the field, and the method where there is one, so that error
   * points at the binding that failed. One local view is reused for each lookup, so each listener
   * goes onto the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_user_detail_avatar, "field 'imgUserDetailAvatar'");
    // castView converts the found view to the field's type, so a layout that uses a different
    // widget for this id fails here, during binding, rather than later in the activity.
    target.imgUserDetailAvatar = finder.castView(view, R.id.img_user_detail_avatar, "field 'imgUserDetailAvatar'");
    view = finder.findRequiredView(source, R.id.txt_user_detail_name, "field 'txtUserDetailName'");
    target.txtUserDetailName = finder.castView(view, R.id.txt_user_detail_name, "field 'txtUserDetailName'");
    view = finder.findRequiredView(source, R.id.txt_user_detail_label, "field 'txtUserDetailLabel'");
    target.txtUserDetailLabel = finder.castView(view, R.id.txt_user_detail_label, "field 'txtUserDetailLabel'");
    view = finder.findRequiredView(source, R.id.txt_user_detail_news, "field 'txtUserDetailNews' and method 'onClick'");
    target.txtUserDetailNews = finder.castView(view, R.id.txt_user_detail_news, "field 'txtUserDetailNews'");
    // DebouncingOnClickListener drops a click that arrives before clicks have been re-enabled on
    // the main thread, so a rapid double tap reaches onClick once. All eight bound clicks go to
    // the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_info, "field 'rlMyInfo'");
    target.rlMyInfo = finder.castView(view, R.id.rl_my_info, "field 'rlMyInfo'");
    view = finder.findRequiredView(source, R.id.btn_user_detail_add_friend, "field 'btnUserDetailAddFriend' and method 'onClick'");
    // The add-friend and chat buttons share the handler; the activity later enables or disables
    // them, and a disabled button delivers no click.
    target.btnUserDetailAddFriend = finder.castView(view, R.id.btn_user_detail_add_friend, "field 'btnUserDetailAddFriend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_user_detail_chat, "field 'btnUserDetailChat' and method 'onClick'");
    target.btnUserDetailChat = finder.castView(view, R.id.btn_user_detail_chat, "field 'btnUserDetailChat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_user_detail_bottom, "field 'rlUserDetailBottom'");
    target.rlUserDetailBottom = finder.castView(view, R.id.rl_user_detail_bottom, "field 'rlUserDetailBottom'");
    view = finder.findRequiredView(source, R.id.txt_user_detail_awId, "field 'txtUserDetailAwId'");
    target.txtUserDetailAwId = finder.castView(view, R.id.txt_user_detail_awId, "field 'txtUserDetailAwId'");
    view = finder.findRequiredView(source, R.id.txt_user_detail_sign, "field 'txtUserDetailSign'");
    target.txtUserDetailSign = finder.castView(view, R.id.txt_user_detail_sign, "field 'txtUserDetailSign'");
    view = finder.findRequiredView(source, R.id.txt_user_detail_address, "field 'txtUserDetailAddress'");
    target.txtUserDetailAddress = finder.castView(view, R.id.txt_user_detail_address, "field 'txtUserDetailAddress'");
    view = finder.findRequiredView(source, R.id.img_user_detail_1, "field 'imgUserDetail1' and method 'onClick'");
    // Each of the four photo slots forwards to onClick, where the activity maps the slot's id to a
    // preview position from 0 to 3.
    target.imgUserDetail1 = finder.castView(view, R.id.img_user_detail_1, "field 'imgUserDetail1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_user_detail_2, "field 'imgUserDetail2' and method 'onClick'");
    target.imgUserDetail2 = finder.castView(view, R.id.img_user_detail_2, "field 'imgUserDetail2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_user_detail_3, "field 'imgUserDetail3' and method 'onClick'");
    target.imgUserDetail3 = finder.castView(view, R.id.img_user_detail_3, "field 'imgUserDetail3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_user_detail_4, "field 'imgUserDetail4' and method 'onClick'");
    target.imgUserDetail4 = finder.castView(view, R.id.img_user_detail_4, "field 'imgUserDetail4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_user_detail_next, "field 'imgUserDetailNext' and method 'onClick'");
    target.imgUserDetailNext = finder.castView(view, R.id.img_user_detail_next, "field 'imgUserDetailNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // mViewLine is declared as a plain View, so the found view is stored without a cast.
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.txt_user_detail_phone, "field 'mTxtUserDetailPhone'");
    target.mTxtUserDetailPhone = finder.castView(view, R.id.txt_user_detail_phone, "field 'mTxtUserDetailPhone'");
    view = finder.findRequiredView(source, R.id.ll_user_detail_phone, "field 'mLlUserDetailPhone'");
    target.mLlUserDetailPhone = finder.castView(view, R.id.ll_user_detail_phone, "field 'mLlUserDetailPhone'");
    view = finder.findRequiredView(source, R.id.img_user_people_bao, "field 'mImgUserPeopleBao'");
    target.mImgUserPeopleBao = finder.castView(view, R.id.img_user_people_bao, "field 'mImgUserPeopleBao'");
    view = finder.findRequiredView(source, R.id.img_user_business_bao, "field 'mImgUserBusinessBao'");
    target.mImgUserBusinessBao = finder.castView(view, R.id.img_user_business_bao, "field 'mImgUserBusinessBao'");
  }

  /**
   * Nulls every field that bind assigned, so the activity no longer holds its views after
   * teardown, and any later read of these fields yields null. The click listeners stay on the
   * views and still reference target.
   */
  @Override public void unbind(T target) {
    target.imgUserDetailAvatar = null;
    target.txtUserDetailName = null;
    target.txtUserDetailLabel = null;
    target.txtUserDetailNews = null;
    target.rlMyInfo = null;
    target.btnUserDetailAddFriend = null;
    target.btnUserDetailChat = null;
    target.rlUserDetailBottom = null;
    target.txtUserDetailAwId = null;
    target.txtUserDetailSign = null;
    target.txtUserDetailAddress = null;
    target.imgUserDetail1 = null;
    target.imgUserDetail2 = null;
    target.imgUserDetail3 = null;
    target.imgUserDetail4 = null;
    target.imgUserDetailNext = null;
    target.mViewLine = null;
    target.mTxtUserDetailPhone = null;
    target.mLlUserDetailPhone = null;
    target.mImgUserPeopleBao = null;
    target.mImgUserBusinessBao = null;
  }
}
