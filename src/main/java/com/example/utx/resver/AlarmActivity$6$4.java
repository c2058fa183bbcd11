package com.example.utx.resver;

import android.view.View;

/**
 * Dismisses the dialog only. The player, the vibration and the stored time are left as they are.
 */
class AlarmActivity$6$4 implements View.OnClickListener {
    AlarmActivity$6$4(AlarmActivity$6 o) { super();
        outer = o;
    }

    @Override
    public void onClick(View view) {
        outer.activity.dialog.dismiss();
    }

    final AlarmActivity$6 outer;
}
