/*
 * Hosts the chat section: a three-page ViewPager of conversations, address book and groups, under
 * a tab strip of three layouts, each with a label. Tapping a tab moves the pager, and every page
 * change, by tap or by swipe, resets all tabs and highlights the one at the new position, so the
 * tab state follows the pager. The toolbar's right button opens friend search for a logged-in user
 * and the login flow otherwise.
 */
package com.norrolio.aiwan.view.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.base.ToolBarFragment;

import java.util.ArrayList;
import java.util.List;

public class ChatMainFragment extends ToolBarFragment {
    @Bind(R.id.ll_chat_conversation) LinearLayout llChatConversation;
    @Bind(R.id.ll_chat_address_book) LinearLayout llChatAddressBook;
    @Bind(R.id.ll_chat_group) LinearLayout llChatGroup;
    @Bind(R.id.vp_chat) ViewPager vpChat;
    @Bind(R.id.txt_chat_huihua) TextView txtChatHuihua;
    @Bind(R.id.txt_chat_friend) TextView txtChatFriend;
    @Bind(R.id.txt_chat_group) TextView txtChatGroup;

    /**
     * Tab layouts and labels are kept in page order (index 0 conversations, 1 address book, 2
     * groups), so a pager position indexes both lists directly.
     */
    List<LinearLayout> linearLayouts;
    List<TextView> textViews;

    ChatAdapter chatAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 让fragment 支持menu
        setHasOptionsMenu(true);
        // The adapter and lists live as long as the fragment; the child fragment manager keeps the
        // page fragments scoped to this fragment.
        chatAdapter = new ChatAdapter(getChildFragmentManager());
        linearLayouts = new ArrayList<>();
        textViews = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        ButterKnife.bind(this, view);
        // The view is rebuilt after each onDestroyView, so the lists are emptied and refilled with
        // the new views instead of growing past three entries.
        linearLayouts.clear();
        textViews.clear();
        linearLayouts.add(llChatConversation);
        linearLayouts.add(llChatAddressBook);
        linearLayouts.add(llChatGroup);

        textViews.add(txtChatHuihua);
        textViews.add(txtChatFriend);
        textViews.add(txtChatGroup);
        // Page 0 is styled by hand because the listener added below does not report the initial
        // page.
        setTabStyle(llChatConversation,txtChatHuihua);
        vpChat.setAdapter(chatAdapter);
        // A limit of 2 keeps both neighbours of any page loaded, so all three pages stay alive
        // while the user switches between them.
        vpChat.setOffscreenPageLimit(2);
        vpChat.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, moving to position 2 clears all three tabs, then selects
                // llChatGroup and its first child and colours txtChatGroup.
                initTab(linearLayouts,textViews);
                setTabStyle(linearLayouts.get(position),textViews.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    @Override
    public boolean setupToolBarRightButton(View rightButton) {

        ((TextView)rightButton).setText("添加");
        ((TextView)rightButton).setTextColor(getResources().getColor(R.color.text_select));
        // The right button is cast to a TextView, so the toolbar must supply one.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at tap time, not when the button is set up, so a later sign-in
                // takes effect without rebuilding the toolbar.
                if (AppHolder.getInstance().user.isLogin()) {
                    Intent intent = new Intent(getActivity(), SearchFriendsActivity.class);
                    startActivity(intent);
                }else{
                    UIUtil.gotoLogin(getActivity());
                }
            }
        });
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The host must be an AppCompatActivity for this cast. The check runs on every resume, so
        // the up arrow is off whenever this fragment comes back.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Static, so it holds no reference to the fragment. getItem creates a new page fragment for
     * positions 0 to 2, and getCount must stay at 3 to match the three tabs.
     */
    public static class ChatAdapter extends FragmentPagerAdapter {

        public ChatAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ToolBarFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new ChatListFragment();
                    break;
                case 1:
                    fragment = new ChatAddressBookFragment();
                    break;
                case 2:
                    fragment = new ChatGroupFragment();
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the fragment holds no views from the destroyed layout;
        // onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    private void initTab(List<LinearLayout> linearLayouts, List<TextView> textViews){
        // Walks the tab layouts by index and uses the same index in textViews, so both lists must
        // be the same length.
        for (int i = 0; i < linearLayouts.size(); i++) {
            linearLayouts.get(i).setSelected(false);
            // The first child of each tab layout also carries the selected state, which
            // setTabStyle sets again for the chosen tab.
            linearLayouts.get(i).getChildAt(0).setSelected(false);
            textViews.get(i).setTextColor(getResources().getColor(R.color.font_light1_gray));
        }
    }

    private void setTabStyle(LinearLayout linearLayout,TextView textView){
        linearLayout.setSelected(true);
        linearLayout.getChildAt(0).setSelected(true);
        textView.setTextColor(getResources().getColor(R.color.text_select));
    }

    /**
     * Tab taps only change the pager's page; the styling happens in onPageSelected once the page
     * actually changes.
     */
    @OnClick({R.id.ll_chat_conversation, R.id.ll_chat_address_book, R.id.ll_chat_group})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_chat_conversation) {
            vpChat.setCurrentItem(0);
        } else if (id == R.id.ll_chat_address_book) {
            vpChat.setCurrentItem(1);
        } else if (id == R.id.ll_chat_group) {
            vpChat.setCurrentItem(2);
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "聊天";
    }
}
