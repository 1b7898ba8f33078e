/*
 * Hosts the nearby screen and swaps between two child fragments inside nearby_container: the
 * people view (tag "nearby_people", state 0) and the channel list (tag "nearby", state 1). The
 * popup behind the toolbar image picks which one to show, and gotoPeopleFragment or
 * gotoChannelFragment detach one child and attach the other in a single transaction.
 * currentFrgment records the choice, is saved in onSaveInstanceState and is read back in
 * onViewCreated, which reattaches the matching child or adds it if the child fragment manager has
 * none yet.
 */
package com.norrolio.aiwan.view.nearby;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.support.popupWindow.NearPopupWindow;
import com.norrolio.arad.base.ToolBarFragment;

public class NearbyFragment extends ToolBarFragment {

    /**
     * Bundle key under which currentFrgment is saved and restored.
     */
    private static final String KEY = "current_fragment";

    /**
     * 0 selects the people child and 1 the channel child; only these two values are ever assigned.
     */
    private int currentFrgment = 0;

    private NearPopupWindow nearPopupWindow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells the host that this fragment takes part in the options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
      View rootView = inflater.inflate(R.layout.fragment_nearby, container, false);


        // The popup and the image's click handler are wired here, on the freshly inflated view,
        // before it is returned.
        showPopWindow(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // After recreation the saved choice wins over the default 0, e.g. a saved 1 makes the
        // lookup below use the "nearby" tag.
        if(savedInstanceState != null){
            currentFrgment = savedInstanceState.getInt(KEY);
        }
        // The child fragment manager may still hold the child from before recreation, so it is
        // looked up by tag first and only created when missing.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(currentFrgment == 0 ? "nearby_people" : "nearby");
        if( fragment != null){
            transaction.attach(fragment);
        }else {
            if(currentFrgment == 0){
                transaction.add(R.id.nearby_container, NearbyPeopleFragment.newInstance("",""),"nearby_people");
            }else {
                transaction.add(R.id.nearby_container, new NearbyChannelFragment(),"nearby");
            }
        }
        // One commit covers both the attach and the add branch.
        transaction.commit();
    }


    @Override
    public void onResume() {
        super.onResume();
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // Hides the up arrow each time this screen resumes.
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved after the superclass so the key sits in the same bundle that onViewCreated reads.
        outState.putInt(KEY, currentFrgment);
    }

    private void setCurrentFrgment(int currentFrgment){
        this.currentFrgment = currentFrgment;
    }

    /**
     * Detaches the channel child if present and reattaches the people child; the people child is
     * only attached here, never created.
     */
    private void gotoPeopleFragment(){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment new_fragment = getChildFragmentManager().findFragmentByTag("nearby");
        if(new_fragment != null){
            transaction.detach(new_fragment);
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag("nearby_people");
        if(fragment != null){
            transaction.attach(fragment);
        }
        transaction.commit();
        // The state is set after the commit, so a later save records 0.
        setCurrentFrgment(0);
    }

    private void gotoChannelFragment(){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The people child is detached rather than removed, so its fragment instance and state
        // stay in the manager for a later attach.
        Fragment nb_fragment = getChildFragmentManager().findFragmentByTag("nearby_people");
        if(nb_fragment != null){
            transaction.detach(nb_fragment);
        }
        Fragment new_fragment = getChildFragmentManager().findFragmentByTag("nearby");
        if(new_fragment != null){
            transaction.attach(new_fragment);
        }else {
            // The channel child is created lazily, on the first switch to it.
            transaction.add(R.id.nearby_container, new NearbyChannelFragment(),"nearby");
        }
        transaction.commit();
        setCurrentFrgment(1);
    }

    @Override
    public String setupToolBarTitle() {
        // Fixed toolbar title for this screen.
        return "附近";
    }


    private void showPopWindow(View rootView) {
        final ImageView mImgPop = (ImageView) rootView.findViewById(R.id.img_fg_nearby_pop);

        nearPopupWindow = new NearPopupWindow(getActivity());
        nearPopupWindow.setOnClickListener(new NearPopupWindow.NearPopupWindowOnClickListener() {
            @Override
            public void onSelected(int postion) {
                // Popup position 1 opens the channel list and 2 the people view; any other
                // position only closes the popup.
                if (postion == 1) {
                    gotoChannelFragment();
                } else if (postion == 2) {
                    gotoPeopleFragment();
                }
                nearPopupWindow.dismiss();
                // The arrow icon toggles between down while the popup is open and up once a choice
                // closes it.
                mImgPop.setImageResource(R.drawable.popup_window_up);
            }
        });

        mImgPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImgPop.setImageResource(R.drawable.popup_window_down);
                nearPopupWindow.showPopupWindow(mImgPop);
            }
        });
    }

}
