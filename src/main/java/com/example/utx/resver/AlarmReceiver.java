/*
 * Broadcast receiver that turns every alarm into an AlarmActivity launch, copying all extras
 * across and making sure frequency is never null.
 */
package com.example.utx.resver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the alarms the app sets with AlarmManager: the event reminders (request code
 * 1001+position) and the contact-group reminders of Comefrends (request code 10001+i). When one
 * goes off it opens the ring screen AlarmActivity with the extras the alarm carries (text,
 * frequency, et_pl_remind, cycle_num, is_sound, time, et_id).
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent alarm = new Intent(context, AlarmActivity.class);
        if (intent.getExtras() != null) {
            alarm.putExtras(intent.getExtras());
        }
        // The contact-group alarms carry only user_id and text: they ring as a one-time reminder.
        if (alarm.getStringExtra("frequency") == null) {
            alarm.putExtra("frequency", "");
        }
        // A receiver's context has no activity task, so NEW_TASK is required to start an activity
        // from it.
        alarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(alarm);
    }
}
