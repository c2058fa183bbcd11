/*
 * Error callback for the delete request: it closes the loading dialog the confirm listener put on
 * giveUp.owner.pickerDialog and prints the error, with no retry or user message.
 */
package app.customer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ContentDeleteErrorListener implements Response.ErrorListener {
    final ContentDeleteConfirmListener deleteListener;

    ContentDeleteErrorListener(ContentDeleteConfirmListener deleteListener0) {
        super();
        deleteListener = deleteListener0;
    }

    @Override
    public void onErrorResponse(VolleyError error) {  //请求出现错误
        deleteListener.giveUp.owner.pickerDialog.dismiss();  //请求完毕后关闭等待界面
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
    }
}
