package com.norrolio.arad.base;

import android.app.ProgressDialog;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.arad.R;

/**
 * 带 ToolBar 的 Activity：布局里有 toolbar、toolbar_title、toolbar_leftbtn、toolbar_rightbtn 时自动设置，
 * 有 arad_content、arad_progress 时支持 contentLoading
 */
public abstract class ToolBarActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private TextView mTitle;
    private View mLeftButton;
    private View mRightButton;
    private ActionBar mActionBar;
    private View mContent;
    private View mProgress;
    private ProgressDialog mProgressDialog;

    private final View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initToolBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initToolBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initToolBar();
    }

    private void initToolBar() {
        View toolbar = findViewById(R.id.toolbar);
        mToolbar = toolbar instanceof Toolbar ? (Toolbar) toolbar : null;
        View title = findViewById(R.id.toolbar_title);
        mTitle = title instanceof TextView ? (TextView) title : null;
        mLeftButton = findViewById(R.id.toolbar_leftbtn);
        mRightButton = findViewById(R.id.toolbar_rightbtn);
        mContent = findViewById(R.id.arad_content);
        mProgress = findViewById(R.id.arad_progress);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mActionBar = getSupportActionBar();
            if (mActionBar != null) {
                mActionBar.setDisplayShowTitleEnabled(false);
            }
            displayHomeAsUp();
        }
        if (mLeftButton != null) {
            mLeftButton.setOnClickListener(backListener);
            if (setupToolBarLeftButton(mLeftButton)) {
                mLeftButton.setVisibility(View.VISIBLE);
                hideHomeAsUp();
            } else {
                mLeftButton.setVisibility(View.GONE);
            }
        }
        if (mRightButton != null) {
            mRightButton.setVisibility(setupToolBarRightButton(mRightButton) ? View.VISIBLE : View.GONE);
        }
        setupTitle();
    }

    private void displayHomeAsUp() {
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(backListener);
        }
    }

    private void hideHomeAsUp() {
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    private void setupTitle() {
        String title = setupToolBarTitle();
        if (mTitle != null && title != null) {
            mTitle.setText(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupTitle();
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 标题，返回 null 时不改动
     */
    public String setupToolBarTitle() {
        return null;
    }

    /**
     * 返回 true 时显示右侧按钮
     */
    public boolean setupToolBarRightButton(View rightButton) {
        return false;
    }

    /**
     * 返回 true 时显示左侧按钮（默认返回），并隐藏返回箭头
     */
    public boolean setupToolBarLeftButton(View leftButton) {
        return false;
    }

    public TextView getmTitle() {
        return mTitle;
    }

    /**
     * 显示/隐藏进度对话框，可在任意线程调用
     */
    public void showProgress(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!show) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    return;
                }
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(ToolBarActivity.this);
                    mProgressDialog.setMessage("请稍候...");
                    mProgressDialog.setCanceledOnTouchOutside(false);
                }
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }
        });
    }

    /**
     * load data
     */
    public void contentLoading() {
        if (mProgress != null && mContent != null) {
            mProgress.setVisibility(View.VISIBLE);
            mContent.setVisibility(View.GONE);
        }
    }

    /**
     * data loading Completed
     */
    public void contentLoadingComplete() {
        if (mProgress != null && mContent != null) {
            mProgress.setVisibility(View.GONE);
            mContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * load data fail
     */
    public void contentLoadingError() {
        contentLoadingComplete();
    }
}
