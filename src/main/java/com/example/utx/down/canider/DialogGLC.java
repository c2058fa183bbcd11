/*
 * Shows the same calendar layout as a plain dialog and, when the button is pressed, toasts the
 * picked date instead of returning it. onCreate sizes the window before it looks up the views. The
 * indicator callback is routed to showSolarCalendar or showLunarCalendar. onClick formats a
 * Gregorian line and a Lunar line from the view's Calendar.
 */
package com.example.utx.down.canider;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import cn.carbs.android.gregorianlunarcalendar.library.view.GregorianLunarCalendarView;
import cn.carbs.android.indicatorview.library.IndicatorView;

import com.example.utx.R;

import java.util.Calendar;

public class DialogGLC extends Dialog implements View.OnClickListener, IndicatorView.c {
    /**
     * Kept so the toast can use the application context.
     */
    private Context context;

    private GregorianLunarCalendarView calendarView;

    private IndicatorView indicatorView;
    private Button dataButton;

    public DialogGLC(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_glc);
        sizeDialog();

        calendarView = (GregorianLunarCalendarView) findViewById(R.id.calendar_view);

        indicatorView = (IndicatorView) findViewById(R.id.indicator_view);
        indicatorView.setOnIndicatorChangedListener(this);

        dataButton = (Button) findViewById(R.id.button_get_data);
        dataButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_get_data) {
            GregorianLunarCalendarView.a_2 calendarData = calendarView.getCalendarData();

            Calendar calendar = calendarData.a();

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Gregorian : ")
                    .append(calendar.get(Calendar.YEAR))
                    .append("-");
            // MONTH is zero-based. Indices 0 to 8 are months 1 to 9 and get a leading zero, so
            // index 2 prints "03" and index 10 prints "11".
            if ((calendar.get(Calendar.MONTH)) < 9){
                stringBuilder.append("0"+(calendar.get(Calendar.MONTH) + 1));
            }else {
                stringBuilder.append((calendar.get(Calendar.MONTH) + 1));
            }
            stringBuilder.append("-");
            if ((calendar.get(Calendar.DAY_OF_MONTH)) < 10){
                stringBuilder.append("0"+calendar.get(Calendar.DAY_OF_MONTH));
            }else {
                stringBuilder.append(calendar.get(Calendar.DAY_OF_MONTH));
            }
            // The Lunar line joins three Calendar fields read by number, with no padding.
            stringBuilder.append("\n")
                    .append("Lunar     : ")
                    .append(calendar.get(801))
                    .append("-")
                    .append(calendar.get(802))
                    .append("-")
                    .append(calendar.get(803));

            String text = stringBuilder.toString();
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void a(int i, int i1) {
        // An i1 of 0 or 1 picks the mode. Any other value calls neither method.
        if (i1 == 0) {
            showSolarCalendar();
        } else if (i1 == 1) {
            showLunarCalendar();
        }
    }

    private void showSolarCalendar() {
        calendarView.b();
    }

    private void showLunarCalendar() {
        calendarView.c();
    }

    /**
     * The width is 90% of the screen, capped at 480dp. A 1080px screen at density 3 gives 972px,
     * which is under the 1440px cap. A 2560px screen at density 2 gives 2304px, which is cut to
     * 960px. The decor padding is zeroed so the whole width goes to the content.
     */
    private void sizeDialog() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (0.9 * getScreenWidth(getContext()));
        if (layoutParams.width > dpToPx(getContext(), 480)) {
            layoutParams.width = dpToPx(getContext(), 480);
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    private int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast. For example, 10dp at density
     * 1.75 is 17.5, plus 0.5 gives 18.
     */
    private int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


}
