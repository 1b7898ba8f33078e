/*
 * Wires SettingActivity's layout to its fields and its single click handler. bind looks up five
 * required views by resource id and casts each into a CheckBox field on the target. It then
 * attaches debouncing click listeners to four more views, and every one of them forwards to the
 * target's onClick. unbind clears only the five fields, so the listeners stay on their views. bind
 * must run after the activity's content view is set, because findRequiredView throws when an id is
 * not found in the source.
 */
package com.norrolio.aiwan.view.my.setting;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

/**
 * Each field assignment reads the view into the shared local and then casts it to the field's
 * type; the description string appears only in the error message when the id is missing or the
 * cast fails.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_prompt, "field 'radioPrompt'");
    target.radioPrompt = finder.castView(view, R.id.radio_prompt, "field 'radioPrompt'");
    view = finder.findRequiredView(source, R.id.radio_sound, "field 'radioSound'");
    target.radioSound = finder.castView(view, R.id.radio_sound, "field 'radioSound'");
    view = finder.findRequiredView(source, R.id.radio_vibrate, "field 'radioVibrate'");
    target.radioVibrate = finder.castView(view, R.id.radio_vibrate, "field 'radioVibrate'");
    view = finder.findRequiredView(source, R.id.radio_photo, "field 'radioPhoto'");
    target.radioPhoto = finder.castView(view, R.id.radio_photo, "field 'radioPhoto'");
    view = finder.findRequiredView(source, R.id.radio_activity, "field 'radioActivity'");
    target.radioActivity = finder.castView(view, R.id.radio_activity, "field 'radioActivity'");
    // The four click targets are looked up without being stored, so unbind has nothing to clear
    // for them; the "method 'onClick'" text names the handler in any lookup error.
    view = finder.findRequiredView(source, R.id.txt_setting_intro, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
      // thread, so a double tap reaches onClick once.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_setting_service, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_setting_about, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting_quit, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields stops the activity from holding views after unbinding; any code that reads
   * them later must expect null.
   */
  @Override public void unbind(T target) {
    target.radioPrompt = null;
    target.radioSound = null;
    target.radioVibrate = null;
    target.radioPhoto = null;
    target.radioActivity = null;
  }
}
