/*
 * Shows one purchasable service product. onCreate reads the product, its service details, the shop
 * name, suid and an image list from the launching intent, and refreshView then fills the header,
 * price and rating, plus an HTML description shown in a WebView. Both purchase buttons are
 * disabled when suid equals the logged-in user's id. Otherwise, cart posts an order request and
 * order opens OrderPlaceActivity, and both send a logged-out user to LoginActivity instead.
 * getPayRes listens on the app bus and closes the screen when a payment-success string arrives,
 * and onDestroy stops that listening.
 */
package com.norrolio.aiwan.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.ImageItem;
import com.norrolio.aiwan.mode.bean.ServiceItem;
import com.norrolio.aiwan.mode.bean.ServiceProduct;
import com.norrolio.aiwan.support.ElasticScrollView;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.aiwan.view.my.LoginActivity;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.log.KLog;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class ServiceProductActivity extends ToolBarActivity {


    @Bind(R.id.img_product_header_bg) ImageView imgProductHeaderBg;
    @Bind(R.id.txt_product_company) TextView txtProductCompany;
    @Bind(R.id.txt_product_price) TextView txtProductPrice;
    @Bind(R.id.txt_product_sales) TextView txtProductSales;
    @Bind(R.id.txt_product_address) TextView txtProductAddress;
    @Bind(R.id.rating_bar_product) RatingBar ratingBarProduct;
    @Bind(R.id.txt_product_title) TextView txtProductTitle;
    @Bind(R.id.webView_product_content) WebView webViewProductContent;
    @Bind(R.id.sv) ElasticScrollView mElasticScrollView;
    @Bind(R.id.btn_product_cart) Button btnProductCart;
    @Bind(R.id.btn_product_order) Button btnProductOrder;


    /**
     * Optional image list from the intent; when it is null, refreshView adds no image tags.
     */
    ArrayList<ImageItem> imgs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_product);
        ButterKnife.bind(this);
        mElasticScrollView.setDamk(3);
        // The extras must be stored before refreshView runs, because it reads the suid and imgs
        // fields directly rather than taking them as arguments.
        serviceProduct = getIntent().getParcelableExtra("product");
        serviceItem = getIntent().getParcelableExtra("desc");
        shopName = getIntent().getStringExtra("shopName");
        suid = getIntent().getStringExtra("suid");
        imgs = getIntent().getParcelableArrayListExtra("imgs");
        // Links clicked inside the description load in this same WebView and are reported as
        // handled, so navigation stays on this screen.
        webViewProductContent.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
        webViewProductContent.setWebChromeClient(new WebChromeClient());
        webViewProductContent.getSettings().setJavaScriptEnabled(true);

        refreshView(serviceProduct,serviceItem,shopName);

        getPayRes();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarding pause and resume lets the WebView stop and restart its own processing, such
        // as video playback, along with the activity.
        webViewProductContent.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webViewProductContent.onResume();
    }

    @Override
    public String setupToolBarTitle() {
        return serviceProduct != null ? serviceProduct.getItem_title() : "";
    }

    /**
     * These are set once in onCreate and read later by the click handlers. suid is compared with
     * the logged-in user's id and is sent as server_id.
     */
    ServiceProduct serviceProduct;
    ServiceItem serviceItem;
    String shopName;
    String suid;


    @OnClick({R.id.rl_more_comment,R.id.btn_product_cart,R.id.btn_product_order})
    public void onClick(View view) {
        switch (view.getId()){
            //更多评论  跳转到评论列表
            case R.id.rl_more_comment:
                Intent intent = new Intent(this,CommentListActivity.class);
                // The comment list gets the service id as a string extra, e.g. id 15 becomes "15".
                intent.putExtra("sid",""+serviceItem.getId());
                startActivity(intent);
                break;
            case R.id.btn_product_cart:
                // When no one is logged in, nothing is requested, and the tap has to be repeated
                // after logging in.
                if(AppHolder.getInstance().user.isLogin()) {
                    String uid = ""+AppHolder.getInstance().user.getId();
                    showProgress(true);

                    // Adds one unit of the product, with "cart" and "num" fixed at 1. The ids,
                    // price, title and description come from the product and suid, and every value
                    // is sent as a string.
                    Map<String, String> params = new HashMap<>(8);
                    params.put("cart","1");
                    params.put("num","1");
                    params.put("product_id",serviceProduct.getId()+"");
                    params.put("server_id",suid);
                    params.put("service_id",serviceProduct.getService_id()+"");
                    params.put("uid",uid);
                    params.put("price_current",serviceProduct.getPrice()+"");
                    params.put("order_name",serviceProduct.getItem_title());
                    params.put("order_desc",serviceProduct.getDesc());
                    APIFactory.getInstance().orderBuy(params)
                            .subscribe(new Subscriber<JsonObject>() {
                                @Override
                                public void onCompleted() {
                                    showProgress(false);
                                    // This boolean preference defaults to true, so the first
                                    // successful add shows the longer pending-payment message. The
                                    // flag is then set to false and flushed, so later adds show
                                    // the short success text.
                                    boolean isFirst = Arad.preferences.getBoolean("lojgnnf",true);
                                    if (isFirst) {
                                        MessageUtils.showShortToast(ServiceProductActivity.this,"已经加入到了待付款列表");
                                        Arad.preferences.putBoolean("lojgnnf",false);
                                        Arad.preferences.flush();
                                    }else{
                                        MessageUtils.showShortToast(ServiceProductActivity.this,"加入成功");
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    showProgress(false);
                                    UIUtil.errorTips(ServiceProductActivity.this, e);
                                }

                                @Override
                                public void onNext(JsonObject jsonObject) {

                                }
                            });
                }else{
                    Intent intent2 = new Intent(this,LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.btn_product_order:
                if(AppHolder.getInstance().user.isLogin()) {
                    Intent intent1 = new Intent(this,OrderPlaceActivity.class);
                    intent1.putExtra("product",serviceProduct);
                    intent1.putExtra("order_name",shopName);
                    intent1.putExtra("suid",suid);
                    intent1.putExtra("img",serviceItem.getFace_img());
                    startActivity(intent1);
                }else{
                    Intent intent2 = new Intent(this,LoginActivity.class);
                    startActivity(intent2);
                }
                break;
        }

    }

    /**
     * Fills each section only when its data is present; either object may be null. The else
     * branches reset the button state, so a repeated call gives a consistent result.
     */
    private void refreshView(ServiceProduct serviceProduct, ServiceItem serviceItem1, String shopName) {

        String uid = ""+AppHolder.getInstance().user.getId();

        // On one's own product, both purchase buttons are disabled and get the disabled
        // background.
        if (suid.equals(uid)){
            btnProductOrder.setEnabled(false);
            btnProductCart.setEnabled(false);
            btnProductCart.setBackgroundResource(R.drawable.button_disable);
            btnProductOrder.setBackgroundResource(R.drawable.button_disable);
        }else{
            btnProductOrder.setEnabled(true);
            btnProductCart.setEnabled(true);
            btnProductOrder.setBackgroundResource(R.drawable.button_yellow);
            btnProductCart.setBackgroundResource(R.drawable.button_white);
        }



        // The certified-company line appears only for services whose parent id is 2 and only when
        // a shop name was given; in every other case it is hidden.
        if(serviceItem1 != null && serviceItem1.getService_parent_id() == 2 ){
            //初始化卖家信息
            if (!TextUtils.isEmpty(shopName)) {
                txtProductCompany.setVisibility(View.VISIBLE);
                txtProductCompany.setText("平台认证：" + shopName);
            } else {
                txtProductCompany.setVisibility(View.GONE);
            }
        }else{
            txtProductCompany.setVisibility(View.GONE);
        }

        if (serviceProduct != null) {
            // Plain concatenation is used, e.g. a price of 99 with 120 sold displays as "¥99" and
            // "已售120".
            txtProductPrice.setText("¥" + serviceProduct.getPrice());
            txtProductSales.setText("已售" + serviceProduct.getHas_sold_total());
            getmTitle().setText(serviceProduct.getItem_title());
        }

        if(serviceItem1 != null) {
            //刷新头部图片
            if(!StringUtils.isNull(serviceItem1.getFace_img())) {
                // The image is loaded from Constants.IMAGE_URL plus the stored path only when a
                // path exists; otherwise the layout's default header stays.
                Glide.with(this).load(Constants.IMAGE_URL + serviceItem1.getFace_img()).into(imgProductHeaderBg);
            }

            txtProductAddress.setText(serviceItem1.getAddr());
            ratingBarProduct.setRating((float) serviceItem1.getRating());
        }

        if(serviceProduct != null && serviceItem1 != null) {
            String sImgPath ="";

            if(imgs != null){
                // Each image becomes an img tag with its URL HTML-encoded. String.valueOf turns a
                // null URL into the text "null", and two items yield two tags placed after the
                // video.
                for(ImageItem item : imgs){
                    sImgPath = sImgPath + "<img src=\""+TextUtils.htmlEncode(String.valueOf(item.getImg_url()))+"\">";
                }
            }

            String videoHtml = "";

            // The video block is added only when a video URL exists; its poster and source are
            // HTML-encoded, and it depends on the video.js files linked from the app assets.
            if(!StringUtils.isNull(serviceItem1.getAv_url())) {
                videoHtml = "<video id=\"my-video\" class=\"video-js vjs-default-skin vjs-big-play-centered\" controls preload=\"auto\" width=\"345\" height=\"264\" \n" +
                        "  poster=\"" + TextUtils.htmlEncode(String.valueOf(serviceItem1.getAv_first_img())) + "\" data-setup=\"{}\">\n" +
                        "    <source src=\"" + TextUtils.htmlEncode(serviceItem1.getAv_url()) + "\" type='video/mp4'>\n" +
                        "    <p class=\"vjs-no-js\">\n" +
                        "      To view this video please enable JavaScript, and consider upgrading to a web browser that\n" +
                        "      <a href=\"http://videojs.com/html5-video-support/\" target=\"_blank\">supports HTML5 video</a>\n" +
                        "    </p>\n" +
                        "  </video>";
            }
            //拼接有效期
            String timeHtml ="";
            String timgHtmlTag = "<span style=\"color:#ff7e00;\">有效期：</span>";

            // The validity text is chosen in this order: hours when set, e.g. 24 gives "24小时",
            // then a begin-to-end range, then the begin time alone, then a no-limit note when both
            // are -1. Here -1 means unset, and an end with no begin leaves the text empty.
            if(serviceProduct.getHours() != -1){
                timeHtml = serviceProduct.getHours() +"小时";
            }else if(serviceProduct.getBegin() != -1 && serviceProduct.getEnd() != -1){
                timeHtml = "<br>" + UIUtil.formatTime(serviceProduct.getBegin()) +"至" + UIUtil.formatTime(serviceProduct.getEnd());
            }else if(serviceProduct.getBegin() != -1 && serviceProduct.getEnd() == -1){
                timeHtml = "<br>" + UIUtil.formatTime(serviceProduct.getBegin());
            }else if(serviceProduct.getBegin() == -1 && serviceProduct.getEnd() == -1) {
                timeHtml = "<br>无时间限时";
            }


            // The page puts the formatted description first, then the validity line, the video and
            // the images; the image CSS scales pictures to screen width, and the player script
            // comes last.
            String cotent = "<!DOCTYPE HTML>\n" +
                    "<html>\n" +
                    "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                    "<style>img{max-width: 100%; width:100%; height:auto;}</style>" +
                    "<link href=\"file:///android_asset/video/video-js.min.css\" rel=\"stylesheet\">" +
                    "</head>" +
                    "<body>\n" +
                    "<p>" + UIUtil.formatText2Html(serviceProduct.getDesc()) + "</p>" +
                    "<p>" + timgHtmlTag + timeHtml +"</p>" +
                    videoHtml + sImgPath +
                    "<script src=\"file:///android_asset/video/video.min.js\"></script>" +

                    "</body>\n" +
                    "</html>";
            KLog.d(cotent);

            webViewProductContent.loadDataWithBaseURL(Constants.URL, cotent, "text/html; charset=UTF-8", null, null);
        }
    }

    /**
     * Kept so onDestroy can end the bus listener; the anonymous subscriber holds a reference to
     * this activity until it is unsubscribed.
     */
    private Subscription subscription;

    @Override
    public void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void getPayRes() {
        // Only String events are taken from the bus. Each one is cast in map, and only the exact
        // text "PaySuccess" finishes this screen.
        subscription= Arad.bus.toObserverable(String.class)
                .map(new Func1<Object, String>() {
                    @Override
                    public String call(Object o) {
                        return (String) o;
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if(s.equals("PaySuccess")) {
                            ServiceProductActivity.this.finish();
                        }
                    }
                });
    }
}
