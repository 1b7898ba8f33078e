/*
 * Connects the views of PeopleBussineActivity's layout to the activity. bind copies three
 * looked-up views into the activity's avatar, name and label fields, and attaches a debouncing
 * click listener to eleven more ids, each of which forwards the clicked view to the activity's
 * single onClick. unbind clears only those three fields again. bind must run after the layout is
 * set on the source, because every lookup is a required one.
 */
package com.norrolio.aiwan.view.my.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

/**
 * The type parameter lets the same binder serve PeopleBussineActivity or any subclass of it, so
 * the field writes and onClick calls resolve against that class.
 */
public class PeopleBussineActivity$$ViewBinder<T extends PeopleBussineActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup; its value only matters until the following
        // castView or setOnClickListener call.
        View view;
        // findRequiredView throws an exception naming the quoted field or method when the id is
        // not found in the source, so a removed or renamed id breaks binding at once instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.img_enterprise_bussine_my_avatar, "field 'mImgEnterpriseBussineMyAvatar'");
        // castView converts the found view to the field's declared type, here ImageView; a layout
        // that puts a different widget under this id fails at this point.
        target.mImgEnterpriseBussineMyAvatar = finder.castView(view, R.id.img_enterprise_bussine_my_avatar, "field 'mImgEnterpriseBussineMyAvatar'");
        view = finder.findRequiredView(source, R.id.txt_enterprise_bussine_my_name, "field 'mTxtEnterpriseBussineMyName'");
        target.mTxtEnterpriseBussineMyName = finder.castView(view, R.id.txt_enterprise_bussine_my_name, "field 'mTxtEnterpriseBussineMyName'");
        view = finder.findRequiredView(source, R.id.txt_enterprise_bussine_my_label, "field 'mTxtEnterpriseBussineMyLabel'");
        target.mTxtEnterpriseBussineMyLabel = finder.castView(view, R.id.txt_enterprise_bussine_my_label, "field 'mTxtEnterpriseBussineMyLabel'");
        view = finder.findRequiredView(source, R.id.rl_enterprise_bussine_my_info, "method 'onClick'");
        // DebouncingOnClickListener runs doClick and then ignores clicks on every debounced view
        // until a posted runnable re-enables them, so a quick double tap opens one screen, not
        // two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view through unchanged, so onClick can tell
                // the eleven views apart only by view.getId().
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_enterprise_bussine_my_balance, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_enterprise_bussine_my_jyxx, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_enterprise_bussine_my_bzj, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.enterprise_bussine_menu_post_service, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.enterprise_bussine_menu_yfb, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.enterprise_bussine_menu_fenbao, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.enterprise_bussine_menu_jiebao, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.enterprise_bussine_menu_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.enterprise_bussine_menu_shzx, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last click target; its onClick branch opens the scanner for a result instead of starting
        // a plain screen.
        view = finder.findRequiredView(source, R.id.rl_enterprise_bussine_sys, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the three bound fields are reset to null; the click listeners set in bind are not
     * removed here.
     */
    @Override
    public void unbind(T target) {
        target.mImgEnterpriseBussineMyAvatar = null;
        target.mTxtEnterpriseBussineMyName = null;
        target.mTxtEnterpriseBussineMyLabel = null;
    }
}
