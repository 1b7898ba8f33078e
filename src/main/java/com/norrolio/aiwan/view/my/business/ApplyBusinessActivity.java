/*
 * Collects a merchant application: name, ID number, two ID-card photos, an SMS code and a payment
 * account, checks them on the device, then uploads both photos in parallel and submits a
 * registration built from the returned URLs. onClick dispatches on view id. The chooseImgZ flag,
 * set just before the image picker opens, tells onActivityResult which slot gets the chosen path.
 * The captcha field is filled from requestCaptcha's response and alipayAccount from the addAliPay
 * dialog, and applyBusiness refuses to submit until both are set. TimeCount locks the resend
 * button for sixty seconds after each request.
 */
package com.norrolio.aiwan.view.my.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import com.norrolio.aiwan.view.my.security_center.MyBankActivity;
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

public class ApplyBusinessActivity extends ToolBarActivity {

    @Bind(R.id.edit_ab_name)
    EditText editAbName;
    @Bind(R.id.edit_ab_cardNo)
    EditText editAbCardNo;
    @Bind(R.id.txt_ab_phone)
    TextView txtAbPhone;
    @Bind(R.id.edit_ab_captcha)
    EditText editAbCaptcha;
    @Bind(R.id.img_apply_business_card_z)
    ImageView imgApplyBusinessCardZ;
    @Bind(R.id.img_apply_business_card_f)
    ImageView imgApplyBusinessCardF;
    @Bind(R.id.btn_ab_captcha)
    Button btnAbCaptcha;

    /**
     * True when the front photo is being picked, false for the back; it must be set before the
     * picker opens, because the result arrives later in onActivityResult.
     */
    boolean chooseImgZ = true;
    /**
     * Local file paths of the chosen front and back photos; each stays null until a picture is
     * returned for that slot.
     */
    String imgZ;
    String imgF;

    private String myPhone;

    private TimeCount timeCount;

    /**
     * Code value read from the server's response; typed input is compared against it.
     */
    String captcha;

