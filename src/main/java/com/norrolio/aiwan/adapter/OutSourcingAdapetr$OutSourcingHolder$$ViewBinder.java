/*
 * Connects the views of one outsourcing row to the fields of an OutSourcingHolder and later
 * releases them. bind looks up each view by its id in the given source, then casts it to the
 * field's type, passing the field name so a failure names the field concerned. unbind sets the
 * same ten fields back to null. bind must run before the holder's view fields are read, and after
 * unbind every one of them is null again.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class OutSourcingAdapetr$OutSourcingHolder$$ViewBinder<T extends OutSourcingAdapetr.OutSourcingHolder> implements ButterKnife.ViewBinder<T> {
   @Override
public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, so all ten views must exist
    // in the row layout.
    view = (View) finder.findRequiredView(source, R.id.item_os_img, "field 'mItemOsImg'");
    // castView throws if the view found is not of the field's type, e.g. if item_os_img were not
    // an ImageView.
    target.mItemOsImg = (ImageView) finder.castView(view, R.id.item_os_img, "field 'mItemOsImg'");
    view = (View) finder.findRequiredView(source, R.id.item_group_number_of_people, "field 'mItemGroupNumberOfPeople'");
    target.mItemGroupNumberOfPeople = (TextView) finder.castView(view, R.id.item_group_number_of_people, "field 'mItemGroupNumberOfPeople'");
    view = (View) finder.findRequiredView(source, R.id.item_os_title, "field 'mItemOsTitle'");
    target.mItemOsTitle = (TextView) finder.castView(view, R.id.item_os_title, "field 'mItemOsTitle'");
    view = (View) finder.findRequiredView(source, R.id.item_os_desc, "field 'mItemOsDesc'");
    target.mItemOsDesc = (TextView) finder.castView(view, R.id.item_os_desc, "field 'mItemOsDesc'");
    view = (View) finder.findRequiredView(source, R.id.item_os_price, "field 'mItemOsPrice'");
    target.mItemOsPrice = (TextView) finder.castView(view, R.id.item_os_price, "field 'mItemOsPrice'");
    view = (View) finder.findRequiredView(source, R.id.item_os_distance, "field 'mItemOsDistance'");
    target.mItemOsDistance = (TextView) finder.castView(view, R.id.item_os_distance, "field 'mItemOsDistance'");
    view = (View) finder.findRequiredView(source, R.id.item_os_time, "field 'mItemOsTime'");
    target.mItemOsTime = (TextView) finder.castView(view, R.id.item_os_time, "field 'mItemOsTime'");
    view = (View) finder.findRequiredView(source, R.id.item_os_status, "field 'mItemOsStatus'");
    target.mItemOsStatus = (TextView) finder.castView(view, R.id.item_os_status, "field 'mItemOsStatus'");
    view = (View) finder.findRequiredView(source, R.id.item_os_rl, "field 'mItemOsRl'");
    target.mItemOsRl = (RelativeLayout) finder.castView(view, R.id.item_os_rl, "field 'mItemOsRl'");
    view = (View) finder.findRequiredView(source, R.id.item_os_bottom, "field 'mItemOsBottom'");
    target.mItemOsBottom = (RelativeLayout) finder.castView(view, R.id.item_os_bottom, "field 'mItemOsBottom'");
}

@Override
public void unbind(T target) {
    // Clearing each reference stops the holder from keeping the row's views alive after unbinding.
    target.mItemOsImg = null;
    target.mItemGroupNumberOfPeople = null;
    target.mItemOsTitle = null;
    target.mItemOsDesc = null;
    target.mItemOsPrice = null;
    target.mItemOsDistance = null;
    target.mItemOsTime = null;
    target.mItemOsStatus = null;
    target.mItemOsRl = null;
    target.mItemOsBottom = null;
}
}
