/*
 * Shows service types as a list of buttons, with paging handled by the base load-more adapter.
 * Tapping a button opens the service posting screen with the chosen type id and the parent id
 * given to the constructor. It then finishes the current screen.
 */
package com.norrolio.aiwan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.ServiceType;
import com.norrolio.aiwan.view.my.business.service.PostServiceActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseLoadMoreAdapter;

import java.util.List;

public class ChoiceServiceAdapter extends BaseLoadMoreAdapter<ServiceType, ChoiceServiceAdapter.ChoiceHolder> {

    /**
     * The parent service id, sent as service_parent_id. The constructor always replaces the -1
     * start value.
     */
    private int type = -1;

    public ChoiceServiceAdapter(Context context, List<ServiceType> data, int type, ILoadMoreAdapter loadMoreAdapter) {
        super(context, data, loadMoreAdapter);
        this.type = type;
    }

    @Override
    public ChoiceHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        return new ChoiceHolder(inflater.inflate(R.layout.item_choice_service, viewGroup, false));
    }

    @Override
    public void onBindItemViewHolder(ChoiceHolder viewHolder, int i) {
        viewHolder.bind(getItem(i));
    }

    public class ChoiceHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.btn_choice_service_type)
        Button btnChoieServiceType;

        public ChoiceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * index is the ServiceType for this row, captured as final so the click listener can use
         * it.
         */
        public void bind(final ServiceType index) {

            btnChoieServiceType.setText(index.getName());
            btnChoieServiceType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // context comes from the base adapter and must be an Activity, because it is
                    // cast to one and finished right after the posting screen starts.
                    Intent intent = new Intent(context, PostServiceActivity.class);
                    intent.putExtra("type_id", index.getId());
                    intent.putExtra("service_parent_id", type);
                    context.startActivity(intent);
                    ((Activity)context).finish();
                }
            });
        }

    }

}
