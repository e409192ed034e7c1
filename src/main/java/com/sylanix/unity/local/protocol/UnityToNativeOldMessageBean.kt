/*
 * Holds one Unity-to-native message, identified by type and sequence. Text of up to 200 characters
 * stays in memory, and longer text goes to MMKV. saveMessage must run first because it sets
 * messageSize, which decides whether getMsgContent and removeMessage use the field or the store.
 */
package com.sylanix.unity.local.protocol

import com.sylanix.lib_common.data.store.MMKVStore

/**
 * Native 接收的 Unity 消息，长度超过 200 时存入 MMKV,
 * 键使用 ABC_UNITY_TO_NATIVE_MSG_ 前缀
 *
 */
class UnityToNativeOldMessageBean(var messageType: Int, var sequence: Int) {
    var messageSize = 0
    var msgData = ""

    fun saveMessage(data: String?) {
        messageSize = data?.length ?: 0
        if (msgOverSize()) {
            data?.let {
                // Type 5 messages longer than 500 characters are cut to their first 500. For
                // example, 800 characters are stored as 500, while messageSize still records 800.
                val msgContent = if (messageType == 5 && it.length > 500) {
                    it.substring(0, 500)
                } else it
                saveMsgToMMKV(messageType, sequence, msgContent)
            }
        } else {
            // A null input is kept as an empty string with size 0.
            msgData = data ?: ""
        }

    }

    private fun msgOverSize() = messageSize > 200


    fun removeMessage() {
        if (msgOverSize()) {
            removeMsgFromMMKV(messageType, sequence)
        }
    }

    fun getMsgContent(): String {
       return if (msgOverSize()) {
            // A null read from the store becomes an empty string.
            MMKVStore.getValue(key(messageType, sequence), "") ?: ""
        } else msgData
    }


    companion object {
        private const val UNITY_TO_NATIVE_MSG_PREFIX = "ABC_UNITY_TO_NATIVE_MSG_"

        /**
         * The key is the prefix, an underscore, the type, an underscore and the sequence, so type
         * 3 with sequence 7 gives ABC_UNITY_TO_NATIVE_MSG__3_7.
         */
        private fun key(messageType: Int, sequence: Int) =
            "${UNITY_TO_NATIVE_MSG_PREFIX}_${messageType}_${sequence}"


        fun saveMsgToMMKV(messageType: Int, sequence: Int, data: String) {
            MMKVStore.setValue(key(messageType, sequence), data)
        }

        fun removeMsgFromMMKV(messageType: Int, sequence: Int) {
            val key = key(messageType, sequence)
            // Writes an empty value before removing the key.
            MMKVStore.setValue(key, "")
            MMKVStore.remove(key)
        }
    }

}
