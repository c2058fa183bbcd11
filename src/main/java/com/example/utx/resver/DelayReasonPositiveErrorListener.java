package com.example.utx.resver;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DelayReasonPositiveErrorListener implements Response.ErrorListener
{
final DelayReasonPositiveListener this$2;
    
    DelayReasonPositiveErrorListener(DelayReasonPositiveListener o)
    {
        
        this$2 = o;
        
    	
    	
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Toast.makeText(this$2.this$1.this$0, "提交数据失败，请重试", 0).show();
    }
}
