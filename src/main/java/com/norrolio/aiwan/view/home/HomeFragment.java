/*
 * Shows the home screen: a list of nearby services under a header that holds an auto-scrolling
 * banner pager, an ad image, a city picker, a search entry and four category buttons. Data comes
 * from APIFactory.loadHome for the coordinates held in AppHolder. The subscriber stores the
 * response in responseHomeData, and on completion refreshView pushes it into both adapters and the
 * ad image. responseHomeData outlives the view, so a recreated view redraws from it without a new
 * request, while a swipe-down always reloads. A picked city comes back through onActivityResult,
 * which updates AppHolder, preferences and the stored coordinates from a bundled city-center
 * asset.
 */
package com.norrolio.aiwan.view.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.HomeNearbyAdapter;
import com.norrolio.aiwan.adapter.HomeViewPagerAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.ResponseHome;
import com.norrolio.aiwan.mode.bean.ServiceItem;
import com.norrolio.aiwan.support.CustomSwipeToRefresh;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.AssetsUtils;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.support.viewpager.tricks.ViewPagerAutoScroll;
import com.norrolio.arad.support.viewpager.tricks.ViewPagerUtils;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class HomeFragment extends ToolBarFragment implements View.OnClickListener {
    /**
     * Both bound fields are set by the generated view binder when onCreateView binds, and are set
     * to null by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.arad_content)
    ListView homeListview;
    @Bind(R.id.swiperefreshlayout)
    CustomSwipeToRefresh mSwiperefreshlayout;

    /**
     * These header views are looked up by hand in onViewCreated, because the header is inflated
     * separately from the fragment layout and the binder does not cover it.
     */
    ViewPager viewpager;
    CirclePageIndicator homeIndicator;
    RelativeLayout viewpagerLayout;
    ImageView homeAd;
    TextView homeToolBarRight;//城市名称
    ImageView mImgHomeCateBar;
    ImageView mImgHomeCateKtv;
    ImageView mImgHomeCatePlace;
    ImageView mImgHomeCatePeople;
    TextView mTxtHomeCateBar;
    TextView mTxtHomeCateKtv;
    TextView mTxtHomeCatePlace;
    TextView mTxtHomeCatePeople;

    /**
     * Pairs the city-list launch in onClick with the result check in onActivityResult, so both
     * must use this same value.
     */
    private static final int REQUEST_CODE_CITY = 110;//选择城市请求码


    /**
     * Gets its pager in onViewCreated, starts in onStart and stops in onStop, so the banner
     * advances only between those two calls.
     */
    ViewPagerAutoScroll viewPagerAutoScroll = new ViewPagerAutoScroll();

    /**
     * Holds the last response delivered by onNext and stays null until the first one arrives. It
     * is kept across view recreation and read by refreshView and by the list item click handler.
     */
    private ResponseHome responseHomeData;
    HomeViewPagerAdapter viewPagerAdapter;
    HomeNearbyAdapter homeNearbyAdapter;
    /**
     * Holds the handle of the latest load, and each loadData call replaces it. onDestroyView
     * unsubscribes it so callbacks stop once the views are unbound.
     */
    Subscription subscription;

    /**
     * City names and centers, parsed once from an asset by initCityCenter and searched by
     * onActivityResult.
     */
    ArrayList<CityCenter> allCityData = new ArrayList<CityCenter>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // This must happen here, because onViewCreated uses homeListview and mSwiperefreshlayout
        // right away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View headView = getLayoutInflater(savedInstanceState).inflate(
                R.layout.item_home_header, null);
        viewpager = (ViewPager) headView.findViewById(R.id.viewpager);
        homeIndicator = (CirclePageIndicator) headView
                .findViewById(R.id.home_indicator);
        viewpagerLayout = (RelativeLayout) headView
                .findViewById(R.id.viewpager_layout);
        homeAd = (ImageView) headView.findViewById(R.id.home_ad);
        homeToolBarRight = (TextView) headView.findViewById(R.id.home_tool_bar_right);
        mImgHomeCateBar = (ImageView) headView.findViewById(R.id.img_home_cate_bar);
        mImgHomeCateKtv = (ImageView) headView.findViewById(R.id.img_home_cate_ktv);
        mImgHomeCatePlace = (ImageView) headView.findViewById(R.id.img_home_cate_place);
        mImgHomeCatePeople = (ImageView) headView.findViewById(R.id.img_home_cate_people);
        mTxtHomeCateBar = (TextView) headView.findViewById(R.id.txt_home_cate_bar);
        mTxtHomeCateKtv = (TextView) headView.findViewById(R.id.txt_home_cate_ktv);
        mTxtHomeCatePlace = (TextView) headView.findViewById(R.id.txt_home_cate_place);
        mTxtHomeCatePeople = (TextView) headView.findViewById(R.id.txt_home_cate_people);
        // Every header click goes to onClick, which tells the sources apart by view id.
        homeToolBarRight.setOnClickListener(this);
        homeAd.setOnClickListener(this);
        headView.findViewById(R.id.home_tool_bar_search).setOnClickListener(this);
        headView.findViewById(R.id.home_cate_place).setOnClickListener(this);
        headView.findViewById(R.id.home_cate_person).setOnClickListener(this);
        headView.findViewById(R.id.home_cate_bar).setOnClickListener(this);
        headView.findViewById(R.id.home_cate_ktv).setOnClickListener(this);

        viewPagerAutoScroll.setmViewPager(viewpager);

        viewPagerAdapter = new HomeViewPagerAdapter(getActivity(),
                viewpagerLayout);
        viewpager.setAdapter(viewPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so banner swipes don't
        // recreate their views.
        viewpager.setOffscreenPageLimit(3);
        // Makes page changes take 1000 ms with a decelerating curve.
        ViewPagerUtils.setSliderTransformDuration(viewpager, 1000, new DecelerateInterpolator());

        homeIndicator.setViewPager(viewpager);
        homeIndicator.setRadius(6);


        // Adding the header shifts every list position by one, and the click handler below undoes
        // that shift.
        homeListview.addHeaderView(headView);
        homeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position < 1) {
                    return;
                }
                // For example, the first service row has position 1 and maps to index 0 of the
                // service list.
                ServiceItem item = responseHomeData.getService_list().get(position - 1);
                Intent intent = new Intent(getActivity(), ServiceDetailActivity.class);
                intent.putExtra("sid", item.getId() + "");
                startActivity(intent);
            }
        });

        // The adapter starts with no items; refreshView supplies the service list once data
        // arrives.
        homeNearbyAdapter = new HomeNearbyAdapter(getActivity(), null);
        homeListview.setAdapter(homeNearbyAdapter);
        // If a response was kept from an earlier view, it is redrawn at once. Otherwise the first
        // load runs with the pull-down flag off, because no spinner was started.
        if (responseHomeData != null) {
            refreshView();
        } else {
            loadData(false);
        }

        // Shows the city name AppHolder already holds; onActivityResult may change it later.
        homeToolBarRight.setText(AppHolder.getInstance().cityName);
        mSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout
                .OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing true makes both the completion path and the error path stop the refresh
                // spinner.
                loadData(true);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled pick, leaves everything unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CITY) {
            String cityName = data.getStringExtra("cityName");
            // AppHolder gets the formatted name, while the toolbar label and the stored preference
            // get the name as returned.
            AppHolder.getInstance().cityName = UIUtil.formatCity(cityName);
            homeToolBarRight.setText(cityName);
            Arad.preferences.putString("cityname", cityName);
            Arad.preferences.flush();
            // The city list is parsed on first use only; later picks reuse it.
            initCityCenter();
            // The first entry whose name is contained in the picked city name wins. If nothing
            // matches, the coordinates in AppHolder stay as they were.
            for (CityCenter cityCenter : allCityData) {
                if (cityName.contains(cityCenter.getN())) {
                    // Drops the last three characters of the center string, then splits on commas.
                    // The first part becomes the longitude and the second the latitude, and a
                    // string with fewer than two parts is ignored.
                    final String centerG = cityCenter.getG().substring(0, cityCenter.getG().length() - 3);
                    String[] jw = centerG.split(",");
                    if (jw.length >= 2) {
                        AppHolder.getInstance().setLatitude(jw[1]);
                        AppHolder.getInstance().setLongitude(jw[0]);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the bound views and cancelling any pending load keeps a late response from
        // reaching a destroyed view.
        ButterKnife.unbind(this);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        viewPagerAutoScroll.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewPagerAutoScroll.stop();
    }

    /**
     * Requests home data for AppHolder's current longitude and latitude. onNext only stores the
     * response, and the UI changes in onCompleted, which Rx calls after onNext; a stream that
     * completes without items redraws the previous data. isPullDownResfresh decides whether the
     * spinner is stopped, because only a swipe-down started it.
     */
    private void loadData(final boolean isPullDownResfresh) {
        subscription = APIFactory
                .getInstance()
                .loadHome(AppHolder.getInstance().longitude,
                        AppHolder.getInstance().latitude)
                .subscribe(new Subscriber<ResponseHome>() {
                    @Override
                    public void onCompleted() {
                        refreshView();
                        if (isPullDownResfresh) {
                            mSwiperefreshlayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isPullDownResfresh) {
                            mSwiperefreshlayout.setRefreshing(false);
                        }
                        // An error leaves responseHomeData and the data on screen untouched.
                        UIUtil.errorTips(getActivity(), e);
                    }

                    @Override
                    public void onNext(ResponseHome responseHome) {
                        responseHomeData = responseHome;
                    }
                });
    }

    /**
     * Pushes the banner images and the service list into their adapters and notifies both; with no
     * data it does nothing. The ad image loads only when StringUtils.isNull returns false for the
     * active image path, which is appended to Constants.IMAGE_URL; otherwise the previous image
     * stays.
     */
    private void refreshView() {
        if (responseHomeData == null) {

        } else {
            viewPagerAdapter.changeData(responseHomeData.getHeader_imgs());
            viewPagerAdapter.notifyDataSetChanged();
            homeNearbyAdapter.setItemList(responseHomeData.getService_list());
            homeNearbyAdapter.notifyDataSetChanged();
            if (!StringUtils.isNull(responseHomeData.getActive_img())) {
                Glide.with(this).load(Constants.IMAGE_URL+responseHomeData.getActive_img()).into(homeAd);
            }
        }
    }

    /**
     * Pulses a view: it scales X and Y together from 1 to 1.2 in 90 ms, then back to 1 in another
     * 90 ms, each half with a bounce interpolator. The listener is attached to the outer set, so
     * onAnimationEnd fires after both halves, about 180 ms after the start. A null listener just
     * runs the animation.
     */
    private void viewAnimation(View view,com.nineoldandroids.animation.Animator.AnimatorListener listener) {
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f);
        scaleUpX.setDuration(90);
        scaleUpY.setDuration(90);
        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.setInterpolator(new BounceInterpolator());
        scaleUp.play(scaleUpX).with(scaleUpY);
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1f);
        scaleDownX.setDuration(90);
        scaleDownY.setDuration(90);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.setInterpolator(new BounceInterpolator());
        scaleDown.play(scaleDownX).with(scaleDownY);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(scaleUp, scaleDown);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }

    private void initCityCenter() {
        // Reads and parses the asset only while the list is empty, so each fragment instance
        // normally parses it once.
        if(allCityData.size()==0){
            String json = AssetsUtils.readText(getActivity(), "BaiduMap_cityCenter.txt");
            // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
            // build CityCenter objects rather than maps.
            Type listType = new TypeToken<ArrayList<CityCenter>>() {}.getType();
            Gson gson = new Gson();
            List<CityCenter> list = gson.fromJson(json, listType);
            allCityData.addAll(list);
        }
    }

    /**
     * Gson fills n and g by field name from the asset's JSON. n is matched against the picked city
     * name, and g holds the comma-separated center that onActivityResult reads.
     */
    public class CityCenter {
        private String n;
        private String g;

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getG() {
            return g;
        }

        public void setG(String g) {
            this.g = g;
        }
    }

    @Override
    public void onClick(View v) {
        // Each category button pulses its icon and its label together. Only the icon's animation
        // carries a listener, so the service list opens once, after the icon finishes. Each
        // category sends its own type, category label and classId extras.
        int id = v.getId();
        if (id == R.id.home_ad) {
            Intent intent = new Intent(getActivity(),GroupActivity.class);
            startActivity(intent);
        }else if (id == R.id.home_cate_bar) {
            // For example, tapping the bar category opens ServiceListActivity about 180 ms later
            // with type 2 and classId 11.
            viewAnimation(mImgHomeCateBar, new com.nineoldandroids.animation.Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

                }

                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                    Intent intent = new Intent(getActivity(), ServiceListActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("category", "酒吧");
                    intent.putExtra("classId", "11");
                    startActivity(intent);
                }

                @Override
                public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                }

                @Override
                public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                }
            });
            viewAnimation(mTxtHomeCateBar,null);
        }else if (id == R.id.home_cate_ktv) {
            viewAnimation(mImgHomeCateKtv, new com.nineoldandroids.animation.Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

                }

                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                    Intent intent = new Intent(getActivity(), ServiceListActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("category", "KTV");
                    intent.putExtra("classId", "12");
                    startActivity(intent);
                }

                @Override
                public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                }

                @Override
                public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                }
            });
            viewAnimation(mTxtHomeCateKtv,null);
        }else if (id == R.id.home_cate_place) {
            viewAnimation(mImgHomeCatePlace, new com.nineoldandroids.animation.Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

                }

                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                    Intent intent = new Intent(getActivity(), ServiceListActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("category", "互动场所");
                    intent.putExtra("classId", "2");
                    startActivity(intent);
                }

                @Override
                public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                }

                @Override
                public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                }
            });
            viewAnimation(mTxtHomeCatePlace,null);
        }else if (id == R.id.home_cate_person) {
            viewAnimation(mImgHomeCatePeople, new com.nineoldandroids.animation.Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

                }

                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                    Intent intent = new Intent(getActivity(), ServiceListActivity.class);
                    // This is the only category that sends type 1; the other three send type 2.
                    intent.putExtra("type", "1");
                    intent.putExtra("category", "个人服务");
                    intent.putExtra("classId", "1");
                    startActivity(intent);
                }

                @Override
                public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                }

                @Override
                public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                }
            });
            viewAnimation(mTxtHomeCatePeople,null);
        }else if (id == R.id.home_tool_bar_right) {
            // Opened for a result, so that onActivityResult can apply the chosen city.
            Intent intent = new Intent(getActivity(), SimpleCityListActivity.class);
            startActivityForResult(intent, REQUEST_CODE_CITY);
        }else if (id == R.id.home_tool_bar_search) {
            Intent intent = new Intent(getActivity(), SearchAllActivity.class);
            startActivity(intent);
        }
    }

}
