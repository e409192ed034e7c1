/*
 * Collects fixed values for uploads: bucket names, result codes, upload type ids, object name
 * prefixes, transfer limits and two relative server paths.
 */
package com.sylanix.businesslib.qiniu;

@SuppressWarnings("ALL")
public class OSSConfig {

    public static final String BUCKET_AUDIO = "evdania-audio";
    public static final String BUCKET_IMAGE = "evdania-file";
    public static final String BUCKET_IMAGE_FEED = "evdania-feed";
    public static final String BUCKET_BUG = "evdania-bug";

    /**
     * Three distinct result codes, 101 to 103, for success, progress change and failure.
     */
    public static final int OSS_HANDLER_SUCCESS = 101;
    public static final int OSS_HANDLER_CHANGE = 102;
    public static final int OSS_HANDLER_FAILED = 103;

    /**
     * Upload type ids run from 0 to 4, one per kind of upload.
     */
    public static final int TYPE_BUG = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_IMAGE_FEED = 3;
    public static final int TYPE_PUNCH_PROOF = 4;

    public static final String TITLE_NAME_BUG = "oss_ATLog_Android_";
    public static final String TITLE_NAME_IMAGE = "oss_b_head_";
    public static final String TITLE_NAME_IMAGE_FEED = "oss_feed_";
    public static final String TITLE_NAME_AUDIO = "oss_audio_";
    public static final String TITLE_PROOF_IMG = "oss_proof_";

    /**
     * 256 * 1024 gives 262144 bytes per part.
     */
    public static final int OSS_PART_SIZE = 256 * 1024;//每个part的大小
    /**
     * Time values are in milliseconds, so 60 * 1000 is one minute and 1 * 1000 is one second.
     */
    public static final int OSS_TIME_TOTAL = 60 * 1000;//文件上传总时间
    public static final int OSS_TIME_CURRENT = 1 * 1000;//返回当前进度的间隔
    public static final int OSS_MAX_ERRO_RETRY = 2;//上传失败重试次数
    public static final int OSS_CONNECT_TIMEOUT = 60 * 1000;//上传连接时间
    public static final int OSS_SOCKET_TIMEOUT = 60 * 1000;//上传超时时间
    public static final int OSS_MAX_REQUEST = 5;//最大请求数

    /**
     * Relative paths beginning with a slash, without a host.
     */
    public static final String URL_STS = "/v2/api/api/ali-sts-server";
    public static final String URL_ENDPOINT = "/v2/api/api/ali-endpoint";
}
