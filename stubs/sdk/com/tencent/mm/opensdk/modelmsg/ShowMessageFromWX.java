// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): no WeChat app is installed here, so nothing can be
// sent to it, no sign-in and no payment happen, and no answer comes back.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class ShowMessageFromWX {

    public static class Req extends BaseReq {
        public WXMediaMessage message;

        @Override
        public int getType() {
            return 4;
        }
    }
}
