/*
 * Lets the user pick a month, day, hour and minute within the range from minMillis to maxMillis,
 * and shows the year as text derived from that range. Every wheel change builds a time from all
 * four wheels, fits it into the range and stores it in calendar. It then resets every wheel's
 * bounds and value from calendar, so the wheels always show a valid time inside the range. The
 * sure button hands calendar's milliseconds to the callback and closes the dialog; cancel only
 * closes it. The dialog must be created through Builder.build, which is what sets the builder
 * field.
 */
package zl.fszl.yt.cn.rentcar.view.timepick;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

import zl.fszl.yt.cn.rentcar.view.timepick.data.Type;
import zl.fszl.yt.cn.rentcar.view.timepick.listener.OnDateSetListener;

/**
 * 月/日/时/分选择对话框, 选择范围为 minMillis 到 maxMillis (不超过一年), 年份由范围推出
 */
public class TimePickerDialog extends DialogFragment {

    /**
     * Set only by Builder.build; every setting is read from it.
     */
    private Builder builder;
    /**
     * The single selected time; after each update the wheels and the year label mirror it.
     */
    private final Calendar calendar = Calendar.getInstance();
    private TextView yearView;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        // The bar holds cancel, title and sure in that order, and addText gives each the same
        // width.
        bar.setBackgroundColor(builder.themeColor);
        TextView cancel = addText(bar, builder.cancelText, Color.WHITE);
        addText(bar, builder.titleText, Color.WHITE);
        TextView sure = addText(bar, builder.sureText, Color.WHITE);
        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> {
            if (builder.callBack != null) {
                builder.callBack.onDateSet(this, calendar.getTimeInMillis());
            }
            dismiss();
        });
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER_VERTICAL);
        yearView = addText(wheels, null, builder.textNormalColor);
        monthPicker = addPicker(wheels, builder.monthText);
        dayPicker = addPicker(wheels, builder.dayText);
        hourPicker = addPicker(wheels, builder.hourText);
        minutePicker = addPicker(wheels, builder.minuteText);
        root.addView(wheels);

        // Starts from currentMillis fitted into the range; with the default currentMillis of 0,
        // that is minMillis.
        calendar.setTimeInMillis(clamp(builder.currentMillis));
        update();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Adds a centred label with weight 1, so labels and pickers in a row share its width equally.
     * The text size comes from the builder, in sp.
     */
    private TextView addText(LinearLayout parent, String text, int color) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        view.setTextColor(color);
        view.setText(text);
        parent.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private NumberPicker addPicker(LinearLayout parent, String unit) {
        NumberPicker picker = new NumberPicker(parent.getContext());
        // Blocks focus on the picker's text field, so values change only by scrolling and not by
        // typing.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The NumberPicker text color and size setters exist only from API 29, so older devices
        // keep the default styling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(builder.textSelectedColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                    getResources().getDisplayMetrics()));
        }
        // Any wheel change runs the full rebuild in onPicked.
        picker.setOnValueChangedListener((p, oldValue, newValue) -> onPicked());
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Each picker is followed by its unit label.
        addText(parent, unit, builder.textNormalColor);
        return picker;
    }

    /**
     * Keeps millis within minMillis and maxMillis, both inclusive.
     */
    private long clamp(long millis) {
        return Math.max(builder.minMillis, Math.min(builder.maxMillis, millis));
    }

    /**
     * Takes the year from yearOfMillis and everything else from the wheels, with seconds set to 0.
     * The day is first set to 1 together with the month and then lowered to that month's last day
     * if needed. So day 31 with February in a non-leap year becomes 28 instead of rolling into
     * March.
     */
    private long pick(long yearOfMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(yearOfMillis);
        c.set(c.get(Calendar.YEAR), monthPicker.getValue() - 1, 1, hourPicker.getValue(), minutePicker.getValue(), 0);
        c.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTimeInMillis();
    }

    /**
     * Tries the year of minMillis first; if that time falls before minMillis, the year of
     * maxMillis is used instead. For example, with a range from November of year Y to October of
     * Y+1, picking March gives March of Y first, which is too early, so March of Y+1 is used.
     * clamp then handles anything still outside the range.
     */
    private void onPicked() {
        long millis = pick(builder.minMillis);
        if (millis < builder.minMillis) {
            millis = pick(builder.maxMillis);
        }
        calendar.setTimeInMillis(clamp(millis));
        update();
    }

    /**
     * Bounds are reset on every update because the day wheel's maximum follows the current month.
     */
    private void update() {
        yearView.setText(calendar.get(Calendar.YEAR) + builder.yearText);
        set(monthPicker, 12, calendar.get(Calendar.MONTH) + 1, 1);
        set(dayPicker, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH), 1);
        set(hourPicker, 23, calendar.get(Calendar.HOUR_OF_DAY), 0);
        set(minutePicker, 59, calendar.get(Calendar.MINUTE), 0);
    }

    /**
     * The arguments come in the order max, value, min; wrapping follows the builder's cyclic flag,
     * which is off by default.
     */
    private void set(NumberPicker picker, int max, int value, int min) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(builder.cyclic);
    }

    /**
     * Collects settings through chained setters. build hands this same Builder to the new dialog,
     * which reads from it when it creates its views and when it handles clicks.
     */
    public static class Builder {

        private OnDateSetListener callBack;
        private String cancelText = "取消";
        private String sureText = "确定";
        private String titleText;
        private String yearText = "年";
        private String monthText = "月";
        private String dayText = "日";
        private String hourText = "时";
        private String minuteText = "分";
        private boolean cyclic;
        /**
         * These defaults are captured when the Builder is made, so the range starts at that moment
         * and ends 364 days later.
         */
        private long minMillis = System.currentTimeMillis();
        private long maxMillis = minMillis + 364L * 24 * 60 * 60 * 1000;
        /**
         * 0 by default, which clamp turns into minMillis.
         */
        private long currentMillis;
        private int themeColor = Color.DKGRAY;
        private int textNormalColor = Color.GRAY;
        private int textSelectedColor = Color.BLACK;
        /**
         * In sp; it is used for the labels and, on API 29 and later, for the wheels.
         */
        private int textSize = 16;

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        /**
         * 此选择器只有一种显示方式, mode 不起作用
         */
        public Builder setMode(int mode) {
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSureText(String sureText) {
            this.sureText = sureText;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setYearText(String yearText) {
            this.yearText = yearText;
            return this;
        }

        public Builder setMonthText(String monthText) {
            this.monthText = monthText;
            return this;
        }

        public Builder setDayText(String dayText) {
            this.dayText = dayText;
            return this;
        }

        public Builder setHourText(String hourText) {
            this.hourText = hourText;
            return this;
        }

        public Builder setMinuteText(String minuteText) {
            this.minuteText = minuteText;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillis(long minMillis) {
            this.minMillis = minMillis;
            return this;
        }

        public Builder setMaxMillis(long maxMillis) {
            this.maxMillis = maxMillis;
            return this;
        }

        public Builder setCurrentMillis(long currentMillis) {
            this.currentMillis = currentMillis;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /**
         * 只有 MONTH_DAY_HOUR_MIN 一种
         */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            this.textNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectedColor(int color) {
            this.textSelectedColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this builder.
         */
        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
