/*
 * Maps an integer code to a level type through the shared, mutable nextlevelType field.
 */
package com.sylanix.businesslib.data

enum class NextLevelType(val value:Int){
    DEFAULT(-1),
    BOOK_LEVEL(1),
    GAME_LEVEL(2),
    TEST_LEVEL(3);

    companion object{
        var nextlevelType = -1
        /**
         * Returns DEFAULT when no constant matches; for example, nextlevelType 5 gives DEFAULT.
         */
        fun getTypeByValue(): NextLevelType {
            for (value: NextLevelType in values()) {
                if (value.value == nextlevelType)
                    return value
            }
            return DEFAULT
        }
    }


}
