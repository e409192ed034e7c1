/*
 * Supplies fixed option lists for the library book filters, each entry pairing a display label
 * with a numeric filterValue and, for themes, a normal and a chosen-state icon resource. Each list
 * is built on first read through lazy, and the same instance is returned from then on, so a change
 * any caller makes to a list is seen by every later reader. Several public lists put an entry with
 * filterValue 0 in front of a private shared list. Selection code stores positions in these lists
 * rather than values, and looks the value up when it builds a request.
 */
package com.sylanix.library.mvp.libraryentrance.helper

import com.sylanix.library.R
import com.sylanix.library.mvp.libraryentrance.data.LibraryBookFilterBean

object BookHelper {
    /**
     * Position and value differ here: index 1 carries value 2 and index 2 carries value 1. So
     * CommonBookFilter.getFilterReq turns statusIndex 1 into status 2, and reordering these
     * entries changes which status a saved index requests.
     */
    val statusList: ArrayList<LibraryBookFilterBean> by lazy {
        arrayListOf<LibraryBookFilterBean>().apply {
            add(LibraryBookFilterBean().apply {
                filterName = "全部"; filterValue = 0
            })
            add(LibraryBookFilterBean().apply {
                filterName = "未学习"; filterValue = 2
            })
            add(LibraryBookFilterBean().apply {
                filterName = "已学完"; filterValue = 1
            })
        }
    }

    /**
     * Reading this list also builds levelListInner. Because addAll copies references, the beans
     * after position 0 are the same objects that levelListBTest holds.
     */
    val levelList: ArrayList<LibraryBookFilterBean> by lazy {
        arrayListOf<LibraryBookFilterBean>().apply {
            add(LibraryBookFilterBean().apply {
                filterName = "全部"; filterValue = 0
            })
            addAll(levelListInner)
        }
    }

    /**
     * Holds the same level entries as levelList and differs only in the label of the leading
     * value-0 entry.
     */
    val levelListBTest: ArrayList<LibraryBookFilterBean> by lazy {
        arrayListOf<LibraryBookFilterBean>().apply {
            add(LibraryBookFilterBean().apply {
                filterName = "全部级别"; filterValue = 0
            })
            addAll(levelListInner)
        }
    }

    /**
     * Holds 27 entries: one with value 3, then one per letter. The loop turns item into a
     * character code counting from 65, so item 1 gives "A" with value 4 and item 26 gives "Z" with
     * value 29, which keeps the values contiguous from 3 to 29.
     */
    private val levelListInner: ArrayList<LibraryBookFilterBean> by lazy {
        arrayListOf<LibraryBookFilterBean>().apply {
            add(LibraryBookFilterBean().apply {
                filterName = "aa"; filterValue = 3;
            })

            for (item in 1..26) {
                add(LibraryBookFilterBean().apply {
                    filterName = (65 + item - 1).toChar().toString()
                    filterValue = item + 3
                })
            }
        }
    }

    val themeList: ArrayList<LibraryBookFilterBean> by lazy {
        arrayListOf<LibraryBookFilterBean>().apply {
            add(LibraryBookFilterBean().apply { filterName = "全部"; filterValue = 0 })
            addAll(themeListInner)
        }
    }

    val themeListBTest: ArrayList<LibraryBookFilterBean> by lazy {
        arrayListOf<LibraryBookFilterBean>().apply {
            add(LibraryBookFilterBean().apply { filterName = "全部主题"; filterValue = 0 })
            addAll(themeListInner)
        }
    }

