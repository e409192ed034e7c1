package com.sylanix.businesslib.manage.abtest

/**
 * 神策AB实验枚举
 */
enum class SensorExperiment(val key:String ,
                            val valueOfExperiment:Int = 2,// 实验组标识
                            val valueOfCompareExperiment:Int = 1, //对照组
                            val defaultValue:Int = -1, //默认
                            val refreshGlobalParam:Boolean = false// 生效后是否要调用接口刷新全局参数
){

    /** 商城CS - [store_cs]*/
    SHOP_CUSTOMER_SERVICE("store_cs",defaultValue = 1),


    /** 新版弹窗改造 - [new_popup]*/
    NEW_POPUP("new_popup",defaultValue = 0),

    /** 新版商店改造 - [new_store_test]*/
    NEW_STORE("new_store_test",defaultValue = 2),


    /** AI外教改造 [aitutor_test] */
    AI_TUTOR("aitutor_test",defaultValue = 1),


    /** 33学习计划改造 [newuser_33plan] */
    NEWUSER_33PLAN("newuser_33plan",defaultValue = 2),


    /** 入口改造 - [newuser_33] */
    NEW_LOGIN("newuser_33",defaultValue = 2),


    /** 阿里云日志 - [statToSls] */
    ALIYUNLOG_AB_TEST("statToSls",defaultValue = 1),

    /** 支付前校验地址 - [payment_link_test] */
    PAYMENT_LINK_TEST("payment_link_test",defaultValue = 1),

    /** 识别引擎改造 - [stttest] */
    STT_TEST("stttest",defaultValue = 2),

    /** 语音测评上传改造 - [dataUpload_ab] */
    EVALUATE_TRY_AGAIN_AB("dataUpload_ab",defaultValue = 1),
}
