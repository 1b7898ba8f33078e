/*
 * Binds the publish form's views onto a PublishOSFragment. bind looks up each required view in
 * source by resource id, casts it to the field's declared type and stores it on the target. For
 * the preview image, the address text, the address radio button and the release button, bind also
 * installs a click listener that forwards to target.onClick, which tells them apart by view id.
 * unbind nulls the ten fields that bind set; the release button gets no field, only a listener.
 */
package com.norrolio.aiwan.view.my.business.outSourcing;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class PublishOSFragment$$ViewBinder<T extends PublishOSFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the inflated layout, and the description
        // string names the field in that failure.
        view = finder.findRequiredView(source, R.id.et_publish_os_title, "field 'mEtPublishOsTitle'");
        // castView takes its target type from the assigned field's declared type, here an
        // EditText.
        target.mEtPublishOsTitle = finder.castView(view, R.id.et_publish_os_title, "field 'mEtPublishOsTitle'");
        view = finder.findRequiredView(source, R.id.et_publish_os_content, "field 'mEtPublishOsContent'");
        target.mEtPublishOsContent = finder.castView(view, R.id.et_publish_os_content, "field 'mEtPublishOsContent'");
        view = finder.findRequiredView(source, R.id.img_post_activity_main_preview, "field 'mImgPostActivityMainPreview' and method 'onClick'");
        target.mImgPostActivityMainPreview = finder.castView(view, R.id.img_post_activity_main_preview, "field 'mImgPostActivityMainPreview'");
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread, so a fast double tap calls onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_publish_os_phone, "field 'mTxtPublishOsPhone'");
        target.mTxtPublishOsPhone = finder.castView(view, R.id.txt_publish_os_phone, "field 'mTxtPublishOsPhone'");
        view = finder.findRequiredView(source, R.id.txt_publish_os_price, "field 'mTxtPublishOsPrice'");
        target.mTxtPublishOsPrice = finder.castView(view, R.id.txt_publish_os_price, "field 'mTxtPublishOsPrice'");
        view = finder.findRequiredView(source, R.id.txt_publish_os_num, "field 'mTxtPublishOsNum'");
        target.mTxtPublishOsNum = finder.castView(view, R.id.txt_publish_os_num, "field 'mTxtPublishOsNum'");
        // The address text view's description names both a field and onClick because it is stored
        // and also wired for clicks.
        view = finder.findRequiredView(source,R.id.txt_post_activity_set_address, "field 'mTxtPostActivitySetAddress' and method 'onClick'");
        target.mTxtPostActivitySetAddress = finder.castView(view,R.id.txt_post_activity_set_address,"field 'mTxtPostActivitySetAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source,R.id.et_post_activity_describ_address, "field 'mEtPostActivityDescribAddress'");
        target.mEtPostActivityDescribAddress = finder.castView(view,R.id.et_post_activity_describ_address,"field 'mEtPostActivityDescribAddress'");
        view = finder.findRequiredView(source,R.id.rb_set_address, "field 'mRadioButton' and method 'onClick'");
        target.mRadioButton = finder.castView(view,R.id.rb_set_address,"field 'mRadioButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source,R.id.txt_post_activity_main_preview, "field 'previewTExt'");
        target.previewTExt = finder.castView(view,R.id.txt_post_activity_main_preview,"field 'previewTExt'");
        // The release button is looked up only to attach its listener.
        view = finder.findRequiredView(source,R.id.btn_publish_os_release, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the fields are cleared here; the listeners attached in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mEtPublishOsTitle = null;
        target.mEtPublishOsContent = null;
        target.mImgPostActivityMainPreview = null;
        target.mTxtPublishOsPhone = null;
        target.mTxtPublishOsPrice = null;
        target.mTxtPublishOsNum = null;
        target.mTxtPostActivitySetAddress = null;
        target.mEtPostActivityDescribAddress = null;
        target.mRadioButton = null;
        target.previewTExt = null;

    }
}
