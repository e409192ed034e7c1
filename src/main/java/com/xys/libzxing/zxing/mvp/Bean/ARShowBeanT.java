package com.xys.libzxing.zxing.mvp.Bean;

/**
 * How the AR video of a device plays; the scan screen reads no field of it.
 */
public class ARShowBeanT {
}
