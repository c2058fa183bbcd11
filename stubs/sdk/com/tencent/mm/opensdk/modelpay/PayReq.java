// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): no WeChat app is installed here, so nothing can be
// sent to it, no sign-in and no payment happen, and no answer comes back.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        return 5;
    }
}
