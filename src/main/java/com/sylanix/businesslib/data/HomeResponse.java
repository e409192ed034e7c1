package com.sylanix.businesslib.data;

/**
 * 发现页
 */

public class HomeResponse {
}
