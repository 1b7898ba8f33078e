/*
 * Binds the five views of BondActivity: the balance text, the recharge and withdraw buttons, the
 * status icon and the phone text. bind finds each required id in the source and casts it into the
 * target's field. unbind sets those same fields back to null after the activity is done with them.
 */
package com.norrolio.aiwan.view.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norrolio.aiwan.R;

public class BondActivity$$ViewBinder<T extends com.norrolio.aiwan.view.my.BondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_bond, "field 'mMyBond'");
    target.mMyBond = finder.castView(view, R.id.my_bond, "field 'mMyBond'");
    view = finder.findRequiredView(source, R.id.btn_bond_changzhi, "field 'mMyChongZhi'");
    target.mMyChongZhi = finder.castView(view, R.id.btn_bond_changzhi, "field 'mMyChongZhi'");
    view = finder.findRequiredView(source, R.id.btn_bond_tiqu, "field 'mTextTiQu'");
    target.mTextTiQu = finder.castView(view, R.id.btn_bond_tiqu, "field 'mTextTiQu'");
    view = finder.findRequiredView(source, R.id.img_bond_icon, "field 'mMyImgIcon'");
    target.mMyImgIcon = finder.castView(view, R.id.img_bond_icon, "field 'mMyImgIcon'");
    view = finder.findRequiredView(source, R.id.txt_bond_tel, "field 'txtBusinessTel'");
    target.txtBusinessTel = finder.castView(view, R.id.txt_bond_tel, "field 'txtBusinessTel'");
  }

  /**
   * Releases every field bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.mMyBond = null;
    target.mMyChongZhi = null;
    target.mTextTiQu = null;
    target.mMyImgIcon = null;
    target.txtBusinessTel = null;
  }
}
