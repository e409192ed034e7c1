/*
 * Holds one mutable list, paths, which starts empty.
 */
package com.sylanix.unity.message.other

class OssMessageWrapper {
    var paths = arrayListOf<OSSMessage>()
}
