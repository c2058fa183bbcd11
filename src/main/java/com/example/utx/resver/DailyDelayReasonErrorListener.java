/*
 * Volley error callback for the daily delay request: it shows a long toast saying the delay failed
 * and to check the network, and prints the error; the alarm screen stays open and nothing is
 * written locally.
 */
package com.example.utx.resver;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DailyDelayReasonErrorListener implements Response.ErrorListener
{
final DelayReasonConfirmClickListener parent;
    
    DailyDelayReasonErrorListener(DelayReasonConfirmClickListener o)
    {
        
        parent = o;
        
      
        
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Toast.makeText(parent.outer.activity, "延迟失败，请检查网络配置！", Toast.LENGTH_LONG).show();
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
    }
}
