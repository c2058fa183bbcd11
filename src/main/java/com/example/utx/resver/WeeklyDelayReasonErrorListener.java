package com.example.utx.resver;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WeeklyDelayReasonErrorListener implements Response.ErrorListener
{
final DelayReasonConfirmClickListener this$2;
    
    WeeklyDelayReasonErrorListener(DelayReasonConfirmClickListener o)
    {
        
        this$2 = o;
        
       
        
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Toast.makeText(this$2.this$1.this$0, "延迟失败，请检查网络配置！", 1).show();
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
    }
}
