// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): no WeChat app is installed here, so nothing can be
// sent to it, no sign-in and no payment happen, and no answer comes back.
package com.tencent.mm.opensdk.modelmsg;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
    public String filePath;
}
