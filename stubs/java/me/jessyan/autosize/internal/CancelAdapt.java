/*
 * Stand-in for AndroidAutoSize (not served here): marks a screen whose sizes are left unadapted.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
