/*
 * Produces key-ordered JSON and signature strings from request bodies. sortJson parses text and
 * calls sortJSONObject, which rebuilds each object with keys in ascending order and recurses
 * through nested objects and arrays via sortJSONArray. generateSignContent instead turns the body
 * into a map and flattens it into one key-value concatenation.
 */
package com.sylanix.lib_common.utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonSorter {

    @Throws(JSONException::class)
    fun sortJson(json: String): String {
        // Throws JSONException when the text is not a JSON object, for example a top-level array.
        val jsonObject = JSONObject(json)
        return sortJSONObject(jsonObject).toString()
    }

    /**
     * 递归遍历 JSON 对象
     *
     * @param jsonObject JSON 对象
     * @return 排序后的 JSON 对象
     * @throws JSONException JSON 异常
     */
    @Throws(JSONException::class)
    fun sortJSONObject(jsonObject: JSONObject): JSONObject {
        val sortedJsonObject = JSONObject()
        val sortedKeys = getSortedKeys(jsonObject)
        for (key in sortedKeys) {
            // Keys go into the new object in sorted order; nested objects and arrays are rebuilt
            // recursively, other values copied as they are.
            var value = jsonObject[key]
            if (value is JSONObject) {
                value = sortJSONObject(value)
            } else if (value is JSONArray) {
                value = sortJSONArray(value)
            }
            sortedJsonObject.put(key, value)
        }
        return sortedJsonObject
    }

    /**
     * 遍历 JSON 数组
     *
     * @param jsonArray JSON 数组
     * @return 排序后的 JSON 数组
     * @throws JSONException JSON 异常
     */
    @Throws(JSONException::class)
    fun sortJSONArray(jsonArray: JSONArray): JSONArray {
        val sortedJsonArray = JSONArray()
        // Element order is kept; only objects inside are key-sorted, e.g. [{"b":1,"a":2}] becomes
        // [{"a":2,"b":1}].
        for (i in 0 until jsonArray.length()) {
            var value = jsonArray[i]
            if (value is JSONObject) {
                value = sortJSONObject(value)
            } else if (value is JSONArray) {
                value = sortJSONArray(value)
            }
            sortedJsonArray.put(value)
        }
        return sortedJsonArray
    }

    /**
     * 获取排序后的 key 列表
     *
     * @param jsonObject JSON 对象
     * @return 排序后的 key 列表
     */
    private fun getSortedKeys(jsonObject: JSONObject): List<String> {
        val keys: MutableList<String> = ArrayList()
        val iterator = jsonObject.keys()
        while (iterator.hasNext()) {
            keys.add(iterator.next())
        }
        /**
         * 对 key 进行排序
         */
        keys.sort()
        return keys
    }

    /**
     * 将请求参数转成 map，然后排序拼接
     */
    fun generateSignContent(requestBodyStr: String): String {
        val map: Map<String, Any?>? = GsonUtil.GsonToMaps(requestBodyStr)
        return getSortStringFromMap(map)
    }

    /**
     * 对请求对象自动排序，然后拼接，生成签名字符串
     * @return 将map排序后，拼接而成的字符串
     */
    private fun getSortStringFromMap(map: Map<String, Any?>?): String {
        // Null or empty maps give an empty string, which also holds for a nested empty map.
        if (null == map || map.isEmpty()) {
            return ""
        }
        var paramsList: MutableList<String> = ArrayList(map.keys.size)
        for (key in map.keys) {
            paramsList.add(key.toString())
        }
        paramsList.sort()
        //该变量用于生成签名的字符串
        val genSignContent = StringBuilder()
        // Keys and values are joined with no separators, e.g. {"b":"2","a":"x"} gives "axb2"; a
        // null value is appended as "null", and lists are written as Gson JSON.
        for (key in paramsList) {
            genSignContent.append(key)
            val objectValue = map[key]
            if (objectValue is List<*>) {
                genSignContent.append(GsonUtil.getInstance().toJson(objectValue))
            } else if (objectValue is Map<*, *>) {
                // Nested maps are flattened recursively right after their key, e.g.
                // {"a":{"d":"1","c":"2"}} gives "ac2d1".
                genSignContent.append(getSortStringFromMap(objectValue as Map<String, Any?>))
            } else {
                genSignContent.append(objectValue)
            }
        }
        return genSignContent.toString()
    }
}
