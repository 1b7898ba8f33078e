// Replacement for AndroidPicker's OptionPicker: one list of options (shown with the label); 确定 reports
// the chosen option, without the label.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

public class OptionPicker extends WheelPicker {
    protected final ArrayList<String> options = new ArrayList<>();
    protected String selectedOption = "";
    private String label = "";
    private OnOptionPickListener onOptionPickListener;
    private ListView list;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        this.options.addAll(Arrays.asList(options));
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        ArrayList<String> shown = new ArrayList<>();
        for (String option : options) {
            shown.add(option + label);
        }
        list = makeList();
        fill(list, shown, Math.max(0, options.indexOf(selectedOption)));
        return list;
    }

    @Override
    protected void onSubmit() {
        int position = list.getCheckedItemPosition();
        if (onOptionPickListener != null && position != ListView.INVALID_POSITION) {
            onOptionPickListener.onOptionPicked(options.get(position));
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }
}
