// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): no WeChat app is installed here, so nothing can be
// sent to it, no sign-in and no payment happen, and no answer comes back.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public IMediaObject mediaObject;

    /**
     * Only a marker here, whereas the real IMediaObject declares serialize, unserialize, type and
     * checkArgs.
     */
    public interface IMediaObject {
    }
}
