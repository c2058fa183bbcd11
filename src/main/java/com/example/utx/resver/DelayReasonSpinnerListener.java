/*
 * Builds a custom-reason dialog from the myedittext layout when the spinner lands on its final
 * entry. The dialog gets handlers twice: the builder's positive and negative buttons, and the
 * layout's own yes and no text views. Every handler keeps a reference to this listener and,
 * through it, to the spinner and to DelayReasonClickListener. Other positions and
 * onNothingSelected do nothing.
 */
package com.example.utx.resver;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.utx.R;

/**
 * Watches the reason spinner. Only the last entry reacts: it opens a text dialog whose handlers
 * either add the typed reason or reset the spinner to entry 0.
 */
class DelayReasonSpinnerListener implements AdapterView.OnItemSelectedListener
{
    /**
     * Kept so the dialog handlers created here can reach the spinner through this listener.
     */
    final Spinner spinner;
    
    final DelayReasonClickListener outer;

    DelayReasonSpinnerListener(DelayReasonClickListener o, Spinner spinner1)
    {
        outer = o;
        spinner = spinner1;
        
        
    }

    @Override
    public void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        // the last entry lets the user type a custom reason
        if (paramInt == -1 + outer.activity.items.size())
        {
            // Example: with items holding 4 entries, only position 3 reaches this block, and
            // positions 0 to 2 fall through. The view is inflated with no parent because the
            // dialog hosts it.
            View view = View.inflate(outer.activity, R.layout.myedittext, null);
            // The same EditText goes to both positive handlers, so each can read the typed text
            // when clicked.
            EditText edittext = (EditText)view.findViewById(R.id.title_content);
            TextView textview = (TextView)view.findViewById(R.id.title_yes);
            TextView textview1 = (TextView)view.findViewById(R.id.title_no);
            AlertDialog.Builder builder = new AlertDialog.Builder(outer.activity);
            // builder1 is the same builder, so create() below includes both buttons.
            AlertDialog.Builder builder1 = builder.setView(view).setNegativeButton("", new CustomReasonNegativeListener(this));
            builder1.setPositiveButton("", new CustomReasonPositiveListener(this, edittext));
            AlertDialog alertdialog = builder.create();
            alertdialog.show();
            // The layout's own buttons each hold the dialog so they can dismiss it.
            textview.setOnClickListener(new CustomReasonYesClickListener(this, alertdialog, edittext));
            textview1.setOnClickListener(new CustomReasonNoClickListener(this, alertdialog));
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
