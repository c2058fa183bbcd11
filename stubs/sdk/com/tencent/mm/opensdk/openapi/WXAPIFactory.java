// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): no WeChat app is installed here, so nothing can be
// sent to it, no sign-in and no payment happen, and nothing answers. An intent that carries an answer (extras
// "type", "errCode" and, for a mini program, "extMsg") is handed to the handler's onResp.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // The context, app id and checkSignature are ignored here, whereas in the real SDK that
        // flag decides whether the installed WeChat app's signature is checked.
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // WeChat answers by starting the app's entry screen with the response in the intent's extras
                if (!intent.hasExtra("type")) return false;
                final int type = intent.getIntExtra("type", 0);
                BaseResp resp;
                if (type == 19) {
                    WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
                    mini.extMsg = intent.getStringExtra("extMsg");
                    resp = mini;
                } else {
                    resp = new BaseResp() {
                        @Override
                        public int getType() {
                            return type;
                        }
                    };
                }
                resp.errCode = intent.getIntExtra("errCode", 0);
                handler.onResp(resp);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
