/*
 * Edits one service price item passed in through the launching intent. onCreate reads the
 * parcelable item, and initView fills the form and shows the item's time rule. onActivityResult
 * rewrites the item's begin, end and hours after the time picker returns. When the confirm button
 * passes checkInfo, the form values are copied into the item. If the item's id is a key in
 * ModifyServiceActivity.modifyItmes, it is uploaded through modifyServiceItem before returning.
 * Otherwise it is returned straight away as the "changeInfo" result. The time rule takes one of
 * three forms: begin/end epoch-millisecond strings with hours -1; hours with begin and end "-1";
 * or all three set to -1, meaning no time is set.
 */
package com.norrolio.aiwan.view.my.business.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.mode.APIFactory;
import com.norrolio.aiwan.mode.bean.ModifyServiceNeedData;
import com.norrolio.arad.base.ToolBarActivity;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class ModifyServiceItemActivity extends ToolBarActivity {
    @Bind(R.id.et_modify_service_item_title)
    EditText etModifyServiceItemTitle;
    @Bind(R.id.et_modify_service_item_price)
    EditText etModifyServiceItemPrice;
    @Bind(R.id.et_modify_service_item_number)
    EditText etModifyServiceItemNumber;
    @Bind(R.id.et_modify_serivce_item_desc)
    EditText etModifySerivceItemDesc;
    @Bind(R.id.rb_modify_service_item_set)
    RadioButton rbModifyServiceItemSet;
    @Bind(R.id.rl_modify_service_item_add_time)
    RelativeLayout rlModifyServiceItemAddTime;
    @Bind(R.id.txt_modify_service_item_time)
    TextView txtModifyServiceItemTime;
    @Bind(R.id.btn_modify_service_item_ok)
    Button btnModifyServiceItemOk;

    /**
     * Shared mutable state: initView reads it, the radio listener and onActivityResult change its
     * time fields, and onClick writes the form values into it before returning or uploading it.
     */
    private  ModifyServiceNeedData.ServicePriceBean infoItem;//item传递过来的数据
    /**
     * title, num, price and desc are filled by checkInfo and read by onClick right after a
     * successful check.
     */
    private String title;
    private String num;
    private String price;
    private String desc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_service_item);
        ButterKnife.bind(this);
        // If the extra is absent, this is null: initView then leaves the form empty and attaches
        // no radio listener.
        infoItem = getIntent().getParcelableExtra("itemInfo");
        initView();
    }


    public void initView() {
        if (infoItem != null) {
            etModifyServiceItemTitle.setText(infoItem.getItem_title());
            etModifyServiceItemPrice.setText(infoItem.getPrice() + "");
            etModifyServiceItemNumber.setText(infoItem.getTotal() + "");
            etModifySerivceItemDesc.setText(infoItem.getDesc());
            // Uses the same pattern that onActivityResult uses to parse the picker's strings.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String end = infoItem.getEnd();
            String begin = infoItem.getBegin();
             // Window case: hours is -1 and begin is not the "-1" sentinel, so begin and end hold
             // epoch milliseconds as strings.
             if ((-1 == infoItem.getHours() && !"-1".equals(begin))) {
                if ("-1".equals(end)) {
                    end = "不限时";
                } else {
                    // End is formatted as a date and time. If the part after the space is exactly
                    // "00:00", only the date before the space is kept, so a midnight end shows as
                    // just "yyyy-MM-dd".
                    end = simpleDateFormat.format(Long.parseLong(end));
                    String timeStart = end.substring(end.indexOf(" ") + 1, end.length());
                    if (timeStart.equals("00:00")) {
                        end = end.substring(0, end.indexOf(" "));
                    }
                }
                // An empty begin skips formatting, and the empty string goes into the label
                // unchanged.
                if (!TextUtils.isEmpty(begin)) {
                    begin = simpleDateFormat.format(Long.parseLong(begin));
                    String timeStart = begin.substring(begin.indexOf(" ") + 1, begin.length());
                    if (timeStart.equals("00:00")) {
                        begin = begin.substring(0, begin.indexOf(" "));
                    }
                }
                txtModifyServiceItemTime.setText(begin + "" + "到" + end);
                txtModifyServiceItemTime.setVisibility(View.VISIBLE);
            } else {
                 // All sentinels means no time is set, so the label is hidden. The else branch
                 // covers any item whose hours is not -1 and shows that count with an hours
                 // suffix.
                 if ("-1".equals(begin) && -1 == infoItem.getHours()) {

                     txtModifyServiceItemTime.setText("");
                     txtModifyServiceItemTime.setVisibility(View.GONE);
                 }else{
                     txtModifyServiceItemTime.setText(infoItem.getHours()+"小时");
                     txtModifyServiceItemTime.setVisibility(View.VISIBLE);
                 }
            }


            // Clicking the radio button clears the time rule: all three time fields go to -1, the
            // button is unchecked, a toast is shown and the label is hidden.
            rbModifyServiceItemSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    infoItem.setBegin("-1");
                    infoItem.setEnd("-1");
                    infoItem.setHours(-1);
                    rbModifyServiceItemSet.setChecked(false);
                    Toast.makeText(ModifyServiceItemActivity.this, "您取消了时间设置", Toast.LENGTH_LONG).show();
                    txtModifyServiceItemTime.setVisibility(View.GONE);
                    txtModifyServiceItemTime.setText("");
                }
            });
             // Checked whenever an item was passed in, whatever its time rule.
             rbModifyServiceItemSet.setChecked(true);
        }

    }


    /**
     * One handler serves both ids bound in the binder, told apart by view id.
     */
    @OnClick({R.id.txt_modify_service_item_add_time, R.id.btn_modify_service_item_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_modify_service_item_add_time:
                Intent intent = new Intent(ModifyServiceItemActivity.this, ChoiceTimeActivity.class);
                // Request code 0. onActivityResult checks only the result code, not this code.
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_modify_service_item_ok:
                // checkInfo has just filled the strings. For example, price "12.5" and count "3"
                // become 12.5 and 3 on the item.
                if (checkInfo()) {
                    infoItem.setItem_title(title);
                    infoItem.setPrice(Double.parseDouble(price));
                    infoItem.setDesc(desc);
                    infoItem.setTotal(Integer.parseInt(num));
                    // The id is looked up as a string key. Only items found in that map are sent
                    // to the server before the result is returned.
                    if (ModifyServiceActivity.modifyItmes!=null&&ModifyServiceActivity.modifyItmes.get(infoItem.getId()+"")!=null){
                        modifyServiceItem(infoItem);
                    }else {
                        // Reuses the launching intent as the result, so its original extras go
                        // back together with "changeInfo".
                        Intent data = getIntent();
                        data.putExtra("changeInfo", infoItem);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
                break;
        }

    }

    /**
     * Sends every field as a string in a form map, with the id under product_id. An hours value of
     * -1 is sent as "-1", so the time mode travels with the item.
     */
    public void modifyServiceItem(final ModifyServiceNeedData.ServicePriceBean infoItem) {
        Map<String, String> map = new HashMap<>();
        map.put("begin", infoItem.getBegin());
        map.put("desc", infoItem.getDesc());
        map.put("end", infoItem.getEnd());
        map.put("name", infoItem.getItem_title());
        map.put("price", infoItem.getPrice() + "");
        map.put("product_id", infoItem.getId() + "");
        map.put("total", infoItem.getTotal() + "");
        map.put("hours", infoItem.getHours() + "");
        APIFactory.getInstance().updateProduct(map).subscribe(new Subscriber<JsonObject>() {
            // Holds the message from the latest onNext. onCompleted returns the result and
            // finishes only if a message arrived.
            String res = null;

            @Override
            public void onCompleted() {
                if (res != null) {
                    Toast.makeText(ModifyServiceItemActivity.this, res, Toast.LENGTH_SHORT).show();
                    Intent data = getIntent();
                    data.putExtra("changeInfo", infoItem);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error the failure is only logged; no result is set and the activity stays
                // open.
                Log.e("修改产品", e.getMessage());

            }

            @Override
            public void onNext(JsonObject jsonObject) {
                res = jsonObject.get("message").getAsString();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the item and the label untouched.
        if (resultCode == RESULT_OK) {
            // The picker's extras are checked in this order: start (with end), then hour, then
            // neither.
            String start = data.getStringExtra("start");
            String end = data.getStringExtra("end");
            String hours = data.getStringExtra("hour");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // With a start present, the item switches to window mode. The start is parsed to an
            // epoch-millisecond string, and a parse failure leaves begin as it was.
            if (start != null) {
                Date d = null;
                try {
                    d = simpleDateFormat.parse(start);
                    infoItem.setBegin(d.getTime() + "");

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // End is handled only when it is not empty. The no-limit text is stored as "-1".
                // Hours is reset to -1 only inside this block, so a start without an end keeps the
                // previous hours.
                if (!TextUtils.isEmpty(end)) {
                    if (end.equals("不限时")) {

                        infoItem.setEnd("-1");
                    } else {
                        try {
                            Date d2 = simpleDateFormat.parse(end);
                            infoItem.setEnd(d2.getTime() + "");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Log.e("结束", "结束时间" + end);
                        // Trims the time for display only: "yyyy-MM-dd 00:00" shows as the date
                        // alone, while the stored milliseconds are unchanged.
                        String s = end.substring(end.indexOf(" ")+1, end.length());
                        if ("0:0".equals(s)||"00:00".equals(s)) {
                            end = end.substring(0, end.indexOf(" "));
                        }
                    }
                    infoItem.setHours(-1);
                }
                // Applies the same display-only midnight trim to the start string.
                String timeStart = start.substring(start.indexOf(" ") + 1, start.length());

                if ("0:0".equals(timeStart)||"00:00".equals(timeStart)) {
                    start = start.substring(0, start.indexOf(" "));
                }
                txtModifyServiceItemTime.setText(start + "--" + end);
                txtModifyServiceItemTime.setVisibility(View.VISIBLE);
            } else if (hours != null) {

                // Hours mode: the hour count is parsed, and begin and end are set to the "-1"
                // sentinel.
                infoItem.setHours(Integer.parseInt(hours));
                infoItem.setBegin("-1");
                infoItem.setEnd("-1");
                txtModifyServiceItemTime.setText(hours + "小时");
                txtModifyServiceItemTime.setVisibility(View.VISIBLE);
            } else {
                // Neither extra was returned, so the time rule is cleared exactly as the radio
                // button does it.
                infoItem.setHours(-1);
                infoItem.setBegin("-1");
                infoItem.setEnd("-1");
                txtModifyServiceItemTime.setVisibility(View.GONE);
                txtModifyServiceItemTime.setText("");
            }
            // Checked again after every OK result, including the case that cleared the time.
            rbModifyServiceItemSet.setChecked(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the generated unbind, which nulls the bound view fields.
        ButterKnife.unbind(this);
    }

    @Override
    public String setupToolBarTitle() {
        return "修改项目";
    }

    /**
     * Reads all four fields into the shared strings before any check, so they hold the current
     * text even when validation fails. Fields are checked in the order title, price, count,
     * description. The first empty one shows a toast and returns false, and only emptiness is
     * checked.
     */
    public boolean checkInfo() {
        title = etModifyServiceItemTitle.getText().toString();
        price = etModifyServiceItemPrice.getText().toString();
        num = etModifyServiceItemNumber.getText().toString();
        desc = etModifySerivceItemDesc.getText().toString();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(ModifyServiceItemActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(price)) {
            Toast.makeText(ModifyServiceItemActivity.this, "请输入价格", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(num)) {
            Toast.makeText(ModifyServiceItemActivity.this, "请输入数量", Toast.LENGTH_SHORT).show();
            return false;

        }
        if (TextUtils.isEmpty(desc)) {
            Toast.makeText(ModifyServiceItemActivity.this, "请输入描述", Toast.LENGTH_SHORT).show();
            return false;

        }
        return true;
    }
}
