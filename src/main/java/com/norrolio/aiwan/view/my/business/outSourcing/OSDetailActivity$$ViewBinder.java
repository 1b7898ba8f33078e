/*
 * Wires OSDetailActivity's views to their fields by resource id and attaches click handlers, then
 * clears those fields again in unbind. bind looks up each view with findRequiredView and casts it
 * to the field's type with castView. The company, address and receive views each get a
 * DebouncingOnClickListener that forwards to the activity. The company and address listeners call
 * onClick(View), so one switch can branch on the id. The receive button's listener calls the
 * no-argument onClick instead.
 */
package com.norrolio.aiwan.view.my.business.outSourcing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class OSDetailActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.business.outSourcing.OSDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error message raised when the view is missing
    // from the layout or has the wrong type.
    view = finder.findRequiredView(source, R.id.entertainment_header_bg, "field 'mEntertainmentHeaderBg'");
    target.mEntertainmentHeaderBg = finder.castView(view, R.id.entertainment_header_bg, "field 'mEntertainmentHeaderBg'");
    view = finder.findRequiredView(source, R.id.entertainment_name, "field 'mEntertainmentName'");
    target.mEntertainmentName = finder.castView(view, R.id.entertainment_name, "field 'mEntertainmentName'");
    view = finder.findRequiredView(source, R.id.entertainment_state, "field 'mEntertainmentState'");
    target.mEntertainmentState = finder.castView(view, R.id.entertainment_state, "field 'mEntertainmentState'");
    view = finder.findRequiredView(source, R.id.entertainment_price, "field 'mEntertainmentPrice'");
    target.mEntertainmentPrice = finder.castView(view, R.id.entertainment_price, "field 'mEntertainmentPrice'");
    view = finder.findRequiredView(source, R.id.entertainment_company, "field 'mEntertainmentCompany' and method 'onClick'");
    target.mEntertainmentCompany = finder.castView(view, R.id.entertainment_company, "field 'mEntertainmentCompany'");
    // Passes the clicked view on so onClick(View) can tell the company view from the address view
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.entertainment_address, "field 'mEntertainmentAddress' and method 'onClick'");
    target.mEntertainmentAddress = finder.castView(view, R.id.entertainment_address, "field 'mEntertainmentAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_os_detail, "field 'mTxtOsDetail'");
    target.mTxtOsDetail = finder.castView(view, R.id.txt_os_detail, "field 'mTxtOsDetail'");
    view = finder.findRequiredView(source, R.id.entertainment_content, "field 'mEntertainmentContent'");
    target.mEntertainmentContent = finder.castView(view, R.id.entertainment_content, "field 'mEntertainmentContent'");
    view = finder.findRequiredView(source, R.id.entertainment_header, "field 'mEntertainmentHeader'");
    target.mEntertainmentHeader = finder.castView(view, R.id.entertainment_header, "field 'mEntertainmentHeader'");
    view = finder.findRequiredView(source, R.id.btn_os_receive, "field 'mBtnOsReceive' and method 'onClick'");
    target.mBtnOsReceive = finder.castView(view, R.id.btn_os_receive, "field 'mBtnOsReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Unlike the other two listeners, this one drops the view and calls the no-argument
        // onClick, which opens the confirmation dialog.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sv, "field 'mElasticScrollView'");
    target.mElasticScrollView = finder.castView(view, R.id.sv, "field 'mElasticScrollView'");
  }

  /**
   * Nulls every field that bind set so the activity keeps no view references after unbinding; this
   * list must stay in step with the assignments in bind.
   */
  @Override public void unbind(T target) {
    target.mEntertainmentHeaderBg = null;
    target.mEntertainmentName = null;
    target.mEntertainmentState = null;
    target.mEntertainmentPrice = null;
    target.mEntertainmentCompany = null;
    target.mEntertainmentAddress = null;
    target.mTxtOsDetail = null;
    target.mEntertainmentContent = null;
    target.mEntertainmentHeader = null;
    target.mBtnOsReceive = null;
    target.mElasticScrollView = null;
  }
}
