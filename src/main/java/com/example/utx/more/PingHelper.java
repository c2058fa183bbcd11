/*
 * Checks whether a host answers ping by running the system ping command. It returns true only when
 * the process exits with status 0. The call blocks the calling thread until the process ends, and
 * it logs the command output and an outcome label.
 */
package com.example.utx.more;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PingHelper {
    public static final boolean pingHost(String ipAddr){
        Process     process=null ;
        String      result=null ;
        boolean return_value=false ;
        try{
            // Sends three echo requests, with an overall deadline of 100 seconds.
            String m_CIp_Range = "ping -c 3 -w 100 " + ipAddr;
            process=Runtime.getRuntime().exec(m_CIp_Range);
            InputStream is = process.getInputStream();//获取执行ping命令的返回数据
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // Output is drained before waitFor so the child process does not stall on a full pipe.
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            Log.d("------ping-----", "result content : " + stringBuffer.toString());
            int status = process.waitFor();
            if (status == 0){
                result="success";
                return_value=true ;
            }else {
                result="failed";
            }
        }catch(IOException e){
            return_value=false ;
            result="IOException";
        }catch(InterruptedException e){
            return_value=false ;
            result="InterruptedException";
        }finally{
            Log.d("----result---", "result = "+result);
        }
        return return_value;
    }
}
