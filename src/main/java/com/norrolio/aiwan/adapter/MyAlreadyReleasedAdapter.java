/*
 * Lists services the user has already released and opens the edit screen for one when its row is
 * tapped. The adapter keeps the parent service id given at construction and passes it, together
 * with the tapped item's id, to the edit screen. Each row shows the service name, description and
 * a face image loaded from the shared image base url.
 */
package com.norrolio.aiwan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.MyAlreadyReleasedItem;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.view.my.business.service.ModifyServiceActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseLoadMoreAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyAlreadyReleasedAdapter  extends BaseLoadMoreAdapter<MyAlreadyReleasedItem, MyAlreadyReleasedAdapter.MyAlreadyReleasedHolder> {

    /**
     * Set once by the caller and shared by every row; the edit screen receives it unchanged.
     */
    private String service_parent_id;
    public MyAlreadyReleasedAdapter(Context context, List<MyAlreadyReleasedItem> list, ILoadMoreAdapter listener,String service_parent_id) {
        super(context, list, listener);
        this.service_parent_id = service_parent_id;
    }

    @Override
    public MyAlreadyReleasedHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MyAlreadyReleasedHolder(inflater.inflate(R.layout.item_my_already_release, parent, false));
    }

    @Override
    public void onBindItemViewHolder(MyAlreadyReleasedHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public class MyAlreadyReleasedHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.img_my_already_face)
        ImageView imgMyAlreadyFace;

        @Bind(R.id.txt_my_already_title)
        TextView txtMyAlreadyTitle;

        @Bind(R.id.txt_my_already_spec)
        TextView txtMyAlreadySpec;

        @Bind(R.id.rl_ar)
        RelativeLayout rl_ar;

        /**
         * Held in a field so the listener reads whichever item the holder was last bound to.
         */
        private MyAlreadyReleasedItem groupItem;

        public MyAlreadyReleasedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(MyAlreadyReleasedItem item){
            groupItem = item;
            txtMyAlreadyTitle.setText(groupItem.getService_name());
            txtMyAlreadySpec.setText(groupItem.getService_description());
            // If the image load fails, the default portrait drawable is shown instead.
            Glide.with(context)
                    .load(Constants.IMAGE_URL + groupItem.getFace_img())
                    .error(R.drawable.my_head_portrait)
                    .into(imgMyAlreadyFace);

            rl_ar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, ModifyServiceActivity.class);
                    // The id becomes a String through "" +; "sid" is the same key
                    // HomeViewPagerAdapter uses for the service detail page.
                    intent.putExtra("sid",""+groupItem.getId());
                    intent.putExtra("service_parent_id",service_parent_id);
                    context.startActivity(intent);
                    ((Activity)context).finish();
                }
            });
        }
    }
}
