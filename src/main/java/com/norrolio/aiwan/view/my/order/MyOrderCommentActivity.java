/*
 * Lets the user rate an order on two rating bars, write a comment and attach up to four photos
 * before submitting it to the server. Photos are picked through ImageSelector, and each pick's
 * request code says which of the four slots receives the result. imgPhotoPath, the slot
 * ImageViews' visibility and imgPhotoCursor together track which slots are filled. On submit,
 * onClick() validates the input, then either uploads the filled slots' compressed images and posts
 * the comment with their returned URLs, or posts the comment directly. A successful post
 * broadcasts UpdateMyOrder and closes the screen.
 */
package com.norrolio.aiwan.view.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.GlideLoader;
import com.norrolio.aiwan.util.ImageTools;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.AndroidUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class MyOrderCommentActivity extends ToolBarActivity {
    /**
     * Request codes passed to the image chooser and matched in onActivityResult. ACTIVITY_PHOTO
     * fills the next empty slot when the add button is used, while codes 4 to 7 replace slots one
     * to four when a visible photo is tapped.
     */
    private final int ACTIVITY_PHOTO = 2;
    private static final int ACTIVITY_PHOTO_1 = 4;
    private static final int ACTIVITY_PHOTO_2 = 5;
    private static final int ACTIVITY_PHOTO_3 = 6;
    private static final int ACTIVITY_PHOTO_4 = 7;

    @Bind(R.id.edit_moc_content)
    EditText mEditMocContent;
    @Bind(R.id.rating_bar_order_comment_attitude)
    RatingBar mRatingBarOrderCommentAttitude;
    @Bind(R.id.rating_bar_order_comment_quality)
    RatingBar mRatingBarOrderCommentQuality;
    @Bind(R.id.img_post_activity_photo1)
    ImageView photo1;
    @Bind(R.id.img_post_activity_photo2)
    ImageView photo2;
    @Bind(R.id.img_post_activity_photo3)
    ImageView photo3;
    @Bind(R.id.img_post_activity_photo4)
    ImageView photo4;
    @Bind(R.id.rl_post_activity_add_img)
    RelativeLayout mRlPostActivityAddImg;

    /**
     * Order id read from the oid intent extra and sent with the comment under the same key.
     */
    String orderId;

    /**
     * Local path of the picked image for each slot, indexed like imgPhotoList. A slot holds null
     * before any pick and an empty string after a long-press removal, and both count as empty.
     */
    private String[] imgPhotoPath;
    /**
     * URLs returned by the image uploads; cleared and refilled on each submit that includes
     * photos.
     */
    private List<String> imgPhotoServerPath;
    private ImageView[] imgPhotoList;
    /**
     * Slot that an ACTIVITY_PHOTO result will fill. It is set by the add button's scan and
     * advanced in onActivityResult, reaching 4 or more once every slot is filled.
     */
    private int imgPhotoCursor;
    public int subIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_comment);
        ButterKnife.bind(this);

        orderId = this.getIntent().getStringExtra("oid");
        imgPhotoPath = new String[4];
        imgPhotoServerPath = new ArrayList<>();
        imgPhotoCursor = 0;
        // The array order defines slot order, matching the imgPhotoPath indices and request codes
        // 4 to 7.
        imgPhotoList = new ImageView[]{photo1, photo2, photo3, photo4};
        for (int i = 0; i < imgPhotoList.length; i++) {
            final int index = i;
            // A long-press removes that photo: the view is hidden, its path is cleared and the add
            // button is shown again. The slot is then free for the next add-button scan and no
            // longer counts in onClick()'s hasPic check.
            imgPhotoList[index].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    v.setVisibility(View.GONE);
                    Log.e("长按", "index==" + index);
                    imgPhotoPath[index] = "";
                    if (mRlPostActivityAddImg.getVisibility() == View.GONE) {
                        mRlPostActivityAddImg.setVisibility(View.VISIBLE);
                    }
                    subIndex = index;
                    Log.e("删除", "imgPhotoCursor==" + imgPhotoCursor);
                    return true;
                }
            });
        }
    }

    @OnClick(R.id.btn_order_comment)
    public void onClick() {
        String content = mEditMocContent.getText().toString();
        float rateAtt = mRatingBarOrderCommentAttitude.getRating();
        float rateQua = mRatingBarOrderCommentQuality.getRating();
        // Validation comes first: empty content, or either rating at zero, shows a toast and sends
        // nothing.
        if (StringUtils.isNull(content)) {
            MessageUtils.showShortToast(this, "评论的内容不能为空");
            return;
        } else if (rateAtt <= 0 || rateQua <= 0) {
            MessageUtils.showShortToast(this, "评分不能为空");
            return;
        }

        // Whether photos exist is judged by slot visibility, which getImage sets and the
        // long-press clears in step with imgPhotoPath.
        boolean hasPic = false;
        for (int i = 0; i < imgPhotoList.length; i++) {
            if (imgPhotoList[i].getVisibility() == View.VISIBLE) {
                hasPic = true;
                break;
            }
        }

        if (hasPic) {
            realseComment(content, rateAtt, rateQua);
        } else {
            realseCommentWhitoutPic(content, rateAtt, rateQua);
        }

    }

    //发表评论有图片的的动态
    private void realseComment(final String content, final float rateAtt, final float rateQua) {
        showProgress(true);
        // Cleared so that URLs from an earlier failed attempt are not sent again.
        imgPhotoServerPath.clear();
        // Each non-empty slot path is compressed, prefixed as a base64 PNG data URI and uploaded.
        // flatMap does not guarantee that the resulting URLs arrive in slot order.
        Observable<JsonObject> uploadPhotos = Observable.from(imgPhotoPath)
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return s != null && !"".equals(s);
                    }
                })
                .flatMap(new Func1<String, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(String s) {
                        String base64Str = "data:image/png;base64," + ImageTools.compressImage(s);
                        return APIFactory.getInstance().uploadImage(base64Str, "3");
                    }
                });

        uploadPhotos.subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                // Joins the URLs with commas and drops the trailing one; for example, URLs a and b
                // become "a,b," and then "a,b".
                String imgs = "";
                for (String path : imgPhotoServerPath) {
                    imgs += path + ",";
                }
                imgs = imgs.substring(0, imgs.length() - 1);

                // The comment is posted only after every upload has completed; an upload error
                // goes to onError below and skips the post.
                String uid = AppHolder.getInstance().user.getId() + "";
                Map<String, String> params = new HashMap<>();
                params.put("uid", uid);
                params.put("oid", orderId);
                params.put("comment", content);
                params.put("rating_taidu", rateAtt + "");
                params.put("rating_zhiliang", rateQua + "");
                params.put("hide", "1");
                params.put("date", DateFormat.format("yyyy-MM-dd HH:mm:ss", AndroidUtil.getCurrentTime()).toString());
                params.put("imgs", imgs);

                APIFactory.getInstance().commentOrder(params)
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {
                                // Posts UpdateMyOrder on the Arad bus before finishing, so
                                // listeners can refresh the order list.
                                Arad.bus.post("UpdateMyOrder");
                                showProgress(false);
                                MessageUtils.showShortToast(MyOrderCommentActivity.this, "评论成功");
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                showProgress(false);
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {

                            }
                        });
            }

            // Any failed upload ends the whole stream: progress is hidden and the user can submit
            // again.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showProgress(false);
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                // Collects the url field of each upload response, to be joined in onCompleted.
                imgPhotoServerPath.add(jsonObject.get("url").getAsString());
            }
        });
    }

    //发表评论图片为空的动态
    private void realseCommentWhitoutPic(String content, float rateAtt, float rateQua) {
        showProgress(true);
        String uid = AppHolder.getInstance().user.getId() + "";
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("oid", orderId);
        params.put("comment", content);
        params.put("rating_taidu", rateAtt + "");
        params.put("rating_zhiliang", rateQua + "");
        params.put("hide", "1");
        params.put("date", DateFormat.format("yyyy-MM-dd HH:mm:ss", AndroidUtil.getCurrentTime()).toString());
        params.put("imgs", "");

        APIFactory.getInstance().commentOrder(params)
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        Arad.bus.post("UpdateMyOrder");
                        showProgress(false);
                        MessageUtils.showShortToast(MyOrderCommentActivity.this, "评论成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showProgress(false);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                    }
                });
    }

    /**
     * viewId is used as the request code, so the result comes back to onActivityResult with that
     * code. singleSelect means getImage only needs the first returned path.
     */
    private void showFileChooser(int viewId) {
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.blue))
                .titleBgColor(getResources().getColor(R.color.blue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .singleSelect()
                .showCamera()
                .filePath("/ImageSelector/Pictures")
                .requestCode(viewId)
                .build();

        ImageSelector.open(this, imageConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, or results without data, change nothing.
        if (resultCode == RESULT_OK && data != null)
            switch (requestCode) {
                case ACTIVITY_PHOTO_1:
                    imgPhotoPath[0] = getImage(data, photo1);
                    break;
                case ACTIVITY_PHOTO_2:
                    imgPhotoPath[1] = getImage(data, photo2);
                    break;
                case ACTIVITY_PHOTO_3:
                    imgPhotoPath[2] = getImage(data, photo3);
                    break;
                case ACTIVITY_PHOTO_4:
                    imgPhotoPath[3] = getImage(data, photo4);
                    break;
                case ACTIVITY_PHOTO:
                    // Fills the cursor slot, then steps past any filled slots. Example: with paths
                    // a, -, c, - and cursor 1, slot 1 is filled, the cursor moves to 2, skips c
                    // and stops at 3, and the add button stays visible. With a, b, c, - and cursor
                    // 3, the cursor reaches 4 and the add button is hidden.
                    imgPhotoPath[imgPhotoCursor] = getImage(data, imgPhotoList[imgPhotoCursor]);
                    do {
                        imgPhotoCursor++;
                    } while (imgPhotoCursor < 4 && !TextUtils.isEmpty(imgPhotoPath[imgPhotoCursor]));
                    if (imgPhotoCursor >= 4) {
                        mRlPostActivityAddImg.setVisibility(View.GONE);
                    }
                    Log.e("onActivityResult", "imgPhotoCursor==" + imgPhotoCursor);
                    break;
            }
    }

    /**
     * Loads the first path from select_result into imageView with Glide, makes the view visible
     * and returns the path. An empty list returns null and leaves the view unchanged.
     */
    private String getImage(Intent data, ImageView imageView) {
        List<String> pathList = data.getStringArrayListExtra("select_result");
        String s = null;
        for(String path : pathList){
            Glide.with(this).load(s = path).centerCrop().into(imageView);
            imageView.setVisibility(View.VISIBLE);
            break;
        }
        return s;
    }

    @OnClick({R.id.img_post_activity_photo1, R.id.img_post_activity_photo2, R.id.img_post_activity_photo3, R.id.img_post_activity_photo4, R.id.rl_post_activity_add_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_post_activity_photo1:
                showFileChooser(ACTIVITY_PHOTO_1);
                break;
            case R.id.img_post_activity_photo2:
                showFileChooser(ACTIVITY_PHOTO_2);
                break;
            case R.id.img_post_activity_photo3:
                showFileChooser(ACTIVITY_PHOTO_3);
                break;
            case R.id.img_post_activity_photo4:
                showFileChooser(ACTIVITY_PHOTO_4);
                break;
            // Recomputes the cursor as the first empty slot, so slots freed by a long-press are
            // reused; for example, a, -, c, - sets it to 1. Each filled slot increments the cursor
            // instead, so when no slot is empty the four increments leave it at 4 or more and no
            // chooser opens.
            case R.id.rl_post_activity_add_img:
                for (int i = 0; i < imgPhotoPath.length; i++) {
                    if (TextUtils.isEmpty(imgPhotoPath[i])) {
                        imgPhotoCursor = i;
                        break;
                    }
                    imgPhotoCursor++;
                }
                if (imgPhotoCursor < 4) {
                    showFileChooser(ACTIVITY_PHOTO);
                }
                break;
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "订单评论";
    }
}
