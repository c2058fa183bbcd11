/*
 * Runs as an activity in which the user picks a date and time on a calendar view, and returns the
 * pick to the caller. The indicator callback records which of two modes is selected. The button
 * builds a padded text from the picked Calendar, plus a second text from three Calendar fields
 * read by number. The result goes back with code 101 only when Errors.isFutureTime accepts the
 * text. Otherwise a toast asks for a new choice and the activity stays open.
 */
package com.example.utx.down.canider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.carbs.android.gregorianlunarcalendar.library.view.GregorianLunarCalendarView;
import cn.carbs.android.indicatorview.library.IndicatorView;

import com.example.utx.R;
import com.example.utx.View.Errors;
import com.example.utx.down.Newprojects;
import com.example.utx.other.Other;

import java.text.ParseException;
import java.util.Calendar;

public class DialogActivityGLC extends Activity implements View.OnClickListener, IndicatorView.c {

    private GregorianLunarCalendarView calendarView;
    private IndicatorView indicatorView;
    private Button dataButton;
    /**
     * The last i1 passed to the indicator callback, 0 until the callback fires. It is returned as
     * the type extra.
     */
    private int selectedType=0;
    private String tag="";
    String resultText="";/*选择日期的中间值*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_glc);
        // The caller's tag decides the target class of the result intent in onClick and is sent
        // back unchanged.
        tag=getIntent().getStringExtra("tag");
        calendarView = (GregorianLunarCalendarView) findViewById(R.id.calendar_view);
        calendarView.a();

        indicatorView = (IndicatorView) findViewById(R.id.indicator_view);
        indicatorView.setOnIndicatorChangedListener(this);

        dataButton = (Button) findViewById(R.id.button_get_data);

        dataButton.setOnClickListener(this);

        /* 对日历时间/日期变化的监听方法。*/
        calendarView.setOnDateChangedListener(new GregorianLunarCalendarView.b_2() {

            @Override
            public void a(GregorianLunarCalendarView.a_2 calendarData) {
            }
        });
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_get_data) {
            GregorianLunarCalendarView.a_2 calendarData = calendarView.getCalendarData();

            Calendar calendar = calendarData.a();
            int hou=calendarData.e;
            int min=calendarData.f;

            // MONTH is zero-based, so index 2 becomes "03" and index 10 becomes "11". Day, hou and
            // min get a leading zero below 10, so day 5 reads "05" and a min of 3 reads "03". The
            // result has the shape year-month-day hou:min.
            resultText=calendar.get(Calendar.YEAR)+"-"+
                       (calendar.get(Calendar.MONTH) < 9? "0"+(calendar.get(Calendar.MONTH)+1):(calendar.get(Calendar.MONTH)+1))+"-"+
                       (calendar.get(Calendar.DAY_OF_MONTH) < 10? "0"+calendar.get(Calendar.DAY_OF_MONTH):String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))+" "+
                       (  hou < 10? "0"+hou:String.valueOf(hou))+":"+
                       (  min < 10? "0"+min:String.valueOf(min))+"";

            String Lunar = calendar.get(801)+"-"+calendar.get(802)+"-"+calendar.get(803);
                try {
                    // 选择的时间不早于当前时间才返回
                    if(Errors.isFutureTime(resultText)) {
                        // Both branches send the same extras and code 101 and then finish. Only
                        // the intent's target class differs: Newprojects for tag "2" and Other for
                        // anything else.
                        if (tag.equals("2")) {
                            Intent intents = new Intent(DialogActivityGLC.this, Newprojects.class);
                            intents.putExtra("Gregorian", resultText);/*Gregorian是公历/阳历 Lunar是阴历/农历*/
                            intents.putExtra("Lunar",Lunar);
                            intents.putExtra("tag", tag);
                            intents.putExtra("type",selectedType);
                            setResult(101, intents);
                            finish();//结束这个页面。
                        } else {
                            Intent intents = new Intent(DialogActivityGLC.this, Other.class);
                            intents.putExtra("Gregorian", resultText);
                            intents.putExtra("Lunar",Lunar);
                            intents.putExtra("tag", tag);
                            intents.putExtra("type",selectedType);
                            setResult(101, intents);
                            finish();
                        }
                    }else{
                        try {
                            Toast.makeText(this, "选择时间小于当前时间，请重新选择", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                        }
                    }
                } catch (ParseException e) {
                    // If isFutureTime cannot parse the text, the trace is only printed. No result
                    // is set and the activity stays open.
                    e.printStackTrace();
                }
            }
        }

    @Override
    public void a(int i, int i1) {
        selectedType = i1;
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

}
