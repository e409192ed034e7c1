// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CancelAdapt): marks a page that
// keeps the system density (no screen adaptation).
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
