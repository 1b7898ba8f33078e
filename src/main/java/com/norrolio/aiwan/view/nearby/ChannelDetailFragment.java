/*
 * Shows a nearby channel's chat room beneath an advertisement banner. onCreate reads the target id
 * and type from the arguments, maps the type to a RongIM ConversationType and starts loading the
 * channel detail. When that load completes, refreshView fills the banner, online count, ad text
 * and collect state, and enterFragment points the embedded ConversationFragment at the channel's
 * chat room. onViewCreated starts a 2.5-second timer that slides the banner up if it is still
 * showing, and the drag image toggles it by hand, with adShowing tracking which position it is in.
 * The collect button adds or removes the channel from the user's collection, depending on
 * isCollected.
 */
package com.norrolio.aiwan.view.nearby;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.NearbyChannelItem;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A simple {@link Fragment} subclass.
 * use the {@link ChannelDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChannelDetailFragment extends Fragment {

    /**
     * These fields are bound in onCreateView and nulled in onDestroyView; the network callbacks
     * may outlive them and guard against null.
     */
    @Bind(R.id.img_channel_detail_ad)
    ImageView imgChannelDetailAd;
    @Bind(R.id.rl_channel_detail_top)
    RelativeLayout rlChannelDetailTop;
    @Bind(R.id.txt_channel_detail_online)
    TextView txtChannelDetailOnline;
    @Bind(R.id.txt_channel_detail_ad)
    TextView txtChannelDetailAd;
    @Bind(R.id.txt_channel_detail_collect)
    TextView txtChannelCollect;
    @Bind(R.id.ll_channel_detail_top)
    LinearLayout llChannelDetailTop;

    /**
     * Derived from mType in onCreate and passed to enterFragment; it stays null when the fragment
     * has no arguments.
     */
    private Conversation.ConversationType mConversationType;

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_TargetId = "targetId";
    private static final String ARG_Type = "type";
    private String mTargetId;
    private String mType;

    /**
     * Starts true because the banner is visible at first; the drag toggle and the end of the
     * auto-hide animation change it.
     */
    private boolean adShowing = true;

    /**
     * Holds only the auto-hide timer so onDestroyView can cancel it; the detail and collection
     * subscriptions are not kept.
     */
    private Subscription mSubscription;
    /**
     * Set in the detail request's onNext and read in its onCompleted; it stays null if the request
     * completes without emitting an item.
     */
    private NearbyChannelItem channelDetail;//数据实体

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ChannelDetailFragment.
     */
    public static ChannelDetailFragment newInstance(String targetId, String type) {
        // Putting the values in the arguments Bundle keeps them available when the system
        // recreates the fragment through its no-argument constructor.
        ChannelDetailFragment fragment = new ChannelDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TargetId, targetId);
        args.putString(ARG_Type, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments by reflection, so this public no-argument constructor must
     * exist.
     */
    public ChannelDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments nothing is loaded and the fragment shows only its empty layout.
        if (getArguments() != null) {
            mTargetId = getArguments().getString(ARG_TargetId);
            mType = getArguments().getString(ARG_Type);
            // valueOf needs the exact enum constant name, so the type is uppercased first (for
            // example "chatroom" becomes CHATROOM); an unknown name throws
            // IllegalArgumentException.
            mConversationType = Conversation.ConversationType.valueOf(mType.toUpperCase(Locale.getDefault()));

            // The request starts before any view exists, so its result can arrive before or after
            // onCreateView; onCompleted checks for a bound view.
            loadDetail(mTargetId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_channel_detail, container, false);
        // Binds the six view fields and both click listeners to this inflated view.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The timer emits one null item, delays it and the completion by 2500 ms, and delivers
        // them on the main thread so the animation runs on the UI thread.
        super.onViewCreated(view, savedInstanceState);

        //开启计时器
        mSubscription = Observable.just(null).delay(2500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // Skipped if the drag toggle has already hidden the banner during the
                        // delay.
                        if (adShowing) {
                            // Moves the top layout up by the measured height of
                            // llChannelDetailTop; for a 180 px height, translationY goes from 0 to
                            // -180 over 500 ms.
                            ObjectAnimator animator = ObjectAnimator
                                    .ofFloat(rlChannelDetailTop, "translationY", 0f, llChannelDetailTop.getMeasuredHeight() * -1)
                                    .setDuration(500);
                            animator.addListener(new Animator.AnimatorListener() {

                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The flag clears only when the slide finishes, so during
                                    // those 500 ms it still reads as showing.
                                    adShowing = false;
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });

                            animator.start();
                        }
                    }

                    // A timer error is ignored, and the banner then stays where it is.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {
        ConversationFragment fragment = (ConversationFragment) getChildFragmentManager().findFragmentById(R.id.fragment_channel_detail);
        Uri uri = Uri.parse("rong://" +
                getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();
        // The RongIM conversation fragment opens whichever conversation this URI names.
        fragment.setUri(uri);
    }

    /**
     * 加载详情数据
     *
     * @param cid
     */
    private void loadDetail(final String cid) {
        // The current user's id, turned into a string by concatenation, is sent with the channel
        // id.
        String uid = "" + AppHolder.getInstance().user.getId();
        APIFactory.getInstance().loadNearbyChannelDetail(cid, uid).subscribe(new Subscriber<NearbyChannelItem>() {
            @Override
            public void onCompleted() {
                // Returns early when the fragment has been detached or its view unbound before the
                // response arrived, so no view is touched after onDestroyView.
                if (getActivity() == null || txtChannelDetailOnline == null) return;
                refreshView(channelDetail);
                // The chat room id comes from the loaded detail, not from mTargetId, so the
                // conversation opened can differ from the id used to load the detail.
                enterFragment(mConversationType, "" + channelDetail.getChatroom_id());
            }

            // A failed load is ignored, leaving the banner, text and conversation empty.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(NearbyChannelItem nearbyChannelItem) {
                channelDetail = nearbyChannelItem;
            }
        });

    }

    /**
     * 更新界面
     *
     * @param detail
     */
    private void refreshView(NearbyChannelItem detail) {
        // A null detail leaves every view unchanged.
        if (detail != null) {
            // The image loads only when a name is present; its URL is Constants.IMAGE_URL followed
            // by that relative name.
            if (!StringUtils.isNull(detail.getAdvertising_img()))
                Glide.with(this)
                        .load(Constants.IMAGE_URL + detail.getAdvertising_img())
                        .into(imgChannelDetailAd);
            txtChannelDetailOnline.setText(detail.getPresent()+"");
            txtChannelDetailAd.setText(detail.getAdvertising_text());
            // Only a value of exactly 1 counts as collected; any other value shows the uncollected
            // state.
            changeCollect(detail.getHas_collected() == 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view fields are null, and callbacks that are still pending check
        // for this.
        ButterKnife.unbind(this);

        // Cancelling the timer stops its onCompleted from animating views that no longer exist.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Uses the current laid-out height, moving the banner from minus that height back to 0; hideAd
     * below runs the same move in reverse.
     */
    private void showAd() {
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(rlChannelDetailTop, "translationY", llChannelDetailTop.getHeight() * -1, 0)
                .setDuration(500);
        animator.start();
    }

    private void hideAd() {
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(rlChannelDetailTop, "translationY", 0, llChannelDetailTop.getHeight() * -1)
                .setDuration(500);
        animator.start();
    }

    /**
     * Mirrors the state last shown on the collect label; it is false until the detail loads and
     * changes only through changeCollect.
     */
    boolean isCollected;
    /**
     * Sets the label and color for the given state and records it, so the next tap knows which
     * request to send.
     */
    private void changeCollect(boolean isCollect){
        if(isCollect){
            txtChannelCollect.setText("已收藏");
            txtChannelCollect.setTextColor(getResources().getColor(R.color.font_second));
        }else {
            txtChannelCollect.setText("收藏");
            txtChannelCollect.setTextColor(getResources().getColor(R.color.white));
        }
        isCollected = isCollect;
    }

    @OnClick({R.id.txt_channel_detail_collect, R.id.img_drag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_channel_detail_collect:

                // Both branches call addCollection with the same first three arguments; the
                // collected branch adds "1" as the fourth, which its toast reports as cancelling,
                // and the other branch passes null.
                if(isCollected){
                    ((ToolBarActivity) getActivity()).showProgress(true);
                    String uid = "" + AppHolder.getInstance().user.getId();
                    APIFactory.getInstance().addCollection(mTargetId, "10", uid, "1").subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            // The progress indicator is hidden and the label changes only on
                            // completion; onNext's body is ignored.
                            if (getActivity() == null) return;
                            ((ToolBarActivity) getActivity()).showProgress(false);
                            MessageUtils.showShortToast(getActivity(), "取消收藏成功");
                            // Updates the label only if the view is still bound, since the
                            // response can arrive after onDestroyView.
                            if (txtChannelCollect != null) changeCollect(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the label keeps its old state, and UIUtil shows the
                            // error.
                            if (getActivity() == null) return;
                            ((ToolBarActivity) getActivity()).showProgress(false);
                            UIUtil.errorTips(getActivity(), e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                        }
                    });
                }else {
                    ((ToolBarActivity) getActivity()).showProgress(true);
                    String uid = "" + AppHolder.getInstance().user.getId();
                    APIFactory.getInstance().addCollection(mTargetId, "10", uid, null).subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            if (getActivity() == null) return;
                            ((ToolBarActivity) getActivity()).showProgress(false);
                            MessageUtils.showShortToast(getActivity(), "收藏成功");
                            if (txtChannelCollect != null) changeCollect(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getActivity() == null) return;
                            ((ToolBarActivity) getActivity()).showProgress(false);
                            UIUtil.errorTips(getActivity(), e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                        }
                    });

                }
                break;
            case R.id.img_drag:
                // The manual toggle flips the flag at once, while the timer path clears it only
                // when its animation ends.
                if (adShowing) {
                    hideAd();
                    adShowing = false;
                } else {
                    showAd();
                    adShowing = true;
                }

                break;
        }
    }
}
