/*
 * Shows the signed-in user's balance and opens the recharge or withdraw screen. loadData fetches
 * the balance once the view exists, and again whenever an EventItem of type DrawCash arrives on
 * the main thread. The fragment stays registered on the default EventBus from onCreate to
 * onDestroy, which outlives the view. For that reason the response handler checks that the bound
 * text view still exists before writing to it.
 */
package com.norrolio.aiwan.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.EventItem;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.utils.StringUtils;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

import rx.Subscriber;

/** 我的余额 */
public class MyBalaneFragment extends ToolBarFragment {

	@Bind(R.id.txt_balance_money)
	TextView txtBalanceMoney;

	public static MyBalaneFragment newInstance() {
		return new MyBalaneFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration is tied to the fragment, not the view, so an event can trigger loadData
		// after onDestroyView; onNext's null check on txtBalanceMoney covers that case.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_balane, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadData();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding sets txtBalanceMoney to null, which is the condition onNext checks when a
		// response arrives late.
		ButterKnife.unbind(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	//充值、提现后刷新余额
	public void onEventMainThread(EventItem event) {
		if (EventItem.EventType.DrawCash.equals(event.getEventType())) {
			loadData();
		}
	}

	private void loadData() {
		String uid = AppHolder.getInstance().user.getId() + "";
		APIFactory.getInstance().loadMyBalance(uid).subscribe(new Subscriber<JsonObject>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				if (getActivity() != null)
					UIUtil.errorTips(getActivity(), e);
			}

			@Override
			public void onNext(JsonObject jsonObject) {
				if (txtBalanceMoney == null)
					return;
				// An empty value, as judged by StringUtils.isNull, shows as 0.00. A missing
				// "balance" key or non-numeric text throws, the error is reported, and the
				// previous text stays.
				double balance = 0;
				try {
					String value = jsonObject.get("balance").getAsString();
					if (!StringUtils.isNull(value))
						balance = Double.valueOf(value);
				} catch (Exception e) {
					if (getActivity() != null)
						UIUtil.errorTips(getActivity(), e);
					return;
				}
				// The pattern 0.00 always gives two decimals, so 12.5 becomes 12.50 and 3.456
				// becomes 3.46.
				txtBalanceMoney.setText(new DecimalFormat("0.00").format(balance));
			}
		});
	}

	@OnClick({R.id.btn_balance_recharge, R.id.btn_balance_withdraw})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_balance_recharge:
				startActivity(new Intent(getActivity(), RechargeActivity.class));
				break;
			case R.id.btn_balance_withdraw:
				startActivity(new Intent(getActivity(), MyTiXianActivity.class));
				break;
		}
	}
}
