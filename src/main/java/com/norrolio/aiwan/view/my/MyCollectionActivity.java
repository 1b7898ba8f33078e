/*
 * Shows the user's collections as three labelled pages in a ViewPager and keeps labels and pages
 * in step both ways. A label tap moves the pager to that label's index. Each page selection resets
 * all labels to the plain style and highlights the label at the same index. The label list order,
 * the click switch and the adapter's positions must all line up as 0 service, 1 event, 2 channel.
 */
package com.norrolio.aiwan.view.my;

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
import com.norrolio.arad.base.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends ToolBarActivity {

    @Bind(R.id.tv_collect_service)
    TextView tvCollectService;
    @Bind(R.id.tv_collect_event)
    TextView tvCollectEvent;
    @Bind(R.id.tv_collect_channel)
    TextView tvCollectChannel;
    @Bind(R.id.vp_my_collect)
    ViewPager vpMyCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        // Binding must follow setContentView, because the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Indices in this list are page positions, and onPageSelected reads list_tv.get(position),
        // so this order and the adapter's count of 3 must match.
        final List<TextView> list_tv = new ArrayList<>();
        list_tv.add(tvCollectService);
        list_tv.add(tvCollectEvent);
        list_tv.add(tvCollectChannel);
        // The pager opens on page 0, so the first label is highlighted up front.
        setTextViewStyle(tvCollectService);

        MyCollectAdapter searchFriendAdapter = new MyCollectAdapter(getSupportFragmentManager());
        vpMyCollect.setAdapter(searchFriendAdapter);
        vpMyCollect.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: selecting position 2 sets all three labels to light gray, 16sp and
                // plain, then makes the channel label 18sp, fake bold and in the selected color.
                initTextView(list_tv);
                setTextViewStyle(list_tv.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
    }

    private void initTextView(List<TextView> list) {
        for (TextView tv : list) {
            tv.setTextColor(getResources().getColor(R.color.font_light_gray));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.getPaint().setFakeBoldText(false);
        }
    }

    private void setTextViewStyle(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.text_select));
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    @OnClick({R.id.tv_collect_service, R.id.tv_collect_event, R.id.tv_collect_channel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collect_service:
                // No restyling happens here; moving the pager fires onPageSelected, which restyles
                // the labels.
                vpMyCollect.setCurrentItem(0);
                break;
            case R.id.tv_collect_event:
                vpMyCollect.setCurrentItem(1);
                break;
            case R.id.tv_collect_channel:
                vpMyCollect.setCurrentItem(2);
                break;
        }
    }


    public class MyCollectAdapter extends FragmentPagerAdapter {

        public MyCollectAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            String type = "";
            // Positions map to type codes that are not in position order: 0 gives "20", 1 gives
            // "30" and 2 gives "10". getCount limits positions to 0–2, so the default is never
            // passed.
            switch (position) {
                case 0://服务
                    type = "20";
                    break;
                case 1://活动
                    type = "30";
                    break;
                case 2://频道
                    type = "10";
                    break;
            }
            return MyCollectFragment.newInstance(type);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
