/* Stand-in for MPAndroidChart 3.1 (not served here): IndexAxisValueFormatter, labels x value i with the i-th string. */
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {

    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = values == null ? new ArrayList<>() : new ArrayList<>(values);
    }

    public String[] getValues() {
        return values.toArray(new String[0]);
    }

    /** The value is rounded to an index; an index outside the list gets an empty label. */
    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index < 0 || index >= values.size() ? "" : values.get(index);
    }
}
