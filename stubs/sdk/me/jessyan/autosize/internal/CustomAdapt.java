// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CustomAdapt): a page that gives its
// own design size for screen adaptation.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** true: adapt by screen width; false: by screen height. */
    boolean isBaseOnWidth();

    /** The design size, in dp, of the side named by isBaseOnWidth(). */
    float getSizeInDp();
}
