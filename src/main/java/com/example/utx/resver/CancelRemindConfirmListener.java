/*
 * Runs when the user confirms: it posts the cancel to the server and ties the request and both of
 * its handlers to this object, through which they reach the click listener and the activity.
 */
package com.example.utx.resver;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.derlog.SelfDialog;

class CancelRemindConfirmListener implements SelfDialog.NoClickListener
{
    
    /**
     * Link back to the click listener; the request and both handlers read the activity and event
     * id through it.
     */
    final CancelRemindClickListener outer;
    CancelRemindConfirmListener(final CancelRemindClickListener o){
    	
    	outer = o;
    	
    	
    }

    /**
     * Attached as the no listener, but placed on the 是 button. The cancel is sent as a
     * POST, and a new queue is built on each click.
     */
    @Override
    public void onNoClick()
    {
    	String CHECK = ApiUrls.indexBaseUrl+"Main/utxqxevent";//取消提醒
    	Volley.newRequestQueue(outer.activity.getApplicationContext())
    	        .add(new CancelRemindRequest(this, Request.Method.POST, CHECK, new CancelRemindResponseListener(this), new CancelRemindErrorListener(this)));
    	
    }
}
