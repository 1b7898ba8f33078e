/*
 * Binds the bank logo, card name, card type and card number views of a bank row by id.
 * findRequiredView makes a missing view fail at bind time with the field named, and castView casts
 * each view to its field's type, so img_bank must be a CircleImageView in the layout. unbind nulls
 * all four fields.
 */
package com.norrolio.aiwan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norrolio.aiwan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyBankAdapter$MyBankHolder$$ViewBinder<T extends MyBankAdapter.MyBankHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_bank, "field 'imgBank'");
    target.imgBank = finder.castView(view, R.id.img_bank, "field 'imgBank'");
    view = finder.findRequiredView(source, R.id.txt_bank_cardName, "field 'txtBankCardName'");
    target.txtBankCardName = finder.castView(view, R.id.txt_bank_cardName, "field 'txtBankCardName'");
    view = finder.findRequiredView(source, R.id.txt_bank_cardType, "field 'txtBankCardType'");
    target.txtBankCardType = finder.castView(view, R.id.txt_bank_cardType, "field 'txtBankCardType'");
    view = finder.findRequiredView(source, R.id.txt_bank_cardNo, "field 'txtBankCardNo'");
    target.txtBankCardNo = finder.castView(view, R.id.txt_bank_cardNo, "field 'txtBankCardNo'");
  }

  @Override
  public void unbind(T target) {
    target.imgBank = null;
    target.txtBankCardName = null;
    target.txtBankCardType = null;
    target.txtBankCardNo = null;
  }
}
