/*
 * Lists the user's bank cards in a load-more recycler adapter. Each row shows the bank name, a
 * card-type label mapped from a short code, and a masked card number.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.MyBank;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseLoadMoreAdapter;
import com.norrolio.arad.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyBankAdapter extends BaseLoadMoreAdapter<MyBank, MyBankAdapter.MyBankHolder> {

    public MyBankAdapter(Context context, List<MyBank> list, ILoadMoreAdapter listener) {
        super(context, list, listener);
    }

    @Override
    public MyBankHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyBankHolder(inflater.inflate(R.layout.item_my_bank, parent, false));
    }

    @Override
    public void onBindItemViewHolder(MyBankHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public class MyBankHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.img_bank)
        CircleImageView imgBank;

        @Bind(R.id.txt_bank_cardName)
        TextView txtBankCardName;

        @Bind(R.id.txt_bank_cardType)
        TextView txtBankCardType;

        @Bind(R.id.txt_bank_cardNo)
        TextView txtBankCardNo;

        /**
         * Stores the bound card; bind reads every displayed value from it.
         */
        private MyBank myBank;

        public MyBankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(MyBank item){
            myBank = item;
            txtBankCardName.setText(myBank.getBank_name());
            // The raw code passes through switchType, so only the two known codes produce a label.
            txtBankCardType.setText(switchType(myBank.getCard_type()));
            // Only numbers of 16 or more characters are shown. Only the last 4 characters are
            // shown, so "1234567812345678" becomes "**** **** **** 5678", and a 19-digit number
            // also shows its last 4. Shorter or null numbers clear the view.
            if(StringUtils.isNull(myBank.getBank_card_no())==false && myBank.getBank_card_no().length()>=16)
                txtBankCardNo.setText("**** **** **** "+myBank.getBank_card_no().substring(myBank.getBank_card_no().length()-4));
            else
                txtBankCardNo.setText("");
        }

        /**
         * Maps "CC" and "DC" to their two labels and anything else to an empty string, so "XX"
         * gives "". A switch on a null String throws NullPointerException, so the card type must
         * not be null.
         */
        private String switchType(String type){
            String result="";
            switch (type){
                case "CC":
                    result="信用卡";
                    break;
                case "DC":
                    result="储蓄卡";
                    break;
            }
            return result;
        }
    }
}
