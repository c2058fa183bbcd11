package com.example.utx.resver;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AlarmActivity$1$2$2 implements Response.ErrorListener
{
    final AlarmActivity$1$2 this$2;

    AlarmActivity$1$2$2(AlarmActivity$1$2 alarmactivity$1$2)
    {
        
        this$2 = alarmactivity$1$2;
        
        
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        this$2.this$1.this$0.player.stop();
        Toast.makeText(this$2.this$1.this$0, "提交数据失败，请重试", 0).show();
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
    }
}
