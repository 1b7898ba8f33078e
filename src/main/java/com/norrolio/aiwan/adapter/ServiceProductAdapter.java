/*
 * Supplies rows to an AdapterView from a list of ServiceProduct entries, reusing inflated rows
 * through a ViewHolder kept in each row's tag. Every row shows the product's title, price and sold
 * count, and all rows share one picture taken from face_img. Only positions 0 and 1 are made
 * visible; later rows are still created but hidden.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.ServiceProduct;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class ServiceProductAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ServiceProduct> itemList;
    private Context context;
    /**
     * One image path used for every row rather than a per-product image. It is appended to
     * Constants.IMAGE_URL before loading.
     */
    private String face_img;


    public ServiceProductAdapter(Context context, List<ServiceProduct> list, String face_img) {
        this.itemList = list;
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.face_img = face_img;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, but getItem and getView index the list directly.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        ServiceProduct productItem = itemList.get(position);
        // A new row is inflated only when no recycled view is offered. On reuse the holder stored
        // as the row's tag is read back, so every view passed in must have come from this method.
        if (null == convertView) {
            convertView = this.mInflater.inflate(R.layout.item_service_product, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.txtProductTitle.setText(productItem.getItem_title());
        vh.txtProductPrice.setText("¥" + productItem.getPrice());
        vh.txtProductSales.setText("已售" + productItem.getHas_sold_total());

        if (!StringUtils.isNull(face_img)) {
            Glide.with(context).load(Constants.IMAGE_URL + face_img).into(vh.imgProduct);
        }

        //只显示前两个
        if (position > 1) {
            // For example, with five products the rows at positions 2, 3 and 4 are hidden. The
            // VISIBLE branch is needed because a hidden recycled row may come back at position 0
            // or 1.
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_product)
        ImageView imgProduct;
        @Bind(R.id.txt_product_title)
        TextView txtProductTitle;
        @Bind(R.id.txt_product_price)
        TextView txtProductPrice;
        @Bind(R.id.txt_product_sales)
        TextView txtProductSales;

        /**
         * Binds the four annotated fields from the row view; the constructor does nothing else.
         */
        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
