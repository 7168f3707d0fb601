/*
 * Month picker made of DatePickerDialog with day and time off: its Builder wraps a
 * DatePickerDialog.Builder and passes each option on to it. Its own listener interface is adapted
 * to DatePickerDialog's, and create returns that builder's dialog.
 */
package com.zenvevel.common.widget;

import android.content.Context;

/**
 * DatePickerDialog for a month: year and month, no day and no time of day (e.g. "2024-03").
 */
public class MonthPickerDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates, String[] dateStrs, String date);
    }

    public static class Builder {
        private final DatePickerDialog.Builder builder;

        public Builder(Context context) {
            // Day and time are switched off before any option can be set, so results hold just
            // year and month.
            builder = new DatePickerDialog.Builder(context).isNeedTime(false).isNeedDay(false);
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            // The method reference adapts this listener to DatePickerDialog's interface of the
            // same shape.
            builder.setOnDateSelectedListener(listener::onDateSelected);
            return this;
        }

        public Builder setPreSelectedDate(int[] preDate) {
            builder.setPreSelectedDate(preDate);
            return this;
        }

        public Builder setMaxDate(int[] maxDate) {
            builder.setMaxDate(maxDate);
            return this;
        }

        public Builder setMinDate(int[] minDate) {
            builder.setMinDate(minDate);
            return this;
        }

        public Builder setStartYear(int startYear) {
            builder.setStartYear(startYear);
            return this;
        }

        public Builder setEndYear(int endYear) {
            builder.setEndYear(endYear);
            return this;
        }

        public Builder setSplit(String split) {
            builder.setSplit(split);
            return this;
        }

        public DatePickerDialog create() {
            // The dialog is a DatePickerDialog; this class makes no dialogs of its own.
            return builder.create();
        }
    }
}
