package com.sylanix.businesslib.data;

/**
 * Used only as a holder for int constants matching Task.cycle.
 */
public @interface TaskCycle {
    //1：日12时重置  2：周日12时重置 3:月的第一天12时重置 4:季度的第一天12时重置  5：半年的第一天12时重置  6：一年的第一天12时重置
    int DAY = 1;
    int WEEK = 2;
    int MONTH = 3;
    int QUARTER = 4;
    int HALF_A_YEAR = 5;
    int YEAR = 6;

}
