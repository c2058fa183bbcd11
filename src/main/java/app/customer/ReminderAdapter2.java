/*
 * Binds each reminder map in items to a row inflated from tonghsi_other. The visible date,
 * recurrence caption, 今/明 corner tag and set of buttons all come from string keys such as time,
 * frequency, et_tixing, ec_id and ep_type. The current date is captured once in the constructor,
 * and every row is compared against that snapshot rather than the clock at draw time. Row buttons
 * post user_id and the et_id read back from a hidden TextView to the remote service with Volley.
 * On success some of them edit contente_table in the local SQLite database and call
 * RefreshListener.onChanged so the host can reload.
 */
package app.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.call.Callpeople;
import com.example.utx.util.DateShifter;
import com.example.utx.data.isValidDate;
import com.example.utx.derlog.SelfDialog;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.iconfont.IconView;
import com.example.utx.map.daohang.all.MapallshowACtivity;
import com.example.utx.map.daohang.all.Mapshowactivity;
import com.example.utx.map.daohang.utl.LocationModeSourceActivity;
import com.example.utx.more.CornerLabelView;
import com.example.utx.textrun.AlwaysMarqueeTextView;
import com.example.utx.usermodel.Anarchymodel;
import com.example.utx.usermodel.Callpeoplemodel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReminderAdapter2 extends BaseAdapter {
    int pendingFlag;
    int spareCounter;
    int spareValue;
    /**
     * Shared by all rows. Each click on a row first re-derives it from that row's tongshi_linner
     * visibility, so its value between clicks carries no meaning.
     */
    private boolean expanded = true;
    ArrayAdapter<String> stringAdapter;
    private int sortOrder;
    private int expandState;
    private int spanDays;
    private int hoursLeft;
    /**
     * Must be an Activity: the departure popup casts it to Activity to reach the WindowManager,
     * and several handlers start activities from it.
     */
    Context context;
    /**
     * Holds the departure popup most recently opened from any row. Touching its background
     * dismisses it and sets this back to null, and each departure option dismisses it after
     * queuing its request.
     */
    PopupWindow popupWindow;
    Dialog dialog;
    /**
     * The caller's list is stored by reference. The one-off completion path removes entries from
     * this same list, so the caller sees the removal too.
     */
    ArrayList<HashMap<String, String>> items;
    private ListView listView;
    /**
     * Called after the local database changes so the host can rebuild the list; the adapter itself
     * never reloads rows from the database.
     */
    RefreshListener listener;
    /**
     * Parsed into Anarchymodel on every getView call to build the reminder-people line; when null,
     * that line is left empty.
     */
    private String jsonData;
    String lastText;
    NumberPicker picker1;
    NumberPicker picker2;
    NumberPicker picker3;
    TextView dateText;
    private int repeatMode;
    private int repeatCount;

    /**
     * Snapshot of the date and time taken at construction. month is Calendar's zero-based value,
     * so a row's one-based month equals it when the row month minus month is 1. An adapter kept
     * past midnight keeps comparing against the old day.
     */
    private int year;
    private int month;           // 当月份
    private int day;            // 当日期
    private int hour;           // 当时钟
    private int minute;         // 当分钟



    List<String> labels;
    // the delay dialog (EventFormController): picked time, loading dialog, reasons
    String remindTime;
    Dialog loadingDialog;
    List<String> reasons;
    ArrayAdapter<String> reasonAdapter;


    /**
     * Only stores its arguments and takes the date snapshot; all row building happens lazily in
     * getView.
     */
    public ReminderAdapter2(Context context, ArrayList<HashMap<String, String>> items, ListView listView, String jsonData, RefreshListener listener) {
        this.context = context;
        this.items = items;
        this.listView = listView;
        this.jsonData = jsonData;
        this.listener = listener;

        //当前日期
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever an entry is removed from items.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view;
        if (convertView == null) {
            // The row is inflated without a parent, so the root's layout attributes are not
            // applied from the list's parent.
            view = LayoutInflater.from(context).inflate(R.layout.tonghsi_other, null);
        } else {
            view = convertView;
        }
        HashMap<String, String> item = items.get(position);

        final TextView tongshitext_time = view.findViewById(R.id.tongshi_time);//时间
        final IconView tongshi_look_time = view.findViewById(R.id.tongshitimetext);//时钟
        final TextView th_maintext = view.findViewById(R.id.th_maintext);//主内容
        View th_description_layout = view.findViewById(R.id.th_description_layout);
        final View th_expand_view = view.findViewById(R.id.th_expand_view);
        final AlwaysMarqueeTextView tongcontent = view.findViewById(R.id.tongcontent);//第二行小文本
        final TextView tongshimaintext_time = view.findViewById(R.id.tongshimaintext_time);//事件时间
        final CornerLabelView tongshi_time_out = view.findViewById(R.id.tongshi_time_out);//今/明角标
        final TextView tongshinexttext_time = view.findViewById(R.id.tongshinexttext_time);//下次提醒时间
        final TextView tongshi_main_type = view.findViewById(R.id.tongshimain_type);//提醒类型
        // ts_lat, ts_lng, ts_hardid and tongshi_id act as per-row storage. The click handlers read
        // the end coordinates, hard id and et_id back from these views at click time, so the
        // values belong to whatever row the view is bound to at that moment.
        final TextView ts_lat = view.findViewById(R.id.ts_lat);
        final TextView ts_lng = view.findViewById(R.id.ts_lng);
        final TextView text_flish3 = view.findViewById(R.id.text_flish3);
         final TextView ts_hardid = view.findViewById(R.id.ts_hardid);
        final TextView content_flish = view.findViewById(R.id.content_flish1);
        final TextView tongshicall_text = view.findViewById(R.id.tongshicalltext);
        final TextView tongshi_go_text = view.findViewById(R.id.tongshigotext);
        final TextView tongshiwaie_text = view.findViewById(R.id.tongshiwaietext);
        final TextView tongshigiveup_text = view.findViewById(R.id.tongshigiveuptext);
        final TextView tongshimap_text = view.findViewById(R.id.tongshimaptext);
        final LinearLayout tongshi_linner = view.findViewById(R.id.tongshi_linner);//第二行
        final LinearLayout th_showlinner = view.findViewById(R.id.th_showlinner);//框框
        final TextView tongshi_id=view.findViewById(R.id.tongshi_id);
        LinearLayout th_downlinner=view.findViewById(R.id.th_downlinner);

        // Only the first row starts with its second line (tongshi_linner) visible. Later rows
        // start with it gone, and a click on the row's box toggles it.
        if (position == 0) {
            tongshi_linner.setVisibility(View.VISIBLE);
        } else {
            tongshi_linner.setVisibility(View.GONE);
        }
        // Only the last row shows th_downlinner.
        if (position == items.size()-1){
            th_downlinner.setVisibility(View.VISIBLE);//最后一个显示
        }else {
            th_downlinner.setVisibility(View.GONE);
        }
        tongshi_time_out.setVisibility(View.GONE);
        // Gson returns null for a null string. For that reason the loop below is guarded on
        // jsonData rather than on the parsed object.
        Anarchymodel anarchymodels =new com.google.gson.Gson().fromJson(jsonData,Anarchymodel.class);
        String inf1="";
        if (jsonData!=null) {
            // Collects every entry whose et_id matches this row as user_name + pl_time + pl_type.
            // The ', ' separator depends on the size of the whole name list, not on the number of
            // matches. With three entries of which two match, the text is both parts each followed
            // by ', '. With a single-entry list, nothing follows the one part.
            for (int i = 0; i < anarchymodels.getName().size(); i++) {//第二行的提醒者
                if (anarchymodels.getName().get(i).getEt_id().equals(item.get("et_id"))) {
                    if (anarchymodels.getName().size() == 1) {
                        inf1 += anarchymodels.getName().get(i).getUser_name() + anarchymodels.getName().get(i).getPl_time() + anarchymodels.getName().get(i).getPl_type();
                    } else {
                        inf1 += anarchymodels.getName().get(i).getUser_name() + anarchymodels.getName().get(i).getPl_time() + anarchymodels.getName().get(i).getPl_type() + ", ";
                    }
                }
            }
        }
        if (inf1.equals("")) {
            tongcontent.setText("");
        } else {
            tongcontent.setText(inf1);
        }
        // ec_id 48 and 50 are the only values that show the call button. The key must be present
        // in the map, since equals is called on its value.
        String eccid=item.get("ec_id");
        if (eccid.equals("48")|| eccid.equals("50")) {
            tongshicall_text.setVisibility(View.VISIBLE);
        } else {
            tongshicall_text.setVisibility(View.GONE);
        }

        tongshitext_time.setText(item.get("time"));//事件提醒时间time
        String itemtime= item.get("time");
        tongshinexttext_time.setText(item.get("et_pl_remind"));//下次提醒时间time（et_pl_remind）
        final String frequency = item.get("frequency");//是否有循环
        tongshi_look_time.setText(item.get("icon_code"));
        // An empty time is an undated reminder. It hides the tongshiwaie button and content_flish,
        // and lets the time text take the full width.
        if (itemtime.equals("")){
            tongshiwaie_text.setVisibility(View.GONE);
            content_flish.setVisibility(View.GONE);
            FrameLayout.LayoutParams ps=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            tongshimaintext_time.setLayoutParams(ps);
        }else {
            // Builds a zero-padded one-based month and day from the snapshot for today's midnight
            // below. For example, zero-based month 2 becomes "03".
            Integer monthss = month + 1;
            String mota = Integer.toString(monthss);
            if (mota.length() == 1) {
                mota = "0" + mota;
            } else {
                mota = mota;
            }
            String days = Integer.toString(day);
            if (days.length() == 1) {
                days = "0" + days;
            } else {
                days = days;
            }
            String hs = Integer.toString(hour);
            if (hs.length() == 1) {
                hs = "0" + hs;
            } else {
                hs = hs;
            }
            String fz = Integer.toString(minute);
            if (fz.length() == 1) {
                fz = "0" + fz;
            } else {
                fz = fz;
            }
            // ys is today's midnight. "0:0" parses as 00:00 because SimpleDateFormat ignores the
            // pattern letter count when parsing numbers that are separated by a non-digit.
            String ys = year + "-" + mota + "-" + days + " " + "0:0";
            SimpleDateFormat fomat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            long    differences=0  ;
            try {
                Date  now = fomat.parse(item.get("time"));//事件提醒时间
                Date t = fomat.parse(ys);//今天零点
                 // Whole days between the row's time and today's midnight, truncated toward zero
                 // by integer division. A time later today gives 0 and tomorrow morning gives 1.
                 // Yesterday at 23:00 is -1 hour, which also gives 0, so only times at or before
                 // yesterday's midnight come out negative. If either parse throws, the exception
                 // is swallowed and differences stays 0, so the row is treated as today.
                 differences = (now.getTime() - t.getTime()) / (1000 * 60 * 60 * 24);
            } catch (Exception e) {
            }
            // The tongshiwaie button (handed to EventFormController below) is hidden for times
            // before yesterday's midnight. Otherwise it is hidden when et_tixing is 2 and shown
            // for any other value.
            if (differences<0){//事件早于今天则不显示完成按钮
                tongshiwaie_text.setVisibility(View.GONE);
            }else {
                if (item.get("et_tixing").equals("2")) {//et_tixing为2时不显示完成按钮
                    tongshiwaie_text.setVisibility(View.GONE);
                }else {
                    tongshiwaie_text.setVisibility(View.VISIBLE);
                }
            }
            // An empty frequency is a one-off reminder. Its 完成 button deletes the row locally on
            // success, and the time text only wraps its content.
            if (frequency.equals("")) {
                FrameLayout.LayoutParams ps=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
                tongshimaintext_time.setLayoutParams(ps);

                text_flish3.setText("完成");
                // The time must pass isValidDate.isDate and be exactly 16 characters (yyyy-MM-dd
                // HH:mm). Any other value hides the tongshiwaie button and shows a data-error
                // toast, once per bind of the row.
                if (isValidDate.isDate(itemtime)) {
                    if (itemtime.length() == 16) {//格式为yyyy-MM-dd HH:mm
                        content_flish.setVisibility(View.GONE);
                        System.out.println("11111");
                        // Cuts the fields at the separators. The year is the first four
                        // characters; month, day, hour and minute are taken between '-', ' ' and
                        // ':' in the remainder. Each goes through int and back so that a one-digit
                        // value such as 5 is shown as 05.
                        String nian = itemtime.substring(0, 4);//年
                        String yue = itemtime.substring(5, itemtime.length());
                        String yues = yue.substring(0, yue.indexOf("-"));//月
                        String ri = yue.substring(yue.indexOf("-") + 1, yue.indexOf(" "));
                        String shi = yue.substring(yue.indexOf(" ") + 1, yue.indexOf(":"));
                        String fen = yue.substring(yue.indexOf(":") + 1, yue.length());
                        int ns = Integer.parseInt(nian);
                        int yss = Integer.parseInt(yues);
                        int ris = Integer.parseInt(ri);
                        int shis = Integer.parseInt(shi);
                        int fens = Integer.parseInt(fen);
                        String yends = Integer.toString(yss);
                        if (yends.length() == 1) {
                            yends = "0" + yends;
                        } else {
                            yends = yends;
                        }
                        String dayds = Integer.toString(ris);
                        if (dayds.length() == 1) {
                            dayds = "0" + dayds;
                        } else {
                            dayds = dayds;
                        }
                        String shids = Integer.toString(shis);
                        if (shids.length() == 1) {
                            shids = "0" + shids;
                        } else {
                            shids = shids;
                        }
                        String fends = Integer.toString(fens);
                        if (fends.length() == 1) {
                            fends = "0" + fends;
                        } else {
                            fends = fends;
                        }

                        tongshi_main_type.setText("");
                        // Display form is yyyy/MM/dd HH:mm, with slashes instead of dashes.
                        tongshimaintext_time.setText(ns + "/" + yends + "/" + dayds + " " + shids + ":" + fends);
                        // Compares only day-of-month and month against the snapshot, and the year
                        // is not checked. Because yss is one-based and month zero-based, yss -
                        // month == 1 means the same month. The same day gets 今 and the next day in
                        // the same month gets 明. The last day of a month followed by the first of
                        // the next gets no tag.
                        if (ris-day == 0&&yss-month==1) {
                                    tongshi_time_out.setVisibility(View.VISIBLE);
                                    tongshi_time_out.setText("今");
                                } else if (ris-day == 1&&yss-month==1) {
                                    tongshi_time_out.setVisibility(View.VISIBLE);
                                    tongshi_time_out.setText("明");
                                } else {
                                    tongshi_time_out.setVisibility(View.GONE);
                                    tongshi_main_type.setText("");
                                    if (item.get("et_tixing").equals("2")) {
                                        tongshimaintext_time.setText(ns + "/" + yends + "/" + dayds + " " + shids + ":" + fends);
                                    } else {
                                        tongshimaintext_time.setText(ns + "/" + yends + "/" + dayds + " " + shids + ":" + fends);
                                    }
                                }
                    } else {
                        Toast.makeText(context, "时间数据异常！", Toast.LENGTH_SHORT).show();
                        tongshiwaie_text.setVisibility(View.GONE);
                        System.out.println("2222");
                    }
                }else {
                    tongshiwaie_text.setVisibility(View.GONE);
                    Toast.makeText(context, "时间数据异常！", Toast.LENGTH_SHORT).show();
                }
            } else {//如果有跨天显示跨天提醒类型

                // A recurring reminder also shows content_flish, which ends it for good. The
                // 完成-style button's label instead names the period that a press skips, and the
                // time text fills its frame.
                FrameLayout.LayoutParams ps=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                tongshimaintext_time.setLayoutParams(ps);
                if (isValidDate.isDate(itemtime)) {
                    if (itemtime.length() == 16) {//格式为yyyy-MM-dd HH:mm
                        System.out.println("4444");
                        content_flish.setVisibility(View.VISIBLE);
                        String nian = itemtime.substring(0, 4);//年
                        String yue = itemtime.substring(5, itemtime.length());
                        String yues = yue.substring(0, yue.indexOf("-"));//月
                        String ri = yue.substring(yue.indexOf("-") + 1, yue.indexOf(" "));
                        String shi = yue.substring(yue.indexOf(" ") + 1, yue.indexOf(":"));
                        String fen = yue.substring(yue.indexOf(":") + 1, yue.length());
                        int ns = Integer.parseInt(nian);
                        int yss = Integer.parseInt(yues);
                        int ris = Integer.parseInt(ri);
                        int shis = Integer.parseInt(shi);
                        int fens = Integer.parseInt(fen);
                        String yends = Integer.toString(yss);
                        if (yends.length() == 1) {
                            yends = "0" + yends;
                        } else {
                            yends = yends;
                        }
                        String dayds = Integer.toString(ris);
                        if (dayds.length() == 1) {
                            dayds = "0" + dayds;
                        } else {
                            dayds = dayds;
                        }
                        String shids = Integer.toString(shis);
                        if (shids.length() == 1) {
                            shids = "0" + shids;
                        } else {
                            shids = shids;
                        }
                        String fends = Integer.toString(fens);
                        if (fends.length() == 1) {
                            fends = "0" + fends;
                        } else {
                            fends = fends;
                        }
                        // 一次 shows only the time, with no caption or tag. Each named period sets a
                        // done-button label, a type caption and a '下次：' next time. For recurring
                        // rows, 今/明 come from the day difference computed above, not from the
                        // day-of-month comparison used for one-off rows.
                        if (frequency.equals("一次")) {//只提醒一次
                            tongshimaintext_time.setText(ns + "/" + yends + "/" + dayds + " " + shids + ":" + fends);//主提醒事件时间
                        } else if (frequency.equals("每天")) {//跨天提醒通知事件时间

                            tongshimaintext_time.setText(" 下次：" + ns + "/" + yends + "/" + dayds + " " + shids + ":" + fends);//主提醒事件时间
                            tongshi_main_type.setText("每天提醒");
                            // This label and the matching dialog text in the text_flish3 handler
                            // are chosen from the same frequency values, so a new frequency needs
                            // both updated.
                            text_flish3.setText("本日不再提醒");//不同跨天的完成提醒显示区别
                            if (differences == 0) {
                                tongshi_time_out.setVisibility(View.VISIBLE);
                                tongshi_time_out.setText("今");
                            } else if (differences == 1) {
                                tongshi_time_out.setVisibility(View.VISIBLE);
                                tongshi_time_out.setText("明");
                            }
                        } else if (frequency.equals("每周")) {
                            text_flish3.setText("本周不再提醒");
                            // The weekday caption comes from getWeekday on the date part. If that
                            // parse fails, the caption keeps the text it already had.
                            String dates = ns + "-" + yends + "-" + dayds;

                            try {
                                tongshi_main_type.setText("每" + getWeekday(dates) + "提醒");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            tongshimaintext_time.setText(" 下次：" + ns + "/" + yends + "/" + dayds+" "+shids + ":" + fends + "");//主提醒事件时间
                            if (differences == 0) {
                                tongshi_time_out.setVisibility(View.VISIBLE);
                                tongshi_time_out.setText("今");
                            } else if (differences == 1) {
                                tongshi_time_out.setVisibility(View.VISIBLE);
                                tongshi_time_out.setText("明");
                            }
                        } else if (frequency.equals("每月")) {

                            text_flish3.setText("本月不再提醒");
                            tongshi_main_type.setText("每月提醒");
                            // Monthly rows append (每月) after the time, unlike the other periods.
                            tongshimaintext_time.setText(" 下次：" + ns + "/" + yends + "/" + dayds + " " + shids + ":" + fends + "(每月)");
                            if (differences == 0) {
                                tongshi_time_out.setVisibility(View.VISIBLE);
                                tongshi_time_out.setText("今");
                            } else if (differences == 1) {
                                tongshi_time_out.setVisibility(View.VISIBLE);
                                tongshi_time_out.setText("明");
                            }
                        } else if (frequency.equals("每年")) {

                            text_flish3.setText("本年不再提醒");
                            tongshimaintext_time.setText(" 下次："+ns + "/" + yends + "/" + dayds+" "+shids + ":" + fends);
                            tongshi_main_type.setText("每年提醒");
                            // The later setText is the one that stays, so yearly rows show the
                            // time with two leading spaces.
                            tongshimaintext_time.setText("  下次：" + ns + "/" + yends + "/" + dayds + " " + shids + ":" + fends);
                            if (differences == 0) {
                                tongshi_time_out.setVisibility(View.VISIBLE);
                                tongshi_time_out.setText("今");
                            } else if (differences == 1) {
                                tongshi_time_out.setVisibility(View.VISIBLE);
                                tongshi_time_out.setText("明");
                            }
                        } else {
                            // Any other frequency value is treated as a unit with a count.
                            // cycle_num 3 and frequency 天 give the caption 每3天提醒.
                            text_flish3.setText("本时段不再提醒");
                            tongshi_main_type.setText("每" + item.get("cycle_num") + frequency + "提醒");
                            tongshimaintext_time.setText(" 下次：" + ns + "/" + yends + "/" + dayds+" "+shids + ":" + fends);
                            if (differences == 0) {
                                tongshi_time_out.setVisibility(View.VISIBLE);
                                tongshi_time_out.setText("今");
                            } else if (differences == 1) {
                                tongshi_time_out.setVisibility(View.VISIBLE);
                                tongshi_time_out.setText("明");
                            }
                        }
                    } else {
                        // Same handling as a malformed one-off time: hide the tongshiwaie button
                        // and toast a data error.
                        System.out.println("555");
                        Toast.makeText(context, "时间数据异常！", Toast.LENGTH_SHORT).show();
                        tongshiwaie_text.setVisibility(View.GONE);
                    }
                }else {
                    System.out.println("666");
                    Toast.makeText(context, "时间数据异常！", Toast.LENGTH_SHORT).show();
                    tongshiwaie_text.setVisibility(View.GONE);
                }

            }
        }
    /*
       汽车养护类事件的显示
     */

    String ep=   item.get("ep_type");
    String last=  item.get("last_time");
      String kile=  item.get("kilometenum");
        // A 汽车养护 row overrides what the date logic above set: no corner tag, no caption, a visible
        // plain 完成 button and no content_flish. The title becomes the ep_type, and the second line
        // shows last_time and kilometenum instead of the reminder people. ep_type must be present
        // in the map.
        if (ep.equals("汽车养护"))
        {
            FrameLayout.LayoutParams ps=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
            tongshimaintext_time.setLayoutParams(ps);
            tongshi_main_type.setText("");
            tongshi_time_out.setVisibility(View.GONE);
            text_flish3.setText("完成");
            text_flish3.setVisibility(View.VISIBLE);
            content_flish.setVisibility(View.GONE);
            tongshimaintext_time.setText(item.get("ep_type"));
            tongcontent.setText("上次更换时间："+last+",更换公里数"+kile+"km");
        }

        String text = item.get("text");
        String idonly= item.get("et_id");
        String user_id = item.get("user_id");
        String hardid=item.get("et_hardid");
        th_maintext.setText(text);
/*
       根据屏幕高度调整事件描述的下边距
*/

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
         // Screens taller than 1280 pixels get a 15-pixel bottom margin under the main text.
         // Layout margins are raw pixels, not dp.
         int w_screen = dm.widthPixels;//宽度像素
        int h_screen = dm.heightPixels;//高度像素
        System.out.println("屏幕分辨率111、、、、、、、、、、、、、、、、"+h_screen);
        LinearLayout.LayoutParams ps=(LinearLayout.LayoutParams)th_maintext.getLayoutParams();
      if (h_screen>1280) {
          ps.bottomMargin = 15;
          th_maintext.setLayoutParams(ps);
      }else {
          ps.bottomMargin = 0;
          th_maintext.setLayoutParams(ps);
      }
        // Collapses the main text to one line on every bind. The box click handler animates
        // between this height and the full text height.
        th_maintext.setHeight(th_maintext.getLineHeight() * 1);
        // getLineCount is only meaningful after layout, so the posted check runs again once the
        // text has been measured. The synchronous check right after covers a recycled view that
        // already has a layout.
        th_maintext.post(new Runnable() {
            @Override
            public void run() {
                if (th_maintext.getLineCount() > 1) {//如果要获取行数，必须在控件绘制完成之后使用post方法但行数大于本身时显示控件
                    th_expand_view.setVisibility(View.VISIBLE);
                } else {
                    th_expand_view.setVisibility(View.GONE);
                }
            }
        });
        if (th_maintext.getLineCount() > 1) {
            th_expand_view.setVisibility(View.VISIBLE);
        } else {
            th_expand_view.setVisibility(View.GONE);
        }
        tongshi_id.setText(idonly);
        ts_hardid.setText(hardid);//隐藏的hardid
        ts_lat.setText(item.get("end_lat"));
        ts_lng.setText(item.get("end_lng"));
        /*
        没有终点坐标时隐藏出发和地图按钮
         */
        if (ts_lat.getText().toString().equals("")) {
            // Without end_lat there is no destination, so the departure and map buttons are
            // hidden. end_lng is not checked.
            tongshi_go_text.setVisibility(View.GONE);
            tongshimap_text.setVisibility(View.GONE);
        } else {
            tongshi_go_text.setVisibility(View.VISIBLE);
            tongshimap_text.setVisibility(View.VISIBLE);
        }


        // show belongs to this listener instance, which is created on every bind. A rebound row
        // therefore starts collapsed, matching the one-line height set above.
        th_showlinner.setOnClickListener(new View.OnClickListener() {
            boolean show;

            @Override
            public void onClick(View v) {
                //  展开/收起 图标的动画
                show = !show;
                th_maintext.clearAnimation();//清除未执行完的动画
                int endHeight = th_maintext.getHeight();//当前高度
                int startHeight ;//开始高度
                if (show) {
                    //展开时以行数*行高作为结束高度
                    startHeight = endHeight;
                    // For 4 lines of 40 px the target is 160; starting from a collapsed 40 px, the
                    // animated difference is 120.
                    endHeight = th_maintext.getLineHeight() * th_maintext.getLineCount();//行数*行高
                    RotateAnimation rotateAnim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnim.setDuration(350);//设置动画时间
                    rotateAnim.setFillAfter(true);
                    // The arrow view turns 180 degrees over 350 ms. fillAfter keeps it turned
                    // after the animation ends.
                    th_expand_view.startAnimation(rotateAnim);
                } else {
                    //收起
                    startHeight = endHeight;
                    //设置显示1行
                    endHeight = th_maintext.getLineHeight() * 1;
                    // Collapsing rotates the arrow back from 180 to 0 and shrinks the text to one
                    // line height.
                    RotateAnimation rotateAnim = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnim.setDuration(350);//设置动画时间
                    rotateAnim.setFillAfter(true);
                    th_expand_view.startAnimation(rotateAnim);
                }
                // The animation interpolates from the start height by a signed difference, so the
                // same code grows or shrinks the text. Its duration matches the arrow's 350 ms.
                final int finalEndHeight  = endHeight - startHeight; //高度差值
                final int finalStartHeight = startHeight;
                Animation animation  = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        th_maintext.setHeight((int) (finalStartHeight  + finalEndHeight  * interpolatedTime));
                    }
                };
                animation.setDuration(350);
                th_maintext.startAnimation(animation);
                // Together with the next block, this flips tongshi_linner. expanded is first
                // derived from the current visibility and then consumed, so the shared field's
                // earlier value never matters.
                if (tongshi_linner.getVisibility() == View.VISIBLE) {
                    expanded = false;
                } else if (tongshi_linner.getVisibility() == View.GONE) {
                    expanded = true;
                }
                if (expanded) {
                    tongshi_linner.setVisibility(View.VISIBLE);
                    expanded = false;
                } else {
                    tongshi_linner.setVisibility(View.GONE);
                    expanded = true;
                }
            }
        });


        // Long press is delegated to EventLongClickListener with this adapter, the position, the
        // id view and the user id.
        th_showlinner.setOnLongClickListener(new EventLongClickListener(this,position,tongshi_id,user_id) );

        // Ends the reminder for good. The SelfDialog yes slot is labelled 否 and only closes the
        // dialog; the no slot, labelled 是, does the work.
        content_flish.setOnClickListener(new View.OnClickListener() {
            SelfDialog se;

            @Override
            public void onClick(View v) {
                se = new SelfDialog(context);
                se.setTitleText("你确定这个提醒完成吗？");
                se.setMessageText("点击是，完成这个提醒，以后不再提醒。");
                se.setYesButton("否", new SelfDialog.YesClickListener() {
                    @Override
                    public void onYesClick() {
                        se.dismiss();
                    }
                });
                se.setNoButton("是", new SelfDialog.NoClickListener() {
                    @Override
                    public void onNoClick() {
                        // Posts user_id and et_id to qxevent. A parsed response of 1 deletes the
                        // local row by et_id, shows a toast and asks the host to refresh. Any
                        // other response only closes the dialog. items is not touched here, so the
                        // row disappears only through the host's refresh.
                        Volley.newRequestQueue(context.getApplicationContext()).add(new StringRequest(Request.Method.POST, "http://app.service.example/index.php/Home/Main/qxevent", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                se.dismiss();
                                System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX取消事件" + ResponseParser.parse(s));
                                if (ResponseParser.parse(s).equals("1")) {
                                    SQLiteHelper data1 = new SQLiteHelper(context);
                                    SQLiteDatabase db = data1.getReadableDatabase();
                                    // et_id comes from tongshi_id when the response arrives, not
                                    // from item, so it is the id bound to that view at that
                                    // moment.
                                    db.delete("contente_table", "et_id=?", new String[]{tongshi_id.getText().toString()});
                                    db.close();
                                    Toast.makeText(context, "已完成！", Toast.LENGTH_SHORT).show();
                                    listener.onChanged();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                se.dismiss();
                                // A network failure closes the dialog and leaves local data
                                // unchanged.
                                Toast.makeText(context, "提交数据失败，请检查网络!", Toast.LENGTH_SHORT).show();
                                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + volleyError);
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("user_id", user_id);
                                map.put("et_id", tongshi_id.getText().toString());
                                return map;
                            }
                        });
                    }
                });
                se.show();
            }
        });//事件完成提醒
        //事件完成提醒
        text_flish3.setOnClickListener(new View.OnClickListener() {
            // Handler for the 完成-style button. Its dialog text follows the same frequency values
            // as the button label, and the one-off text is used when frequency is empty.
            SelfDialog se;
            @Override
            public void onClick(View v) {
                se = new SelfDialog(context);
                se.setTitleText("你确定这个提醒完成吗？");
                if (!frequency.equals("")) {
                    if (frequency.equals("每天")) {
                        se.setMessageText("点击是，完成这个提醒，本日内不再提醒。");
                    } else if (frequency.equals("每周")) {
                        se.setMessageText("点击是，完成这个提醒，本周内不再提醒。");
                    } else if (frequency.equals("每月")) {
                        se.setMessageText("点击是，完成这个提醒，本月内不再提醒。");
                    } else if (frequency.equals("每年")) {
                        se.setMessageText("点击是，完成这个提醒，本年内不再提醒。");
                    } else {
                        se.setMessageText("点击是，完成这个提醒，本时段内不再提醒。");
                    }

                } else {
                    se.setMessageText("点击是，完成这个提醒，以后不再提醒。");
                }
                se.setYesButton("否", new SelfDialog.YesClickListener() {
                    @Override
                    public void onYesClick() {
                        se.dismiss();
                    }
                });
                se.setNoButton("是", new SelfDialog.NoClickListener() {
                    @Override
                    public void onNoClick() {

                        // Posts et_id and user_id to over. Response 1 means done. Responses 2 and
                        // anything else are shown as sign-in results and change nothing locally.
                        Volley.newRequestQueue(context.getApplicationContext()).add(new StringRequest(Request.Method.POST, "http://app.service.example/index.php/Home/main/over", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                System.out.println(ResponseParser.parse(s));
                                se.dismiss();
                                if (ResponseParser.parse(s).equals("1")) {//1为事件已完成
                                    SQLiteHelper data = new SQLiteHelper(context);
                                    // A recurring reminder keeps its row, and only et_pl_remind is
                                    // rewritten with the row's time moved on by DateShifter. The
                                    // shift is 1 or 7 for daily or weekly, and one Calendar.MONTH
                                    // or Calendar.YEAR step for monthly or yearly. Any other
                                    // frequency writes nothing but still triggers the refresh. The
                                    // new value is based on time, not on the previous
                                    // et_pl_remind.
                                    if (!frequency.equals("")) {
                                        SQLiteDatabase db = data.getReadableDatabase();
                                        if (frequency.equals("每天")) {
                                            String pltiem = DateShifter.shift(item.get("time"), 1);
                                            System.out.println("每天pltiem/////////////////////////" + pltiem);
                                            db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{pltiem, tongshi_id.getText().toString()});
                                        } else if (frequency.equals("每周")) {
                                            String pltiem = DateShifter.shift(item.get("time"), 7);
                                            db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{pltiem, tongshi_id.getText().toString()});
                                        } else if (frequency.equals("每月")) {
                                            String pltiem = DateShifter.shift(item.get("time"), Calendar.MONTH, 1);
                                            db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{pltiem, tongshi_id.getText().toString()});
                                        } else if (frequency.equals("每年")) {
                                            String pltiem = DateShifter.shift(item.get("time"), Calendar.YEAR, 1);
                                            db.execSQL("update contente_table set et_pl_remind=?where et_id = ?", new Object[]{pltiem, tongshi_id.getText().toString()});
                                        }
                                        db.close();
                                        listener.onChanged();
                                    } else {
                                        // A one-off reminder is deleted locally and its map
                                        // removed from items, which is also the caller's list.
                                        // Then both this adapter and the host are notified.
                                        SQLiteDatabase db = data.getReadableDatabase();
                                        db.delete("contente_table", "et_id=?", new String[]{tongshi_id.getText().toString()});
                                        db.close();
                                        items.remove(item);
                                        notifyDataSetChanged();
                                        listener.onChanged();
                                    }

                                    // Shown for response 1 on both the recurring and one-off
                                    // paths.
                                    Toast.makeText(context, "事件已完成！", Toast.LENGTH_LONG).show();
                                } else if (ResponseParser.parse(s).equals("2")) {
                                    Toast.makeText(context, "签到成功！", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(context, "该事件你已签到！", Toast.LENGTH_LONG).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                se.dismiss();
                                Toast.makeText(context, "提交数据失败，请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("et_id", tongshi_id.getText().toString());
                                map.put("user_id", user_id);

                                return map;
                            }
                        });
                    }
                });
                se.show();
            }
        });
        //事件打电话代码
        tongshicall_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Asks callevent for the people to call for this event; the response is parsed as
                // a JSON list of Callpeoplemodel.
                Volley.newRequestQueue(context.getApplicationContext()).add(new StringRequest(Request.Method.POST, "http://app.service.example/index.php/Home/Main/callevent", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX" + ResponseParser.parse(s));
                        List<Callpeoplemodel> callpeoplemodels = new com.google.gson.Gson().fromJson(ResponseParser.parse(s), new com.google.gson.reflect.TypeToken<List<Callpeoplemodel>>() {
                        }.getType());
                        // One entry is dialled at once with ACTION_CALL, which needs the
                        // CALL_PHONE permission. Two or more open Callpeople with the user id and
                        // the et_id passed as rt_id. An empty list does nothing.
                        if (callpeoplemodels.size() == 1) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+callpeoplemodels.get(0).getUser_phone()));
                            context.startActivity(intent);
                        } else if (callpeoplemodels.size() >= 2) {
                            Intent intent = new Intent(context, Callpeople.class);
                            intent.putExtra("userid", user_id);
                            intent.putExtra("rt_id",tongshi_id.getText().toString());
                            System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<"+tongshi_id.getText().toString());
                            context.startActivity(intent);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + volleyError);
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("user_id", user_id);
                        map.put("et_id", tongshi_id.getText().toString());
                        return map;
                    }
                });

            }
        });

            /*
            以下均为事件导航代码
             */
        tongshi_go_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens a full-screen popup offering four ways to depart. The popup is stored in
                // the popupWindow field so the option handlers and the background touch can
                // dismiss it.
                View contentView = LayoutInflater.from(context).inflate(R.layout.gomap_popwindor, null);
                WindowManager wm = ((Activity) context).getWindowManager();
                int width = wm.getDefaultDisplay().getWidth() / 2;
                int height = wm.getDefaultDisplay().getHeight() / 2;
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                LinearLayout gomap_textview = (LinearLayout) contentView.findViewById(R.id.gomap_textview);
                LinearLayout driver_textview = (LinearLayout) contentView.findViewById(R.id.driver_textview);
                LinearLayout bus_textview = (LinearLayout) contentView.findViewById(R.id.bus_textview);
                LinearLayout walk_textview = (LinearLayout) contentView.findViewById(R.id.walk_textview);
                // A touch on the popup background dismisses it and clears the field. Returning
                // false lets the touch event continue.
                contentView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        return false;
                    }
                });
                // Reports departure to chufa after checking the network, and closes the popup
                // right after queuing the request. Only toasts follow: 1 means departed and 2
                // means the event is already in progress. No navigation is started from this
                // option.
                gomap_textview.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            Volley.newRequestQueue(context.getApplicationContext()).add(new StringRequest(Request.Method.POST, "http://app.service.example/index.php/Home/Main/chufa", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String s) {
                                    System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX出发事件" + ResponseParser.parse(s));
                                    if (ResponseParser.parse(s).equals("1")) {
                                        Toast.makeText(context, "你已出发", Toast.LENGTH_SHORT).show();
                                    }else if(ResponseParser.parse(s).equals("2")){
                                        Toast.makeText(context, "事件正在进行中", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + volleyError);
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("user_id", user_id);
                                    map.put("et_id", tongshi_id.getText().toString());
                                    return map;
                                }
                            });
                            popupWindow.dismiss();
                        } else {
                            Toast.makeText(context, "当前网络不可用，请检查网络配置！", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                // Reports departure the same way, then starts LocationModeSourceActivity once the
                // server answers. It passes tag 11, the end coordinates, user_id and et_id. Any
                // successful response starts the activity, whatever its content.
                driver_textview.setOnClickListener(new View.OnClickListener() {//开车，请发送数据给后台服务器告诉他出发了

                    @Override
                    public void onClick(View v) {

                        if (NetworkUtils.isNetworkAvailable(context)) {
                            Volley.newRequestQueue(context.getApplicationContext()).add(new StringRequest(Request.Method.POST, "http://app.service.example/index.php/Home/Main/chufa", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String s) {
                                    System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX出发事件" + ResponseParser.parse(s));
                                    Intent intent3 = new Intent(context, LocationModeSourceActivity.class);
                                    intent3.putExtra("tag", "11");
                                    intent3.putExtra("end_lat", ts_lat.getText().toString());
                                    intent3.putExtra("end_lng", ts_lng.getText().toString());
                                    intent3.putExtra("user_id", user_id);
                                    intent3.putExtra("et_id", tongshi_id.getText().toString());
                                    context.startActivity(intent3);
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + volleyError);
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("user_id", user_id);
                                    map.put("et_id", tongshi_id.getText().toString());
                                    return map;
                                }
                            });
                            popupWindow.dismiss();
                        } else {
                            Toast.makeText(context, "当前网络不可用，请检查网络配置！", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                // Same as the driving option but with tag 22.
                bus_textview.setOnClickListener(new View.OnClickListener() {//坐公交，请发送数据给后台服务器告诉他出发了

                    @Override
                    public void onClick(View v) {

                        if (NetworkUtils.isNetworkAvailable(context)) {
                            Volley.newRequestQueue(context.getApplicationContext()).add(new StringRequest(Request.Method.POST, "http://app.service.example/index.php/Home/Main/chufa", new Response.Listener<String>() {
                                @Override
                                public void onResponse(String s) {
                                    System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX出发事件" + ResponseParser.parse(s));
                                    Intent intent3 = new Intent(context, LocationModeSourceActivity.class);
                                    intent3.putExtra("tag", "22");
                                    intent3.putExtra("end_lat", ts_lat.getText().toString());
                                    intent3.putExtra("end_lng", ts_lng.getText().toString());
                                    intent3.putExtra("user_id", user_id);
                                    intent3.putExtra("et_id", tongshi_id.getText().toString());
                                    context.startActivity(intent3);
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + volleyError);
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("user_id", user_id);
                                    map.put("et_id", tongshi_id.getText().toString());
                                    return map;
                                }
                            });
                            popupWindow.dismiss();
                        } else {
                            Toast.makeText(context, "当前网络不可用，请检查网络配置！", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                // Same as the driving option but with tag 33. This option queues its request
                // without first checking the network.
                walk_textview.setOnClickListener(new View.OnClickListener() {//步行，请发送数据给后台服务器告诉他出发了

                    @Override
                    public void onClick(View v) {
                        Volley.newRequestQueue(context.getApplicationContext()).add(new StringRequest(Request.Method.POST, "http://app.service.example/index.php/Home/Main/chufa", new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX出发事件" + ResponseParser.parse(s));
                                Intent intent3 = new Intent(context, LocationModeSourceActivity.class);
                                intent3.putExtra("tag", "33");
                                intent3.putExtra("end_lat", ts_lat.getText().toString());
                                intent3.putExtra("end_lng", ts_lng.getText().toString());
                                intent3.putExtra("user_id", user_id);
                                intent3.putExtra("et_id", tongshi_id.getText().toString());
                                context.startActivity(intent3);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + volleyError);
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("user_id", user_id);
                                map.put("et_id", tongshi_id.getText().toString());
                                return map;
                            }
                        });
                        popupWindow.dismiss();
                    }
                });
                popupWindow.setAnimationStyle(R.style.AppBaseTheme);
                // This second touch listener replaces the first, since a View holds a single
                // OnTouchListener. Both dismiss the popup in the same way.
                contentView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        return false;
                    }
                });
            }
        });

        // With no hard id, the map shows the event by et_id in MapallshowACtivity. Otherwise
        // Mapshowactivity is opened with et_hardid.
        tongshimap_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ts_hardid.getText().toString().equals("")) {
                    Intent map_id = new Intent(context, MapallshowACtivity.class);
                    map_id.putExtra("et_id", tongshi_id.getText().toString());
                    context.startActivity(map_id);
                } else {
                    Intent map = new Intent(context, Mapshowactivity.class);
                    map.putExtra("et_hardid", ts_hardid.getText().toString());
                    context.startActivity(map);
                }
            }
        });
        // The tongshiwaie button goes to EventFormController and the give-up button to
        // GiveUpClickListener. Each receives this adapter and the row's ids; EventFormController
        // also gets the frequency, the next-time view and the item.
        tongshiwaie_text.setOnClickListener(new EventFormController(this,frequency,  tongshinexttext_time,  user_id,  tongshi_id,  item));
        tongshigiveup_text.setOnClickListener(new GiveUpClickListener(this,tongshi_id, user_id) );
        return view;
    }

    /**
     * 根据日期返回"周一"、"周二"这样的星期字符串
     */
    private String getWeekday(String DATE) throws ParseException {
        // Maps Calendar.DAY_OF_WEEK (1 = Sunday through 7 = Saturday) to 周天 through 周六; exactly
        // one check matches. The catch names android.net.ParseException, so a
        // java.text.ParseException from parse leaves through the throws clause and is caught by
        // the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        Calendar cal = Calendar.getInstance();
        //Set the date.
        try {
            date = sdf.parse(DATE);
            cal.setTime(date);
        } catch (android.net.ParseException e) {
            e.printStackTrace();
        }
        String day = "";
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            day += "周天";
        }
        //1 is Sunday, 2 is Monday, 7 is Saturday.
        if (cal.get(Calendar.DAY_OF_WEEK) == 2) {
            day += "周一";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 3) {
            day += "周二";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 4) {
            day += "周三";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 5) {
            day += "周四";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 6) {
            day += "周五";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
            day += "周六";
        }
        return day;
    }

    /**
     * Implemented by the host to reload its data and list after this adapter changes
     * contente_table or items.
     */
    public interface RefreshListener {
        void onChanged();
    }
}
