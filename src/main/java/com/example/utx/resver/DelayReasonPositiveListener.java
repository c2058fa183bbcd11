/*
 * Handles the dialog builder's positive button. It stores the spinner's current text in reason
 * and, when online, posts the delay to Main/utxycevent with request and listener classes that
 * reach back through this object. The builder's button closes the dialog itself, unlike the custom
 * confirm view, and no period check is made on newTime here.
 */
package com.example.utx.resver;

import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;

class DelayReasonPositiveListener implements android.content.DialogInterface.OnClickListener
{
    
    
    String reason;
    
    final Spinner spinner;
    
    final DelayReasonClickListener outer;

    DelayReasonPositiveListener(DelayReasonClickListener o, Spinner spinner1)
    {
        outer = o;
        spinner = spinner1;
        
        
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // getSelectedItem() needs a non-empty adapter, or toString() is called on null.
        reason = spinner.getSelectedItem().toString();
        // With no network nothing is sent. The alarm is silenced and the screen closed, so the
        // delay is dropped.
        if (NetworkUtils.isNetworkAvailable(outer.activity))
        {
            System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX延迟" + outer.activity.newTime + 
                    "//" + outer.eventId + 
                    "////" + outer.activity.user_id + 
                    "///" + reason);
            String url = ApiUrls.indexBaseUrl+"Main/utxycevent";//用户延迟
            Volley.newRequestQueue(outer.activity.getApplicationContext())
                    .add(new DelayReasonPositiveRequest(this, Request.Method.POST, url, new DelayReasonPositiveResponseListener(this), new DelayReasonPositiveErrorListener(this)));
            
        } else
        {
            // Unlike the offline path for repeating events in the confirm view, nothing is written
            // to the database here.
            outer.activity.player.stop();
            outer.activity.vibrator.cancel();
            outer.activity.finish();
            Toast.makeText(outer.activity, "当前网络不可用，请检查网络配置！", Toast.LENGTH_LONG).show();
        }
    }
}
