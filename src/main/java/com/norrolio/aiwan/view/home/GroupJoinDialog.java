/*
 * A dialog fragment that collects a phone number and an introduction and submits a join request
 * for one event. newInstance packs the event id, the prefilled phone and the joined flag into
 * arguments, and onCreate reads them back. Views are bound in onCreateView, and then onViewCreated
 * fills in the phone. The join button validates the typed phone and sends the request. On
 * completion the dialog dismisses itself and notifies the optional OnClickEvent listener.
 */
package com.norrolio.aiwan.view.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.google.gson.JsonObject;

import rx.Subscriber;
import rx.Subscription;

/**
 * @describe 加入活动弹窗
 */
public class GroupJoinDialog extends DialogFragment {

    @Bind(R.id.edit_join_group_phone)
    EditText editJoinGroupPhone;
    @Bind(R.id.edit_join_group_intro)
    EditText editJoinGroupIntro;

    String eid;
    String phone;
    /**
     * Turned into the request flag: true sends "0", false sends "1".
     */
    boolean hasJoined;
    private OnClickEvent mOnClickEvent;
    private Subscription mJoinSubscription;

    public interface OnClickEvent {
        void onclick();
    }

    public static GroupJoinDialog newInstance(String eid, String phone, boolean hasJoinGroup) {

        Bundle args = new Bundle();
        args.putString("eid", eid);
        args.putString("phone", phone);
        args.putBoolean("joinGroup" , hasJoinGroup);

        GroupJoinDialog fragment = new GroupJoinDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, null strings and false.
        if (getArguments() != null) {
            eid = getArguments().getString("eid");
            phone = getArguments().getString("phone");
            hasJoined = getArguments().getBoolean("joinGroup");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed before the dialog's content view is installed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_join_group, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editJoinGroupPhone.setText(phone);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Stretches the dialog to the full screen width in pixels and lets its height follow
            // the content; done in onStart, when the dialog window exists.
            dialog.getWindow().setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending join request so its callbacks do not run after the views are unbound.
        if (mJoinSubscription != null) {
            mJoinSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_join_group)
    public void onClick() {

        String phone = editJoinGroupPhone.getText().toString();
        String intrp = editJoinGroupIntro.getText().toString();

        String uid = "" + AppHolder.getInstance().user.getId();

        // Empty or wrongly formatted numbers only show a toast, and no request is sent.
        if (StringUtils.isNull(phone) || !StringUtils.isPhoneFormat(phone)){
            MessageUtils.showShortToast(getActivity(), "手机号码不正确");

        }else {

            // Sends the phone as typed, not the prefilled value, together with the user id from
            // AppHolder.
            mJoinSubscription = APIFactory.getInstance().joinGroup(uid, phone, intrp, hasJoined?"0":"1", eid).subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                    GroupJoinDialog.this.dismiss();

                    if (mOnClickEvent != null)
                        mOnClickEvent.onclick();
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the dialog stays open, so the user can correct the input and
                    // retry.
                    UIUtil.errorTips(getActivity(), e);
                }

                @Override
                public void onNext(JsonObject jsonObject) {

                }
            });

        }
    }

    public void setOnClickEvent(OnClickEvent onClickEvent) {
        mOnClickEvent = onClickEvent;
    }
}
