/*
 * Maps adapter positions on the main page to row view types, creates the matching holder and
 * defines the contract those holders share. Position 0 is always the header and position data.size
 * + 1 the end row, so the list has data.size + 2 rows and each middle position p shows challenge p
 * − 1. Holders bind by position, may add click handling on top of the default that records the
 * selection, and may release animations in clearSVGA.
 */
package com.garrora.studyflow.home202411.center

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.businesslib.data.MainPageLevelRes
import com.sylanix.businesslib.data.NextLevelType
import com.garrora.studyflow.home202411.MainPageContext

interface MainItemInterface {
    val mainContext: MainPageContext

    companion object {
        val TYPE_HEAD = 1
        val TYPE_END = 2
        val TYPE_GAME = 3
        val TYPE_BOOK = 4
        val TYPE_TEST = 5
        val TYPE_BOOK_OPEN = 6

        /**
         * Challenge type 1 becomes BOOK_OPEN when status is 3 and BOOK otherwise, 2 becomes GAME
         * and 3 becomes TEST, and any other type falls back to BOOK. For example, with 3
         * challenges position 4 is END and position 2 reads data[1].
         */
        fun getViewType(data: List<MainPageLevelRes.Challenge>, position: Int): Int {
            return when (position) {
                0 -> {
                    TYPE_HEAD
                }

                data.size + 1 -> {
                    TYPE_END
                }

                else -> {
                    when (data[position - 1].type) {
                        1 -> {
                            when (data[position - 1].status) {
                                3 -> {
                                    TYPE_BOOK_OPEN
                                }

                                else -> {
                                    TYPE_BOOK
                                }
                            }
                        }

                        2 -> {
                            TYPE_GAME
                        }

                        3 -> {
                            TYPE_TEST
                        }

                        else -> {
                            TYPE_BOOK
                        }
                    }
                }
            }
        }

        fun createViewHolderByType(
            context: MainPageContext,
            parent: ViewGroup,
            type: Int
        ): RecyclerView.ViewHolder {
            return when (type) {
                TYPE_GAME -> {
                    MainGameItem.create(context, parent)
                }

                TYPE_BOOK -> {
                    MainBookItem.create(context, parent)
                }

                TYPE_TEST -> {
                    MainTestItem.create(context, parent)
                }

                TYPE_HEAD -> {
                    HeaderItem.create(context, parent)
                }

                TYPE_END -> {
                    EndItem.create(context, parent)
                }

                TYPE_BOOK_OPEN -> {
                    MainBookOpenItem.create(context, parent)
                }

                else -> {
                    // Unknown type values get a book row.
                    MainBookItem.create(context, parent)
                }
            }
        }
    }


    fun bindData(data: List<MainPageLevelRes.Challenge>, position: Int)

    /**
     * Stores the position as the current selection, then, when position < data.size − 1, sets the
     * global next level type to data[position + 1].type, or -1 if that is null. With 5 challenges,
     * position 3 reads data[4], while position 4 skips the update.
     */
    fun clickItem(data: List<MainPageLevelRes.Challenge>, position: Int) {
        mainContext.mainPageFragmentContext.mCurrentSelectPosition = position
        if (position < data.size - 1) {
            try {
                NextLevelType.nextlevelType = data[position + 1].type ?: -1
            } catch (exp: Throwable) {
                exp.printStackTrace()
            }
        }
    }

    /**
     * Does nothing by default, for rows without animations.
     */
    fun clearSVGA() {}
}
