package com.example.utx.resver;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CancelRemindErrorListener implements Response.ErrorListener
{
    final CancelRemindConfirmListener this$2;

    CancelRemindErrorListener(CancelRemindConfirmListener o)
    {
        
        this$2 = o;
        
        
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        this$2.this$1.this$0.player.stop();
        Toast.makeText(this$2.this$1.this$0, "提交数据失败，请重试", 0).show();
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
    }
}
