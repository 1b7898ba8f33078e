/*
 * Lists the user's activities under a single header row, on a base adapter that supplies the
 * header handling, load-more listener, inflater and context. The header holder has nothing to
 * bind. Each item holder shows its item's title and opens the group detail page for that item when
 * tapped.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.GroupItem;
import com.norrolio.aiwan.view.home.GroupDetailActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseHeadLoadMoreAdapter;

import java.util.List;

public class MyActivityAdapter extends BaseHeadLoadMoreAdapter<GroupItem, MyActivityAdapter.GroupViewHolder> {

    public MyActivityAdapter(Context context, List<GroupItem> list, ILoadMoreAdapter listener) {
        super(context, list, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The header uses its own layout and holder type, so onBindHeaderViewHolder can cast the
        // holder it receives back to HeaderViewHolder.
        return new HeaderViewHolder(inflater.inflate(R.layout.item_my_activity_header, parent, false));
    }

    @Override
    public GroupViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new GroupViewHolder(inflater.inflate(R.layout.item_my_activity, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HeaderViewHolder)holder).bind();
    }

    @Override
    public void onBindItemViewHolder(GroupViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.txt_my_activity_title)
        TextView txtMyActivityTitle;

        @Bind(R.id.rl_my_activity_content)
        RelativeLayout rlMyActivityContent;

        /**
         * Kept so the click listener reads the item at click time; a holder recycled onto another
         * item opens the newer item.
         */
        private GroupItem groupItem;

        public GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(GroupItem item){
            groupItem = item;
            txtMyActivityTitle.setText(groupItem.getTitle());
            rlMyActivityContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GroupDetailActivity.class);
                    // The id is sent as a String built with "" +; HomeViewPagerAdapter uses the
                    // same "eId" key to open this activity.
                    intent.putExtra("eId", "" + groupItem.getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {


        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing; the header shows only what its layout inflates.
         */
        public void bind(){

        }
    }
}
