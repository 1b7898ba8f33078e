/*
 * Wires ChannelDetailFragment's inflated view to six view fields and one click handler. The
 * collect text view both fills a field and receives a click listener, while the drag image only
 * gets a listener. Both listeners forward to the fragment's onClick, which switches on the view
 * id. unbind clears the six fields and leaves the listeners on their views. The fragment calls
 * bind with its inflated view in onCreateView and unbind in onDestroyView.
 */
package com.norrolio.aiwan.view.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class ChannelDetailFragment$$ViewBinder<T extends ChannelDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from the layout, so all six views must exist in
    // fragment_channel_detail.
    view = finder.findRequiredView(source, R.id.img_channel_detail_ad, "field 'imgChannelDetailAd'");
    target.imgChannelDetailAd = finder.castView(view, R.id.img_channel_detail_ad, "field 'imgChannelDetailAd'");
    view = finder.findRequiredView(source, R.id.rl_channel_detail_top, "field 'rlChannelDetailTop'");
    target.rlChannelDetailTop = finder.castView(view, R.id.rl_channel_detail_top, "field 'rlChannelDetailTop'");
    view = finder.findRequiredView(source, R.id.txt_channel_detail_online, "field 'txtChannelDetailOnline'");
    target.txtChannelDetailOnline = finder.castView(view, R.id.txt_channel_detail_online, "field 'txtChannelDetailOnline'");
    view = finder.findRequiredView(source, R.id.txt_channel_detail_ad, "field 'txtChannelDetailAd'");
    target.txtChannelDetailAd = finder.castView(view, R.id.txt_channel_detail_ad, "field 'txtChannelDetailAd'");
    // The description names both the field and the method, because this one view serves as a bound
    // field and as a click target.
    view = finder.findRequiredView(source, R.id.txt_channel_detail_collect, "field 'txtChannelCollect' and method 'onClick'");
    target.txtChannelCollect = finder.castView(view, R.id.txt_channel_detail_collect, "field 'txtChannelCollect'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // The debounce drops taps that arrive before it re-enables on the main thread, so a quick
      // double tap on collect sends one request.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_channel_detail_top, "field 'llChannelDetailTop'");
    target.llChannelDetailTop = finder.castView(view, R.id.ll_channel_detail_top, "field 'llChannelDetailTop'");
    // The drag image is needed only for clicks, so it is looked up and given a listener but never
    // stored.
    view = finder.findRequiredView(source, R.id.img_drag, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, the fragment's asynchronous callbacks see null fields; the fragment checks
   * txtChannelDetailOnline and txtChannelCollect for that before touching views.
   */
  @Override public void unbind(T target) {
    target.imgChannelDetailAd = null;
    target.rlChannelDetailTop = null;
    target.txtChannelDetailOnline = null;
    target.txtChannelDetailAd = null;
    target.txtChannelCollect = null;
    target.llChannelDetailTop = null;
  }
}