    /**
     * Built on its own rather than from themeListInner. It carries the same theme values as
     * themeListInner, but in a different order and with its own icon set, plus a leading value-0
     * entry that also has icons.
     */
    val themeListV3: ArrayList<LibraryBookFilterBean> by lazy {
        arrayListOf<LibraryBookFilterBean>().apply {
            add(LibraryBookFilterBean().apply {
                filterName = "全部"
                icon = R.mipmap.library_filter_type_all
                iconChoose = R.mipmap.book_theme_life
                filterValue = 0
            })
            add(LibraryBookFilterBean().apply {
                filterName = "人与社会"
                icon = R.mipmap.library_filter_type_society
                iconChoose = R.mipmap.book_theme_people_focus
                filterValue = 91
            })
            add(LibraryBookFilterBean().apply {
                filterName = "科学"
                icon = R.mipmap.library_filter_type_science
                iconChoose = R.mipmap.book_theme_science_focus
                filterValue = 9
            })
            add(LibraryBookFilterBean().apply {
                filterName = "生活"
                icon = R.mipmap.library_filter_type_life
                iconChoose = R.mipmap.book_theme_life_focus
                filterValue = 7
            })
            add(LibraryBookFilterBean().apply {
                filterName = "自然"
                icon = R.mipmap.library_filter_type_nature
                iconChoose = R.mipmap.book_theme_nature_focus
                filterValue = 5
            })
            add(LibraryBookFilterBean().apply {
                filterName = "探索"
                icon = R.mipmap.library_filter_type_explore
                iconChoose = R.mipmap.book_theme_exploration_focus
                filterValue = 3
            })
            add(LibraryBookFilterBean().apply {
                filterName = "故事"
                icon = R.mipmap.library_filter_type_story
                iconChoose = R.mipmap.book_theme_story_focus
                filterValue = 1
            })
            add(LibraryBookFilterBean().apply {
                filterName = "其他"
                icon = R.mipmap.library_filter_type_other
                iconChoose = R.mipmap.book_theme_nature_focus
                filterValue = 11
            })
        }
    }

    /**
     * Shared by themeList and themeListBTest after their value-0 entry. The last entry has no
     * icons set, so it keeps whatever defaults LibraryBookFilterBean gives.
     */
    private val themeListInner: ArrayList<LibraryBookFilterBean> by lazy {
        arrayListOf<LibraryBookFilterBean>().apply {
            add(LibraryBookFilterBean().apply {
                filterName = "科学"
                icon = R.mipmap.book_theme_science
                iconChoose = R.mipmap.book_theme_science_focus
                filterValue = 9
            })

            add(LibraryBookFilterBean().apply {
                filterName = "探索"
                icon = R.mipmap.book_theme_exploration
                iconChoose = R.mipmap.book_theme_exploration_focus
                filterValue = 3
            })
            add(LibraryBookFilterBean().apply {
                filterName = "生活"
                icon = R.mipmap.book_theme_life
                iconChoose = R.mipmap.book_theme_life_focus
                filterValue = 7
            })
            add(LibraryBookFilterBean().apply {
                filterName = "故事"
                icon = R.mipmap.book_theme_story
                iconChoose = R.mipmap.book_theme_story_focus
                filterValue = 1
            })
            add(LibraryBookFilterBean().apply {
                filterName = "人与社会"
                icon = R.mipmap.book_theme_people
                iconChoose = R.mipmap.book_theme_people_focus
                filterValue = 91
            })
            add(LibraryBookFilterBean().apply {
                filterName = "自然"
                icon = R.mipmap.book_theme_nature
                iconChoose = R.mipmap.book_theme_nature_focus
                filterValue = 5
            })
            add(LibraryBookFilterBean().apply {
                filterName = "其他"; filterValue = 11
            })
        }
    }

    /**
     * Values match positions 0 to 2.
     */
    val sortList: ArrayList<LibraryBookFilterBean> by lazy {
        arrayListOf<LibraryBookFilterBean>().apply {
            add(LibraryBookFilterBean().apply {
                filterName = "默认排序";
                filterValue = 0
            })
            add(LibraryBookFilterBean().apply {
                filterName = "最近学习"; filterValue = 1
            })
            add(LibraryBookFilterBean().apply {
                filterName = "老版本排序"; filterValue = 2
            })
        }
    }
}
