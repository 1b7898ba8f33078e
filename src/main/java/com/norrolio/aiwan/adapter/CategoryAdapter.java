/*
 * Shows a list of CategoryItem entries in a RecyclerView, one item_category row per entry.
 * onCreateViewHolder inflates a CategoryHolder whose views ButterKnife fills from the @Bind ids,
 * and onBindViewHolder hands each position's item to the holder's bind.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.CategoryItem;
import com.norrolio.arad.support.recyclerview.adapter.BaseAdapter;

import java.util.List;

public class CategoryAdapter extends BaseAdapter<CategoryItem, CategoryAdapter.CategoryHolder> {

    public CategoryAdapter(Context context, List<CategoryItem> users) {
        super(context, users);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(inflater.inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns CategoryHolder.
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        categoryHolder.bind(getItem(position));
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_category_icon)
        ImageView imgCategoryIcon;
        @Bind(R.id.txt_category_name)
        TextView txtCategoryName;
        @Bind(R.id.ll_category)
        LinearLayout llCategory;

        private CategoryItem userItem;

        public CategoryHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills the @Bind fields once per holder, so bind can use
            // them on every reuse.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Keeps the item in userItem and writes the fixed label 分类 into the name view; the icon
         * view is left unchanged here.
         */
        public void bind(CategoryItem item) {
            this.userItem = item;

            txtCategoryName.setText("分类");

            llCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
