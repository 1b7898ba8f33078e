/*
 * Runs an application form. It shows the stored phone masked, requests a verification code for
 * that phone and takes a name and an Sfz number. The user picks a Z image and an F image through
 * an image selector and sets a business ID in a bottom dialog that looks up a company name while
 * they type. Every click goes through onClick, which dispatches by view id. Fields carry state
 * between steps: captcha comes from the code request, businessId from the dialog, and imgZ and
 * imgF from onActivityResult. applyBusiness reads all of them, uploads both images in parallel,
 * then sends the returned URLs with the form to register2Server.
 */
package com.norrolio.aiwan.view.my.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.util.AppHolder;
import com.norrolio.aiwan.util.GlideLoader;
import com.norrolio.aiwan.util.ImageTools;
import com.norrolio.aiwan.util.UIUtil;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.arad.widget.dialog.BottomDialog;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

public class ApplyEnterpriseBussineActivity extends ToolBarActivity {

    @Bind(R.id.et_apply_enterprise_business_name)
    EditText etApplyEnterpriseBusinessName;
    @Bind(R.id.et_apply_enterprise_business_sfz)
    EditText etApplyEnterpriseBusinessSfz;
    @Bind(R.id.txt_apply_enterprise_business_phone)
    TextView txtApplyEnterpriseBusinessPhone;
    @Bind(R.id.et_apply_enterprise_business_code)
    EditText etApplyEnterpriseBusinessCode;
    @Bind(R.id.btn_apply_enterprise_business_code)
    Button btnApplyEnterpriseBusinessCode;
    @Bind(R.id.img_apply_enterprise_business_card_z)
    ImageView imgApplyEnterpriseBusinessCardZ;
    @Bind(R.id.img_apply_enterprise_business_card_f)
    ImageView imgApplyEnterpriseBusinessCardF;

    /**
     * Read once in onCreate and reused for the masked display, the code request and the submitted
     * tel parameter.
     */
    private String myPhone;

