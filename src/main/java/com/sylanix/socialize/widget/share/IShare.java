/*
 * Contract for a share action that takes one untyped argument.
 */
package com.sylanix.socialize.widget.share;

public interface IShare {

    void share(Object args);

}
