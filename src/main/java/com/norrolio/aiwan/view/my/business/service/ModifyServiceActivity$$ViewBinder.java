/*
 * Butter Knife binder for ModifyServiceActivity. bind looks up each view by resource id in source,
 * casts it into the matching package-visible field of the target, and gives clickable views a
 * debouncing listener that forwards to target.onClick. It fills 19 fields and installs 15
 * listeners; three of those listeners sit on buttons that have no field. unbind clears the same 19
 * fields but leaves the listeners on the views. bind must run before the activity touches any
 * bound field, and the activity calls unbind from onDestroy.
 */
package com.norrolio.aiwan.view.my.business.service;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;
import com.norrolio.arad.widget.LinearLayoutForListView;

/**
 * The type bound T is ModifyServiceActivity or a subclass, so every field and onClick named below
 * must stay reachable from this package. Renaming one of them in the activity without changing it
 * here breaks compilation.
 */
public class ModifyServiceActivity$$ViewBinder<T extends ModifyServiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each lookup overwrites it before its cast and
        // listener use it, so the steps of one view must stay together.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from the inflated
        // layout, and it quotes the description string in its error. A layout without any one of
        // these ids therefore makes bind throw before later fields are set.
        view = finder.findRequiredView(source, R.id.et_post_service_title, "field 'etPostServiceTitle'");
        target.etPostServiceTitle = finder.castView(view, R.id.et_post_service_title, "field 'etPostServiceTitle'");
        view = finder.findRequiredView(source, R.id.et_post_service_describ_activities, "field 'etPostServiceDescrib'");
        target.etPostServiceDescrib = finder.castView(view, R.id.et_post_service_describ_activities, "field 'etPostServiceDescrib'");
        // The description names both the field and the method because this view is cast into a
        // field and also gets a click listener.
        view = finder.findRequiredView(source, R.id.img_post_service_main_preview, "field 'imgPostServiceMainPreview' and method 'onClick'");
        target.imgPostServiceMainPreview = finder.castView(view, R.id.img_post_service_main_preview, "field 'imgPostServiceMainPreview'");
        // Butter Knife's DebouncingOnClickListener ignores a second click that arrives before it
        // has re-enabled itself, so a double tap opens only one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here calls the same target.onClick, which branches on the view
                // id. A new clickable id therefore needs a matching case there.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_post_service_preview_video, "field 'imgPostServiceVideo' and method 'onClick'");
        target.imgPostServiceVideo = finder.castView(view, R.id.img_post_service_preview_video, "field 'imgPostServiceVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This image is bound as a field only and gets no click listener.
        view = finder.findRequiredView(source, R.id.img_post_service__photo, "field 'imgPostServicePhoto'");
        target.imgPostServicePhoto = finder.castView(view, R.id.img_post_service__photo, "field 'imgPostServicePhoto'");
        view = finder.findRequiredView(source, R.id.txt_post_service_set_address, "field 'txtPostServiceSetAddress' and method 'onClick'");
        target.txtPostServiceSetAddress = finder.castView(view, R.id.txt_post_service_set_address, "field 'txtPostServiceSetAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The cast target is the field's declared type, AutoCompleteTextView. The layout view with
        // this id must be of that type or the cast fails.
        view = finder.findRequiredView(source, R.id.et_post_service_describ_address, "field 'editGroupAddress'");
        target.editGroupAddress = finder.castView(view, R.id.et_post_service_describ_address, "field 'editGroupAddress'");
        view = finder.findRequiredView(source, R.id.img_post_service_photo1, "field 'photo1' and method 'onClick'");
        target.photo1 = finder.castView(view, R.id.img_post_service_photo1, "field 'photo1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_post_service_photo2, "field 'photo2' and method 'onClick'");
        target.photo2 = finder.castView(view, R.id.img_post_service_photo2, "field 'photo2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_post_service_photo3, "field 'photo3' and method 'onClick'");
        target.photo3 = finder.castView(view, R.id.img_post_service_photo3, "field 'photo3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_post_service_photo4, "field 'photo4' and method 'onClick'");
        target.photo4 = finder.castView(view, R.id.img_post_service_photo4, "field 'photo4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_post_service_photo5, "field 'photo5' and method 'onClick'");
        target.photo5 = finder.castView(view, R.id.img_post_service_photo5, "field 'photo5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_post_service_photo6, "field 'photo6' and method 'onClick'");
        target.photo6 = finder.castView(view, R.id.img_post_service_photo6, "field 'photo6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_post_service_photo7, "field 'photo7' and method 'onClick'");
        target.photo7 = finder.castView(view, R.id.img_post_service_photo7, "field 'photo7'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_post_service_photo8, "field 'photo8' and method 'onClick'");
        target.photo8 = finder.castView(view, R.id.img_post_service_photo8, "field 'photo8'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The add-image tile. Its click lets the activity choose the next empty photo slot.
        view = finder.findRequiredView(source, R.id.rl_post_service_add_img, "field 'rlPostServiceAddImg' and method 'onClick'");
        target.rlPostServiceAddImg = finder.castView(view, R.id.rl_post_service_add_img, "field 'rlPostServiceAddImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The container that addProject fills with one inflated row per price item.
        view = finder.findRequiredView(source, R.id.lfv_modify_service_item, "field 'lfvModifyService'");
        target.lfvModifyService = finder.castView(view, R.id.lfv_modify_service_item, "field 'lfvModifyService'");
        view = finder.findRequiredView(source, R.id.txt_post_service_preview_video, "field 'txtPreviewVideoText'");
        target.txtPreviewVideoText = finder.castView(view, R.id.txt_post_service_preview_video, "field 'txtPreviewVideoText'");
        view = finder.findRequiredView(source, R.id.txt_post_service_main_preview, "field 'txtMainPreviewText'");
        target.txtMainPreviewText = finder.castView(view, R.id.txt_post_service_main_preview, "field 'txtMainPreviewText'");
        // The confirm button, the cancel button and the add-project image get only a listener,
        // because the activity declares no field for them.
        view = finder.findRequiredView(source, R.id.btn_post_service_ok, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_post_service_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_modify_service_add_project, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * unbind nulls only fields. The listeners set in bind stay attached to the views and still
     * hold the target.
     */
    @Override
    public void unbind(T target) {
        // The nulling order does not matter. Any field read after unbind is null.
        target.etPostServiceTitle = null;
        target.etPostServiceDescrib = null;
        target.imgPostServiceMainPreview = null;
        target.imgPostServiceVideo = null;
        target.imgPostServicePhoto = null;
        target.txtPostServiceSetAddress = null;
        target.editGroupAddress = null;
        target.photo1 = null;
        target.photo2 = null;
        target.photo3 = null;
        target.photo4 = null;
        target.photo5 = null;
        target.photo6 = null;
        target.photo7 = null;
        target.photo8 = null;
        target.rlPostServiceAddImg = null;
        target.lfvModifyService = null;
        target.txtPreviewVideoText = null;
        target.txtMainPreviewText = null;
    }
}
