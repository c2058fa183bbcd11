package com.example.utx.resver;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AlarmActivity$6$2$2 implements Response.ErrorListener
{
final AlarmActivity$6$2 this$2;
    
    AlarmActivity$6$2$2(AlarmActivity$6$2 alarmactivity$6$2)
    {
        
        this$2 = alarmactivity$6$2;
        
    	
    	
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Toast.makeText(this$2.this$1.this$0, "提交数据失败，请重试", 0).show();
    }
}
