/*
 * Drives a RecyclerView of product comments topped by a header row, on a base adapter that also
 * handles load-more through the given listener. The header's four buttons publish a filter choice
 * as an EventItem.EventType on the default EventBus, and any registered subscriber decides what to
 * do with it. Each comment row shows a nickname, the text, the date, an avatar and up to four
 * photos loaded with Glide from paths prefixed by Constants.IMAGE_URL. Tapping a photo opens
 * PhotoPreviewActivity with the comment's photo list and a starting index.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.CommentItem;
import com.norrolio.aiwan.mode.bean.EventItem;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.view.nearby.PhotoPreviewActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseHeadLoadMoreAdapter;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentAdapter extends
        BaseHeadLoadMoreAdapter<CommentItem, ProductCommentAdapter.CommentViewHolder> {


    /**
     * The items and the load-more listener are handed straight to the base class. The getItem,
     * context and inflater used below are inherited.
     */
    public ProductCommentAdapter(Context context, List<CommentItem> items,
                                 ILoadMoreAdapter listener) {
        super(context, items, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while still
        // applying the parent's layout params.
        return new HeaderViewHolder(inflater.inflate(R.layout.item_product_comment_header, parent, false));
    }

    @Override
    public CommentViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new CommentViewHolder(inflater.inflate(R.layout.item_product_comment, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HeaderViewHolder) holder).bind();
    }

    @Override
    public void onBindItemViewHolder(CommentViewHolder holder, int position) {
        // The holder keeps this item, so its photo click handler later reads the comment bound at
        // that moment.
        holder.bind(getItem(position));
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.btn_comment_header_all)
        Button btnCommentHeaderAll;
        @Bind(R.id.btn_comment_header_good)
        Button btnCommentHeaderGood;
        @Bind(R.id.btn_comment_header_low)
        Button btnCommentHeaderLow;
        @Bind(R.id.btn_comment_header_pic)
        Button btnCommentHeaderPic;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reattaches the same holder as listener on every bind. The header carries no item data,
         * so nothing else needs refreshing.
         */
        public void bind() {
            btnCommentHeaderAll.setOnClickListener(this);
            btnCommentHeaderGood.setOnClickListener(this);
            btnCommentHeaderLow.setOnClickListener(this);
            btnCommentHeaderPic.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ids outside the switch are ignored. Each post carries only the event type, with no
            // reference to the adapter or to any comment.
            switch (v.getId()) {
                case R.id.btn_comment_header_all:
                    EventBus.getDefault().post(EventItem.EventType.CommentAll);
                    break;
                case R.id.btn_comment_header_good:
                    EventBus.getDefault().post(EventItem.EventType.CommentGood);
                    break;
                case R.id.btn_comment_header_low:
                    EventBus.getDefault().post(EventItem.EventType.CommentBad);
                    break;
                case R.id.btn_comment_header_pic:
                    EventBus.getDefault().post(EventItem.EventType.CommentPic);
                    break;
            }
        }
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_comment_avator)
        CircleImageView imgCommentAvator;
        @Bind(R.id.txt_comment_name)
        TextView txtCommentName;
        @Bind(R.id.txt_comment_cotent)
        TextView txtCommentCotent;
        @Bind(R.id.txt_comment_time)
        TextView txtCommentTime;
        @Bind(R.id.img_comment_photo1)
        ImageView photo1;
        @Bind(R.id.img_comment_photo2)
        ImageView photo2;
        @Bind(R.id.img_comment_photo3)
        ImageView photo3;
        @Bind(R.id.img_comment_photo4)
        ImageView photo4;

        /**
         * The fixed order photo1 to photo4 maps image index i to imageViews[i], which caps the
         * photos shown at four.
         */
        ImageView[] imageViews;

        private CommentItem commentItem;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Built after ButterKnife.bind so the array holds the bound views rather than nulls.
            imageViews = new ImageView[]{photo1, photo2, photo3, photo4};

        }

        public void bind(CommentItem item) {
            commentItem = item;

            txtCommentName.setText(commentItem.getNickname());

            txtCommentCotent.setText(commentItem.getComment());

            // The date string is shown with a fixed text suffix appended.
            txtCommentTime.setText(commentItem.getDate() + "评论");

            // An avatar path from StringUtils.isNull's point of view non-empty is loaded from the
            // image host. Otherwise a local default portrait is shown.
            if (!StringUtils.isNull(commentItem.getImg_url()))
                Glide.with(context).load(Constants.IMAGE_URL + commentItem.getImg_url()).into(imgCommentAvator);
            else {
                // Clearing first cancels any Glide load that a recycled holder started for an
                // earlier comment. Without it, that load could finish later and overwrite the
                // default portrait.
                Glide.clear(imgCommentAvator);
                imgCommentAvator.setImageResource(R.drawable.my_head_portrait);
            }

            // Holders are reused, so all four slots are hidden on each bind and only slots backed
            // by a path are shown again. Otherwise a one-photo comment could show photos left over
            // from another comment.
            photo1.setVisibility(View.GONE);
            photo2.setVisibility(View.GONE);
            photo3.setVisibility(View.GONE);
            photo4.setVisibility(View.GONE);

            // With no list, every photo stays hidden and no click handlers are set.
            if (commentItem.getImgs() == null) return;
            // The loop stops at the smaller of four and the list size. Six paths show the first
            // four, and two paths show only photo1 and photo2.
            for (int i = 0; i < imageViews.length && i < commentItem.getImgs().size(); i++) {
                if (commentItem.getImgs().isEmpty()) continue;

                Glide.with(context).load(Constants.IMAGE_URL + commentItem.getImgs().get(i)).into(imageViews[i]);
                imageViews[i].setVisibility(View.VISIBLE);

                // Copied to a final local so the anonymous listener can capture the slot index.
                final int position = i;

                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is built at click time from the bound comment, skipping null
                        // entries. It is passed to the preview together with the tapped photo's
                        // index within that list.
                        ArrayList<String> urls = new ArrayList<>();
                        int start = 0;

                        for (int i = 0; i < commentItem.getImgs().size(); i++) {
                            String item = commentItem.getImgs().get(i);
                            // start is taken before the skip check, so it counts the kept urls
                            // before the tapped entry. For imgs [a, null, b], tapping b (i = 2)
                            // gives start 1, which points at b in the built list [a, b].
                            if (i == position) start = urls.size();
                            if (StringUtils.isNull(item)) continue;
                            urls.add(item);
                        }

                        // The preview is started from the inherited context. The list travels as
                        // the photo_list extra and the start index as the position extra.
                        Intent intent = new Intent(context, PhotoPreviewActivity.class);
                        intent.putStringArrayListExtra("photo_list", urls);
                        intent.putExtra("position", start);
                        context.startActivity(intent);

                    }
                });

            }


        }
    }
}
