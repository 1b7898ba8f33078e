/*
 * Returns either a start and end time or a number of hours to the activity that started it.
 * initView sets up two tabs, "time" and "houre", builds one date-time wheel for each of the start
 * and end containers, and fills the hour wheel with 1 to 24. The toggle click shows or hides the
 * end picker. Each OK button calls sendTime with its tab's tag, which puts the chosen values into
 * a result Intent with RESULT_OK. Every cancel or OK click then finishes the activity, and cancel
 * sets no result here.
 */
package com.norrolio.aiwan.view.my.business.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.support.choicetime.JudgeDate;
import com.norrolio.aiwan.support.choicetime.NumericWheelAdapter;
import com.norrolio.aiwan.support.choicetime.ScreenInfo;
import com.norrolio.aiwan.support.choicetime.WheelMain;
import com.norrolio.aiwan.support.choicetime.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 选择时间段或小时数
 */
public class ChoiceTimeActivity extends Activity {
    @Bind(R.id.start_time)
    View startTime;
    @Bind(R.id.end_time)
    View endTime;
    @Bind(R.id.wheel_hour)
    WheelView wheelViewHour;


    @Bind(R.id.rl_choice_time)
    RelativeLayout rl;
    @Bind(R.id.txt_time_time)
    TextView txtTimeToggle;
    @Bind(R.id.tabhost)
    TabHost tabHost;

    /**
     * Built in initView before any click can reach sendTime, which reads their getTime values.
     */
    WheelMain startTimeWheelMain;
    WheelMain endTiemWheelMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_time);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.txt_time_time, R.id.txt_time_cancel, R.id.txt_time_ok, R.id.txt_hour_cancel,R.id.txt_hour_ok })
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_time_time://切换计时时间
                // A hidden end picker means no end time: the label reads 不计时 and sendTime sends
                // "不限时" as the end.
                if(endTime.getVisibility() == View.VISIBLE){//隐藏endTime
                    endTime.setVisibility(View.GONE);
                    txtTimeToggle.setText("不计时");
                    txtTimeToggle.setBackgroundColor(Color.DKGRAY);
                } else{
                    endTime.setVisibility(View.VISIBLE);
                    txtTimeToggle.setText("计时");
                    txtTimeToggle.setBackgroundResource(R.color.colorPrimaryDark);
                }

                break;
            case R.id.txt_time_cancel://取消
                finish();
                break;
            case R.id.txt_time_ok://确定
                sendTime("time");
                finish();
                break;
            case R.id.txt_hour_cancel://取消
                finish();
                break;
            case R.id.txt_hour_ok://确定
                // The tag must match the hour tab's spelling, "houre"; in fact any tag other than
                // "time" takes the hour branch of sendTime.
                sendTime("houre");
                finish();
                break;
            default:break;
        }


    }

    public void initView(){
        tabHost.setup();//初始化tabHost

        View time = View.inflate(this, R.layout.my_post_service_tabhost_choice_time, null);
        View hour = View.inflate(this, R.layout.my_post_service_tabhost_choice_hour, null);
        // setup must run before addTab; each tab's content is a view already in this layout, found
        // by its id.
        tabHost.addTab(tabHost.newTabSpec("time").setIndicator(time).setContent(R.id.ll_choice_time_time));
        tabHost.addTab(tabHost.newTabSpec("houre").setIndicator(hour).setContent(R.id.ll_choice_time_houre));

        startTimeWheelMain = showSelectTime(startTime);
        endTiemWheelMain = showSelectTime(endTime);

        //设置小时
        showSelcetHour(wheelViewHour);

    }

    /**
     * 返回所选时间段或小时数
     */
    public void sendTime(String tag){
        Intent intent = new Intent();


        // All extras are strings: start and end as WheelMain.getTime returns them, and hour as a
        // decimal string.
        if(tag.equals("time")){
            intent.putExtra("start", startTimeWheelMain.getTime());
            if(endTime.getVisibility() == View.GONE){
                //不计时
                intent.putExtra("end", "不限时");

            } else  intent.putExtra("end", endTiemWheelMain.getTime());
        } else{
            // e.g. current index 5, the initial position, gives hour 6.
            int hour = wheelViewHour.getCurrentItem() + 1 ;//加一是因为设定的范围从1开始 range（1,24）
            intent.putExtra("hour", "" + hour);

        }

        setResult(RESULT_OK, intent);
    }


    public void showSelcetHour(WheelView wv_hour){
        ScreenInfo screenInfo = new ScreenInfo(this);

        // The integer division runs first: a 1920-pixel height gives 1920/100 = 19, times 3 = 57.
        wv_hour.TEXT_SIZE = screenInfo.getHeight()/100*3;
        wv_hour.setAdapter(new NumericWheelAdapter(1, 24));
        wv_hour.setCyclic(true);
        wv_hour.setLabel("");
        wv_hour.setCurrentItem(5);// 初始化时显示的数据

        TextView lable = new TextView(this);
        lable.setText("小时");
        lable.setTextColor(Color.BLACK);

        float width = screenInfo.getWidth();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Places the 小时 label 13dp right of the screen's horizontal centre, and centres it
        // vertically by measuring both views before layout.
        params.leftMargin = (int) width/2 + dip2px(13);
        params.topMargin = (getViewMeasuredHeight(rl) - getViewMeasuredHeight(lable))/2;

        rl.addView(lable, params);//小时文本
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public WheelMain showSelectTime(View view) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        ScreenInfo screenInfo = new ScreenInfo(this);
        WheelMain wheelMain = new WheelMain(view, true);

        wheelMain.screenheight = screenInfo.getHeight();

        Calendar calendar = Calendar.getInstance();
        StringBuilder init_date = new StringBuilder().append(calendar.get(Calendar.YEAR))
                .append("-").append((calendar.get(Calendar.MONTH) + 1))
                .append("-").append(calendar.get(Calendar.DAY_OF_MONTH))
                .append("  ").append(calendar.get(Calendar.HOUR_OF_DAY))
                .append(":").append(calendar.get(Calendar.MINUTE));

        if (JudgeDate.isDate(init_date.toString(), "yyyy-MM-dd HH:mm")) {
            try {
                calendar.setTime(formatter.parse(init_date.toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based and passed to initDateTimePicker as is, unlike the +1 used
        // when building the date string.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Only the date comes from now; hour and minute start at 0, e.g. opening at 14:37 shows
        // that day at 00:00.
        int hours = 0;
        int minute = 0;
        wheelMain.initDateTimePicker(year, month, day, hours, minute);

        return wheelMain;
    }

    /**
     * dip转换为px
     */
    private int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; e.g. 13dp at density 1.5 gives 19.5 + 0.5 = 20.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 测量view并返回其高度
     */
    private int getViewMeasuredHeight(View view) {
        // An unspecified width and a very large AT_MOST height let the view report its natural
        // wrap-content height before layout; the right shift by two keeps the size within the
        // measure spec's 30 size bits.
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        view.measure(width, expandSpec);
        return view.getMeasuredHeight();
    }
}
