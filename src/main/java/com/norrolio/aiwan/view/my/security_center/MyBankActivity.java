/*
 * Lists the logged-in user's bank cards and lets the user add one. loadData fetches the list for
 * the current user id and keeps the last emitted list in myBankList; on completion, refreshView
 * builds a fresh adapter for it. The toolbar's right button opens MyBankAddActivity for a result,
 * and an OK result with this screen's request code triggers another load.
 */
package com.norrolio.aiwan.view.my.security_center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.MyBankAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.MyBank;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.divider.HorizontalDividerItemDecoration;

import java.util.List;

import rx.Subscriber;

public class MyBankActivity extends ToolBarActivity {

    @Bind(R.id.recycler_content)
    RecyclerView recyclerContent;
    /**
     * Replaced on each onNext; it stays null until the first list arrives, and refreshView treats
     * null as nothing to show.
     */
    List<MyBank> myBankList;
    /**
     * Request code for the add screen; onActivityResult reloads only when both this code and
     * RESULT_OK come back.
     */
    private static final int REQUEST_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank);
        ButterKnife.bind(this);

        loadData();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK && requestCode==REQUEST_CODE){
            loadData();
        }
    }
    @Override
    public String setupToolBarTitle() {
        return "我的银行卡";
    }

    @Override
    public boolean setupToolBarRightButton(View rightButton) {
        ((TextView) rightButton).setText("添加");
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyBankActivity.this, MyBankAddActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        return true;
    }

    private void loadData(){
        // The numeric id becomes a string by concatenation, for example 42 becomes "42".
        String uid = AppHolder.getInstance().user.getId()+"";
        APIFactory.getInstance().myBankList(uid).subscribe(new Subscriber<List<MyBank>>() {
            @Override
            public void onCompleted() {
                refreshView();
            }
            // On error refreshView is not called, so the screen keeps whatever list it already
            // shows.
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(List<MyBank> myBanks) {
                myBankList = myBanks;
            }
        });
    }
    private void refreshView(){
        if(myBankList!= null) {
            // The load-more callbacks report no further pages, no error and no load in progress.
            MyBankAdapter nearbyPeopleAdapter = new MyBankAdapter(this, myBankList,  new ILoadMoreAdapter() {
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
            // 1 is LinearLayoutManager.VERTICAL, giving a top-to-bottom list that is not reversed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,1,false);
            recyclerContent.setLayoutManager(linearLayoutManager);
            // The divider is added only while no adapter has been set, which is on the first
            // refresh; without this check, each reload would stack one more decoration.
            if (recyclerContent.getAdapter() == null)
                recyclerContent.addItemDecoration(new HorizontalDividerItemDecoration
                        .Builder(this).build());
            recyclerContent.setAdapter(nearbyPeopleAdapter);
        }
    }
}
