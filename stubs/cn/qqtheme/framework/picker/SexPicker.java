// Replacement for AndroidPicker's SexPicker: an OptionPicker over 男 / 女 (/ 保密).
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class SexPicker extends OptionPicker {

    public SexPicker(Activity activity) {
        super(activity, new String[]{"男", "女", "保密"});
    }

    public void onlyMaleAndFemale() {
        options.remove("保密");
    }
}
