/*
 * Shows a paged banner of home-header images and routes each tap by the item's filter value. The
 * constructor reads the screen width once, and changeData swaps the list that getCount and
 * instantiateItem read. Each instantiateItem inflates a page and resizes the outer layout to a
 * fixed aspect derived from that width. It then loads the image by prefixing the item's url with
 * the shared image base and attaches a click handler that opens a service page, an event page or a
 * chat room. The page view itself is the key object, which isViewFromObject and destroyItem both
 * rely on.
 */
package com.norrolio.aiwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.HomeHeader;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.aiwan.view.home.GroupDetailActivity;
import com.norrolio.aiwan.view.home.ServiceDetailActivity;
import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class HomeViewPagerAdapter extends PagerAdapter{
    private Context mContext;
    private List<HomeHeader> mPaths;
    private RelativeLayout layout;

    /**
     * Screen width in pixels, captured once at construction; every page height is derived from it.
     */
    int w_screen;
    public HomeViewPagerAdapter(Context cx,RelativeLayout layout){
        this.mContext = cx;
        this.layout = layout;

        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        w_screen = displayMetrics.widthPixels;

    }

    public void changeData(final List<HomeHeader> paths){
        this.mPaths = paths;
    }

    @Override
    public int getCount() {
        // A null list, as before changeData is first called, counts as zero pages, so
        // instantiateItem is not asked for any position.
        return mPaths == null ? 0 : mPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position indexes straight into the list, so it must lie below getCount.
        final HomeHeader productItem = mPaths.get(position);

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_viewpager, container, false);
        ImageView iv = (ImageView) view.findViewById(R.id.viewpager_img);

        // Height is width/8*4 in integer math, about half the width: 1080 gives 135*4 = 540, and
        // 1085 also gives 540 because the remainder of the division is dropped. The same params
        // are applied to the outer layout each time a page is created.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w_screen,w_screen/8*4);
        layout.setLayoutParams(params);

        // The page is added to the container only when the inflated layout holds the image view;
        // the view is returned either way.
        if(iv != null) {
            Glide.with(mContext)
                    .load(Constants.IMAGE_URL+productItem.getUrl())
                    .into(iv);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // A switch on a String throws NullPointerException if the filter is null; a
                    // filter matching none of the three cases leaves the tap with no effect.
                    switch (productItem.getFilter()){
                        case "service"://特约品服务
                            Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                            // The "sid" extra carries the item's obj id to the service page;
                            // MyAlreadyReleasedAdapter uses the same key for its edit screen.
                            intent.putExtra("sid",productItem.getObj_id());
                            mContext.startActivity(intent);
                            break;

                        case "event"://活动
                            Intent intent_group = new Intent(mContext, GroupDetailActivity.class);
                            intent_group.putExtra("eId",productItem.getObj_id());
                            mContext.startActivity(intent_group);

                            break;

                        case "channel"://频道
                            // Only a logged-in user gets the chat room, opened through RongIM as a
                            // CHATROOM conversation with the item's obj id and channel name;
                            // anyone else is sent to login instead.
                            if (AppHolder.getInstance().user.isLogin()){
                                RongIM.getInstance().startConversation(
                                        mContext,
                                        Conversation.ConversationType.CHATROOM,
                                        productItem.getObj_id(),
                                        productItem.getChannel_name());
                            }else{
                                UIUtil.gotoLogin(mContext);
                            }

                            break;
                    }

                }
            });

            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the view returned by instantiateItem, so removing it undoes the
        // earlier addView.
        container.removeView((View) object);
    }
}
