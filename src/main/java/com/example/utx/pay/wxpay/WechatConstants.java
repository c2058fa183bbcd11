package com.example.utx.pay.wxpay;

/**
 * 常量配置
 */

public class WechatConstants {

    /**
     * 微信开放平台和商户约定的支付密钥
     */
    public static final String APP_KEY = "YOUR_WECHAT_APP_KEY";

    /**
     * App_id
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 密钥
     */
    public static final String APP_SECRET="YOUR_WECHAT_APP_SECRET";
}
