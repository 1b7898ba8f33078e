/*
 * Connects the fields of a PostActivityPreviewActivity to the views of its inflated layout, and
 * later drops those references. bind resolves eleven view ids through the supplied Finder, casts
 * each view to the field's declared type and stores it on the target. unbind sets the same eleven
 * fields back to null. The activity calls ButterKnife.bind after setContentView and
 * ButterKnife.unbind in onDestroy, so bind must run only after the layout exists.
 */
package com.norrolio.aiwan.view.my.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

/**
 * The type parameter lets the same binder fill any subclass of the activity, because it only
 * writes fields the activity declares without an access modifier.
 */
public class PostActivityPreviewActivity$$ViewBinder<T extends PostActivityPreviewActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each step first finds the view and then
        // casts it, so a missing id and a wrong view type fail separately, and the quoted
        // description names the field in the error.
        View view;
        // Lookups run in this order, so if a required view is absent the method stops at that view
        // and the fields after it stay unset.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.img_activity_preview_header_bg, "field 'imgActivityPreviewHeaderBg'");
        target.imgActivityPreviewHeaderBg = (ImageView) finder.castView(view, R.id.img_activity_preview_header_bg, "field 'imgActivityPreviewHeaderBg'");
        view = (View) finder.findRequiredView(source, R.id.txt_activity_preview_title, "field 'txtActivityPreviewTitle'");
        target.txtActivityPreviewTitle = (TextView) finder.castView(view, R.id.txt_activity_preview_title, "field 'txtActivityPreviewTitle'");
        view = (View) finder.findRequiredView(source, R.id.txt_activity_preview_time, "field 'txtActivityPreviewTime'");
        target.txtActivityPreviewTime = (TextView) finder.castView(view, R.id.txt_activity_preview_time, "field 'txtActivityPreviewTime'");
        view = (View) finder.findRequiredView(source, R.id.txt_activity_preview_address, "field 'txtActivityPreviewAddress'");
        target.txtActivityPreviewAddress = (TextView) finder.castView(view, R.id.txt_activity_preview_address, "field 'txtActivityPreviewAddress'");
        view = (View) finder.findRequiredView(source, R.id.txt_preview_desc, "field 'txtPreviewDesc'");
        target.txtPreviewDesc = (TextView) finder.castView(view, R.id.txt_preview_desc, "field 'txtPreviewDesc'");
        // The four photo views are bound one at a time, and the activity later gathers them into
        // an array in this same order, so photo1 becomes index 0.
        view = (View) finder.findRequiredView(source, R.id.img_preview_photo1, "field 'imgPreviewPhoto1'");
        target.imgPreviewPhoto1 = (ImageView) finder.castView(view, R.id.img_preview_photo1, "field 'imgPreviewPhoto1'");
        view = (View) finder.findRequiredView(source, R.id.img_preview_photo2, "field 'imgPreviewPhoto2'");
        target.imgPreviewPhoto2 = (ImageView) finder.castView(view, R.id.img_preview_photo2, "field 'imgPreviewPhoto2'");
        view = (View) finder.findRequiredView(source, R.id.img_preview_photo3, "field 'imgPreviewPhoto3'");
        target.imgPreviewPhoto3 = (ImageView) finder.castView(view, R.id.img_preview_photo3, "field 'imgPreviewPhoto3'");
        view = (View) finder.findRequiredView(source, R.id.img_preview_photo4, "field 'imgPreviewPhoto4'");
        target.imgPreviewPhoto4 = (ImageView) finder.castView(view, R.id.img_preview_photo4, "field 'imgPreviewPhoto4'");
        // The WebView is bound last, and initView uses it to show the optional video page.
        view = (View) finder.findRequiredView(source, R.id.web_activity_preview_video, "field 'webActivityPreviewVideo'");
        target.webActivityPreviewVideo = (WebView) finder.castView(view, R.id.web_activity_preview_video, "field 'webActivityPreviewVideo'");
    }

    @Override
    public void unbind(T target) {
        // After every field is cleared, the activity no longer holds the view hierarchy, and any
        // use of these fields after unbind sees null.
        target.toolbar = null;
        target.imgActivityPreviewHeaderBg = null;
        target.txtActivityPreviewTitle = null;
        target.txtActivityPreviewTime = null;
        target.txtActivityPreviewAddress = null;
        target.txtPreviewDesc = null;
        target.imgPreviewPhoto1 = null;
        target.imgPreviewPhoto2 = null;
        target.imgPreviewPhoto3 = null;
        target.imgPreviewPhoto4 = null;
        target.webActivityPreviewVideo = null;
    }
}
