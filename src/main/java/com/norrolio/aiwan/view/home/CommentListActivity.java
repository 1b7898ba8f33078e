/*
 * Shows a product's comments as a paged list whose filter is chosen through EventBus events. Every
 * load goes through loadingData, which cancels any running request and stores the page from onNext
 * in responseData. On completion it either replaces or extends commentItems and then notifies the
 * adapter. needClear picks between the two: a filter change sets it true and goes back to page 1,
 * while scrolling to the end sets it false and asks for the next page. The activity is itself the
 * ILoadMoreAdapter for the scroll listener and the adapter, reporting isLoading, hasError and
 * whether responseData's page number is below its total page count.
 */
package com.norrolio.aiwan.view.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.ProductCommentAdapter;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.BasePaging;
import com.norrolio.aiwan.mode.bean.CommentItem;
import com.norrolio.aiwan.mode.bean.EventItem;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.EndlessRecyclerOnScrollListener;
import com.norrolio.arad.support.recyclerview.divider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 商品查看评论
 */
public class CommentListActivity extends ToolBarActivity implements ILoadMoreAdapter {

    @Bind(R.id.rcView_comment)
    RecyclerView rcViewComment;

    ProductCommentAdapter commentAdapter;

    //数据
    private List<CommentItem> commentItems;
    /**
     * Last page received; it is read on completion to fill the list and by hasMoreResults, which
     * needs a first response before it is called.
     */
    private BasePaging<CommentItem> responseData;
    private boolean isLoading;
    private boolean hasError;

    String sid;
    /**
     * type is sent as lvl: "all", "g" or "b", or null while the picture filter is on. img is "1"
     * for picture-only and null otherwise, so the two filters never apply together.
     */
    String type = "";
    String img;
    private int currentPage = 1;
    /**
     * Sent as a string, like the page number, so each page asks for up to 100 comments.
     */
    private final String pageSize = "100";

    /**
     * Read when a request starts and captured into a final local, so a later change of the flag
     * does not affect how an earlier response is merged.
     */
    private boolean needClear = true;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_comment);
        ButterKnife.bind(this);

        sid = getIntent().getStringExtra("sid");
        type = "all";

        commentItems = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcViewComment.setLayoutManager(linearLayoutManager);

        rcViewComment.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this).build());

        rcViewComment.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager, this) {
            @Override
            public void onLoadMore() {
                // Append mode: the next page number is requested with needClear false, so its
                // items are added after those already shown.
                currentPage++;
                needClear = false;
                loadingData(sid, type, img, "" + currentPage, pageSize);
            }
        });

        commentAdapter = new ProductCommentAdapter(this, commentItems, this);
        rcViewComment.setAdapter(commentAdapter);

        // First page with the "all" filter; img is still null here.
        loadingData(sid, type, img, "" + currentPage, pageSize);

        // Registered after the first load is started and unregistered in onDestroy; EventBus
        // delivers to onEvent by its method name.
        EventBus.getDefault().register(this);
    }


    @Override
    public String setupToolBarTitle() {
        return "查看评论";
    }


    //点击事件
    public void onEvent(EventItem.EventType eventType) {
        // Each matched filter sets one of type or img and nulls the other. Every event, even an
        // unmatched type, then reloads from page 1 with clearing.
        if (eventType.equals(EventItem.EventType.CommentAll)) {
            type = "all";
            img = null;
        } else if (eventType.equals(EventItem.EventType.CommentGood)) {
            type = "g";
            img = null;
        } else if (eventType.equals(EventItem.EventType.CommentBad)) {
            type = "b";
            img = null;
        } else if (eventType.equals(EventItem.EventType.CommentPic)) {
            img = "1";
            type = null;
        }
        currentPage = 1;
        needClear = true;
        loadingData(sid, type, img, "" + currentPage, pageSize);
    }

    private void loadingData(String sid, String lvl, String img, String currentPage, String pageSize) {
        isLoading = true;
        showProgress(true);
        final boolean clear = needClear;
        // Cancelling the earlier subscription keeps a slow response for an old filter or page from
        // landing after a newer request.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = APIFactory.getInstance()
                .loadCommentData(sid, lvl, img, currentPage, pageSize)
                .subscribe(new Subscriber<BasePaging<CommentItem>>() {
                    @Override
                    public void onCompleted() {
                        isLoading = false;
                        hasError = false;
                        // Merges the page that onNext stored; the progress indicator is hidden
                        // only after the list is updated.
                        refreshView(responseData, clear);
                        showProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list keeps its contents, and hasError becomes true for
                        // the load-more checks.
                        isLoading = false;
                        hasError = true;
                        showProgress(false);
                    }

                    @Override
                    public void onNext(BasePaging<CommentItem> groupItemBasePaging) {
                        responseData = groupItemBasePaging;
                    }
                });
    }

    /**
     * Clearing keeps the same list object the adapter was built on, so notifyDataSetChanged sees
     * the new contents; for example, page 2 of a filter appends its items after those of page 1.
     */
    private void refreshView(BasePaging<CommentItem> responseData, boolean clear) {
        if (clear) {
            commentItems.clear();
            commentItems.addAll(responseData.getList());
        } else {
            commentItems.addAll(responseData.getList());
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean hasMoreResults() {
        // For example, page number 1 of a total of 3 gives true, and page 3 of 3 gives false.
        return responseData.getPageNumber() < responseData.getTotalPage();
    }

    @Override
    public boolean hasError() {
        return hasError;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels a request that is still running, so its callbacks do not update a destroyed
        // activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

}
