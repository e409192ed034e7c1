/*
 * Captures Array<WordScoreData> as a Gson TypeToken for deserialising JSON arrays.
 */
package com.sylanix.library.new_version

import com.sylanix.library.mvp.wordcard.data.WordScoreData
import com.google.gson.reflect.TypeToken

class WordScoreArrayToken : TypeToken<Array<WordScoreData>>()
