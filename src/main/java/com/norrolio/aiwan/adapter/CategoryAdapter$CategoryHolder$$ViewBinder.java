/*
 * Fills a CategoryHolder's three view fields from its item view. bind looks up each id through
 * findRequiredView, which fails when the view is absent, and casts it to the field's type; unbind
 * clears the same fields.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class CategoryAdapter$CategoryHolder$$ViewBinder<T extends CategoryAdapter.CategoryHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_category_icon, "field 'imgCategoryIcon'");
    target.imgCategoryIcon = finder.castView(view, R.id.img_category_icon, "field 'imgCategoryIcon'");
    view = finder.findRequiredView(source, R.id.txt_category_name, "field 'txtCategoryName'");
    target.txtCategoryName = finder.castView(view, R.id.txt_category_name, "field 'txtCategoryName'");
    view = finder.findRequiredView(source, R.id.ll_category, "field 'llCategory'");
    target.llCategory = finder.castView(view, R.id.ll_category, "field 'llCategory'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the holder drop its view references after unbind.
    target.imgCategoryIcon = null;
    target.txtCategoryName = null;
    target.llCategory = null;
  }
}
