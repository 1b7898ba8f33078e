/*
 * Hosts two pages in a ViewPager, a publish page and a published-list page, with two text labels
 * acting as tabs. When a page is selected, both labels are reset to the plain style and the label
 * at the same index is highlighted. The label order in list_tv must therefore match the page
 * order. Tapping a label selects its page. A "uploadOSSuccess" event on the Arad bus switches to
 * the published page, and an int extra "recevie" equal to 1 opens that page at start.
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

public class PublishOSActivity extends ToolBarActivity {
    @Bind(R.id.tv_publish_btn)
    TextView mTvPublishBtn;
    @Bind(R.id.tv_published_btn)
    TextView mTvPublishedBtn;
    @Bind(R.id.vp_publish_os)
    ViewPager mVpPublishOs;

    Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_os);
        ButterKnife.bind(this);

        // Index 0 is the publish label and index 1 the published label, matching the pages getItem
        // returns for those positions.
        final List<TextView> list_tv = new ArrayList<>();
        list_tv.add(mTvPublishBtn);
        list_tv.add(mTvPublishedBtn);

        PublishOSAdapter publishOSAdapter = new PublishOSAdapter(getSupportFragmentManager());
        mVpPublishOs.setAdapter(publishOSAdapter);
        mVpPublishOs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        mSubscription = Arad.bus.toObserverable(String.class).map(new Func1<Object, String>() {
            @Override
            public String call(Object o) {
                return (String) o;
            }
        })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String eventType) {
                        // Moves to the published page after a successful upload; the page-change
                        // listener then restyles the labels.
                        if (eventType.equals("uploadOSSuccess")) mVpPublishOs.setCurrentItem(1);
                    }
                });

        // Defaults to -1 when the extra is absent, which keeps the first page. The label style is
        // set directly here because the selection listener only restyles when the page changes.
        int push = getIntent().getIntExtra("recevie", -1);
        if (push == 1) {
            mVpPublishOs.setCurrentItem(1);
            setTextViewStyle(mTvPublishedBtn);
        } else {
            setTextViewStyle(mTvPublishBtn);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }


    /**
     * Page 0 is a PublishOSFragment and page 1 a PublishedOSFragment created with "0"; any
     * position other than 0 gets the second kind.
     */
    public class PublishOSAdapter extends FragmentPagerAdapter {

        public PublishOSAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? PublishOSFragment.newInstance() : PublishedOSFragment.newInstance("0");
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Plain style for every label: light grey, 16sp, no fake bold.
     */
    private void initTextView(List<TextView> list_tv) {
        for (TextView tv : list_tv) {
            tv.setTextColor(getResources().getColor(R.color.font_light_gray));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Highlight style: selected text colour, fake bold and 18sp, applied after initTextView has
     * reset all labels.
     */
    private void setTextViewStyle(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.text_select));
        textView.getPaint().setFakeBoldText(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    @Override
    public String setupToolBarTitle() {
        return "发布分包";
    }

    @OnClick({R.id.tv_publish_btn, R.id.tv_published_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_btn:

                // setCurrentItem triggers onPageSelected when the page changes, and that listener
                // restyles the labels, so this handler sets no style itself.
                mVpPublishOs.setCurrentItem(0);
                break;
            case R.id.tv_published_btn:

                mVpPublishOs.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
