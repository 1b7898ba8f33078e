/*
 * Static helpers shared by screens: a foreground check on the top running task, navigation to
 * LoginActivity, mappings between order status codes and labels or filter strings, distance and
 * time formatting, a county id lookup in AddressPicker data, plain text to HTML conversion, and
 * two TextView styling routines. The class keeps no state, and its methods don't call each other.
 * The comma-separated strings from orderStatusCode are made only of codes that orderStatus has a
 * label for.
 */
package com.norrolio.aiwan.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import cn.qqtheme.framework.picker.AddressPicker;

import com.norrolio.aiwan.R;
import com.norrolio.aiwan.view.my.LoginActivity;
import com.norrolio.arad.error.AradException;
import com.norrolio.arad.utils.MessageUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UIUtil {

    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        // Only the single top task is asked for, so this is true only when the foremost activity
        // belongs to the package "com.norrolio.aiwan".
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        // The null check comes before equals, so a null package name yields false instead of
        // throwing.
        if (currentPackageName != null && currentPackageName.equals("com.norrolio.aiwan")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds an explicit intent and starts it; nothing is finished or removed from the back stack.
     */
    public static void gotoLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Several codes share a label: -1 and 110 give the same text, as do 500 and 503, and 120 and
     * 502. Any unlisted code, e.g. 504, falls to default and returns the empty string.
     */
    public static String orderStatus(int code){
        String msg = "";
        switch (code) {
            case 110:
                msg = "待付款";
                break;
            case 120:
                msg = "待消费";
                break;
            case 130:
                msg = "待评价";
                break;
            case 140:
                msg = "售后";
                break;
            case -1:
                msg = "待付款";
                break;
            case 503:
                msg = "已同意";
                break;
            case 501:
                msg = "退款申请中";
                break;
            case 500:
                msg = "已同意";
                break;
            case 502:
                msg = "待消费";
                break;

            default:
                msg = "";
                break;
        }
        return msg;
    }

    public static String orderStatusCode(String type){
        String msg = "";
        // Needed before the switch, because switching on a null String throws
        // NullPointerException.
        if (type == null) {
            return msg;
        }
        // "all" returns null while unknown keys return "", so a caller can tell the two apart;
        // keys covering several statuses give a comma-separated list, e.g. "tksq" gives
        // "501,503,500".
        switch (type) {
            case "all":
                msg = null;
                break;
            case "dfk":
                msg = "110";
                break;
            case "dxf":
                msg = "120";
                break;
            case "dpj":
                msg = "130";
                break;
            case "dfk-all":
                msg = "-1,110";
                break;
            case "tksq":
                msg = "501,503,500";
                break;

            default:
                msg = "";
                break;
        }
        return msg;
    }

    /**
     * Zero returns "", any value up to 500 (negatives included) gets the first label, 501 to 999
     * gives "<1km", and from 1000 the km value uses pattern ".#", so 1234 gives 1.234 and then
     * "1.2km", while 1000 gives "1km".
     */
    public static String simpleDistance(int distance) {
        String dis = "";
        if (distance == 0)
            return "";
        if (distance <= 500)
            dis = "附近";
        else if (distance > 500 && distance < 1000)
            dis = "<1km";
        else {
            float dd = distance / (float) 1000;
            DecimalFormat df = new DecimalFormat(".#");
            dis = df.format(dd) + "km";
        }
        return dis;
    }

    /**
     * Unlike simpleDistance, zero and small values are kept as whole metres, e.g. 0 gives "0m" and
     * 999 gives "999m"; 1500 gives "1.5km".
     */
    public static String simpleFriendDistance(int distance) {
        String dis = "";
        if (distance < 1000)
            dis = distance + "m";
        else {
            float dd = distance / (float) 1000;
            DecimalFormat df = new DecimalFormat(".#");
            dis = df.format(dd) + "km";
        }
        return dis;
    }

    /**
     * 根据异常类型提示错误信息
     *
     * @param context
     * @param throwable
     */
    public static void errorTips(Context context, Throwable throwable) {
        // Only AradException messages are shown as they are; any other throwable gets a fixed
        // toast and its message is never displayed.
        if (throwable instanceof AradException) {
            MessageUtils.showShortToast(context, throwable.getMessage());
        } else {
            MessageUtils.showShortToast(context, "请求失败,请稍后重试");
        }
    }

    /**
     * Matching is by substring at every level, and the first county whose name contains county
     * wins; "" is returned when nothing matches.
     */
    public static String findCountryId(List<AddressPicker.Province> data, String pro, String city, String county) {

        for (int i = 0; i < data.size(); i++) {
            AddressPicker.Province province = data.get(i);
            if (!province.getAreaName().contains(pro)) {
                continue;
            } else {
                for (int j = 0; j < province.getCities().size(); j++) {
                    AddressPicker.City ca = province.getCities().get(j);
                    if (ca.getAreaName().contains(city)) {
                        for (AddressPicker.County c : ca.getCounties()) {
                            if (c.getAreaName().contains(county)) {
                                return c.getAreaId();
                            }
                        }
                    }
                }
                // Only the first province containing pro is searched: this break ends the outer
                // loop even when none of its counties matched.
                break;
            }
        }
        return "";
    }

    public static String formatTime(long timeMils) {
        // A new formatter per call means none is shared between threads; format(Object) takes the
        // long as milliseconds in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时");
        String time = "";
        try {
            time = sdf.format(timeMils);
        } catch (Exception e) {
            // On failure the trace is printed and "" is returned.
            e.printStackTrace();
        }
        return time;
    }

    /**
     * city must be non-null; the suffix is added only when missing, so repeated calls don't double
     * it.
     */
    public static String formatCity(String city) {
        if (!city.endsWith("市"))
            return city + "市";
        return city;
    }

    public static String formatText2Html(String content) {
        String dest = "";
        if (content != null) {
            // Line breaks are replaced first because the later \s pass also matches \r and \n;
            // each is replaced on its own, so "\r\n" gives two <br>.
            Pattern p = Pattern.compile("\r|\n");
            Matcher m = p.matcher(content);
            dest = m.replaceAll("<br>");
            // "<br>" holds no whitespace, so only the remaining spaces, tabs and similar
            // characters become "&nbsp".
            Pattern p2 = Pattern.compile("\\s");
            Matcher m2 = p2.matcher(dest);
            dest = m2.replaceAll("&nbsp");
        }
        return dest;
    }

    /**
     * Calling this on a group and then setTextViewStyle on one view leaves only that view
     * gray-free and bold, at the same 16sp size.
     */
    public static void initTextView(List<TextView> list, Context context) {
        for (TextView tv: list) {
            tv.setTextColor(context.getResources().getColor(R.color.font_light_gray));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            TextPaint tp = tv.getPaint();
            tp.setFakeBoldText(false);
        }
    }

    public static void setTextViewStyle(TextView tv, Context context) {
        tv.setTextColor(context.getResources().getColor(R.color.font_text_item));
        TextPaint tp = tv.getPaint();
        tp.setFakeBoldText(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }
}
