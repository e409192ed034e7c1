/*
 * Serializable list of plan books, with total and read_num counters kept beside it.
 */
package com.sylanix.businesslib.data;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详细
 *
 */
public class LevelBookData implements Serializable {

    public int total;
    public int read_num;
    public List<PlanBookData> book_list;

}
