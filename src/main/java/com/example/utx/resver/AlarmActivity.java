/*
 * Runs the full-screen alarm for one stored reminder. onCreate reads the reminder from the
 * launching Intent, lights the screen through window flags and a wake lock, and plays a looping
 * sound or a vibration pattern. It then shows a non-cancelable dialog whose buttons complete the
 * reminder, snooze it by 10, 30 or 60 minutes, or move it to a picked time. With a network, each
 * action posts to the server with Volley and changes the matching contente_table row only after a
 * reply that parses to "1"; without one, it writes the row directly. The snooze buttons share the
 * alarmYear…alarmMinute fields, the picker popup shares the temp fields, and newTime carries the
 * chosen time into each request body and database write. The SQLite handle opened in onCreate is
 * closed by whichever action ends the activity, after that action's write.
 */
package com.example.utx.resver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.activityd.ActivityStack;
import com.example.utx.activityd.SysApplication;
import com.example.utx.util.DateShifter;
import com.example.utx.derlog.SelfDialog;
import com.example.utx.textrun.AlwaysMarqueeTextView;
import app.reminder.ReminderFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 闹钟对话框
 */
public class AlarmActivity extends Activity {
    NumberPicker dayPicker;//日期
    NumberPicker hourPicker;//小时
    NumberPicker minutePicker;//分钟
    TextView displayView;
    List<String> items;
    ArrayAdapter<String> adapter;
    int repeatCount;
    /**
     * Callback for the end of an alarm action. The online paths and most snooze paths assign
     * finisher and call onFinish inside a try whose catch discards every exception, so finish()
     * after that block runs whatever the callback does.
     */
    public interface OnFinishListener {
        public void onFinish();
       }
    int selectedIndex;
    /**
     * Time the alarm is treated as firing at, rebuilt in onCreate as year-month-day hour:minute
     * with unpadded parts, or copied from et_pl_remind. onCreate and the picker popup both split
     * it by position: the first four characters must be the year, and the separators must be '-',
     * ' ' and ':', in that order.
     */
    String remindTime;//提醒时间
    int pickerIndex;
    /**
     * Set by the snooze handlers and by the popup's confirm button just before a request is
     * queued. It is read back by getParams, the response handlers and the offline writes, so it
     * always holds the most recently requested time.
     */
    String newTime;//延迟之后的时间
    OnFinishListener finisher;
    /**
     * Read from the "test" preferences in onCreate, defaulting to an empty string; it is sent as
     * yt_userid with every snooze and picked-time request.
     */
    String user_id;
    /**
     * Alarm time as numbers, parsed from remindTime in onCreate. alarmMonth is 1-based because it
     * comes from the text. The three snooze buttons advance these fields in place, so a second
     * snooze after a failed request adds to the value already shifted, and mixing buttons adds up
     * too.
     */
    int alarmYear;
    int alarmMonth;
    int alarmDay;
    int alarmHour;
    int alarmMinute;
    /**
     * Database opened once in onCreate and shared by every handler. The handlers run UPDATE
     * statements on it and then close it, so no code may use it after a handler has closed it;
     * calls on a closed SQLiteDatabase throw IllegalStateException.
     */
    SQLiteDatabase db;
    /**
     * Clock reading taken once in onCreate. currentMonth keeps Calendar's 0-based month, which is
     * why every use adds 1. The snooze buttons take month lengths and the leap-year test from
     * these fields.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private int currentHour;
    private int currentMinute;
    /**
     * The is_sound extra. Only the exact string "0" selects vibration; any other value, including
     * a missing extra, plays the sound.
     */
    private String soundFlag;
    AudioManager mAudioManager;
    /**
     * Looping player for R.raw.dd, created in onCreate. The action handlers, onStop (screen on
     * only) and onDestroy stop it; nothing in this class restarts it after a stop.
     */
    MediaPlayer player;
    /**
     * System vibrator. It loops its pattern until cancel() is called by onDestroy or by those
     * snooze paths that call it.
     */
    Vibrator vibrator;
    AlertDialog dialog;

    PowerManager powerManager;
    /**
     * Acquired in onCreate with no timeout. The releaseTask posted on handler is the only release
     * in this class.
     */
    PowerManager.WakeLock mWakelock;
    Handler handler = new Handler();
    /**
     * Values behind the picker popup's labels. They are seeded from the alarm fields in onCreate
     * and overwritten when the popup's confirm button parses its labels, so reopening the popup
     * shows the last confirmed time.
     */
    private int tempYear;
    private int tempMonth;
    private int tempDay;
    private int tempHour;
    private int tempMinute;
    private int tempSecond;

