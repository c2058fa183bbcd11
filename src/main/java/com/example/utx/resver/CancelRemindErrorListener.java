package com.example.utx.resver;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure path of the cancel request: it stops the alarm sound, asks the user to retry and prints
 * the Volley error, leaving the event and the screen in place.
 */
class CancelRemindErrorListener implements Response.ErrorListener
{
    final CancelRemindConfirmListener parent;

    CancelRemindErrorListener(CancelRemindConfirmListener o)
    {
        
        parent = o;
        
        
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        parent.outer.activity.player.stop();
        Toast.makeText(parent.outer.activity, "提交数据失败，请重试", Toast.LENGTH_SHORT).show();
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
    }
}
