/*
 * On a failed upload, closes only the shared loading dialog and prints the error to standard
 * output; local data is left as it was.
 */
package app.customer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UploadErrorListener implements Response.ErrorListener {
    final UploadClickListener uploadClickListener;

    UploadErrorListener(UploadClickListener uploadClickListener) {
        this.uploadClickListener = uploadClickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        uploadClickListener.giveUpClickListener.adapter.dialog.dismiss();
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+error);
    }
}
