/*
 * Builds a date picking dialog from NumberPickers, one each for year and month, plus day and hour
 * and minute when asked for. The Builder gathers options, and create lays the pickers out in one
 * row with an OK button. On OK the chosen numbers are read back, turned into texts, joined into
 * one date text, handed to the listener, and the dialog is dismissed. Values start at the preset
 * date or the current time and are clamped into each picker's range.
 */
package com.zenvevel.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A dialog that picks a date (year, month, day; or only year and month when asked), and the time
 * of day too when asked, within the bounds given; the pick goes to the listener as numbers, padded texts and one joined text.
 */
public class DatePickerDialog extends Dialog {

    /**
     * dates and dateStrs have one entry per picker in order: year, month, then day and time if
     * shown.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates, String[] dateStrs, String date);
    }

    /**
     * Private, so dialogs are made only through Builder.create.
     */
    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        /**
         * Year, month, day, hour, minute; month counts from 1.
         */
        private int[] preDate;
        /**
         * Only the year of maxDate and minDate is read, as the last and first year offered.
         */
        private int[] maxDate;
        private int[] minDate;
        /**
         * startYear and endYear apply only without minDate and maxDate; 0 or less falls back to
         * ten years around now.
         */
        private int startYear = 2018;
        private int endYear = 2030;
        private String split = "-";
        private boolean needTime;
        private boolean needDay = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPreSelectedDate(int[] preDate) {
            this.preDate = preDate;
            return this;
        }

        public Builder setMaxDate(int[] maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public Builder setMinDate(int[] minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder setStartYear(int startYear) {
            this.startYear = startYear;
            return this;
        }

        public Builder setEndYear(int endYear) {
            this.endYear = endYear;
            return this;
        }

        public Builder setSplit(String split) {
            // null falls back to "-".
            this.split = split == null ? "-" : split;
            return this;
        }

        public Builder isNeedTime(boolean needTime) {
            this.needTime = needTime;
            return this;
        }

        /** Without the day the dialog picks a month, joined as e.g. "2024-03". */
        public Builder isNeedDay(boolean needDay) {
            this.needDay = needDay;
            return this;
        }

        public DatePickerDialog create() {
            DatePickerDialog dialog = new DatePickerDialog(context);
            Calendar now = Calendar.getInstance();
            // Calendar months count from 0, hence the +1. A given preDate needs at least year and
            // month, and a day when needDay is set.
            int[] pre = preDate != null ? preDate : new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                    now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)};
            // E.g. no minDate, startYear 0, now 2024: first year 2014.
            int first = minDate != null ? minDate[0] : startYear > 0 ? startYear : now.get(Calendar.YEAR) - 10;
            int last = maxDate != null ? maxDate[0] : endYear > 0 ? endYear : now.get(Calendar.YEAR) + 10;
            List<NumberPicker> pickers = new ArrayList<>();
            pickers.add(picker(first, last, pre[0]));
            pickers.add(picker(1, 12, pre[1]));
            // The day range is 1 to 31 whatever month is picked.
            if (needDay) pickers.add(picker(1, 31, pre[2]));
            if (needTime) {
                // A preDate without hour or minute starts the time at 0.
                pickers.add(picker(0, 23, pre.length > 3 ? pre[3] : 0));
                pickers.add(picker(0, 59, pre.length > 4 ? pre[4] : 0));
            }
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout row = new LinearLayout(context);
            // Width 0, weight 1 and wrap-content height share the row equally among the pickers.
            for (NumberPicker p : pickers) row.addView(p, new LinearLayout.LayoutParams(0, -2, 1));
            root.addView(row);
            Button ok = new Button(context);
            ok.setText(android.R.string.ok);
            ok.setOnClickListener(v -> {
                // Arrays match the pickers shown, so their size says which parts are present.
                int[] dates = new int[pickers.size()];
                String[] strs = new String[pickers.size()];
                for (int i = 0; i < dates.length; i++) {
                    dates[i] = pickers.get(i).getValue();
                    // Year unpadded, the rest two digits: 3 becomes "03".
                    strs[i] = String.format(Locale.getDefault(), i == 0 ? "%d" : "%02d", dates[i]);
                }
                // E.g. 2024, 3, 5 with time 9:07 joins to "2024-03-05 09:07"; with needDay off,
                // "2024-03".
                String date = strs[0] + split + strs[1] + (needDay ? split + strs[2] : "") + (needTime ? " " + strs[3] + ":" + strs[4] : "");
                if (listener != null) listener.onDateSelected(dates, strs, date);
                // The listener runs first, then the dialog closes.
                dialog.dismiss();
            });
            root.addView(ok);
            dialog.setContentView(root);
            return dialog;
        }

        private NumberPicker picker(int min, int max, int value) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min);
            // max is raised to min, so an inverted range gives one value, e.g. min 2025 and max
            // 2020 offer only 2025.
            picker.setMaxValue(Math.max(min, max));
            // The start value is clamped into range: 2010 with years 2018 to 2030 starts at 2018.
            picker.setValue(Math.max(min, Math.min(max, value)));
            return picker;
        }
    }
}
