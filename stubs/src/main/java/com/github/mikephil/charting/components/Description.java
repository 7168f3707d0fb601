/* Stand-in for MPAndroidChart 3.1 (not served here): Description, the chart's description component (not drawn here). */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
