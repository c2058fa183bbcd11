/*
 * Handles the wait button. It shows a dialog with a reason spinner and lets the user add a custom
 * reason. It then posts the chosen reason with the user id, the event id and the adapter's
 * eventTime to Main/utxycevent. The spinner items and their ArrayAdapter are stored on the
 * CustomerAdapter, so opening this dialog replaces whatever list the give-up dialog last built,
 * and the other way round.
 */
package app.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.R;
import com.example.utx.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

 /**
  * Holds the row's time view, user id and id view from bind time. The id view's text is read only
  * when the report request is built.
  */
 class EventPickerClickListener implements View.OnClickListener {
    private final TextView pickerView;
    private final String pickerUserId;
    private final TextView pickerIdView;
    private final CustomerAdapter adapter;

    EventPickerClickListener(CustomerAdapter adapter, TextView timeView, String userId, TextView idView) {
        this.adapter = adapter;
        this.pickerView = timeView;
        this.pickerUserId = userId;
        this.pickerIdView = idView;
    }

    /**
     * Builds three entries, the last being the custom-reason trigger, and shows them with the
     * platform's simple spinner layouts.
     */
    public void onClick(View v) {
        final View alert = View.inflate(adapter.context, R.layout.event_report, null);
        Spinner spinner = alert.findViewById(R.id.yt_spinner);
        adapter.spinnerItems = new ArrayList();
        adapter.spinnerItems.add("");
        adapter.spinnerItems.add("");
        adapter.spinnerItems.add("");
        // Stored on the adapter, where SpinnerAddListener later replaces it after adding a custom
        // entry.
        adapter.spinnerAdapter = new ArrayAdapter(adapter.context, android.R.layout.simple_spinner_item, adapter.spinnerItems);
        adapter.spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter.spinnerAdapter);
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, spinner));
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setView(alert);
        builder.setPositiveButton("", new ReportClickListener(this, spinner));
        builder.setNegativeButton("", null);
        builder.create().show();
    }

     /**
      * Watches for the trigger entry. With three items that is position 2, so the initial
      * selection of position 0 does nothing.
      */
     static class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
        final Spinner spinner;
        final EventPickerClickListener pickerListener;

         SpinnerSelectionListener(EventPickerClickListener pickerListener, Spinner spinner) {
            this.pickerListener = pickerListener;
            this.spinner = spinner;
        }

        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Only the current last entry opens the prompt, because custom entries are always
            // inserted before it.
            if (position == pickerListener.adapter.spinnerItems.size() - 1) {
                final EditText editText = new EditText(pickerListener.adapter.context);
                AlertDialog.Builder builder = new AlertDialog.Builder(pickerListener.adapter.context);
                builder.setTitle("").setIcon(android.R.drawable.ic_dialog_info).setView(editText).setNegativeButton("", new SpinnerCancelListener(this));
                builder.setPositiveButton("", new SpinnerAddListener(this, editText));
                builder.show();
            }

        }

        public void onNothingSelected(AdapterView<?> parent) {
        }

        /**
         * Adds the typed reason before the trigger and selects it. Example: 3 items, the value
         * goes in at index 2, the size becomes 4, and index 2 is selected, which is not the
         * trigger.
         */
        static class SpinnerAddListener implements DialogInterface.OnClickListener {
            final EditText editText;
            final SpinnerSelectionListener spinnerListener;

            SpinnerAddListener(SpinnerSelectionListener spinnerListener, EditText editText) {
                this.spinnerListener = spinnerListener;
                this.editText = editText;
            }

            public void onClick(DialogInterface dialog, int which) {
                String value = editText.getText().toString();
                if (value.length() == 0) {
                    spinnerListener.spinner.setSelection(0, true);
                    Toast.makeText(spinnerListener.pickerListener.adapter.context, "", Toast.LENGTH_SHORT).show();
                }

                // Empty text instead resets the selection to the first entry and shows a toast;
                // the list is not changed.
                if (value.length() > 0) {
                    spinnerListener.pickerListener.adapter.spinnerItems.add(spinnerListener.pickerListener.adapter.spinnerItems.size() - 1, value);
                    spinnerListener.pickerListener.adapter.spinnerAdapter = new ArrayAdapter(spinnerListener.pickerListener.adapter.context, android.R.layout.simple_spinner_item, spinnerListener.pickerListener.adapter.spinnerItems);
                    spinnerListener.pickerListener.adapter.spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerListener.spinner.setAdapter(spinnerListener.pickerListener.adapter.spinnerAdapter);
                    spinnerListener.spinner.setSelection(spinnerListener.pickerListener.adapter.spinnerItems.size() - 2, true);
                }

            }
        }

        /**
         * Cancelling the prompt moves the spinner back to the first entry so the trigger is not
         * left selected.
         */
        static class SpinnerCancelListener implements DialogInterface.OnClickListener {
            final SpinnerSelectionListener spinnerListener;

            SpinnerCancelListener(SpinnerSelectionListener spinnerListener) {
                this.spinnerListener = spinnerListener;
            }

            public void onClick(DialogInterface dialog, int which) {
                spinnerListener.spinner.setSelection(0, true);
                Toast.makeText(spinnerListener.pickerListener.adapter.context, "", Toast.LENGTH_SHORT).show();
            }
        }
    }

     /**
      * Sends the report when the dialog's positive button is pressed; the negative button just
      * closes the dialog.
      */
     static class ReportClickListener implements DialogInterface.OnClickListener {
        String event;
        final Spinner spinner;
        final EventPickerClickListener pickerListener;

         ReportClickListener(EventPickerClickListener pickerListener, Spinner spinner) {
            this.pickerListener = pickerListener;
            this.spinner = spinner;
        }

        public void onClick(DialogInterface dialog, int which) {
            // Read before queuing, so getParams, which runs when Volley builds the body, sends
            // this selection.
            event = spinner.getSelectedItem().toString();//要传入服务器的数据
            String report = ApiUrls.indexBaseUrl + "Main/utxycevent";
            Volley.newRequestQueue(pickerListener.adapter.context.getApplicationContext()).add(new ReportRequest(Request.Method.POST, report, new ReportResponseListener(), new ReportErrorListener()));
        }

        class ReportRequest extends StringRequest {
            ReportRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
                super(method, url, listener, errorListener);
            }

            /**
             * Four form fields: user id, event id from the row's id view, the adapter's eventTime,
             * and the selected reason.
             */
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap();
                params.put("yt_userid", pickerListener.pickerUserId);
                params.put("yt_etid", pickerListener.pickerIdView.getText().toString());
                params.put("yt_time", pickerListener.adapter.eventTime);
                params.put("yt_event", event);
                return params;
            }
        }

        class ReportErrorListener implements Response.ErrorListener {
            ReportErrorListener() {
            }

            /**
             * Failures are only printed; no dialog or toast is shown.
             */
            public void onErrorResponse(VolleyError error) {
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
            }
        }

        class ReportResponseListener implements Response.Listener {
            ReportResponseListener() {
            }

            public void onResponse(Object response) {
                handleReportResponse((String) response);
            }

            /**
             * The parsed reply is printed and compared for a toast; no rows or local data are
             * changed.
             */
            public void handleReportResponse(String response) {
                System.out.println("" + ResponseParser.parse(response));
                if (ResponseParser.parse(response).equals("")) {
                    Toast.makeText(pickerListener.adapter.context, "", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
}
