/*
 * Shows three tabs of nearby people in a ViewPager, with three TextViews above it serving as tab
 * headers. A header click moves the pager to its page, and each page change resets all headers to
 * the plain style before highlighting the one at the new position. The pager's adapter builds one
 * NearbyPeopleListFragment per page, passing "0", "1" or null as its sex argument. newInstance
 * stores two string arguments, which onCreate reads back into mParam1 and mParam2.
 */
package com.norrolio.aiwan.view.nearby;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.arad.base.ToolBarFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class NearbyPeopleFragment extends ToolBarFragment {

    @Bind(R.id.tv_nearby_female)
    TextView tvNearbyFemale;
    @Bind(R.id.tv_nearby_male)
    TextView tvNearbyMale;
    @Bind(R.id.tv_nearby_all)
    TextView tvNearbyAll;
    @Bind(R.id.vp_nearby_people)
    ViewPager vpNearbyPeople;

    /**
     * Order matters: index 0, 1 and 2 must match pager pages 0, 1 and 2, because onPageSelected
     * highlights list_tv.get(position).
     */
    List<TextView> list_tv = new ArrayList<>();


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The two strings travel in the arguments bundle, so they are restored with the fragment after
     * recreation.
     */
    public static NearbyPeopleFragment newInstance(String param1, String param2) {
        NearbyPeopleFragment fragment = new NearbyPeopleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public NearbyPeopleFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is made with the bare constructor; the params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearby_people, container, false);
        ButterKnife.bind(this, view);

        // onCreateView can run again on the same instance while this field persists; without
        // clearing, the list would grow past three entries and index 0 would still point to the
        // old female view.
        list_tv.clear();
        list_tv.add(tvNearbyFemale);
        list_tv.add(tvNearbyMale);
        list_tv.add(tvNearbyAll);

        // The pager starts on page 0, so the female header is highlighted first; the other headers
        // keep whatever style the layout gives them.
        setTextViewStyle(tvNearbyFemale);

        // Uses the child fragment manager so the page fragments belong to this fragment rather
        // than the activity.
        NearbyPeopleTabAdapter nearbyPeopleAdapter = new NearbyPeopleTabAdapter(getChildFragmentManager());
        vpNearbyPeople.setAdapter(nearbyPeopleAdapter);
        // A limit of 2 with three pages keeps every page alive from any position, so switching
        // tabs does not destroy the page lists.
        vpNearbyPeople.setOffscreenPageLimit(2);
        vpNearbyPeople.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every header is reset first so that only the selected one is highlighted; e.g.
                // moving to page 2 resets all three, then bolds tvNearbyAll.
                initTextView(list_tv);
                setTextViewStyle(list_tv.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.tv_nearby_female, R.id.tv_nearby_male, R.id.tv_nearby_all})
    public void onClick(View view) {
        // Header clicks only move the pager; the highlight changes through onPageSelected.
        switch (view.getId()) {
            case R.id.tv_nearby_female:
                vpNearbyPeople.setCurrentItem(0);
                break;
            case R.id.tv_nearby_male:
                vpNearbyPeople.setCurrentItem(1);
                break;
            case R.id.tv_nearby_all:
                vpNearbyPeople.setCurrentItem(2);
                break;
            default:
        }
    }

    /**
     * Holds exactly three pages; FragmentPagerAdapter calls getItem only when the manager has no
     * fragment for a position yet.
     */
    public class NearbyPeopleTabAdapter extends FragmentPagerAdapter {

        public NearbyPeopleTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps page to sex argument: 0 to "0", 1 to "1" and 2 to null. The initial empty
            // string is kept only for a position outside 0 to 2.
            String sex = "";
            switch (position) {
                case 0:
                    sex = "0";
                    break;
                case 1:
                    sex = "1";
                    break;
                case 2:
                    sex = null;
                    break;
            }
            return NearbyPeopleListFragment.newInstance(sex);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Plain tab style: light gray, 16sp, no fake bold.
     */
    private void initTextView(List<TextView> list) {
        for (TextView tv : list) {
            tv.setTextColor(getResources().getColor(R.color.font_light_gray));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            /*设置为正常写体*/
            tv.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Selected tab style: item text colour, fake bold, 18sp.
     */
    private void setTextViewStyle(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.font_text_item));
        /*设置为加粗写体*/
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
