package com.example.utx.resver;

import com.android.volley.toolbox.Volley;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.derlog.SelfDialog;

class AlarmActivity$1$2 implements SelfDialog.NoClickListener
{
    
    final AlarmActivity$1 this$1;
    AlarmActivity$1$2(final AlarmActivity$1 alarmactivity$1){
    	
    	this$1 = alarmactivity$1;
    	
    	
    }

    /**
     * Attached as the no listener, but placed on the 是 button. Method 1 sends the cancel as a
     * POST, and a new queue is built on each click.
     */
    @Override
    public void onNoClick()
    {
    	String CHECK = ApiUrls.indexBaseUrl+"Main/utxqxevent";//取消提醒
    	Volley.newRequestQueue(this$1.this$0.getApplicationContext())
    	        .add(new AlarmActivity$1$2$3(this, 1, CHECK, new AlarmActivity$1$2$1(this), new AlarmActivity$1$2$2(this)));
    	
    }
}
