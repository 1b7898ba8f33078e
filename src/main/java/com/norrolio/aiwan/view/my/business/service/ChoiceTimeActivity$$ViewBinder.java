/*
 * Wires ChoiceTimeActivity's views: each required view is looked up by id and cast where its field
 * has a specific type, and binding fails if any is absent. Five clickable views, the time toggle
 * and the cancel and OK buttons on both tabs, all route to the single target.onClick. Each is
 * wrapped in a DebouncingOnClickListener, which suppresses rapid repeat clicks. unbind clears only
 * the fields; the click listeners stay on the views.
 */
package com.norrolio.aiwan.view.my.business.service;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.support.choicetime.WheelView;

public class ChoiceTimeActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.business.service.ChoiceTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabhost, "field 'tabHost'");
    target.tabHost = (TabHost) finder.castView(view, R.id.tabhost, "field 'tabHost'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    // startTime and endTime are plain View fields, so no cast is needed; the activity passes them
    // to showSelectTime as the roots of its wheel pickers.
    target.startTime = view;
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = view;
    view = finder.findRequiredView(source, R.id.wheel_hour, "field 'wheelViewHour'");
    target.wheelViewHour = (WheelView) finder.castView(view, R.id.wheel_hour, "field 'wheelViewHour'");
    view = finder.findRequiredView(source, R.id.rl_choice_time, "field 'rl'");
    target.rl = (RelativeLayout) finder.castView(view, R.id.rl_choice_time, "field 'rl'");
    // txt_time_time is both a field and a click target, so the same view is cast and also given a
    // listener.
    view = finder.findRequiredView(source, R.id.txt_time_time, "field 'txtTimeToggle' and method 'onClick'");
    target.txtTimeToggle = (TextView) finder.castView(view, R.id.txt_time_time, "field 'txtTimeToggle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_time_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_time_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_hour_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_hour_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields drops the activity's references to its views; the click listeners still
    // point at the target.
    target.tabHost = null;
    target.startTime = null;
    target.endTime = null;
    target.wheelViewHour = null;
    target.rl = null;
    target.txtTimeToggle = null;
  }
}
