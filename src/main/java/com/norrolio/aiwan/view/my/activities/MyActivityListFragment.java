/*
 * Lists the user's groups for the type passed to newInstance, fetched as page 1 with up to 50
 * items. groupList caches the result across view recreation: onViewCreated redraws from the cache
 * if it is present and loads otherwise. An UpdateGroupList event reloads at once when a view
 * exists, or else drops the cache so the next view creation fetches fresh data. The adapter always
 * reports no more results, so nothing past the first page is requested.
 */
package com.norrolio.aiwan.view.my.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.MyGroupAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.BasePaging;
import com.norrolio.aiwan.mode.bean.EventItem;
import com.norrolio.aiwan.mode.bean.GroupItem;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.divider.HorizontalDividerItemDecoration;

import java.util.List;

import de.greenrobot.event.EventBus;
import rx.Subscriber;

/**
 * 我的活动列表：type "2" 参加的，"1" 发布的
 */
public class MyActivityListFragment extends ToolBarFragment {

	@Bind(R.id.arad_content)
	RecyclerView recyclerView;
	private static final String ARG_TYPE = "type";
	private String mType;

	private List<GroupItem> groupList;

	public static MyActivityListFragment newInstance(String type) {
		MyActivityListFragment fragment = new MyActivityListFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TYPE, type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mType = getArguments().getString(ARG_TYPE);
		}
		// Registration spans the fragment's whole life, not just its view's, so events that arrive
		// while the view is gone still reach onEvent.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 报名或取消报名后重新加载；视图未创建时下次创建时加载
	 */
	public void onEvent(EventItem.EventType eventType) {
		if (eventType == EventItem.EventType.UpdateGroupList) {
			if (recyclerView != null) {
				loadData();
			} else {
				groupList = null;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_activity_list, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());

		// A cached list skips the network call and shows no loading state.
		if (groupList != null) {
			refreshView();
		} else loadData();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	private void loadData() {
		String uid = AppHolder.getInstance().user.getId() + "";
		contentLoading();
		// Page "1" and size "50" are passed as strings. A null mType, which happens when no
		// arguments were set, is sent as it is.
		APIFactory.getInstance().getMyGroupList(uid, mType, "1", "50")
				.subscribe(new Subscriber<BasePaging<GroupItem>>() {
					@Override
					public void onCompleted() {
						// refreshView runs after onNext has replaced groupList. If the view was
						// destroyed in the meantime, refreshView does nothing and the list stays
						// cached.
						refreshView();
						contentLoadingComplete();
					}

					@Override
					public void onError(Throwable e) {
						// On error, groupList keeps its previous value.
						contentLoadingError();
						if (getActivity() != null)
							UIUtil.errorTips(getActivity(), e);
					}

					@Override
					public void onNext(BasePaging<GroupItem> groupItemBasePaging) {
						// A null list from the server leaves groupList null, so nothing is drawn
						// and the next view creation loads again.
						groupList = groupItemBasePaging.getList();
					}
				});
	}

	private void refreshView() {
		if (groupList != null && recyclerView != null) {
			recyclerView.setAdapter(new MyGroupAdapter(getActivity(), groupList, new ILoadMoreAdapter() {
				@Override
				public boolean hasMoreResults() {
					return false;
				}

				@Override
				public boolean hasError() {
					return false;
				}

				@Override
				public boolean isLoading() {
					return false;
				}
			}));
		}
	}
}
