/*
 * Read-only holder for the server's pay reply; its six getters supply the values a WXPayBuilder
 * takes, except packageValue, for which this class has no field.
 */
package com.example.utx.pay.wxpay;

/**
 * Reply of Wxpay/pay: the WeChat pay order {appid, partnerid, prepayid, noncestr, timestamp, sign}.
 */
public class Wxpaymodel {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
