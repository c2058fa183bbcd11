/*
 * Receives requests and responses from the WeChat app through its open SDK: onCreate builds the
 * IWXAPI and hands it the launching intent, and onNewIntent does the same for intents delivered to
 * a running instance. The SDK then calls onReq or onResp. A mini-program launch response has its
 * extMsg printed; any other response shows its type and a message chosen from its error code, and
 * onResp finishes the activity in both cases.
 */
package com.example.utx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.utx.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry);

        // onNewIntent uses api without a null check, so it relies on this assignment having run in
        // onCreate.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // An exception while handling the launching intent is printed and swallowed, so the
        // activity still starts; onNewIntent has no such guard.
        try {
            api.handleIntent(this.getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent from now on instead of the one that
        // first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Only request types 3 and 4 are acted on; any other type falls through the switch and is
        // ignored.
        switch (req.getType()) {
            case 3:
                onShowMessageFromWx();
                break;
            case 4:
                // The cast depends on value 4 meaning the request is a ShowMessageFromWX.Req; a different type
                // throws ClassCastException.
                showAppMessage((ShowMessageFromWX.Req) req);
                break;
        }
    }

    private void onShowMessageFromWx() {

    }

    private void showAppMessage(ShowMessageFromWX.Req req) {
        WXMediaMessage msg = req.message;
        // The cast assumes the message carries a WXAppExtendObject; any other media object throws
        // ClassCastException.
        WXAppExtendObject appdata = (WXAppExtendObject) msg.mediaObject;

        StringBuffer msgbuff = new StringBuffer();
        msgbuff.append("description: ").append(msg.description).append("\n");
        msgbuff.append("extInfo: ").append(appdata.extInfo).append("\n");
        msgbuff.append("filePath: ").append(appdata.filePath);


    }

    @Override
    public void onResp(BaseResp resp) {
        // The initial 0 is never shown, because every branch of the switch below assigns result
        // before the toast uses it.
        int result = 0;
        System.out.println("aaaaaaaaaaaresp" +resp);


        // Responses of type 19 are cast to WXLaunchMiniProgram.Resp so extMsg can be read and
        // printed; no toast is shown for them.
        if (resp.getType() == 19) {
            String query=((WXLaunchMiniProgram.Resp) resp).extMsg;
            System.out.println("小程序回调结果、、、、" + query);

        } else {
            Toast.makeText(this, "baseresp.getType = " + resp.getType(), Toast.LENGTH_SHORT).show();
            // This switch reads the field resp.errCode, not the method resp.getType() checked above. Only -5,
            // -4, -2 and 0 get their own message, and anything else shows errcode_unknown.
            switch (resp.errCode) {
                case -5:
                    result = R.string.errcode_unsupported;
                    break;
                case -4:
                    result = R.string.errcode_deny;
                    break;
                case -2:
                    result = R.string.errcode_cancel;
                    break;
                case 0:
                    result = R.string.errcode_success;
                    break;
                default:
                    result = R.string.errcode_unknown;
                    break;
            }

            // result holds a string resource id, so this uses the makeText overload that looks the
            // text up from resources.
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();

        }
        // Runs after both branches, so the activity closes after every response it receives.
        finish();
    }

}