    //验证码
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_enterprise_bussine);
        ButterKnife.bind(this);
        // A 60000 ms countdown ticking every 1000 ms drives the resend button; it is created here
        // but only started by requestCaptcha.
        timeCount = new TimeCount(60000, 1000);

        myPhone = AppHolder.getInstance().user.getTel();
        if (TextUtils.isEmpty(myPhone)) {
            Log.e("ApplyEnterprise", "myPhone is null");
        } else if (myPhone.length() >= 4) {
            // Only the last four digits are shown. An 11-digit number ending in 5678 displays as
            // seven asterisks followed by 5678, and a number shorter than four characters leaves
            // the view's layout text unchanged.
            txtApplyEnterpriseBusinessPhone.setText("*******" + myPhone.substring(myPhone.length() - 4, myPhone.length()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound views, so the timer is cancelled here to stop further ticks from
        // writing to the nulled button.
        ButterKnife.unbind(this);

        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    /**
     * The two card images share one branch pair that differs only in chooseImgZ, so
     * onActivityResult knows which slot the picked image fills.
     */
    @OnClick({R.id.txt_card_guide, R.id.btn_apply_enterprise_business_code, R.id.txt_apply_enterprise_business_NO,
            R.id.img_apply_enterprise_business_card_z,
            R.id.img_apply_enterprise_business_card_f,
            R.id.btn_apply_enterprise_business_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_card_guide:
                Intent guide = new Intent(this, CardGuideActivity.class);
                startActivity(guide);
                break;
            case R.id.btn_apply_enterprise_business_code:
                requestCaptcha();//申请验证码
                break;
            case R.id.txt_apply_enterprise_business_NO:
                addBusinessNO();
                break;
            case R.id.img_apply_enterprise_business_card_z:
                chooseImgZ = true;
                chooseImg();
                break;
            case R.id.img_apply_enterprise_business_card_f:
                chooseImgZ = false;
                chooseImg();
                break;
            case R.id.btn_apply_enterprise_business_ok:
                applyBusiness();
                break;
        }
    }

    /**
     * 是否正面
     */
    boolean chooseImgZ = true;
    String imgZ;
    String imgF;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks, other request codes and a null intent are ignored, which leaves any
        // earlier selection in place.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {

            // Only the first path is used. The selector is opened in single-select mode, so the
            // list normally holds one entry.
            List<String> pathList = data.getStringArrayListExtra("select_result");
            if (pathList != null && pathList.size() > 0) {
                String path = pathList.get(0);
                if (chooseImgZ) {
                    imgZ = path;
                    Glide.with(this)
                            .load(path)
                            .centerCrop()
                            .into(imgApplyEnterpriseBusinessCardZ);
                } else {
                    imgF = path;
                    Glide.with(this)
                            .load(path)
                            .centerCrop()
                            .into(imgApplyEnterpriseBusinessCardF);
                }
            }
        }
    }

    /**
     * captcha is set by the code request and compared in applyBusiness; businessId is set only by
     * the dialog's confirm button.
     */
    String captcha;
    String businessId;

    private void applyBusiness() {
        // The checks run in this order and each returns at the first failure with its own toast,
        // so images are checked before name, card number, code and business ID.
        if (StringUtils.isNull(imgZ) || StringUtils.isNull(imgF)) {
            MessageUtils.showShortToast(this, "请上传身份证正方面");
            return;
        }

        final String userName = etApplyEnterpriseBusinessName.getText().toString();
        final String userCardNo = etApplyEnterpriseBusinessSfz.getText().toString();
        if (StringUtils.isNull(userName) || StringUtils.isNull(userCardNo)) {
            MessageUtils.showShortToast(this, "请填写正确的姓名和身份证");
            return;
        }
        // The typed code must match exactly the value returned by the last code request; before
        // any request, captcha is null and this check fails.
        if (StringUtils.isNull(captcha) || !captcha.equals(etApplyEnterpriseBusinessCode.getText().toString())) {
            MessageUtils.showShortToast(this, "验证码填写不正确");
            return;
        }

        if (StringUtils.isNull(businessId)) {
            MessageUtils.showShortToast(this, "请填写商家ID");
            return;
        }

        // Each picked path is compressed and base64-encoded, then prefixed to form a data URI for
        // the upload call.
        String img1 = "data:image/png;base64," + ImageTools.compressImage(imgZ);
        String img2 = "data:image/png;base64," + ImageTools.compressImage(imgF);

        // zip subscribes to both uploads and pairs their results, so the register call waits for
        // both, and an error from either ends the whole chain in onError.
        Observable<JsonObject> observable = Observable.zip(APIFactory.getInstance().uploadImage(img1, "2"), APIFactory.getInstance().uploadImage(img2, "2"), new Func2<JsonObject, JsonObject, TwoImg>() {
            @Override
            public TwoImg call(JsonObject jsonObject, JsonObject jsonObject2) {
                TwoImg re = new TwoImg();
                re.setImgZ(jsonObject.get("url").getAsString());
                re.setImgF(jsonObject2.get("url").getAsString());

                return re;
            }
        }).flatMap(new Func1<TwoImg, Observable<JsonObject>>() {
            @Override
            public Observable<JsonObject> call(TwoImg twoImg) {

                if (twoImg != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", AppHolder.getInstance().user.getId() + "");//用户ID
                    params.put("name", userName);//真实姓名
                    params.put("card_id", userCardNo);//身份证号
                    params.put("tel", myPhone);//手机号码
                    params.put("front", twoImg.getImgZ());//身份证正面照
                    params.put("back", twoImg.getImgF());//身份证反面照
                    params.put("lvl", "12");//申请等级
                    params.put("shop_id", businessId);//商家ID
                    return APIFactory.getInstance().register2Server(params);
                }

                return null;
            }
        });

        // Success is judged by onCompleted, not by the response body; onNext ignores the result.
        observable.subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                MessageUtils.showShortToast(ApplyEnterpriseBussineActivity.this, "申请成功");
                // The local user object is updated to match the level sent as lvl, so later
                // screens see the new status without reloading the user.
                AppHolder.getInstance().user.setIs_servant(12);
                Intent enterprise = new Intent(ApplyEnterpriseBussineActivity.this, EnterpriseBussineActivity.class);
                startActivity(enterprise);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                UIUtil.errorTips(ApplyEnterpriseBussineActivity.this, e);
            }

            @Override
            public void onNext(JsonObject jsonObject) {

            }
        });

    }

    /**
     * Holds the pair of upload URLs passed from zip to flatMap; its fields shadow the activity's
     * local paths of the same names.
     */
    class TwoImg {
        public String getImgZ() {
            return imgZ;
        }

        public void setImgZ(String imgZ) {
            this.imgZ = imgZ;
        }

        public String getImgF() {
            return imgF;
        }

        public void setImgF(String imgF) {
            this.imgF = imgF;
        }

        String imgZ;
        String imgF;
    }

    /**
     * Opens the picker in single-select mode with a camera option; the result returns through
     * onActivityResult with ImageSelector's request code.
     */
    private void chooseImg() {
        ImageConfig imageConfig
                = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.blue))
                .titleBgColor(getResources().getColor(R.color.blue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .singleSelect()
                .showCamera()
                .filePath("/ImageSelector/Pictures")
                .build();
        ImageSelector.open(this, imageConfig);
    }

    private void addBusinessNO() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_add_business_no, null);

        final BottomDialog dialog = new BottomDialog(this, contentView);
        dialog.show();

        TextView dialogCancel = (TextView) contentView.findViewById(R.id.dialog_cancel);
        TextView tvOK = (TextView) contentView.findViewById(R.id.dialog_sure);
        final TextView dialogCompany = (TextView) contentView.findViewById(R.id.dialog_company);
        final EditText dialogAlipayContent = (EditText) contentView.findViewById(R.id.dialog_alipay_content);

        // The input is prefilled with the last confirmed businessId, so reopening the dialog shows
        // the previous choice.
        dialogAlipayContent.setText(businessId);

        dialogAlipayContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit fires a new lookup, so several requests can be in flight at once.
                if (s != null && s.length() > 0) {
                    final String id = s.toString();
                    APIFactory.getInstance().findCompanyName(id).subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A response is applied only if its id still equals the current text,
                            // so a slow answer for an older input cannot overwrite the label for
                            // newer input.
                            if (id.equals(dialogAlipayContent.getText().toString())) {
                                dialogCompany.setText("无此企业");
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (!id.equals(dialogAlipayContent.getText().toString())) {
                                return;
                            }
                            String companyName = jsonObject.get("message").getAsString();
                            dialogCompany.setText(companyName);
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling closes the dialog without touching businessId, so the typed text is
                // discarded.
                dialog.getDialog().dismiss();
            }
        });

        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmed ID is stored whether or not the lookup found a company;
                // applyBusiness only checks that it is not empty.
                businessId = dialogAlipayContent.getText().toString();
                dialog.getDialog().dismiss();
            }
        });
    }

    /**
     * Shows the remaining seconds on the code button and blocks clicks on it until the countdown
     * ends.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // l is the remaining time in milliseconds and integer division drops the fraction, so
            // l = 45300 shows 45.
            btnApplyEnterpriseBusinessCode.setText((l / 1000) + "s后重新发送");
            btnApplyEnterpriseBusinessCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            btnApplyEnterpriseBusinessCode.setText("重新发送");
            btnApplyEnterpriseBusinessCode.setClickable(true);
        }
    }

    private void requestCaptcha() {

        String phone = myPhone;
        if (StringUtils.isPhoneFormat(phone)) {
            // The countdown starts before the request answers, so the button is locked even while
            // the request is still pending.
            timeCount.start();
            APIFactory.getInstance().registerCode("tel", phone, "12").subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                    MessageUtils.showShortToast(ApplyEnterpriseBussineActivity.this,
                            "验证码发送成功");
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // cancel does not invoke onFinish, so it is called directly to restore the
                    // button text and clickability. The null check skips this after unbind has
                    // cleared the button.
                    timeCount.cancel();
                    if (btnApplyEnterpriseBusinessCode != null) {
                        timeCount.onFinish();
                    }
                    UIUtil.errorTips(ApplyEnterpriseBussineActivity.this, e);
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                    // The code returned by the server is kept for the comparison in applyBusiness.
                    captcha = jsonObject.get("yzm").getAsString();
                }
            });
        } else {
            MessageUtils.showShortToast(this, "手机号码格式不正确");
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "申请企业商家";
    }
}
