/*
 * Shows a swipeable gallery of photo paths passed in the launching intent. onCreate binds the view
 * pager, hands the path list to a PhotoPreviewAdapter and opens the pager at the requested index.
 * The nested CardTransformer animates each swipe: the incoming page fades in and grows from behind
 * the current one instead of sliding in beside it.
 */
package com.norrolio.aiwan.view.nearby;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.adapter.PhotoPreviewAdapter;
import com.norrolio.arad.base.ToolBarActivity;

import java.util.List;

/**
 * 图片预览
 */
public class PhotoPreviewActivity extends ToolBarActivity {

    /**
     * Intent extra key for the ArrayList of photo strings; it is package-visible so callers in
     * this package can use the same key.
     */
    static final String PHOTO_LIST = "photo_list";

    @Bind(R.id.photo_preview_viewPager)
    ViewPager photoPreviewViewPager;

    private List<String> mPhotoList;
    private int position;
    PhotoPreviewAdapter photoPreviewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        ButterKnife.bind(this);
        // With no "position" extra the pager opens on the first photo.
        position = getIntent().getIntExtra("position", 0);
        mPhotoList = getIntent().getStringArrayListExtra(PHOTO_LIST);
        photoPreviewAdapter = new PhotoPreviewAdapter(this, mPhotoList);
        photoPreviewViewPager.setAdapter(photoPreviewAdapter);
        // Passing true reverses the drawing order, so the page being swiped away is drawn over the
        // shrinking page behind it.
        photoPreviewViewPager.setPageTransformer(true, new CardTransformer(0.8f));
        // Keeps two pages on each side alive, so nearby photos are ready before the user swipes to
        // them.
        photoPreviewViewPager.setOffscreenPageLimit(2);
        photoPreviewViewPager.setCurrentItem(position);
    }

    @Override
    public String setupToolBarTitle() {
        return "图集";
    }


    /**
     * 自定义切换动画
     */
    private static class CardTransformer implements ViewPager.PageTransformer {
        private final float scaleAmount;

        public CardTransformer(float scalingStart) {
            // With scalingStart 0.8, scaleAmount is 0.2, so a page one full position away is drawn
            // at 80% size.
            scaleAmount = 1 - scalingStart;
        }

        @Override
        public void transformPage(View page, float position) {
            // Only the current page and pages to its right are changed; pages at negative
            // positions keep the default slide. Example at position 0.5 with width 1000: scale
            // 0.9, alpha 0.5, translation -500, which cancels the pager's own +500 offset so the
            // page stays centred behind. At position 0 the values are 1, 1 and 0, which restores
            // the page fully.
            if (position >= 0) {
                final float scale = 1 - scaleAmount * position;
                final int pageWidth = page.getWidth();
                final float translationOffset = (pageWidth * (1 - position)) - pageWidth;

                page.setAlpha(1 - position);
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setTranslationX(translationOffset);
            }
        }
    }
}
