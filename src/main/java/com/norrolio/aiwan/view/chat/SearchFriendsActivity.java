/*
 * Search screen with two ViewPager pages, one for each tab label. Tapping a label moves the pager,
 * and each page change restyles the labels so that only the current one is highlighted. Both pages
 * come from the same fragment factory and differ only by a type string.
 */
package com.norrolio.aiwan.view.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.AnimUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendsActivity extends ToolBarActivity{

    @Bind(R.id.tv_search_people)
    TextView tvSearchPeople;
    @Bind(R.id.tv_search_group)
    TextView tvSearchGroup;
    @Bind(R.id.vp_search_friend)
    ViewPager vpSearchFriend;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_friends);
        ButterKnife.bind(this);

        // The order here must match the pager positions: index 0 is the people label for page 0,
        // and index 1 is the group label for page 1.
        final List<TextView> list_tv = new ArrayList<>();
        list_tv.add(tvSearchPeople);
        list_tv.add(tvSearchGroup);

        // The pager starts on page 0, and the listener is added afterwards, so it fires only on
        // later changes. The first label is therefore highlighted here by hand.
        setTextViewStyle(tvSearchPeople);

        SearchFriendAdapter searchFriendAdapter = new SearchFriendAdapter(getSupportFragmentManager());

        vpSearchFriend.setAdapter(searchFriendAdapter);
        vpSearchFriend.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resetting every label first removes the old highlight before the new one is
                // applied.
                initTextView(list_tv);
                setTextViewStyle(list_tv.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Unselected look is gray, 16sp and not bold. setTextViewStyle gives the selected look: 18sp,
     * bold, in the select color.
     */
    private void initTextView(List<TextView> list){
        for (TextView tv : list) {
            tv.setTextColor(getResources().getColor(R.color.font_light_gray));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv.getPaint().setFakeBoldText(false);
        }
    }

    private void setTextViewStyle(TextView tv){
        tv.setTextColor(getResources().getColor(R.color.text_select));
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }


    @Override
    public String setupToolBarTitle() {
        return "搜索";
    }

    @OnClick({R.id.tv_search_people, R.id.tv_search_group})
    public void onClick(View view) {
        // setCurrentItem leads to onPageSelected when the page changes, and that handler does the
        // label styling. Other ids are ignored.
        switch (view.getId()) {
            case R.id.tv_search_people:
                vpSearchFriend.setCurrentItem(0);
                break;
            case R.id.tv_search_group:
                vpSearchFriend.setCurrentItem(1);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        AnimUtil.intentSlidOut(this);
    }


    public class SearchFriendAdapter extends FragmentPagerAdapter {

        public SearchFriendAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives type "0" and position 1 gives "1". Any other position would keep
            // the empty string, but getCount limits positions to 0 and 1.
            String type = "";
            switch (position){
                case 0:
                    type = "0";
                    break;
                case 1:
                    type = "1";
                    break;
            }
            // Each page also receives the current user's id as a string.
            return  SearchFriendsFragment.newInstance(type, AppHolder.getInstance().user.getId() + "");
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
