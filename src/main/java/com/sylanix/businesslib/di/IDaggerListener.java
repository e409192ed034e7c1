/*
 * Lets a component be asked to run its dependency injection through initInject.
 */
package com.sylanix.businesslib.di;

public interface IDaggerListener {

    /**
     * dagger load
     */
    void initInject();
}
