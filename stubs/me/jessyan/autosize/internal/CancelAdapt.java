/* Stand-in for AndroidAutoSize (not served): the marker of screens that skip its density adaptation. */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
