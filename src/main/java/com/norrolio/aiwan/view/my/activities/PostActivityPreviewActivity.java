/*
 * Shows a read-only preview of an activity post, which arrives in the launching intent as a
 * serialized PostDetail under the key "detail". onCreate inflates the layout, reads the detail,
 * binds the views, gathers the four photo views into an array and then calls initView. initView
 * fills the header image and texts, an optional video page in the WebView, and up to four photos.
 * onDestroy releases the bound views.
 */
package com.norrolio.aiwan.view.my.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.bean.PostDetail;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.base.ToolBarActivity;
import com.bumptech.glide.Glide;

public class PostActivityPreviewActivity extends ToolBarActivity {

    @Bind(R.id.img_activity_preview_header_bg)
    ImageView imgActivityPreviewHeaderBg;
    /**
     * 活动标题
     */
    @Bind(R.id.txt_activity_preview_title)
    TextView txtActivityPreviewTitle;
    /**
     * 活动时间
     */
    @Bind(R.id.txt_activity_preview_time)
    TextView txtActivityPreviewTime;
    /**
     * 活动地点
     */
    @Bind(R.id.txt_activity_preview_address)
    TextView txtActivityPreviewAddress;
    /**
     * 图片集
     */
    @Bind(R.id.img_preview_photo1)
    ImageView imgPreviewPhoto1;
    @Bind(R.id.img_preview_photo2)
    ImageView imgPreviewPhoto2;
    @Bind(R.id.img_preview_photo3)
    ImageView imgPreviewPhoto3;
    @Bind(R.id.img_preview_photo4)
    ImageView imgPreviewPhoto4;
    @Bind(R.id.txt_preview_desc)
    TextView txtPreviewDesc;

    @Bind(R.id.web_activity_preview_video)
    WebView webActivityPreviewVideo;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Photo slots in display order. The array is built in onCreate after binding, so it holds the
     * bound views rather than nulls.
     */
    private ImageView[] imageViews;

    /**
     * This is null when the intent carries no "detail" extra, and then initView leaves every view
     * as the layout defines it.
     */
    private PostDetail detail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind runs, because bind looks the views up
        // inside it.
        setContentView(R.layout.activity_post_activity_preview);
        detail = (PostDetail) getIntent().getSerializableExtra("detail");
        ButterKnife.bind(this);

        imageViews = new ImageView[]{imgPreviewPhoto1, imgPreviewPhoto2, imgPreviewPhoto3, imgPreviewPhoto4};

        initView();
    }

    /**
     * 通过data 初始化View
     */
    public void initView() {
        if (detail != null) {
            //头部背景
            Glide.with(this).load(detail.facePath).centerCrop().into(imgActivityPreviewHeaderBg);
            //活动标题
            txtActivityPreviewTitle.setText(detail.title);
            //活动描述
            txtPreviewDesc.setText(detail.desc);
            //活动地点
            txtActivityPreviewAddress.setText("地址:" + detail.address + detail.detailAddress);
            //活动时间
            if (detail.time!=null)
                txtActivityPreviewTime.setText("时间："+detail.time);

            //活动视频绑定
            if (detail.videPath != null) {
                Log.e("活动预览", "活动预览视频地址:" +detail.videPath);
                String videoHtml = "<video id=\"my-video\" class=\"video-js vjs-default-skin vjs-big-play-centered\" controls preload=\"auto\" width=\"345\" height=\"264\" \n" +
                        "  poster=\"MY_VIDEO_POSTER.jpg\" data-setup=\"{}\">\n" +
                        "    <source src=\"file://" + detail.videPath + "\" type='video/mp4'>\n" +
                        "    <p class=\"vjs-no-js\">\n" +
                        "      To view this video please enable JavaScript, and consider upgrading to a web browser that\n" +
                        "      <a href=\"http://videojs.com/html5-video-support/\" target=\"_blank\">supports HTML5 video</a>\n" +
                        "    </p>\n" +
                        "  </video>";


                // Wraps the video in a full page whose stylesheet and script come from the app's
                // assets, and repeats the description below the video after passing it through
                // UIUtil.formatText2Html.
                String cotent = "<!DOCTYPE HTML>\n" +
                        "<html>\n" +
                        "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}</style>" +
                        "<link href=\"file:///android_asset/video/video-js.min.css\" rel=\"stylesheet\">" +
                        "</head><body>\n\n" + videoHtml + "<p>" + UIUtil.formatText2Html(detail.desc) + "</p>" +
                        "<script src=\"file:///android_asset/video/video.min.js\"></script>" +
                        "</body>\n" +
                        "</html>";

                webActivityPreviewVideo.loadDataWithBaseURL("file:///android_asset/", cotent, "text/html; charset=UTF-8", null, null);
            }

            //活动快照展示
            if (detail.photoPaths != null) {
                // Fills at most four slots. With six paths only the first four are shown, and with
                // two paths the third and fourth slots are left as they are.
                for (int i = 0; i < detail.photoPaths.length && i < imageViews.length; i++) {
                    if (detail.photoPaths[i] != null) {
                        Glide.with(this).load(detail.photoPaths[i]).centerCrop().into(imageViews[i]);
                        // A slot is made visible only after an image has been assigned to it.
                        imageViews[i].setVisibility(View.VISIBLE);
                    } else {
                        // The first null path ends the loop, so for the paths {a, null, c} only a
                        // is shown.
                        break;
                    }
                }

            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulls the bound fields through the binder's unbind after the base class has finished its
        // own destroy work.
        ButterKnife.unbind(this);
    }

    @Override
    public String setupToolBarTitle() {
        // Returned through the ToolBarActivity hook as the fixed title text for this screen.
        return "活动预览";
    }
}
