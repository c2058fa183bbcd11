package com.example.utx.resver;

import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.toolbox.Volley;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils2;

class DelayReasonPositiveListener implements android.content.DialogInterface.OnClickListener
{
    
    
    String reason;
    
    final Spinner spinner;
    
    final DelayReasonClickListener this$1;

    DelayReasonPositiveListener(DelayReasonClickListener o, Spinner spinner1)
    {
        this$1 = o;
        spinner = spinner1;
        
        
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        reason = spinner.getSelectedItem().toString();
        // With no network nothing is sent. The alarm is silenced and the screen closed, so the
        // delay is dropped.
        if (NetworkUtils2.isNetworkAvailable(this$1.this$0))
        {
            System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX延迟" + this$1.this$0.newTime + 
                    "//" + this$1.eventId + 
                    "////" + this$1.this$0.user_id + 
                    "///" + reason);
            String url = ApiUrls.indexBaseUrl+"Main/utxycevent";//用户延迟
            Volley.newRequestQueue(this$1.this$0.getApplicationContext())
                    .add(new DelayReasonPositiveRequest(this, 1, url, new DelayReasonPositiveResponseListener(this), new DelayReasonPositiveErrorListener(this)));
            
        } else
        {
            this$1.this$0.player.stop();
            this$1.this$0.vibrator.cancel();
            this$1.this$0.finish();
            Toast.makeText(this$1.this$0, "当前网络不可用，请检查网络配置！", Toast.LENGTH_LONG).show();
        }
    }
}
