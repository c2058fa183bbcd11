package com.example.utx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.utx.R;
import com.tencent.mm.opensdk.b.a_2;
import com.tencent.mm.opensdk.c.j;
import com.tencent.mm.opensdk.d.e;
import com.tencent.mm.opensdk.d.f;
import com.tencent.mm.opensdk.d.h;
import com.tencent.mm.opensdk.openapi.b_2;
import com.tencent.mm.opensdk.openapi.c;
import com.tencent.mm.opensdk.openapi.d;

public class WXEntryActivity extends Activity implements c {

    private b_2 api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before dispatching the intent so the screen exists whatever the
        // callbacks do.
        setContentView(R.layout.entry);

        api = d.a(this, "YOUR_WECHAT_APP_ID", false);

        try {
            // Exceptions from the first dispatch are caught and printed, so onCreate still
            // finishes.
            api.a(this.getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored before dispatch so later getIntent calls see it. Unlike
        // onCreate, an exception here is not caught.
        setIntent(intent);
        api.a(intent, this);
    }

    @Override
    public void a(a_2 req) {
        // Only the values 3 and 4 are acted on. Any other value falls out of the switch with no
        // action.
        switch (req.a()) {
            case 3:
                onShowMessageFromWx();
                break;
            case 4:
                // The cast depends on value 4 meaning the request is an e.a_2; a different type
                // throws ClassCastException.
                showAppMessage((e.a_2) req);
                break;
        }
    }

    private void onShowMessageFromWx() {

    }

    private void showAppMessage(e.a_2 req) {
        h msg = req.c;
        f appdata = (f) msg.e;

        StringBuffer msgbuff = new StringBuffer();
        msgbuff.append("description: ").append(msg.c).append("\n");
        msgbuff.append("extInfo: ").append(appdata.a).append("\n");
        msgbuff.append("filePath: ").append(appdata.b);


    }

    @Override
    public void a(com.tencent.mm.opensdk.b.b_2 resp) {
        // Starts at 0 but the else branch always replaces it, because the switch has a default.
        int result = 0;
        System.out.println("aaaaaaaaaaaresp" +resp);


        if (resp.a() == 19) {
            // The cast depends on value 19; any other type there throws ClassCastException.
            String query=((j.b_2) resp).e;
            System.out.println("小程序回调结果、、、、" + query);

        } else {
            Toast.makeText(this, "baseresp.getType = " + resp.a(), Toast.LENGTH_SHORT).show();
            // This switch reads the field resp.a, not the method resp.a() checked above. Only -5,
            // -4, -2 and 0 get their own message, and anything else shows errcode_unknown.
            switch (resp.a) {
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

            // The int overload of makeText treats result as a string resource id. This is the
            // second toast for the same response.
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();

        }
    }

}
