/*
 * Pairs a file's local path with its relative remote upload path.
 */
package com.sylanix.businesslib.osslite

data class OssLiteFileUploadData(
    var localPath: String = "",
    var remoteRelativePath: String = ""
)
