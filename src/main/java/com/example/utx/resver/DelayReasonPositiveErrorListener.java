/*
 * Volley error callback for the positive-button delay request: it shows a short toast saying the
 * submission failed and asking the user to retry, and leaves the alarm and the activity as they
 * are.
 */
package com.example.utx.resver;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DelayReasonPositiveErrorListener implements Response.ErrorListener
{
final DelayReasonPositiveListener parent;
    
    DelayReasonPositiveErrorListener(DelayReasonPositiveListener o)
    {
        
        parent = o;
        
    	
    	
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Toast.makeText(parent.outer.activity, "提交数据失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
