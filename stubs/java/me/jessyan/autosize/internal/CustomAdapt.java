/*
 * Stand-in for AndroidAutoSize (not served here): a screen that names its own design size.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** Whether the design size is measured along the screen width (else the height). */
    boolean isBaseOnWidth();

    /** The design size in dp along that side. */
    float getSizeInDp();
}
