/*
 * Hosts two pages of PublishedOSFragment in a ViewPager, with a pair of text tabs above them: page
 * 0 holds type "1" and page 1 holds type "2". Tapping a tab moves the pager. Each page change
 * resets both tabs to the plain style and then highlights the tab at the new position, so the tab
 * order in list_tv must match the page order. A bus subscription switches to page 1 when the
 * string "receiveOSSuccess" is posted, and onDestroy cancels it.
 */
package com.norrolio.aiwan.view.my.business.outSourcing;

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
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 业务接包
 */
public class ReceiveOSActivity extends ToolBarActivity {

    @Bind(R.id.tv_os_btn)
    TextView mTvOsBtn;
    @Bind(R.id.tv_received_btn)
    TextView mTvReceivedBtn;
    @Bind(R.id.vp_receive_os)
    ViewPager mVpReceiveOs;

    Subscription mSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_os);

        // Binding must come right after setContentView, before any of the fields below are read.
        ButterKnife.bind(this);

        final List<TextView> list_tv = new ArrayList<>();
        list_tv.add(mTvOsBtn);
        list_tv.add(mTvReceivedBtn);
        // The first tab is highlighted by hand because the listener only runs on later page
        // changes.
        setTextViewStyle(mTvOsBtn);
        ReceiveOSAdapter publishOSAdapter = new ReceiveOSAdapter(getSupportFragmentManager());
        mVpReceiveOs.setAdapter(publishOSAdapter);

        mVpReceiveOs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                initTextView(list_tv);
                setTextViewStyle(list_tv.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Listens for String events on the shared bus; the map only casts each one.
        mSubscription = Arad.bus.toObserverable(String.class)
                .map(new Func1<Object, String>() {
            @Override
            public String call(Object o) {
                return (String) o;
            }
        }).subscribe(new Action1<String>() {
                    @Override
                    public void call(String eventType) {
                        // Any other string is ignored. Page 1 is the type "2" list.
                        if (eventType.equals("receiveOSSuccess")) {
                            mVpReceiveOs.setCurrentItem(1);
                        }
                    }
                });
    }

    /**
     * 初始化按钮状态
     */
    private void initTextView(List<TextView> list) {
        for (TextView tv : list) {
            // Resets every tab to gray 16sp regular text so that only the next highlighted one
            // stands out.
            tv.setTextColor(getResources().getColor(R.color.font_light_gray));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * 设置选中的按钮状态
     */
    private void setTextViewStyle(TextView tv) {
        // Selected style: highlight color, fake bold and 18sp, two sizes above the plain tabs.
        tv.setTextColor(getResources().getColor(R.color.text_select));
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    @OnClick({R.id.tv_os_btn, R.id.tv_received_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_os_btn:
                mVpReceiveOs.setCurrentItem(0);
                break;
            case R.id.tv_received_btn:
                mVpReceiveOs.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super stops bus events from reaching this activity once it is
        // destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public String setupToolBarTitle() {
        return "业务接包";
    }

    public class ReceiveOSAdapter extends FragmentPagerAdapter{

        public ReceiveOSAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter only calls getItem when it holds no fragment for that position,
            // so each type is normally created once per fragment manager.
            return position == 0 ? PublishedOSFragment.newInstance("1") : PublishedOSFragment.newInstance("2");
        }

        @Override
        public int getCount() {
            return 2;
        }

    }
}
