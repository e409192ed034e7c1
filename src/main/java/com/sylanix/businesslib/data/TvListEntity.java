package com.sylanix.businesslib.data;

/**
 * app切换&TV列表
 */
public class TvListEntity {
}