    String alipayAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_business);
        ButterKnife.bind(this);
        // Sixty seconds in total with a tick each second, so the button counts down from about 59.
        timeCount = new TimeCount(60000, 1000);
        myPhone = AppHolder.getInstance().user.getTel();
        if (TextUtils.isEmpty(myPhone)){
            Log.e("ApplyBusinessActivity","myPhone is null");
        }else {
            // Shows seven asterisks and only the last four characters; for an eleven-digit number
            // that hides the first seven digits.
            txtAbPhone.setText("*******"+myPhone.substring(myPhone.length()-4,myPhone.length()));
        }

    }

    @OnClick({R.id.btn_ab_captcha,R.id.txt_ab_add_alipay,R.id.txt_ab_ad_bank_card
    ,R.id.txt_card_guide, R.id.img_apply_business_card_z, R.id.img_apply_business_card_f
    , R.id.btn_apply_business_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ab_captcha:
                requestCaptcha();
                break;
            case R.id.txt_ab_add_alipay:
                addAliPay();
                break;
            case R.id.txt_ab_ad_bank_card:
                Intent intent_bank = new Intent(ApplyBusinessActivity.this,MyBankActivity.class);
                startActivity(intent_bank);
                break;
            case R.id.txt_card_guide:
                Intent intent = new Intent(ApplyBusinessActivity.this,CardGuideActivity.class);
                startActivity(intent);
                break;
            case R.id.img_apply_business_card_z:
                chooseImgZ = true;
                chooseImg();
                break;
            case R.id.img_apply_business_card_f:
                chooseImgZ = false;
                chooseImg();
                break;
            case R.id.btn_apply_business_ok:
                applyBusiness();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or different request leaves both stored paths and previews unchanged.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // The picker runs in single-select mode, so only the first entry of the list is
                // used.
                List<String> pathList = data.getStringArrayListExtra("select_result");
                if (pathList != null && pathList.size() > 0) {
                    String path = pathList.get(0);
                    if (chooseImgZ) {
                        imgZ = path;
                        Glide.with(this).load(path).centerCrop().into(imgApplyBusinessCardZ);
                    } else {
                        imgF = path;
                        Glide.with(this).load(path).centerCrop().into(imgApplyBusinessCardF);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled because its callbacks write to btnAbCaptcha, which unbind has
        // just set to null.
        ButterKnife.unbind(this);
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    private void applyBusiness() {
        // The checks run in a fixed order: photos, name and ID, code, then payment account; the
        // first one that fails shows a message and nothing is sent.
        if (StringUtils.isNull(imgZ)||StringUtils.isNull(imgF)){
            MessageUtils.showShortToast(this,"请上传身份证正方面");
            return;
        }
        final String userName = editAbName.getText().toString();
        final String userCardNo = editAbCardNo.getText().toString();
        if (StringUtils.isNull(userName) || StringUtils.isNull(userCardNo)) {
            MessageUtils.showShortToast(this, "请填写正确的姓名和身份证");
            return;
        }
        // A code must have been received and must equal the typed text exactly, so submitting
        // before any code arrives always fails here.
        if (StringUtils.isNull(captcha)||!captcha.equals(editAbCaptcha.getText().toString())){
            MessageUtils.showShortToast(this,"验证码填写不正确");
            return;
        }
        if (StringUtils.isNull(alipayAccount)){
            MessageUtils.showShortToast(this,"请填写支付宝账号");
            return;
        }

        // The progress indicator is hidden again in both onCompleted and onError of the chain
        // below.
        showProgress(true);

        // Each compressed image is prefixed with a data-URI header before upload.
        String imgZBase64 = "data:image/png;base64," + ImageTools.compressImage(imgZ);
        String imgFBase64 = "data:image/png;base64," + ImageTools.compressImage(imgF);

        Observable<JsonObject> observableZ = APIFactory.getInstance().uploadImage(imgZBase64, "2");
        Observable<JsonObject> observableF = APIFactory.getInstance().uploadImage(imgFBase64, "2");
        // zip waits for one response from each upload and pairs them, taking the "url" field of
        // each as the stored front and back image address.
        Observable.zip(observableZ, observableF, new Func2<JsonObject, JsonObject, TwoImg>() {
            @Override
            public TwoImg call(JsonObject jsonObject, JsonObject jsonObject2) {
                TwoImg twoImg = new TwoImg();
                twoImg.setImgZ(jsonObject.get("url").getAsString());
                twoImg.setImgF(jsonObject2.get("url").getAsString());
                return twoImg;
            }
        }).flatMap(new Func1<TwoImg, Observable<JsonObject>>() {
            @Override
            public Observable<JsonObject> call(TwoImg twoImg) {
                if (twoImg != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", ""+AppHolder.getInstance().user.getId());
                    params.put("name", userName);
                    params.put("card_id", userCardNo);
                    params.put("tel", myPhone);
                    params.put("front", twoImg.getImgZ());
                    params.put("back", twoImg.getImgF());
                    params.put("lvl", "11");
                    params.put("alipay",alipayAccount);
                    return APIFactory.getInstance().register2Server(params);
                }
                return null;
            }
        }).subscribe(new Subscriber<JsonObject>() {
            // onNext ignores the response body, so success is judged by completion alone; the
            // user's is_servant is set to -11 and the screen closes.
            @Override
            public void onCompleted() {
                showProgress(false);
                MessageUtils.showShortToast(ApplyBusinessActivity.this, "申请成功，请等待审核");
                AppHolder.getInstance().user.setIs_servant(-11);
                finish();
            }

            // A failure in either upload or in the registration call ends up here with the same
            // error handling.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showProgress(false);
                UIUtil.errorTips(ApplyBusinessActivity.this, e);
            }

            @Override
            public void onNext(JsonObject jsonObject) {

            }
        });

    }

    private void chooseImg() {

        // The picker allows a single picture, taken either from the gallery or with the camera;
        // its result comes back through onActivityResult.
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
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

    private void addAliPay(){
        View alipayView = getLayoutInflater().inflate(R.layout.dialog_add_alipay,null);
        final BottomDialog dialog = new BottomDialog(this,alipayView);
        dialog.show();
        TextView dialogCancel = (TextView) alipayView.findViewById(R.id.dialog_cancel);
        TextView dialogSure = (TextView) alipayView.findViewById(R.id.dialog_sure);
        final EditText dialogAlipayContent = (EditText) alipayView.findViewById(R.id.dialog_alipay_content);
        // The dialog is pre-filled with any earlier entry; cancelling keeps that value, and
        // confirming stores the text even when it is empty, which applyBusiness then rejects.
        if (!StringUtils.isNull(alipayAccount)){
            dialogAlipayContent.setText(alipayAccount);
        }
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getDialog().dismiss();
            }
        });
        dialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipayAccount = dialogAlipayContent.getText().toString();
                dialog.getDialog().dismiss();
            }
        });

    }

    /**
     * 根据手机号请求验证码
     */
    private void requestCaptcha() {
        // The number is read again from the user object, and the request goes out only if it
        // passes the phone-format check.
        String phone = AppHolder.getInstance().user.getTel();
        if (StringUtils.isPhoneFormat(phone)) {
            // The countdown starts before the request, so the button is locked at once and cannot
            // send a second request while the first is pending.
            timeCount.start();
            APIFactory.getInstance().registerCode("tel", phone, "11").subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                    MessageUtils.showShortToast(ApplyBusinessActivity.this, "验证码发送成功");
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // On failure the countdown stops, and onFinish is called directly to re-enable
                    // the button, but only while the button is still bound.
                    timeCount.cancel();
                    if (btnAbCaptcha != null) {
                        timeCount.onFinish();
                        MessageUtils.showShortToast(ApplyBusinessActivity.this, "验证码发送失败，请重试");
                    }
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                    // The expected code is taken from the response's "yzm" field and kept for the
                    // check in applyBusiness.
                    captcha = jsonObject.get("yzm").getAsString();
                }
            });
        } else {
            MessageUtils.showShortToast(this, "手机号码格式不正确");
        }
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔

        }

        /**
         * Whole seconds are shown with the remainder dropped; for example, 45800 ms left divides
         * to 45, and the button stays unclickable until onFinish.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            btnAbCaptcha.setText(millisUntilFinished / 1000 + "s后重新发送");
            btnAbCaptcha.setClickable(false);
        }

        @Override
        public void onFinish() {
            btnAbCaptcha.setText("重新发送");
            btnAbCaptcha.setClickable(true);
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "申请个人商家";
    }

    /**
     * Carries the two uploaded image URLs from the zip step to the registration step.
     */
    class TwoImg {
        String imgZ;
        String imgF;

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
    }
}
