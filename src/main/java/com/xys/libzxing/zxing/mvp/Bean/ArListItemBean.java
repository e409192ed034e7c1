package com.xys.libzxing.zxing.mvp.Bean;

/**
 * The AR pictures of a device; the scan screen reads no field of it.
 */
public class ArListItemBean {
}
