/*
 * Connects MyOrderCommentActivity's layout to its fields and click handlers. bind looks up each
 * view by resource id in source through the Finder, casts it to the field's type and stores it on
 * the target. It then attaches a debouncing listener that forwards clicks to one of the target's
 * two onClick methods. unbind later clears the stored view fields. bind must run after the
 * target's layout has been set, because every lookup is required.
 */
package com.norrolio.aiwan.view.my.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.aiwan.R;

public class MyOrderCommentActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.order.MyOrderCommentActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that failure message. castView uses the same text if the view's type does not
        // match the field's declared type.
        view = finder.findRequiredView(source, R.id.edit_moc_content, "field 'mEditMocContent'");
        target.mEditMocContent = finder.castView(view, R.id.edit_moc_content, "field 'mEditMocContent'");
        view = finder.findRequiredView(source, R.id.rating_bar_order_comment_attitude, "field 'mRatingBarOrderCommentAttitude'");
        target.mRatingBarOrderCommentAttitude = finder.castView(view, R.id.rating_bar_order_comment_attitude, "field 'mRatingBarOrderCommentAttitude'");
        view = finder.findRequiredView(source, R.id.rating_bar_order_comment_quality, "field 'mRatingBarOrderCommentQuality'");
        target.mRatingBarOrderCommentQuality = finder.castView(view, R.id.rating_bar_order_comment_quality, "field 'mRatingBarOrderCommentQuality'");
        view = finder.findRequiredView(source, R.id.img_post_activity_photo1, "field 'photo1' and method 'onClick'");
        target.photo1 = finder.castView(view, R.id.img_post_activity_photo1, "field 'photo1'");
        // The four photo slots and the add-image area all route to onClick(View), which tells them
        // apart by view id. DebouncingOnClickListener ignores further clicks until the main thread
        // returns to its message loop, so a quick double tap does not open two image choosers.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.img_post_activity_photo2, "field 'photo2' and method 'onClick'");
        target.photo2 = finder.castView(view, R.id.img_post_activity_photo2, "field 'photo2'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.img_post_activity_photo3, "field 'photo3' and method 'onClick'");
        target.photo3 = finder.castView(view, R.id.img_post_activity_photo3, "field 'photo3'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.img_post_activity_photo4, "field 'photo4' and method 'onClick'");
        target.photo4 = finder.castView(view, R.id.img_post_activity_photo4, "field 'photo4'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.rl_post_activity_add_img, "field 'mRlPostActivityAddImg' and method 'onClick'");
        target.mRlPostActivityAddImg = finder.castView(view, R.id.rl_post_activity_add_img, "field 'mRlPostActivityAddImg'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        // The submit button is looked up only to attach a listener and is not stored on the
        // target, so unbind has nothing to clear for it. Its clicks call the no-argument onClick,
        // which validates the input and sends the comment.
        view = finder.findRequiredView(source, R.id.btn_order_comment, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick();
                    }
                }
        );
    }

    /**
     * Nulls each view field that bind assigned, so the target no longer references those views.
     * The click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mEditMocContent = null;
        target.mRatingBarOrderCommentAttitude = null;
        target.mRatingBarOrderCommentQuality = null;
        target.photo1 = null;
        target.photo2 = null;
        target.photo3 = null;
        target.photo4 = null;
        target.mRlPostActivityAddImg = null;
    }
}