    /**
     * Builds the whole alarm in one pass. The window flags and wake lock come first, then the
     * database and Intent extras, the volume check, the choice of remindTime and the start of
     * ringing. Last come the listeners on the inflated clackview layout, which is shown in an
     * AlertDialog over the clock_main content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar c = Calendar.getInstance();
        SysApplication.getInstance().addActivity(this);
        // The helper is created here, but the database is opened only after the window is set up.
        // requestWindowFeature below must stay ahead of setContentView, because requesting a
        // window feature after content has been added throws.
        SQLiteHelper helper = new SQLiteHelper(AlarmActivity.this);
            // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 获取Window
        Window win = this.getWindow();
        // 获取当前的布局参数
        LayoutParams lp = win.getAttributes();
                // 设置窗口特性：点亮屏幕、锁屏时显示、解除键盘锁
        int flags = LayoutParams.FLAG_TURN_SCREEN_ON
                | LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | LayoutParams.FLAG_DISMISS_KEYGUARD;
        // 属性应用到窗口
        win.addFlags(flags);

        //获取唤醒锁
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK together with ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is
        // acquired. ON_AFTER_RELEASE keeps it lit for a short while after release. The window
        // flags above let the dialog appear over the keyguard.
        mWakelock= powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "TAG");
        // 3*60*1000 is 180000 ms. The lock is held until releaseTask runs, even if the activity
        // has already finished, because the posted Runnable stays queued on handler.
        mWakelock.acquire();
        handler.postDelayed(releaseTask, 3*60*1000);
        // The database is opened readable, yet the handlers run UPDATE statements on it.
        // getReadableDatabase returns the same writable database as getWritableDatabase unless the
        // database can only be opened read-only.
        db = helper.getReadableDatabase();
        SharedPreferences preferences = getSharedPreferences("test", MODE_PRIVATE);
        // An empty user_id is still sent as yt_userid; nothing here checks it.
        user_id = preferences.getString("user_id", "");

        // This snapshot feeds the remindTime fallback built a few statements below and the
        // month-length checks in the snooze buttons. It is not refreshed later, even if the alarm
        // stays open past midnight.
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH);
        currentDay = c.get(Calendar.DAY_OF_MONTH);
        currentHour = c.get(Calendar.HOUR_OF_DAY);
        currentMinute = c.get(Calendar.MINUTE);
        currentSecond = c.get(Calendar.SECOND);
        // The dialog built at the end of onCreate holds the visible controls. Only the popup's
        // anchor view msg_bg is looked up in this layout.
        setContentView(R.layout.clock_main);
        Intent intent = getIntent();
        // Intent extras: text is the content shown in the marquee. time is the set time and
        // et_pl_remind the stored reminder time. frequency is the repeat kind, with an empty
        // string for a one-time event. cycle_num is the count used by the 日, 周, 月 and 年 kinds.
        // et_id is the row key for every SQL update and request body.
        final String et_content = intent.getStringExtra("text");
        intent.getStringExtra("k");
        final String frequency = intent.getStringExtra("frequency");
        final String PL_remind = intent.getStringExtra("et_pl_remind");
        final String xunhuancycle=intent.getStringExtra("cycle_num");

        System.out.println("////////////////////////////////frequency"+PL_remind);
        soundFlag = intent.getStringExtra("is_sound");
        // frequency must be present. equals is called on it here and in every handler, so a
        // missing extra throws NullPointerException.
        if (frequency.equals("")) {
            remindTime = intent.getStringExtra("time");
        } else {
            remindTime = intent.getStringExtra("et_pl_remind");
        }
        // Every UPDATE binds et_id as a parameter, and every request sends it as a form field, so
        // a null et_id matches no row.
        final String et_id = intent.getStringExtra("et_id");
        System.out.println("asdasdasd?///////////////////////" + remindTime);
        System.out.println("asdasdasdDASDAS?////////////////////" + user_id + "///" + et_id);

        int current_bell;

        mAudioManager = (AudioManager)
                getSystemService(Context.AUDIO_SERVICE);
        // MediaPlayer.create plays on the music stream by default, so a muted media volume would
        // silence the alarm. Only a volume of exactly 0 is raised, to index 8 with no UI flags;
        // any non-zero setting is left as the user set it.
        int ringVolume = mAudioManager.getStreamVolume(mAudioManager.STREAM_MUSIC);
        if(ringVolume==0) {
            mAudioManager.setStreamVolume( //此方法可以设置各类音频的音量
                    AudioManager.STREAM_MUSIC,  //音频类：媒体
                    8,  //音量大小
                    0);  //标志
        }
            // Read after the possible change, so the stored value is the volume the alarm actually
            // plays at.
            current_bell = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 当前媒体音量
        // commit() writes synchronously and returns only once the "bell" preference file is
        // updated.
        SharedPreferences bell=getSharedPreferences("bell",MODE_PRIVATE);
        SharedPreferences.Editor  editor0=bell.edit();
        editor0.putInt("bell",current_bell);
        editor0.commit();

        // For parsing, SimpleDateFormat ignores the count of pattern letters between delimiters,
        // so unpadded strings such as those built from currentMonth + 1 still parse.
        SimpleDateFormat dfs1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // days1 stays 0 when either extra is null or cannot be parsed, because the empty catch
        // below swallows the exception. A 0 then counts as not passed, and each repeating branch
        // falls back to et_pl_remind.
        long days1 = 0;
        try {
            Date begin=dfs1.parse(intent.getStringExtra("time"));
            Date end=dfs1.parse(intent.getStringExtra("et_pl_remind"));
            // between is time minus et_pl_remind in milliseconds. It is positive when the set time
            // lies after the stored reminder time.
            long between=(begin.getTime()-end.getTime());

            // Integer division splits between into whole days, leftover hours and leftover
            // minutes, and the sum below rebuilds one minute total. For 93,900,000 ms: day1 = 1,
            // hour1 = 26 − 24 = 2, min1 = 1565 − 1440 − 120 = 5, so days1 = 1440 + 120 + 5 = 1565.
            // A negative gap truncates toward zero, so every part and the total stay non-positive.
            long day1=between/(24*60*60*1000);
            long hour1=(between/(60*60*1000)-day1*24);
            long min1=((between/(60*1000))-day1*24*60-hour1*60);
            // 两个时间相差的分钟数
            days1=day1*24*60+hour1*60+min1;
            System.out.println("XXX延迟事件》》》》》》》》》》》》》》》》》》》》+///"+day1);
        }catch (Exception e){

        }
        // A one-time event always uses the current clock. Every other frequency, including unknown
        // values, uses the current clock when days1 > 0 and et_pl_remind otherwise; the five
        // non-empty branches apply the same rule. The clock string has unpadded parts, so month 3
        // and minute 7 appear as "-3-" and ":7".
        if (frequency.equals("")){//直接显示时间
            remindTime = currentYear + "-" + (currentMonth + 1)+ "-" + currentDay + " " + currentHour + ":"
                    + currentMinute;
        }else if (frequency.equals("每天")){//每天事件
            if(days1>0)  {//过了
                remindTime = currentYear + "-" + (currentMonth + 1)+ "-" + currentDay + " " + currentHour + ":"
                        + currentMinute;
            }else{//没过
                remindTime = intent.getStringExtra("et_pl_remind");
            }
        }else if (frequency.equals("每周")){//每周事件
            if(days1>0)  {//过了
                remindTime = currentYear + "-" + (currentMonth + 1)+ "-" + currentDay + " " + currentHour + ":"
                        + currentMinute;
            }else{//没过
                remindTime = intent.getStringExtra("et_pl_remind");
            }
        }else if (frequency.equals("每月")){//每月事件
            if(days1>0)  {//过了
                remindTime = currentYear + "-" + (currentMonth + 1)+ "-" + currentDay + " " + currentHour + ":"
                        + currentMinute;
            }else{//没过
                remindTime = intent.getStringExtra("et_pl_remind");
            }
        }else if (frequency.equals("每年")){//每年事件
            if(days1>0)  {//过了
                remindTime = currentYear + "-" + (currentMonth + 1)+ "-" + currentDay + " " + currentHour + ":"
                        + currentMinute;
            }else{//没过
                remindTime = intent.getStringExtra("et_pl_remind");
            }
        }else{//XX时间
            if(days1>0)  {//过了
                remindTime = currentYear + "-" + (currentMonth + 1)+ "-" + currentDay + " " + currentHour + ":"
                        + currentMinute;
            }else{//没过
                remindTime = intent.getStringExtra("et_pl_remind");
            }
        }

        System.out.println("///当前音量2、、、、、、、、、、、、、"+current_bell);

        // create() returns an already prepared player, so start() needs no prepare() call. Looping
        // keeps it sounding until a handler or a lifecycle callback stops it.
        player = MediaPlayer.create(this, R.raw.dd);
        player.setLooping(true);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//获得系统震动服务

        // A repeat index of 0 makes vibrate() restart the pattern from its first entry until
        // cancel(). The null check sends a missing is_sound to the sound branch. In the vibration
        // branch the player is created but never started.
        if (soundFlag!=null && soundFlag.equals("0")) {
            long[] pattern = {1000, 500, 1000, 500}; //等待1000ms后振动500ms，循环重复
            vibrator.vibrate(pattern, 0);
        } else {
                this.player.start();
        }

                // Splits remindTime by position. The first four characters are the year, the
                // character at index 4 is skipped as a separator, and the rest is cut at the first
                // '-', ' ' and ':'. A remainder like 3-5 9:07 gives month 3, day 5, hour 9 and
                // minute 7, and parseInt accepts the leading zero. A string without these
                // separators makes substring throw StringIndexOutOfBoundsException.
                final String year_string = remindTime.substring(0,4);
                String remindTime2 = remindTime.substring(5, remindTime.length());
                final String month_string = remindTime2.substring( 0,remindTime2.indexOf("-"));
                final String day_string = remindTime2.substring(remindTime2.indexOf("-") + 1, remindTime2.indexOf(" "));
                final String hour_string = remindTime2.substring(remindTime2.indexOf(" ") + 1, remindTime2.indexOf(":"));
                final String minute_string=remindTime2.substring(remindTime2.indexOf(":")+1,remindTime2.length());
                // All five parts must be decimal integers, or parseInt throws
                // NumberFormatException and onCreate stops before the dialog is built.
                alarmYear = Integer.parseInt(year_string);
                alarmMonth = Integer.parseInt(month_string);
                alarmDay = Integer.parseInt(day_string);
                alarmHour = Integer.parseInt(hour_string);
                alarmMinute = Integer.parseInt(minute_string);
                // The "other time" popup starts its labels from the reminder time.
                tempYear = alarmYear;
                tempMonth = alarmMonth;
                tempDay = alarmDay;
                tempHour = alarmHour;
                tempMinute = alarmMinute;
        String month = null;
        String day = null;
        String hour = null;
        String minute = null;
        if(Integer.toString(alarmMonth).length() == 1){
                    month= "0"+Integer.toString(alarmMonth);
                }else{
                    month = Integer.toString(alarmMonth);
                }
                if(Integer.toString(alarmDay).length() == 1){
                    day = "0"+Integer.toString(alarmDay);
                }else{
                    day = Integer.toString(alarmDay);
                }


                if(Integer.toString(alarmHour).length() == 1){
                    hour= "0"+Integer.toString(alarmHour);
                }else{
                    hour = Integer.toString(alarmHour);
                }
                if(Integer.toString(alarmMinute).length() == 1){
                    minute= "0"+Integer.toString(alarmMinute);
                }else{
                    minute = Integer.toString(alarmMinute);
                }
        // clackview is inflated without a parent because it becomes the AlertDialog's content at
        // the end of onCreate. Every button below is looked up in this view, not in the activity
        // layout.
        final View myView1 = View.inflate(this, R.layout.clackview, null);
        final AlwaysMarqueeTextView content = (AlwaysMarqueeTextView) myView1.findViewById(R.id.clock_content);
        // tv_shure is the right-hand completion button. content_colse completes a repeating
        // reminder for good. ten_minics, half_hours and one_hours snooze, and tiem_other opens the
        // time picker.
        final TextView tv_shure = (TextView) myView1.findViewById(R.id.clock_shure);
        final TextView shareshow = (TextView) myView1.findViewById(R.id.mustic_time);
        final TextView content_colse = (TextView) myView1.findViewById(R.id.content_colse);
        final TextView ten_minics = (TextView) myView1.findViewById(R.id.ten_minics);
        final TextView half_hours = (TextView) myView1.findViewById(R.id.half_hours);
        final TextView one_hours = (TextView) myView1.findViewById(R.id.one_hours);
        TextView other_hours = (TextView) myView1.findViewById(R.id.tiem_other);
        content.setText(et_content);//备忘内容
       // The time line uses the raw extras, not remindTime. A one-time event shows its set time; a
       // repeating one shows the stored reminder time.
       if (frequency.equals("")) {//如果是单次事件，显示备忘设置的具体时间
            shareshow.setText(intent.getStringExtra("time"));
        } else {//如果是重复时间，显示备忘中提醒时间
            shareshow.setText(intent.getStringExtra("et_pl_remind"));
       }
        //根据频率来判断关闭按键上面显示的文字
        if(frequency.equals("每天")){
            // Only a one-time event hides content_colse, because for it tv_shure already sets
            // et_tixing. Every repeating or unknown frequency shows both buttons: tv_shure moves
            // the reminder on, and content_colse ends it.
            tv_shure.setText("本日已完成");
            content_colse.setVisibility(View.VISIBLE);
        }else if (frequency.equals("每周")){
            tv_shure.setText("本周已完成");
            content_colse.setVisibility(View.VISIBLE);
        }else if (frequency.equals("每月")){
            tv_shure.setText("本月已完成");
            content_colse.setVisibility(View.VISIBLE);
        }else if (frequency.equals("每年")){
            tv_shure.setText("本年已完成");
            content_colse.setVisibility(View.VISIBLE);
        }else if (frequency.equals("")) {//如果是单次事件，右键的显示文字要改变
           tv_shure.setText("不再提醒");
            content_colse.setVisibility(View.GONE);
        }else {
            tv_shure.setText("本时段已完成");
            content_colse.setVisibility(View.VISIBLE);
        }
        // Ends a reminder permanently. Online, it asks for confirmation, posts et_id to
        // messages/et_tixing and, on a reply of "1", sets et_tixing to "2" for the row. Offline,
        // it writes the same value at once without asking.
        content_colse.setOnClickListener(new TextView.OnClickListener(){//外部关闭按钮设置

            @Override
            public void onClick(View v) {
                // Only the network check decides between a server round trip and a direct local
                // write; the server is never contacted when it fails.
                if(NetworkUtils.isNetworkAvailable(AlarmActivity.this)){
                    final SelfDialog selfDialog = new SelfDialog(AlarmActivity.this);
                    selfDialog.setTitleText("你确定这个提醒完成吗？");
                    selfDialog.setMessageText("点击是，完成这个提醒，以后不再提醒。");
                    // The button labelled 否 is attached through setYesButton and only dismisses. 是
                    // goes through setNoButton and is the one that sends the request.
                    selfDialog.setYesButton("否", new SelfDialog.YesClickListener() {
                        @Override
                        public void onYesClick() {
                            selfDialog.dismiss();
                        }
                    });
                    selfDialog.setNoButton("是", new SelfDialog.NoClickListener() {
                        @Override
                        public void onNoClick() {
                            // Each confirmation creates its own RequestQueue on the application
                            // context, so the request is not tied to this activity's lifetime.
                            String url = ApiUrls.indexBaseUrl+"messages/et_tixing";
                            RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());
                            StringRequest stringRequest = new StringRequest (Request.Method.POST, url, new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"
                                                    + ResponseParser.parse(response));
                                            // ResponseParser.parse runs twice on the same
                                            // response: once for the log and once here. Only an
                                            // exact "1" counts as success; any other reply leaves
                                            // the row, the sound and the activity as they were.
                                            if (ResponseParser.parse(response).equals("1")) {
                                                Toast.makeText(AlarmActivity.this, "确认成功", Toast.LENGTH_SHORT).show();
                                                try {
                                                    // The write has its own try, so a failed update
                                                    // still reaches the close, stop and finish steps
                                                    // below.
                                                    db.execSQL("update contente_table set et_tixing=? where et_id = ?", new Object[]{"2", et_id});
                                                } catch (Exception e) {

                                                }
                                                // close, stop and the callback share one try. An
                                                // exception from any of them skips the rest of the
                                                // block, but finish() after it still runs.
                                                try {
                                                    db.close();
                                                    player.stop();

                                                    finisher = ((ReminderFragment) null).alarmCallbacks;

                                                    finisher.onFinish();
                                                } catch (Exception e) {

                                                }
                                                finish();
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // A failed request only shows a toast. The dialog and
                                            // the sound stay, so the user can tap again, which
                                            // builds a new request.
                                            Toast.makeText(AlarmActivity.this, "提交数据失败，请重试", Toast.LENGTH_SHORT).show();
                                            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                                        }
                                    })
                                    {
                                        //将map集合传给服务器
                                        @Override
                                        protected Map<String, String> getParams() {
                                            // Volley calls getParams when it encodes the POST body
                                            // as form fields; et_id is the only field.
                                            Map<String, String> params = new HashMap<String, String>();
                                            params.put("et_id", et_id);
                                            return params;
                                        }
                                    };
                            // add the request object to the queue to be executed
                            mQueue.add(stringRequest);
                        }
                    });
                    selfDialog.show();
                }else{
                    // Offline completion stores tq = "tag" in the "tag" preferences before the
                    // local write. None of these statements is in a try, so a failing write
                    // propagates out of the click handler before close, stop and finish.
                    SharedPreferences tag=getSharedPreferences("tag",MODE_PRIVATE);
                    SharedPreferences.Editor editor=tag.edit();
                    editor.putString("tq","tag");
                    editor.commit();
                    db.execSQL("update contente_table set et_tixing=?where et_id = ?", new Object[]{"2", et_id});
                        db.close();
                        player.stop();

                       finish();

                }
            }
        });

        //右键关闭按钮设置
        tv_shure.setOnClickListener(new TextView.OnClickListener() {

            // Completes the current occurrence. Online, a one-time event goes through the same
            // confirmation as content_colse. A repeating event posts at once and, on a reply of
            // "1", moves et_pl_remind to the next occurrence. Offline, the same writes are done
            // locally without a request.
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(AlarmActivity.this)) {
                    // The confirmation dialog is shown only for a one-time event, the case that
                    // writes et_tixing instead of moving et_pl_remind.
                    if (frequency.equals("")) {
                        final SelfDialog selfDialog = new SelfDialog(AlarmActivity.this);
                        selfDialog.setTitleText("你确定这个提醒完成吗？");
                        selfDialog.setMessageText("点击是，完成这个提醒，以后不再提醒。");
                        selfDialog.setYesButton("否", new SelfDialog.YesClickListener() {
                            @Override
                            public void onYesClick() {
                                selfDialog.dismiss();
                            }
                        });
                        selfDialog.setNoButton("是", new SelfDialog.NoClickListener() {
                            @Override
                            public void onNoClick() {
                                // Same endpoint and et_id body as content_colse; only the local
                                // write after success differs by frequency.
                                String url = ApiUrls.indexBaseUrl+"messages/et_tixing";
                                RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());
                                StringRequest stringRequest = new StringRequest (Request.Method.POST, url, new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX确认提醒"
                                                        + ResponseParser.parse(response));
                                                // As in the other handlers, only a parsed "1" leads
                                                // to the write and finish; other replies do nothing.
                                                if (ResponseParser.parse(response).equals("1")) {
                                                    Toast.makeText(AlarmActivity.this, "确认成功", Toast.LENGTH_SHORT).show();
                                                    if (frequency.equals("")) {
                                                        try {
                                                            db.execSQL("update contente_table set et_tixing=? where et_id = ?", new Object[]{"2", et_id});
                                                        } catch (Exception e) {

                                                        }
                                                    } else if (frequency.equals("每天")) {
                                                        String tiem;
                                                        if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                                                            tiem = DateShifter.shift(intent.getStringExtra("time"), 1);
                                                        } else {
                                                            tiem = intent.getStringExtra("time");
                                                        }
                                                        System.out.println("每天pltiem/////////////////////////" + tiem);
                                                        db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                                                    } else if (frequency.equals("每周")) {
                                                        String tiem;
                                                        if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                                                            tiem = DateShifter.shift(intent.getStringExtra("time"), 7);
                                                        } else {
                                                            tiem = intent.getStringExtra("time");
                                                        }
                                                        db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                                                    } else if (frequency.equals("每月")) {
                                                        String tiem;
                                                        if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                                                            tiem = DateShifter.shift(intent.getStringExtra("time"), Calendar.MONTH, 1);
                                                        } else {
                                                            tiem = intent.getStringExtra("time");
                                                        }
                                                        db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                                                    } else if (frequency.equals("每年")) {
                                                        String tiem;
                                                        if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                                                            tiem = DateShifter.shift(intent.getStringExtra("time"), Calendar.YEAR, 1);
                                                        } else {
                                                            tiem = intent.getStringExtra("time");
                                                        }
                                                        db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                                                    }
                                                    // Runs after the frequency writes, so the row is
                                                    // updated before the database is closed.
                                                    try {
                                                        db.close();
                                                        player.stop();

                                                        finisher = ((ReminderFragment) null).alarmCallbacks;

                                                        finisher.onFinish();
                                                    } catch (Exception e) {

                                                    }
                                                    finish();
                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                // The request can be retried from the still-open
                                                // dialog, which sends it again with the same et_id.
                                                Toast.makeText(AlarmActivity.this, "提交数据失败，请重试", Toast.LENGTH_SHORT).show();
                                                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                                            }
                                        })
                                        {
                                            //将map集合传给服务器
                                            @Override
                                            protected Map<String, String> getParams() {
                                                Map<String, String> params = new HashMap<String, String>();
                                                params.put("et_id", et_id);
                                                return params;
                                            }
                                        };
                                // add the request object to the queue to be executed
                                mQueue.add(stringRequest);
                            }
                        });
                        selfDialog.show();
                    } else {
                        // Repeating events skip the confirmation and post immediately, reusing the
                        // messages/et_tixing endpoint and the et_id body.
                        String url = ApiUrls.indexBaseUrl+"messages/et_tixing";
                        RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());
                        StringRequest stringRequest = new StringRequest (Request.Method.POST, url, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX确认提醒"
                                                + ResponseParser.parse(response));
                                        // Success requires a reply that parses to exactly "1";
                                        // other replies leave the reminder ringing and unchanged.
                                        if (ResponseParser.parse(response).equals("1")) {
                                            Toast.makeText(AlarmActivity.this, "确认成功", Toast.LENGTH_SHORT).show();
                                            // Each branch writes at most one column for et_id. A
                                            // one-time event sets et_tixing to "2"; a recognised
                                            // repeating frequency replaces et_pl_remind with its
                                            // next occurrence. Any other frequency writes nothing
                                            // and goes straight to close and finish.
                                            if (frequency.equals("")) {
                                                try {
                                                    db.execSQL("update contente_table set et_tixing=?where et_id = ?", new Object[]{"2", et_id});
                                                } catch (Exception e) {

                                                }
                                            } else if (frequency.equals("每天")) {
                                                try {
                                                    String tiem;
                                                    // Next reminder for a daily completion. When the
                                                    // stored reminder equals the set time, the set time
                                                    // is shifted forward by 1. Otherwise the set time
                                                    // itself becomes the next et_pl_remind. The weekly,
                                                    // monthly and yearly cases below pass 7 days, a
                                                    // month and a year in the same way.
                                                    if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                                                        tiem = DateShifter.shift(intent.getStringExtra("time"), 1);
                                                    } else {
                                                        tiem = intent.getStringExtra("time");
                                                    }
                                                    db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                                                } catch (Exception e) {

                                                }
                                            } else if (frequency.equals("每周")) {
                                                String tiem;
                                                // The equality test compares the two extras as raw
                                                // strings, so the same moment written with different
                                                // padding counts as unequal, and time is then stored
                                                // unshifted.
                                                if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                                                    tiem = DateShifter.shift(intent.getStringExtra("time"), 7);
                                                } else {
                                                    tiem = intent.getStringExtra("time");
                                                }
                                                try {
                                                    db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                                                } catch (Exception e) {

                                                }
                                            } else if (frequency.equals("每月")) {
                                                String tiem;
                                                // Months and years go through the three-argument
                                                // DateShifter.shift with a Calendar field constant
                                                // and an amount, where daily and weekly steps use
                                                // the two-argument form.
                                                if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                                                    tiem = DateShifter.shift(intent.getStringExtra("time"), Calendar.MONTH, 1);
                                                } else {
                                                    tiem = intent.getStringExtra("time");
                                                }
                                                try {
                                                    db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                                                } catch (Exception e) {

                                                }
                                            } else if (frequency.equals("每年")) {
                                                String tiem;
                                                if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                                                    tiem = DateShifter.shift(intent.getStringExtra("time"), Calendar.YEAR, 1);
                                                } else {
                                                    tiem = intent.getStringExtra("time");
                                                }
                                                try {
                                                    db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                                                } catch (Exception e) {

                                                }
                                            }else if (frequency.equals("日")){//天
                                                // For 日, 周, 月 and 年 the shift is cycle_num times 1
                                                // day, 7 days, a month or a year, so cycle_num "2"
                                                // with 周 gives 14 days.
                                                // cycle_num must parse as a decimal integer, and a
                                                // null or non-numeric value makes parseInt throw
                                                // before the try below.
                                                String tiem;
                                                if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                                                    tiem = DateShifter.shift(intent.getStringExtra("time"), Integer.parseInt(xunhuancycle));
                                                } else {
                                                    tiem = intent.getStringExtra("time");
                                                }
                                                try {
                                                    db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                                                } catch (Exception e) {

                                                }
                                            }else if (frequency.equals("周")){//周
                                                String tiem;
                                                if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                                                    // 周 converts weeks to days before the shift, so
                                                    // cycle_num "3" passes 21 to the two-argument shift.
                                                    tiem = DateShifter.shift(intent.getStringExtra("time"), Integer.parseInt(xunhuancycle)*7);
                                                } else {
                                                    tiem = intent.getStringExtra("time");
                                                }
                                                try {
                                                    db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                                                } catch (Exception e) {

                                                }
                                            }else if (frequency.equals("月")){//月
                                                String tiem;
                                                if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                                                    // 月 and 年 pass cycle_num unchanged as the amount for
                                                    // Calendar.MONTH or Calendar.YEAR.
                                                    tiem = DateShifter.shift(intent.getStringExtra("time"), Calendar.MONTH, Integer.parseInt(xunhuancycle));
                                                } else {
                                                    tiem = intent.getStringExtra("time");
                                                }
                                                try {
                                                    db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                                                } catch (Exception e) {

                                                }
                                            }else if (frequency.equals("年")){//年
                                                String tiem;
                                                if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                                                    tiem = DateShifter.shift(intent.getStringExtra("time"), Calendar.YEAR, Integer.parseInt(xunhuancycle));
                                                } else {
                                                    tiem = intent.getStringExtra("time");
                                                }
                                                try {
                                                    db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                                                } catch (Exception e) {

                                                }
                                            }
                                            // Closing happens only after the branch above, so
                                            // every write reaches the database before close(). The
                                            // empty catch keeps finish() reachable.
                                            try {
                                            db.close();
                                            player.stop();

                                            finisher = ((ReminderFragment) null).alarmCallbacks;

                                            finisher.onFinish();
                                        } catch (Exception e) {

                                        }
                                            finish();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    // A network or server error shows a toast and leaves
                                    // everything open; the row is not changed.
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        Toast.makeText(AlarmActivity.this, "提交数据失败，请重试", Toast.LENGTH_SHORT).show();
                                        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                                    }
                                })
                                {
                                    //将map集合传给服务器
                                    @Override
                                    protected Map<String, String> getParams() {
                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("et_id", et_id);
                                        return params;
                                    }
                                };
                        // add the request object to the queue to be executed
                        mQueue.add(stringRequest);
                    }
                }else {
                    // Offline completion stores the same tq flag as the offline path of
                    // content_colse, then applies the frequency-specific write locally.
                    SharedPreferences tag=getSharedPreferences("tag",MODE_PRIVATE);
                    SharedPreferences.Editor editor=tag.edit();
                    editor.putString("tq","tag");
                    editor.commit();
                    // The offline writes follow the online ones.
                    if (frequency.equals("")) {
                        db.execSQL("update contente_table set et_tixing=?where et_id = ?", new Object[]{"2", et_id});
                    } else if (frequency.equals("每天")) {
                        String tiem;
                        if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                            tiem = DateShifter.shift(intent.getStringExtra("time"), 1);
                        } else {
                            tiem = intent.getStringExtra("time");
                        }
                        db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                    } else if (frequency.equals("每周")) {//每周
                        String tiem;
                        if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                            tiem = DateShifter.shift(intent.getStringExtra("time"), 7);
                        } else {
                            tiem = intent.getStringExtra("time");
                        }
                        db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                    } else if (frequency.equals("每月")) {//每月
                        String tiem;
                        if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                            tiem = DateShifter.shift(intent.getStringExtra("time"), Calendar.MONTH, 1);
                        } else {
                            tiem = intent.getStringExtra("time");
                        }
                        db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                    } else if (frequency.equals("每年")) {//每年
                        String tiem;
                        if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                            tiem = DateShifter.shift(intent.getStringExtra("time"), Calendar.YEAR, 1);
                        } else {
                            tiem = intent.getStringExtra("time");
                        }
                        db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                    } else if (frequency.equals("日")) {//日
                        String tiem;
                        if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                            // In this offline path parseInt and every write sit outside any try,
                            // so a missing or non-numeric cycle_num propagates out of the click
                            // handler before close and finish.
                            tiem = DateShifter.shift(intent.getStringExtra("time"),Integer.parseInt(xunhuancycle));
                        } else {
                            tiem = intent.getStringExtra("time");
                        }
                        db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                    } else if (frequency.equals("周")) {//周
                        String tiem;
                        if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                            tiem = DateShifter.shift(intent.getStringExtra("time"),Integer.parseInt(xunhuancycle)*7);
                        } else {
                            tiem = intent.getStringExtra("time");
                        }
                        db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                    }else if (frequency.equals("月")) {
                        String tiem;
                        if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                            tiem = DateShifter.shift(intent.getStringExtra("time"), Calendar.MONTH, Integer.parseInt(xunhuancycle));
                        } else {
                            tiem = intent.getStringExtra("time");
                        }
                        db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});
                    }else if (frequency.equals("年")) {
                        String tiem;
                       if (intent.getStringExtra("time").equals(intent.getStringExtra("et_pl_remind"))) {//等于时间
                            tiem = DateShifter.shift(intent.getStringExtra("time"), Calendar.YEAR, Integer.parseInt(xunhuancycle));
                        } else {
                            tiem = intent.getStringExtra("time");
                        }
                        db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{tiem, et_id});

                    }
                    // Offline completion only closes the database, stops the player and finishes.
                    // The finisher callback is not called here, and any vibration is left to
                    // onDestroy.
                    db.close();
                    player.stop();

                    finish();
                }
            }
        });
//10 minics//点击按钮之后更改提醒时间
        ten_minics.setOnClickListener(new View.OnClickListener() {

            // Snoozes by 10 minutes. The button is disabled until the request succeeds or fails,
            // the shared alarm fields are advanced with carries into hour, day, month and year,
            // and the result goes into newTime as yyyy-MM-dd HH:mm.
            @Override
            public void onClick(View v) {
              // Disabling prevents a second tap from advancing the fields again while a request is
              // in flight. The button is re-enabled on success, on error and in the offline path.
              ten_minics.setEnabled(false);
                // One carry per unit is enough because 10 < 60. For 23:55 the minute becomes 65,
                // which gives minute 5 and hour 24; that gives hour 0 and the next day.
                alarmMinute += 10;
                if (alarmMinute >= 60) {
                    alarmMinute -= 60;
                    alarmHour += 1;
                    if (alarmHour >= 24) {
                        alarmHour -= 24;
                        alarmDay += 1;
                        // The day limit comes from currentMonth + 1 and currentYear: 31 for months
                        // 1, 3, 5, 7, 8, 10 and 12, 30 for 4, 6, 9 and 11, otherwise 29 or 28 by
                        // the leap rule below. Past the limit the day resets to 1 and the month
                        // advances, with month 12 rolling over to 1 of the next year.
                        if(currentMonth+1 == 1 || currentMonth+1 == 3 || currentMonth+1 == 5 || currentMonth+1 == 7 || currentMonth+1 == 8 || currentMonth+1 == 10 || currentMonth+1 == 12){
                            if(alarmDay>31){
                                alarmDay=1;
                                alarmMonth++;
                                if(alarmMonth>12){
                                    alarmMonth=1;
                                    alarmYear++;
                                }
                            }
                        }else if(currentMonth+1 == 4 || currentMonth+1 == 6 || currentMonth+1 == 9 || currentMonth+1 == 11){
                            if(alarmDay>30){
                                alarmDay=1;
                                alarmMonth++;
                                if(alarmMonth>12){
                                    alarmMonth=1;
                                    alarmYear++;
                                }
                            }
                        }

                              else if ((currentYear%4==0&&currentYear%100 != 0)||(currentYear%400 == 0)) {
                                    // Gregorian leap test: divisible by 4 and not by 100, or
                                    // divisible by 400. So 2000 has 29 days in February and 1900
                                    // has 28.
                                    if(alarmDay>29){
                                        alarmDay=1;
                                        alarmMonth++;
                                        if(alarmMonth>12){
                                            alarmMonth=1;
                                            alarmYear++;
                                        }
                                    }
                                   } else {
                                if(alarmDay>28){
                                    alarmDay=1;
                                    alarmMonth++;
                                    if(alarmMonth>12){
                                        alarmMonth=1;
                                        alarmYear++;
                                    }
                                }
                                   }
                        }
                    }
                // Each part is padded by checking its decimal length, so 5 becomes "05" and 12
                // stays "12". This keeps newTime in the same yyyy-MM-dd HH:mm shape that onCreate
                // parses.
                String month = null;
                String day = null;
                String hour = null;
                String minute = null;

                //判断长度 小于10的补0
                if(Integer.toString(alarmMonth).length() == 1){
                    month= "0"+Integer.toString(alarmMonth);
                }else{
                    month = Integer.toString(alarmMonth);
                }
                if(Integer.toString(alarmDay).length() == 1){
                    day = "0"+Integer.toString(alarmDay);
                }else{
                    day = Integer.toString(alarmDay);
                }


                if(Integer.toString(alarmHour).length() == 1){
                   hour= "0"+Integer.toString(alarmHour);
                }else{
                    hour = Integer.toString(alarmHour);
                }
                if(Integer.toString(alarmMinute).length() == 1){
                    minute= "0"+Integer.toString(alarmMinute);
                }else{
                    minute = Integer.toString(alarmMinute);
                }

                // With hour 0 and minute 5, newTime ends in " 00:05". The year is not padded and
                // stays as parsed.
                newTime = alarmYear + "-" + month + "-" + day
                        + " " + hour + ":"
                        + minute;
                System.out.println("时间+、、、、、、、、、、、、、、、、、、、、、"+newTime);

                // Posts yt_userid, yt_etid, yt_time = newTime and an empty yt_event to
                // Main/utxycevent on a fresh RequestQueue.
                if (NetworkUtils.isNetworkAvailable(AlarmActivity.this)) {
                    String url = ApiUrls.indexBaseUrl + "Main/utxycevent";
                    RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX延迟"
                                            + ResponseParser.parse(response));
                                    // Only a reply of "1" re-enables the button and updates the
                                    // row. Any other reply leaves the button disabled, the alarm
                                    // ringing and the fields already advanced.
                                    if (ResponseParser.parse(response).equals("1")) {
                                        Toast.makeText(AlarmActivity.this, "延迟成功", Toast.LENGTH_SHORT).show();
                                        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + newTime + "//" + et_id + "////" + user_id);
                                        ten_minics.setEnabled(true);
                                        if (frequency.equals("")) {
                                            // A one-time event stores the snoozed time in et_time
                                            // and a repeating one in et_pl_remind. These writes
                                            // are outside the try below, so a failing update
                                            // escapes the response listener.
                                            db.execSQL("update contente_table set et_time=?where et_id = ?", new Object[]{newTime, et_id});
                                        } else {
                                            db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{newTime, et_id});
                                        }
                                        try {
                                            db.close();
                                            player.stop();

                                            finisher = ((ReminderFragment) null).alarmCallbacks;

                                            finisher.onFinish();
                                        } catch (Exception e) {

                                        }
                                        finish();
                                    }

                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // After an error the button is enabled again, but the alarm fields
                            // keep the 10 minutes just added, so the next tap requests 20 minutes
                            // past the original time.
                            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                            Toast.makeText(AlarmActivity.this, "提交数据失败，请检查网络配置！", Toast.LENGTH_LONG).show();
                            ten_minics.setEnabled(true);
                        }
                    }) {

                        @Override
                        protected Map<String, String> getParams() {
                            // getParams reads newTime when Volley builds the body, so it always
                            // sends the value set by the latest tap.
                            Map<String, String> map = new HashMap<String, String>();
                            String yt_etid = et_id;
                            map.put("yt_userid", user_id);
                            map.put("yt_etid", yt_etid);
                            map.put("yt_time", newTime);
                            map.put("yt_event", "");
                            return map;
                        }

                    };
                    mQueue.add(stringRequest);
                } else {
                    // Offline snooze writes the same column as the online success path, then
                    // closes, stops the sound, cancels the vibration and finishes.
                    ten_minics.setEnabled(true);
                    if (frequency.equals("")) {
                        db.execSQL("update contente_table set et_time=?where et_id = ?", new Object[]{newTime, et_id});
                    } else {
                        db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{newTime, et_id});
                    }
                    try {
                        db.close();
                        player.stop();
                        vibrator.cancel();

                        finisher = ((ReminderFragment) null).alarmCallbacks;

                        finisher.onFinish();
                    } catch (Exception e) {

                    }
                    // finish() returns immediately and the activity is torn down later, so the
                    // toast after it is still shown.
                    finish();
                    Toast.makeText(AlarmActivity.this, "当前网络不可用，请检查网络配置！", Toast.LENGTH_LONG).show();


                }
            }

        });
//半小时
        half_hours.setOnClickListener(new View.OnClickListener() {

            // Same flow as the 10-minute snooze with 30 minutes. Here the row update sits inside
            // the try, so a failing write is swallowed and finish() still runs, and the vibration
            // is cancelled on success as well.
            @Override
            public void onClick(View v) {
                half_hours.setEnabled(false);
                // Still a single carry, since 30 < 60. For 23:45 the minute becomes 75, giving
                // minute 15, then hour 24, giving hour 0 on the next day.
                alarmMinute += 30;
                if (alarmMinute >= 60) {
                    alarmMinute -= 60;
                    alarmHour += 1;
                    if (alarmHour >= 24) {
                        alarmHour -= 24;
                        alarmDay += 1;
                        // Month lengths use the same rule as the 10-minute snooze: currentMonth +
                        // 1 picks 31 or 30 days, otherwise currentYear's leap test picks 29 or 28.
                        if(currentMonth+1 == 1 || currentMonth+1 == 3 || currentMonth+1 == 5 || currentMonth+1 == 7 || currentMonth+1 == 8 || currentMonth+1 == 10 || currentMonth+1 == 12){
                            if(alarmDay>31){
                                alarmDay=1;
                                alarmMonth++;
                                if(alarmMonth>12){
                                    alarmMonth=1;
                                    alarmYear++;
                                }
                            }
                        }else if(currentMonth+1 == 4 || currentMonth+1 == 6 || currentMonth+1 == 9 || currentMonth+1 == 11){
                            if(alarmDay>30){
                                alarmDay=1;
                                alarmMonth++;
                                if(alarmMonth>12){
                                    alarmMonth=1;
                                    alarmYear++;
                                }
                            }
                        }

                        else if ((currentYear%4==0&&currentYear%100 != 0)||(currentYear%400 == 0)) {
                            if(alarmDay>29){
                                alarmDay=1;
                                alarmMonth++;
                                if(alarmMonth>12){
                                    alarmMonth=1;
                                    alarmYear++;
                                }
                            }
                        } else {
                            if(alarmDay>28){
                                alarmDay=1;
                                alarmMonth++;
                                if(alarmMonth>12){
                                    alarmMonth=1;
                                    alarmYear++;
                                }
                            }
                        }
                    }
                }
                String month = null;
                String day = null;
                String hour = null;
                String minute = null;

                //判断长度 小于10的补0
                if(Integer.toString(alarmMonth).length() == 1){
                    month= "0"+Integer.toString(alarmMonth);
                }else{
                    month = Integer.toString(alarmMonth);
                }
                if(Integer.toString(alarmDay).length() == 1){
                    day = "0"+Integer.toString(alarmDay);
                }else{
                    day = Integer.toString(alarmDay);
                }


                if(Integer.toString(alarmHour).length() == 1){
                    hour= "0"+Integer.toString(alarmHour);
                }else{
                    hour = Integer.toString(alarmHour);
                }
                if(Integer.toString(alarmMinute).length() == 1){
                    minute= "0"+Integer.toString(alarmMinute);
                }else{
                    minute = Integer.toString(alarmMinute);
                }

                newTime = alarmYear + "-" + month + "-" + day
                        + " " + hour + ":"
                        + minute;
                System.out.println("时间+、、、、、、、、、、、、、、、、、、、、、"+newTime);

                if (NetworkUtils.isNetworkAvailable(AlarmActivity.this)) {
                    String url = ApiUrls.indexBaseUrl+"Main/utxycevent";
                    RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX延迟"
                                            + ResponseParser.parse(response));
                                    // A reply other than "1" leaves half_hours disabled and
                                    // nothing written.
                                    if (ResponseParser.parse(response).equals("1")) {
                                        Toast.makeText(AlarmActivity.this, "延迟成功", Toast.LENGTH_SHORT).show();
                                        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + newTime + "//" + et_id + "////" + user_id);
                                        half_hours.setEnabled(true);
                                        // Write, close, stop, cancel and callback share one try,
                                        // so a failure at any step skips the rest but still
                                        // reaches finish().
                                        try {
                                            if (frequency.equals("")) {
                                                db.execSQL("update contente_table set et_time=?where et_id = ?", new Object[]{newTime, et_id});
                                            } else {
                                                db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{newTime, et_id});
                                            }
                                        db.close();
                                        player.stop();
                                        vibrator.cancel();

                                        finisher = ((ReminderFragment) null).alarmCallbacks;

                                        finisher.onFinish();
                                    } catch (Exception e) {

                                    }
                                    finish();
                                    }

                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Re-enabled so the user can retry; the alarm fields keep the added 30
                            // minutes.
                            half_hours.setEnabled(true);
                            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                            Toast.makeText(AlarmActivity.this, "提交数据失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }) {

                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> map = new HashMap<String, String>();
                            String yt_etid = et_id;
                            map.put("yt_userid", user_id);
                            map.put("yt_etid", yt_etid);
                            map.put("yt_time", newTime);
                            map.put("yt_event", "");
                            return map;
                        }

                    };
                    mQueue.add(stringRequest);
                } else {
                    // The offline snooze is wrapped in a try here, so a failed write still leads
                    // to finish() and the toast.
                    try {
                        half_hours.setEnabled(true);
                        if (frequency.equals("")) {
                            db.execSQL("update contente_table set et_time=?where et_id = ?", new Object[]{newTime, et_id});
                        } else {
                            db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{newTime, et_id});
                        }
                        db.close();
                        player.stop();
                        vibrator.cancel();

                        finisher = ((ReminderFragment) null).alarmCallbacks;

                        finisher.onFinish();
                    } catch (Exception e) {

                    }
                    finish();
                    Toast.makeText(AlarmActivity.this, "当前网络不可用，请检查网络配置！", Toast.LENGTH_LONG).show();
                }
            }

        });
//一个小时
        final TextView finalOne_hours = one_hours;
        // Snoozes by one hour: minutes are untouched and only the hour carries.
        one_hours.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finalOne_hours.setEnabled(false);
                // For hour 23 the result is 24, which gives hour 0 and the next day. In a 30-day
                // month, such as currentMonth + 1 = 4, day 30 becomes 31 > 30, so the day resets
                // to 1 and the month advances.
                alarmHour += 1;
                if (alarmHour >= 24) {
                    alarmHour -= 24;
                    alarmDay += 1;
                    // Same month-length rule as the other snooze buttons, taken from the
                    // creation-time month and year.
                    if(currentMonth+1 == 1 || currentMonth+1 == 3 || currentMonth+1 == 5 || currentMonth+1 == 7 || currentMonth+1 == 8 || currentMonth+1 == 10 || currentMonth+1 == 12){
                        if(alarmDay>31){
                            alarmDay=1;
                            alarmMonth++;
                            if(alarmMonth>12){
                                alarmMonth=1;
                                alarmYear++;
                            }
                        }
                    }else if(currentMonth+1 == 4 || currentMonth+1 == 6 || currentMonth+1 == 9 || currentMonth+1 == 11){
                        if(alarmDay>30){
                            alarmDay=1;
                            alarmMonth++;
                            if(alarmMonth>12){
                                alarmMonth=1;
                                alarmYear++;
                            }
                        }
                    }

                    else if ((currentYear%4==0&&currentYear%100 != 0)||(currentYear%400 == 0)) {
                        if(alarmDay>29){
                            alarmDay=1;
                            alarmMonth++;
                            if(alarmMonth>12){
                                alarmMonth=1;
                                alarmYear++;
                            }
                        }
                    } else {
                        if(alarmDay>28){
                            alarmDay=1;
                            alarmMonth++;
                            if(alarmMonth>12){
                                alarmMonth=1;
                                alarmYear++;
                            }
                        }
                    }
                }
                String month = null;
                String day = null;
                String hour = null;
                String minute = null;

                //判断长度 小于10的补0
                if(Integer.toString(alarmMonth).length() == 1){
                    month= "0"+Integer.toString(alarmMonth);
                }else{
                    month = Integer.toString(alarmMonth);
                }
                if(Integer.toString(alarmDay).length() == 1){
                    day = "0"+Integer.toString(alarmDay);
                }else{
                    day = Integer.toString(alarmDay);
                }


                if(Integer.toString(alarmHour).length() == 1){
                    hour= "0"+Integer.toString(alarmHour);
                }else{
                    hour = Integer.toString(alarmHour);
                }
                if(Integer.toString(alarmMinute).length() == 1){
                    minute= "0"+Integer.toString(alarmMinute);
                }else{
                    minute = Integer.toString(alarmMinute);
                }

                newTime = alarmYear + "-" + month + "-" + day
                        + " " + hour + ":"
                        + minute;
                System.out.println("时间+、、、、、、、、、、、、、、、、、、、、、"+newTime);

                if (NetworkUtils.isNetworkAvailable(AlarmActivity.this)) {
                    String url = ApiUrls.indexBaseUrl+"Main/utxycevent";
                    RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX延迟"
                                            + ResponseParser.parse(response));
                                    // Only a "1" reply re-enables the button, writes the row and
                                    // finishes; other replies change nothing.
                                    if (ResponseParser.parse(response).equals("1")) {
                                        Toast.makeText(AlarmActivity.this, "延迟成功", Toast.LENGTH_SHORT).show();
                                        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + newTime + "//" + et_id + "////" + user_id);
                                        finalOne_hours.setEnabled(true);
                                        try {
                                            if (frequency.equals("")) {
                                                db.execSQL("update contente_table set et_time=?where et_id = ?", new Object[]{newTime, et_id});
                                            } else {
                                                db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{newTime, et_id});
                                            }
                                        db.close();
                                        player.stop();
                                        vibrator.cancel();

                                        finisher = ((ReminderFragment) null).alarmCallbacks;

                                        finisher.onFinish();
                                    } catch (Exception e) {

                                    }
                                    finish();
                                    }

                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Re-enabled after an error; the hour already added stays in
                            // alarmHour.
                            finalOne_hours.setEnabled(true);
                            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                            Toast.makeText(AlarmActivity.this, "提交数据失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }) {

                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> map = new HashMap<String, String>();
                            String yt_etid = et_id;
                            map.put("yt_userid", user_id);
                            map.put("yt_etid", yt_etid);
                            map.put("yt_time", newTime);
                            map.put("yt_event", "");
                            return map;
                        }

                    };
                    mQueue.add(stringRequest);
                } else {
                    // As with the 30-minute snooze, the offline write is inside the try, so
                    // finish() and the toast always follow.
                    try {
                        finalOne_hours.setEnabled(true);
                        if (frequency.equals("")) {
                            db.execSQL("update contente_table set et_time=?where et_id = ?", new Object[]{newTime, et_id});
                        } else {
                            db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{newTime, et_id});
                        }
                        db.close();
                        player.stop();
                        vibrator.cancel();

                        finisher = ((ReminderFragment) null).alarmCallbacks;

                        finisher.onFinish();
                    } catch (Exception e) {

                    }

                    finish();
                    Toast.makeText(AlarmActivity.this, "当前网络不可用，请检查网络配置！", Toast.LENGTH_LONG).show();
                }
            }

        });
//选择时间
        other_hours.setOnClickListener(new TextView.OnClickListener(){
            // Opens a popup of year, month, day, hour and minute pickers. The labels start from
            // the temp fields and the pickers from remindTime. The popup's confirm button turns
            // the label texts into newTime.
            @Override
            public void onClick(View v) {
                // The first myviewpager2 inflation becomes the popup body holding the labels and
                // the confirm button.
                LayoutInflater inflater = LayoutInflater.from(AlarmActivity.this);
                View myView = inflater.inflate(R.layout.myviewpager2, null);
                ViewPager viewPager = (ViewPager) myView.findViewById(R.id.viewpagerTab2);
                // 启动闹钟按钮
                TextView btn_close = (TextView) myView.findViewById(R.id.btn_closeDialog2);
                //定义日期
                final TextView year = (TextView) myView.findViewById(R.id.tv_date);
                final TextView month = (TextView) myView.findViewById(R.id.tv_date1);
                final TextView day = (TextView) myView.findViewById(R.id.tv_date2);
                final TextView hour = (TextView) myView.findViewById(R.id.tv_date3);
                final TextView minute = (TextView) myView.findViewById(R.id.tv_date4);

                //显示年月日时分
                year.setText(tempYear + "");
                month.setText(tempMonth + "");
                day.setText(tempDay + "");
                hour.setText(tempHour + "");
                minute.setText(tempMinute + "");

                // mViewList holds one page: a second myviewpager2 inflation whose picker widgets
                // are wired below.
                final List<View> mViewList = new ArrayList<View>();
                //定义日期控件
                View pickerView = inflater.inflate(R.layout.myviewpager2, null);

                // Same positional split as in onCreate. The pickers start from remindTime, not
                // from any snoozed alarm fields.
                final String year_string = remindTime.substring(0,4);
                String remindTime2 = remindTime.substring(5, remindTime.length());
                final String month_string = remindTime2.substring( 0,remindTime2.indexOf("-"));
                final String day_string = remindTime2.substring(remindTime2.indexOf("-") + 1, remindTime2.indexOf(" "));
                final String hour_string = remindTime2.substring(remindTime2.indexOf(" ") + 1, remindTime2.indexOf(":"));
                final String minute_string=remindTime2.substring(remindTime2.indexOf(":")+1,remindTime2.length());

                // The picker casts must match the widget classes declared in myviewpager2 for
                // these ids, or ClassCastException is thrown.
                final AlarmYearPickerView one = (AlarmYearPickerView) pickerView
                        .findViewById(R.id.myDate);
                final AlarmMonthPickerView oneMonth = (AlarmMonthPickerView) pickerView
                        .findViewById(R.id.myDateMonth);
                final DayPickerView oneDay = (DayPickerView) pickerView
                        .findViewById(R.id.myDateDay);
                final AlarmHourPickerView oneHour = (AlarmHourPickerView) pickerView
                        .findViewById(R.id.myDateHour);
                final MinPickerView oneMin = (MinPickerView) pickerView
                        .findViewById(R.id.myDateMinute);
                // The year picker gets the four-character year text as its initial value.
                one.setData(year_string);
                one.setOnSelectListener(new AlarmYearPickerView.onSelectListener() {

                    // A new year recomputes the number of days: the day count is rebuilt with
                    // tempDay as the selection, the chosen year text, and tempMonth as the month.
                    public void onSelect(String text) {
                        year.setText(text);
                        oneDay.setYearAndMonth(    // 设置阳历某年某月天数
                                Integer.parseInt(tempDay + ""), // 设置天数选中
                                Integer.parseInt(year.getText().toString()),
                                Integer.parseInt(tempMonth + ""));
                    }
                });
                oneMonth.setData(month_string);
                oneMonth.setOnSelectListener(new AlarmMonthPickerView.onSelectListener() {

                    // A new month rebuilds the day picker from the chosen month text and the year
                    // label's current text, so a prior year choice is kept.
                    public void onSelect(int text, String texts) {
                        month.setText(texts);
                        oneDay.setYearAndMonth(Integer.parseInt(tempDay + ""), // 设置某年某月天数
                                Integer.parseInt(year.getText().toString()),
                                Integer.parseInt(texts));
                    }
                });
                // setSelected takes a 0-based index, hence day − 1. The day picker is first set
                // from the temp fields with tempMonth + 1, then set again from the remindTime
                // parts, which run last.
                oneDay.setData(Integer.parseInt(tempDay + ""), // 设置天数
                        Integer.parseInt(tempYear + ""),
                        Integer.parseInt((tempMonth + 1) + ""));
                oneDay.setSelected(Integer.parseInt(tempDay + "") - 1);
                 oneDay.setData(
                Integer.parseInt(day_string),
                    Integer.parseInt(year_string),
                         Integer.parseInt(month_string));
                 oneDay.setSelected(Integer.parseInt(day_string) - 1);
                // The day label receives the selected day number as plain digits, without padding.
                oneDay.setOnSelectListener(new DayPickerView.onSelectListener() {

                    public void onSelect(int text) {
                        day.setText(text + "");
                    }
                });
                // Hour and minute labels hold what their pickers report; the confirm button parses
                // them later.
                oneHour.setData(hour_string);
                oneHour.setOnSelectListener(new AlarmHourPickerView.onSelectListener() {

                    public void onSelect(int text, String texts) {
                        hour.setText(texts);
                    }
                });
                // The minute picker is set from tempMinute and then from the minute part of
                // remindTime, in that order.
                oneMin.setData(tempMinute + ""); // 设置分钟
                oneMin.setData(minute_string);
                oneMin.setOnSelectListener(new MinPickerView.onSelectListener() {

                    public void onSelect(int text) {
                        minute.setText(text + "");
                    }
                });
                // The picker page is the only item handed to the adapter below.
                mViewList.add(pickerView);

                // The adapter also receives the five labels, so it can write chosen values into
                // them directly.
                OtherTimePagerAdapter otherTimePagerAdapter = new OtherTimePagerAdapter(AlarmActivity.this, mViewList, year, month, day, hour, minute);//传点击的日期，分别显示到控件

                viewPager.setAdapter(otherTimePagerAdapter);

                //设置界面
                final PopupWindow setting = new PopupWindow(myView,
                        ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT
                );
                // The popup is as wide as the screen and as tall as its content, and is shown with
                // the mypopwindow_anim_style animation.
                setting.setAnimationStyle(R.style.mypopwindow_anim_style);
                // A background drawable lets the popup handle back presses and outside touches on
                // older Android releases.
                setting.setBackgroundDrawable(new ColorDrawable());
                // 弹出PopoupWindow
                setting.showAtLocation((View) AlarmActivity.this.findViewById(R.id.msg_bg), Gravity.TOP
                        | Gravity.CENTER_HORIZONTAL, 0, 0);
                // 透明度
                WindowManager.LayoutParams wl = getWindow().getAttributes();
                // Dims the whole activity window to 0.6 alpha while the popup is open. The dismiss
                // listener below is the only place that restores it.
                wl.alpha = 0.6f;
                getWindow().setAttributes(wl);
                // 设置窗口关闭时的操作
                setting.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    // Restores full opacity whenever the popup closes, by any route.
                    public void onDismiss() {
                        WindowManager.LayoutParams wl = getWindow().getAttributes();
                        wl.alpha = 1f;
                        getWindow().setAttributes(wl);
                    }
                });
                //启动闹钟关闭界面
                btn_close.setOnClickListener(new TextView.OnClickListener() {
                    // Confirms the picked time. Every label must hold a plain integer, because
                    // parseInt runs on each and throws otherwise.
                    public void onClick(View v) {
                        final String year_string = year.getText().toString();
                        final String month_string = month.getText().toString();
                        final String day_string = day.getText().toString();
                        final String hour_string = hour.getText().toString();
                        final String minute_string = minute.getText().toString();
                        // Parsed values go back into the temp fields, so the next popup opens with
                        // these labels.
                        tempYear = Integer.parseInt(year_string);
                        tempMonth = Integer.parseInt(month_string);
                        tempDay = Integer.parseInt(day_string);
                        tempHour = Integer.parseInt(hour_string);
                        tempMinute = Integer.parseInt(minute_string);
                        // newTime is built without padding here, so hour 9 and minute 5 give
                        // "9:5", unlike the padded snooze strings.
                        newTime = tempYear + "-" + tempMonth + "-" + tempDay + " " + tempHour + ":" + tempMinute;
                        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + newTime + "//" + et_id + "////" + user_id);
                        // Same Main/utxycevent request as the snooze buttons, with yt_time set to
                        // the picked time.
                        if (NetworkUtils.isNetworkAvailable(AlarmActivity.this)) {
                            String url = ApiUrls.indexBaseUrl + "Main/utxycevent";
                            RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());

                            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX延迟"
                                                    + ResponseParser.parse(response));
                                            // On "1" the popup closes and the alarm is rescheduled
                                            // by relaunching; other replies leave the popup open.
                                            if (ResponseParser.parse(response).equals("1")) {
                                                Toast.makeText(AlarmActivity.this, "延迟成功", Toast.LENGTH_SHORT).show();
                                                setting.dismiss();

                                                // finish() only schedules teardown, so the relaunch
                                                // and the database write below still run in this
                                                // instance.
                                                finish();
                                                // A fresh AlarmActivity starts at once with time
                                                // replaced by newTime and is_sound, k, frequency,
                                                // et_pl_remind, cycle_num, et_id and text copied. It
                                                // runs its own onCreate, database and player.
                                                startActivity(new Intent(AlarmActivity.this, AlarmActivity.class).putExtra("time", newTime)
                                                        .putExtra("is_sound", intent.getStringExtra("is_sound"))
                                                        .putExtra("k", intent.getStringExtra("k"))
                                                        .putExtra("frequency", frequency)
                                                        .putExtra("et_pl_remind", intent.getStringExtra("et_pl_remind"))
                                                        .putExtra("cycle_num", xunhuancycle)
                                                        .putExtra("et_id", et_id)
                                                        .putExtra("text", intent.getStringExtra("text")));
                                                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + newTime + "//" + et_id + "////" + user_id + "/////" + intent.getStringExtra("text"));
                                                // For a repeating event, et_pl_remind is set to
                                                // newTime. The write, close, stop and callback share
                                                // one try, so any failure there is swallowed.
                                                try {
                                                    if (frequency.equals("")) {
                                                    } else {
                                                        db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{newTime, et_id});
                                                    }
                                                    db.close();
                                                    player.stop();

                                                    finisher = ((ReminderFragment) null).alarmCallbacks;

                                                    finisher.onFinish();
                                                } catch (Exception e) {

                                                }
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                // An error only shows a toast; the popup stays open for another
                                // try.
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                                    Toast.makeText(AlarmActivity.this, "提交数据失败，请检查网络配置！", Toast.LENGTH_LONG).show();
                                }
                            }) {

                                @Override
                                protected Map<String, String> getParams() {
                                    Map<String, String> map = new HashMap<String, String>();
                                    String yt_etid = et_id;
                                    map.put("yt_userid", user_id);
                                    map.put("yt_etid", yt_etid);
                                    map.put("yt_time",newTime );
                                    map.put("yt_event", "");
                                    return map;
                                }
                            };
                                   mQueue.add(stringRequest);
                } else {
                        // The offline pick writes et_time or et_pl_remind locally and finishes
                        // without relaunching the activity.
                        try {
                             if (frequency.equals("")) {
                                    db.execSQL("update contente_table set et_time=?where et_id = ?", new Object[]{newTime, et_id});
                                 } else {
                                    db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{newTime, et_id});
                                 }

                                db.close();
                                player.stop();

                                finisher = ((ReminderFragment) null).alarmCallbacks;

                                finisher.onFinish();
                             } catch (Exception e) {

                             }
                           // finish() runs after the try whatever the write did, and the toast
                           // after it still appears.
                           finish();
                            Toast.makeText(AlarmActivity.this, "当前网络不可用，请检查网络配置！", Toast.LENGTH_LONG).show();
                   }
                    }
                });
            }
        });
//延迟并说明原因
        myView1.findViewById(R.id.delay_reason).setOnClickListener(new DelayReasonClickListener(AlarmActivity.this, et_id, frequency, intent));
//取消提醒
        myView1.findViewById(R.id.cancel_remind).setOnClickListener(new CancelRemindClickListener(AlarmActivity.this, et_id));

        // setCancelable(false) blocks the back key and outside touches, so the dialog closes only
        // through the action handlers that finish the activity or its own positive button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        // The positive button's only action is finish(); it changes no row and sends no request.
        builder.setView(myView1).setPositiveButton("",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {

                        finish();
                    }
                }).create().show();

    }

    /**
     * Stops playback, removes this instance from ActivityStack, keeps calling stop() while the
     * player still reports playing, and cancels any vibration. The wake lock is not released here;
     * releaseTask does that on its own schedule.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.stop();
        ActivityStack.remove(AlarmActivity.this);
        // The loop ends as soon as isPlaying() returns false, which is normally right after the
        // first stop().
        while (player.isPlaying()) {
            player.stop();
        }

        // The null check allows for a missing vibrator service; cancel() on a vibrator that is not
        // running has no effect.
        if (vibrator != null) {
            vibrator.cancel();
        }
        finish();
        System.out.println("///////////////////////////////////////ONDESTROY");
    }

    /**
     * Silences the alarm only when the screen is on at stop time. When the activity stops because
     * the screen went off, playback continues.
     */
    @Override
    protected void onStop() {
        super.onStop();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = powerManager.isScreenOn();
        // Once stopped here the player is not restarted, because onResume only logs, so returning
        // to the alarm leaves it silent.
        if(isScreenOn){
            player.stop();
        }

        System.out.println("///////////////////////////////////////1onSTOP");
    }

    @Override
    protected void onResume() {
        System.out.println("///////////////////////////////////////1onresume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("///////////////////////////////////////1onpause");
    }
    private int currentSecond;
    /**
     * releaseTask checks this counter; with its initial value of 0 the even test passes.
     */
    int  toggleCount = 0;
    // 三分钟后释放唤醒锁，让屏幕熄灭
    Runnable releaseTask = new Runnable() {
        // Runs once, three minutes after onCreate posted it.
        @Override
        public void run() {
            // release() runs only for an even toggleCount. A reference-counted wake lock throws
            // when released more often than acquired, so this must run at most once per acquire.
            if((toggleCount % 2) == 0){
                System.out.println("1延迟的时间、、、、、、、、、、、息屏"+toggleCount);
                mWakelock.release();
            }

        }
    };

}
