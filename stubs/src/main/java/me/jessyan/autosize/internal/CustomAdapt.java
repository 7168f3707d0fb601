/* Stand-in for AndroidAutoSize (not served here): an activity's own adaptation settings, the design size in dp
 * and whether it is measured along the screen's width. */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
