package com.sylanix.lib_common.base;

/**
 * Marker for the model side of an MVP contract.
 */
public interface IBaseModle {
}
