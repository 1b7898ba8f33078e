/*
 * Lists the users who took an item identified by osId, one row per OSUser, in a load-more
 * RecyclerView. The holder's bind fills the name, age, sex, avatar, receive time and a confirm
 * button. Pressing confirm calls sureOSStatus with the current user's id, the row user's id and
 * osId. On completion it shows a toast and posts "OSMakeSure" on Arad.bus for whoever listens to
 * refresh. Clicking the row opens that user's detail page.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.OSUser;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.view.nearby.UserDetailActivity;
import com.norrolio.arad.Arad;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseLoadMoreAdapter;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Subscriber;

public class OSUserAdapetr extends BaseLoadMoreAdapter<OSUser, OSUserAdapetr.OutSourcingUserHolder> {
    /**
     * Sent as the third argument of every confirm request, so all rows refer to the same item.
     */
    String osId;
    public OSUserAdapetr(Context context, List<OSUser> data, String osId, ILoadMoreAdapter listener) {
        super(context, data, listener);
        this.osId = osId;
    }

    @Override
    public OutSourcingUserHolder onCreateItemViewHolder(ViewGroup parent) {
        return new OutSourcingUserHolder(inflater.inflate(R.layout.item_os_people, parent, false));
    }

    @Override
    public void onBindItemViewHolder(OutSourcingUserHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public class OutSourcingUserHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_op_avatar)
        ImageView mImgOpAvatar;
        @Bind(R.id.txt_op_name)
        TextView mTxtOpName;
        @Bind(R.id.txt_my_label)
        TextView mTxtMyLabel;
        @Bind(R.id.item_os_time)
        TextView mItemOsTime;
        @Bind(R.id.item_os_status)
        TextView mItemOsStatus;
        @Bind(R.id.rl_op)
        RelativeLayout mRlOP;
        private OSUser mOSUser;

        public OutSourcingUserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(OSUser item) {
            mOSUser = item;
            mTxtOpName.setText(mOSUser.getName());
            // The label is the age, a unit character and one of two sex words. True picks the
            // first word and a blue name colour, false the second word and purple.
            mTxtMyLabel.setText(mOSUser.getAge()+"岁 "+(mOSUser.isSex()?"男":"女"));
            if (mOSUser.isSex()) {
                mTxtOpName.setTextColor(context.getResources().getColor(R.color.font_blue));
            }else {
                mTxtOpName.setTextColor(context.getResources().getColor(R.color.font_purple));
            }
            // For an empty path, Glide.clear cancels any load still pending for this recycled view
            // before the default portrait is set, so an older request cannot replace it later.
            if (!StringUtils.isNull(mOSUser.getImg_url())) {
                Glide.with(context).load(Constants.IMAGE_URL +mOSUser.getImg_url()).into(mImgOpAvatar);
            } else {
                Glide.clear(mImgOpAvatar);
                mImgOpAvatar.setImageResource(R.drawable.my_head_portrait);
            }
            // The receive time is formatted with Android's DateFormat and followed by a fixed
            // status suffix.
            mItemOsTime.setText(DateFormat.format("yyyy年MM月dd日 HH:mm", mOSUser.getReceive_time()) + " 已接单");
            mItemOsStatus.setText("1".equals(mOSUser.getStatus()) ? "已确认" : "确认");
            // Status "1" marks the user as confirmed: the button is disabled and grey. Any other
            // value, including null, leaves it enabled with a new request listener.
            if ("1".equals(mOSUser.getStatus())) {
                mItemOsStatus.setEnabled(false);
                mItemOsStatus.setBackgroundColor(context.getResources().getColor(R.color.font_light2_gray));
            }else {
                mItemOsStatus.setEnabled(true);
                mItemOsStatus.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                mItemOsStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm request runs on each press. Only completion shows success
                        // and posts the event. onError shows a failure toast and posts nothing.
                        APIFactory
                                .getInstance()
                                .sureOSStatus("" + AppHolder.getInstance().user.getId(),
                                        "" + mOSUser.getId(),
                                        osId)
                                .subscribe(new Subscriber<JsonObject>() {
                                    @Override
                                    public void onCompleted() {
                                        MessageUtils.showShortToast(context, "确认成功");
                                        // Subscribers match this exact string, so it must not
                                        // change on one side only.
                                        Arad.bus.post("OSMakeSure");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        MessageUtils.showShortToast(context, "确认失败");
                                    }

                                    // The response body is ignored. Success is judged only by
                                    // completion.
                                    @Override
                                    public void onNext(JsonObject jsonObject) {
                                    }
                                });
                    }
                });
            }
            // Passes "from" as "1", which NearbyPeopleAdapter does not send, so the detail page
            // can tell where it was opened from.
            mRlOP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UserDetailActivity.class);
                    intent.putExtra("uid", "" + mOSUser.getId());
                    intent.putExtra("from", "1");
                    context.startActivity(intent);
                }
            });
        }
    }
}
