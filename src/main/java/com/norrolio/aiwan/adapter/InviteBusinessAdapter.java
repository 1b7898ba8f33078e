/*
 * Lists invite-business rows in a load-more recycler adapter whose base class supplies the
 * inflater, getItem and the load-more listener. ButterKnife wires each new holder, and bind then
 * writes a fixed avatar, name, signature and status text to the row; it does not read the item
 * passed in. Tapping the invite label changes only the status text shown on screen.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.InviteBusinessItem;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseLoadMoreAdapter;

import java.util.List;

public class InviteBusinessAdapter extends BaseLoadMoreAdapter<InviteBusinessItem, InviteBusinessAdapter.InviteBusinessHolder> {
    public InviteBusinessAdapter(Context context, List<InviteBusinessItem> list, ILoadMoreAdapter listener) {
        super(context, list, listener);
    }

    @Override
    public InviteBusinessHolder onCreateItemViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so that the RecyclerView attaches the row itself.
        return new InviteBusinessHolder(inflater.inflate(R.layout.item_invite_business, parent, false));
    }

    @Override
    public void onBindItemViewHolder(InviteBusinessHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public class InviteBusinessHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_invite_business_avatar)
        ImageView imgAvatar;

        @Bind(R.id.txt_invite_business_name)
        TextView txtBusinessName;

        @Bind(R.id.txt_invite_business_signature)
        TextView txtBusinessSignature;

        @Bind(R.id.txt_invite_business_states)
        TextView txtBusinessStates;

        @Bind(R.id.txt_invite_business_ok)
        TextView txtBusinessOk;

        public InviteBusinessHolder(View itemView) {
            super(itemView);
            // Runs the generated ViewBinder to fill the @Bind fields; bind relies on them being
            // set before it is called.
            ButterKnife.bind(this,itemView);
        }

        /**
         * Every call sets the status back to its first text, so a row changed by a tap shows that
         * text again when the holder is rebound.
         */
        public void bind(InviteBusinessItem item){
            imgAvatar.setBackgroundResource(R.drawable.test_profile);
            txtBusinessName.setText("甜瓜");

            // Html.fromHtml renders the font and b tags, so the label appears in bold ahead of the
            // plain quoted text.
            String mySignature = "<font color='black'><b>个性签名</b></font color='red'>"+"杜琪峰评价起在贺岁档中一骑绝尘的《美人鱼》，也直接地说：“"+
                    "根本不好看。”"+"不过，他却肯定了周星驰本人的能力";
            txtBusinessSignature.setText(Html.fromHtml(mySignature));

            txtBusinessStates.setText("未接单");

            txtBusinessOk.setText("邀请");
            txtBusinessOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the TextView changes; no item or adapter state records the tap.
                    txtBusinessStates.setText("已接单");
                }
            });
        }
    }
}
