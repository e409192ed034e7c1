/*
 * Holds a rank response: one best-data entry plus a list of rank items.
 */
package com.sylanix.daily.api.bean

data class RankRspBean(val best_data:BestData,val list:List<RankItem>)
