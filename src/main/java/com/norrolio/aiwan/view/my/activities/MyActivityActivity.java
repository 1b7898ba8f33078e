/*
 * Shows two pages of activity lists in a ViewPager, each a MyActivityListFragment created with a
 * type code, under two tab labels that switch pages when tapped. Tapping a label moves the pager,
 * and the page-change listener restyles the labels so the one at the selected position is
 * highlighted. The order of list_tv must therefore match the pager positions.
 */
package com.norrolio.aiwan.view.my.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.norrolio.arad.utils.AnimUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动
 */
public class MyActivityActivity extends FragmentActivity {


    @Bind(R.id.tv_activity_joined)
    TextView mTvActivityJoined;
    @Bind(R.id.tv_activity_release)
    TextView mTvActivityRelease;
    @Bind(R.id.vp_activity)
    ViewPager mVpActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activity);
        ButterKnife.bind(this);
        // A label's index in list_tv equals its pager position: joined is 0 and release is 1.
        final List<TextView> list_tv = new ArrayList<>();
        list_tv.add(mTvActivityJoined);
        list_tv.add(mTvActivityRelease);
        // The pager starts at position 0, so the joined label is highlighted here rather than
        // waiting for a page change.
        setTextViewStyle(mTvActivityJoined);
        MyActivityAdapter searchFriendAdapter = new MyActivityAdapter(getSupportFragmentManager());
        mVpActivity.setAdapter(searchFriendAdapter);
        mVpActivity.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets both labels to the unselected style, then highlights only the label at
                // the new position.
                initTextView(list_tv);
                setTextViewStyle(list_tv.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Unselected style: font_light_gray, 16sp, no fake bold; setTextViewStyle is the selected
     * counterpart, with text_select, 18sp and fake bold.
     */
    private void initTextView(List<TextView> list) {
        for (TextView tv : list) {
            tv.setTextColor(this.getResources().getColor(R.color.font_light_gray));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            tv.getPaint().setFakeBoldText(false);
        }
    }

    private void setTextViewStyle(TextView tv) {
        tv.setTextColor(this.getResources().getColor(R.color.text_select));
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
    }


    /**
     * The labels only move the pager; the restyling happens in onPageSelected.
     */
    @OnClick({R.id.tv_activity_joined, R.id.tv_activity_release})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_joined:
                mVpActivity.setCurrentItem(0);
                break;
            case R.id.tv_activity_release:
                mVpActivity.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    public class MyActivityAdapter extends FragmentPagerAdapter {
        public MyActivityAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 (joined) asks for type "2" and position 1 (released) for "1"; getCount
            // limits the pager to these two positions.
            String type = "";
            switch (position) {
                case 0:
                    type = "2";
                    break;
                case 1:
                    type = "1";
                    break;
            }
            return MyActivityListFragment.newInstance(type);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Finishes the activity and then passes it to AnimUtil.intentSlidOut.
     */
    public void myBack(View view) {
        finish();
        AnimUtil.intentSlidOut(this);
    }
}
