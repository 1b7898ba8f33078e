/*
 * Lists the notifications of one category in a load-more RecyclerView. The type string given to
 * the constructor decides, for every row, the icon, the text and the click action in the holder's
 * bind. Extra per-notification data comes from the static NotificationCenterActivity.extraMaps,
 * keyed by notification id. That map is copied into this adapter's field on each bind, so it must
 * be filled before rows bind. Timestamps are shown through one shared date formatter.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.NotificationList;
import com.norrolio.aiwan.view.my.NotificationCenter.NotificationCenterActivity;
import com.norrolio.aiwan.view.my.NotificationCenter.SystemMediaNotificationActivity;
import com.norrolio.aiwan.view.nearby.ReplyAddFriendActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseLoadMoreAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationCenterAdapter extends BaseLoadMoreAdapter<NotificationList.NotificationDetail,
        NotificationCenterAdapter.NotificationCenterHolder> {
    private ILoadMoreAdapter listener;
    /**
     * This is the category key. "order", "addFriend" and "admin_push_with_alias" get their own
     * handling. Any other value keeps the default text and time, and leaves the icon and click
     * listener as the recycled row had them.
     */
    private String from;
    /**
     * The pattern writes year, month, day, hour, minute and second, each followed by a unit
     * character.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
    private NotificationList notificationList;
    private NotificationList.ExtrasBean extras;
    /**
     * Replaced by the activity's static map on every bind, so this initial empty map is only seen
     * before the first bind.
     */
    private Map<String, Map<String, String>> extraMaps = new HashMap<>();

    public NotificationCenterAdapter(Context context, List<NotificationList.NotificationDetail> notifis,
                                     ILoadMoreAdapter listener, String type) {
        super(context, notifis, listener);
        this.notificationList = notificationList;
        this.from = type;
        this.listener = listener;
    }

    @Override
    public NotificationCenterHolder onCreateItemViewHolder(ViewGroup parent) {
        return new NotificationCenterHolder(inflater.inflate(R.layout.item_notification_center,
                parent, false));
    }

    @Override
    public void onBindItemViewHolder(NotificationCenterHolder holder, int position) {
        holder.bind(getItem(position));
    }


    public class NotificationCenterHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_item_notification_icon)
        ImageView imgItemNotificationIcon;
        @Bind(R.id.txt_item_notification)
        TextView txtItemNotification;
        @Bind(R.id.txt_item_notification_tiem)
        TextView txtItemNotificationTiem;
        @Bind(R.id.rl_item_notifiaction)
        RelativeLayout relativeLayout;

        public NotificationCenterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bind(final NotificationList.NotificationDetail item) {
            // A null item leaves every view of the row as it was.
            if (item != null) {
                // The default text is the content followed by a full-width exclamation mark. The
                // addFriend and system cases overwrite it.
                txtItemNotification.setText(item.getContent()+"！");

                // The timestamp is read as milliseconds since the epoch, because it goes straight
                // into a Date.
                txtItemNotificationTiem.setText(getDateToString(item.getTimestamp()));
                extraMaps = NotificationCenterActivity.extraMaps;

                switch (from) {
                    case "order":    //--订单
                        imgItemNotificationIcon.setImageResource(R.drawable.my_notification_order);
                        break;

                    case "addFriend": //--添加好友
                        // Friend requests keep only the content before the first ASCII '!',
                        // followed by the full-width mark. For example, "Ann added you!hi" becomes
                        // "Ann added you！". Without a '!' the default text stays.
                        int index = item.getContent().indexOf("!");
                        if (index != -1) {
                            String info = item.getContent().substring(0, index);
                            txtItemNotification.setText(info+"！");
                        }
                        imgItemNotificationIcon.setImageResource(R.drawable.my_notification_add_friend);
                        // A click opens the reply page only when this notification's extras say
                        // type "addFriend". Otherwise the listener is removed, so a recycled row
                        // cannot keep a previous row's handler. The lookup expects an extras entry
                        // for every id.
                        if (extraMaps != null && !TextUtils.isEmpty(extraMaps.get(item.getId()).get(
                                "type")) && "addFriend".equals(extraMaps.get(item.getId()).get("type"))) {
                            final Map<String, String> itemMap = extraMaps.get(item.getId());
                            relativeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(context, ReplyAddFriendActivity.class);
                                    // uid, fid and content are copied from the extras entry
                                    // captured when the row was bound.
                                    i.putExtra("uid", itemMap.get(("uid")));
                                    i.putExtra("fid",itemMap.get(("fid")));
                                    i.putExtra("content",itemMap.get(("content")));
                                    context.startActivity(i);
                                }
                            });
                        } else {
                            relativeLayout.setOnClickListener(null);
                        }

                        break;
                    case "admin_push_with_alias"://--系统消息
                        imgItemNotificationIcon.setImageResource(R.drawable.my_system);
                        final Map<String, String> map = extraMaps.get(item.getId());
                        // System messages show a fixed title in place of the content. The content
                        // is used only as the link.
                        txtItemNotification.setText("艾玩最新消息!");
                        relativeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, SystemMediaNotificationActivity.class);
                                String url = item.getContent();

                                // When the character 息 occurs after index 0 and more than two
                                // characters remain from it, the link starts two characters after
                                // it. For example, 息 at index 4 in a 20-character string gives
                                // characters 6 to 19. Otherwise the whole content is used.
                                int point =  url.indexOf("息");
                                if(point>0&&point+2<url.length()){
                                    url = url.substring(point+2,url.length());
                                }
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                            }
                        });


                        break;
                }

            }
        }
    }

    /**
     * Formats through the adapter's single formatter, so every row uses the same pattern and
     * default time zone.
     */
    private String getDateToString(long time) {
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

}
