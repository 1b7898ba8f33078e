/*
 * Shows one outsourced job's details for the id passed in the "osId" intent extra and lets the
 * current user accept it. onCreate binds the views and calls loadData, which fetches the detail
 * for the current user and that id. onNext stores the result in mOutSourcingDetail and hands it to
 * refreshView, which fills the views. The receive button opens a confirm dialog whose positive
 * action sends the publisher, receiver and job ids. When that request completes, the screen closes
 * and "receiveOSSuccess" is posted on the Arad bus. The phone and address handlers and onResume
 * read mOutSourcingDetail and skip their work while it is still null.
 */
package com.norrolio.aiwan.view.my.business.outSourcing;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.OutSourcingDetail;
import com.norrolio.aiwan.support.ElasticScrollView;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.Constants;
import com.norrolio.aiwan.view.home.MapActivity;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.arad.widget.dialog.AlertDialogFragment;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class OSDetailActivity extends ToolBarActivity {

    @Bind(R.id.entertainment_header_bg)
    ImageView mEntertainmentHeaderBg;
    @Bind(R.id.entertainment_name)
    TextView mEntertainmentName;
    @Bind(R.id.entertainment_state)
    TextView mEntertainmentState;
    @Bind(R.id.entertainment_price)
    TextView mEntertainmentPrice;
    @Bind(R.id.entertainment_company)
    TextView mEntertainmentCompany;
    @Bind(R.id.entertainment_address)
    TextView mEntertainmentAddress;
    @Bind(R.id.txt_os_detail)
    TextView mTxtOsDetail;
    @Bind(R.id.entertainment_content)
    LinearLayout mEntertainmentContent;
    @Bind(R.id.entertainment_header)
    CircleImageView mEntertainmentHeader;
    @Bind(R.id.btn_os_receive)
    Button mBtnOsReceive;
    @Bind(R.id.sv)
    ElasticScrollView mElasticScrollView;

    /**
     * Job id from the launching intent, used both to load the detail and as service_subpackage_id
     * when accepting the job.
     */
    String osId;
    /**
     * Stays null until the load delivers its item; the click handlers and onResume check it before
     * use.
     */
    OutSourcingDetail mOutSourcingDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_osdetail);
        ButterKnife.bind(this);

        osId = getIntent().getStringExtra("osId");

        loadData();

        mElasticScrollView.setDamk(3);
    }

    private void loadData() {
        // Puts the screen into the base class loading state, which onCompleted or onError ends.
        contentLoading();

        // The user id is turned into a string by concatenating it with an empty string, because
        // the request takes string parameters.
        String userID = AppHolder.getInstance().user.getId() + "";
        APIFactory.getInstance().loadOSDetail(userID, osId)
                .subscribe(new Subscriber<OutSourcingDetail>() {
                    @Override
                    public void onCompleted() {
                        contentLoadingComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        contentLoadingError();
                    }

                    @Override
                    public void onNext(OutSourcingDetail outSourcingDetail) {
                        mOutSourcingDetail = outSourcingDetail;

                        refreshView(mOutSourcingDetail);
                    }
                });
    }

    /**
     * Fills every detail view from one loaded result and sets the toolbar title; it is called from
     * onNext with the item just received.
     */
    private void refreshView(OutSourcingDetail outSourcingDetail) {

        mEntertainmentName.setText(outSourcingDetail.getNickname());

        // Each image is requested only when StringUtils.isNull is false for its path, and the path
        // is appended to Constants.IMAGE_URL, e.g. path "a.jpg" loads IMAGE_URL + "a.jpg".
        if (!StringUtils.isNull(outSourcingDetail.getImg_url()))
            Glide.with(this).load(Constants.IMAGE_URL + outSourcingDetail.getImg_url()).into(mEntertainmentHeader);

        // An online status of 0 selects the first label, and any other value selects the second.
        mEntertainmentState.setText(outSourcingDetail.getOnline_status() == 0 ? "已下线" : "当前在线");
        if (!StringUtils.isNull(outSourcingDetail.getFace_img()))
            Glide.with(this).load(Constants.IMAGE_URL + outSourcingDetail.getFace_img()).into(mEntertainmentHeaderBg);
        mEntertainmentPrice.setText("¥" + outSourcingDetail.getUnit_price());
        mEntertainmentCompany.setText("联系电话：" + outSourcingDetail.getTel());
        mEntertainmentAddress.setText(outSourcingDetail.getAddr());
        mTxtOsDetail.setText(outSourcingDetail.getContent());

        // Two separate checks can disable the button. A job already accepted also gets a new
        // label. A job owned by the logged-in user keeps its label and is only greyed out with the
        // same background.
        if (outSourcingDetail.isHas_received()) {
            mBtnOsReceive.setEnabled(false);
            mBtnOsReceive.setText("已接包");
            mBtnOsReceive.setBackgroundColor(getResources().getColor(R.color.font_light2_gray));
        }
        if (outSourcingDetail.getUser_id() == AppHolder.getInstance().user.getId()) {
            mBtnOsReceive.setEnabled(false);
            mBtnOsReceive.setBackgroundColor(getResources().getColor(R.color.font_light2_gray));
        }

        // The title comes from the loaded detail because setupToolBarTitle returns an empty
        // string.
        getmTitle().setText(outSourcingDetail.getTitle());

    }

    @Override
    public String setupToolBarTitle() {
        return "";
    }

    /**
     * Both dialog listeners are attached before show, so they are in place when the dialog
     * appears.
     */
    @OnClick(R.id.btn_os_receive)
    public void onClick() {
        AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance("确认", "确认接受此业务吗？", "确定", "取消");

        dialogFragment.setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialogFragment.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Returns early when the button is tapped before the detail has loaded, because
                // the publisher id comes from that detail.
                if (mOutSourcingDetail == null) {
                    return;
                }
                showProgress(true);
                Map<String, String> params = new HashMap<>();
                // Each value is concatenated with "" so the map holds strings, e.g. publisher id
                // 12 becomes "12".
                params.put("publisher_id", "" + mOutSourcingDetail.getPublisher_id());
                params.put("receiver_id", "" + AppHolder.getInstance().user.getId());
                params.put("service_subpackage_id", osId);

                APIFactory.getInstance().receiveOS(params)
                        .subscribe(new Subscriber<JsonObject>() {
                            // Success is handled in onCompleted rather than onNext. The toast,
                            // finish and bus post therefore run only after the stream ends without
                            // error, and the response body is ignored.
                            @Override
                            public void onCompleted() {
                                showProgress(false);

                                MessageUtils.showShortToast(OSDetailActivity.this, "接包成功");

                                finish();

                                // Screens subscribed to the Arad bus can react to this string
                                // event; calling finish first does not stop the rest of this
                                // method from running.
                                Arad.bus.post("receiveOSSuccess");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure only the progress indicator is hidden; the dialog is
                                // already dismissed and the screen stays open.
                                showProgress(false);
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {

                            }
                        });
            }
        });

        dialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Shared handler for the company and address views, told apart by the clicked view's id.
     */
    @OnClick({R.id.entertainment_company, R.id.entertainment_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.entertainment_company:
                if (mOutSourcingDetail != null) {
                    String busPhone = mOutSourcingDetail.getTel();
                    if (TextUtils.isEmpty(busPhone)) {
                        MessageUtils.showShortToast(this, "电话号码为空");
                        return;
                    }
                    // ACTION_CALL places the call directly instead of opening the dialer, with the
                    // number wrapped as a tel: URI, e.g. "tel:12345".
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + busPhone);
                    if (!TextUtils.isEmpty(busPhone)) {
                        intent.setData(data);
                        startActivityForResult(intent, 0);
                    }
                }
                break;
            case R.id.entertainment_address:
                if (mOutSourcingDetail != null) {
                    // Passes MapActivity the values under the keys "j" and "w", plus the name and
                    // address, all taken from the loaded detail.
                    Intent intent = new Intent(this, MapActivity.class);
                    intent.putExtra("j", mOutSourcingDetail.getJ());
                    intent.putExtra("w", mOutSourcingDetail.getW());
                    intent.putExtra("name", mOutSourcingDetail.getNickname());
                    intent.putExtra("address", mOutSourcingDetail.getAddr());
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Re-applies the loaded title each time the screen comes back to the foreground. Each null
     * check logs and returns, so the title stays unchanged while the detail, the title view or the
     * title itself is missing.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (mOutSourcingDetail == null) {
            Log.e("onResume", ">>>>>>>>>mOutSourcingDetail is null");
            return;
        }
        TextView txtTile = getmTitle();
        if (txtTile == null) {
            Log.e("onResume", ">>>>>>>>>txtTile is null");
            return;
        }

        String title = mOutSourcingDetail.getTitle();
        if (title == null) {
            Log.e("onResume", ">>>>>>>>>title is null");
            return;
        }

        txtTile.setText(title);
    }
}
