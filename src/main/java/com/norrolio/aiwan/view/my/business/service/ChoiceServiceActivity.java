/*
 * Lets the user pick a service type from a three-column grid. The category comes from the integer
 * "type" intent extra, and 1 is used when it is missing. The list for that category is fetched
 * once from APIFactory while the base class shows its loading, complete or error state. The
 * adapter receives the list, the category and a load-more source that always reports no more
 * results, no error and no loading, because the whole list arrives in one response.
 */
package com.norrolio.aiwan.view.my.business.service;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.ChoiceServiceAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.ServiceType;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;

import java.util.List;

import rx.Subscriber;

/**
 * 选择服务类型
 */
public class ChoiceServiceActivity extends ToolBarActivity {

    @Bind(R.id.arad_content)
    RecyclerView rcChoiceService;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_service);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", -1);
        initView();
    }

    private void initView() {
        if (type == -1) type = 1;


        contentLoading();

        APIFactory.getInstance().getServiceType(type).subscribe(new Subscriber<List<ServiceType>>() {
            @Override
            public void onCompleted() {
                contentLoadingComplete();
            }

            @Override
            public void onError(Throwable e) {
                contentLoadingError();
            }

            @Override
            public void onNext(List<ServiceType> serviceTypes) {
                // The response can arrive after onDestroy has unbound the views, which sets this
                // field to null; nothing is shown then.
                if (rcChoiceService == null) return;
                rcChoiceService.setHasFixedSize(true);
                ChoiceServiceAdapter adapter = new ChoiceServiceAdapter(ChoiceServiceActivity.this, serviceTypes, type, new ILoadMoreAdapter() {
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
                });
                // Layout manager and adapter are set only once data arrives, so the grid stays
                // empty until then.
                rcChoiceService.setLayoutManager(new GridLayoutManager(ChoiceServiceActivity.this, 3, GridLayoutManager.VERTICAL, false));
                rcChoiceService.setAdapter(adapter);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public String setupToolBarTitle() {
        return "选择类型";
    }
}
