package com.example.utx.other;

import app.customer.WeekendAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.example.utx.R;
import com.example.utx.down.canider.DialogActivityGLC;
import com.example.utx.iconfont.IconView;
import com.example.utx.monthdatechoose.Monthdatachoose;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class Other extends Activity implements AMapLocationListener, LocationSource{
    AutoCompleteTextView addressInput;    // 详细地址自动补全 AutoCompleteTextView
    EditText timeInput;    // 时间输入 EditText
    EditText clockInput;    // 时间显示 EditText
    EditText nameInput,kilometerInput;    // 项目名称输入
    EditText lastTimeInput, lastKilometerInput;    // 上次时间和公里数
    TextView addFriendsText;
    TextView cityText;    // 城市范围
    TextView mapAddressText;    // 高德地图显示地址
    EditText contactInput;    //周期
    Button submitButton;
    TextView copyText;
    Spinner bankSpinner, frequencySpinner,contentTypeSpinner, remindSpinner, daySpinner;   // 下拉加载银行、提醒时间和更换频率
    ListView personList;
    LinearLayout actionLayout, frequencyRowLayout, advanceTimeLayout, lastTimeLayout, addressLayout, kilometerLayout, copyLayout;    // 控制控件显示与否
    LinearLayout layoutRow12,layoutRow2, layoutRow3, layoutThree;
    private LinearLayout layoutBottom, cycleLayout;
    private LinearLayout musicLayout;
    LinearLayout dateSelectLayout,carIdLayout,contentLayout;
    LinearLayout endDateLayout,frequencyLayout,bankLayout;
    LinearLayout aesLayout;
    private ImageView cityChooseImage; // 选择城市的 ImageView 控件
    private IconView addFriendsIcon, iconThree, endDateIcon, calendarIcon;    // IconView 控件
    private IconView aesIcon, backIcon;
    private CheckBox checkBoxTwo, agreeCheckBox;//短信，音乐
    CheckBox agreeBox;
    EditText contentInput,carIdEdit,endDateEdit;

    Dialog dialog;


    /**
     * currentMonth is 0-based: it is shown as currentMonth + 1 and wraps from 12 back to 0.
     * endMonth is 1-based: it comes from the 1..12 month picker and is compared against
     * currentMonth + 1. countValue and startWeekday share the weekday picker's scale, where 0 is
     * Saturday. hourValue and initialMinute are compared against the picked hour and minute to
     * decide whether a date moves forward.
     */
    private int currentYear, currentMonth, currentDay, initialMinute, hourValue, endMonth, endDay, countValue, startWeekday, hour, minute;
    private String keyword = "";
    private String messageStatus = "1";
    String arrayJson;
    /**
     * The end-date dialog dereferences this with equals(), so it must be non-null before that icon
     * is tapped. Only 每天, 每周, 每月 and 每年 open a dialog; the copy dialog stores a single unit such
     * as 日 here, and that value matches none of them.
     */
    private String frequency;    // 周期返回值
    String musicFlag;
    ArrayList<HashMap<String, String>> hashList;
    private ArrayList<HashMap<String, String>> typeItems;

    // 设置高德地图参数
    private AMap aMap;
    private MapView mapView;

    /**
     * Both startActivityForResult calls use this same code, so the code alone cannot tell their
     * results apart; the "tag" extra differs between them.
     */
    private int requestCode = 1;
    String cachedData;
    /**
     * This holds 1..15 from the copy picker, or 1000 after a month-end pick. cycleUnit is always
     * one of 日, 周, 月 or 年, in the picker's index order.
     */
    int cycleCount = 1;
    String cycleUnit = "日";

    /**
     * This binds all views and attaches their listeners. It needs the content view set and mapView
     * assigned first, because mapView.getMap() is called on entry.
     */
    private void initViews() {
        // Keeps the existing AMap if this runs again.
        if (aMap == null) {    // 初始化地图
            aMap = mapView.getMap();
        }

        copyLayout = (LinearLayout) findViewById(R.id.Copy_Reslinner1);
        copyText=(TextView) findViewById(R.id.Copy_Res1);
        contactInput=(EditText) findViewById(R.id.choose_time5);
        endDateEdit=(EditText) findViewById(R.id.choose_time6);
        daySpinner = (Spinner) findViewById(R.id.Replacementfrequencys1);
        layoutThree = (LinearLayout) findViewById(R.id.choose_time1linner5);
        endDateLayout=(LinearLayout) findViewById(R.id.choose_time1linner6);
        frequencyLayout=(LinearLayout) findViewById(R.id.Replacementfrequency_linners1);
        musicLayout=(LinearLayout) findViewById(R.id.music_linner1);
        agreeCheckBox=(CheckBox) findViewById(R.id.music_content1);
        layoutBottom = (LinearLayout) findViewById(R.id.sms_linner1);
        checkBoxTwo = (CheckBox) findViewById(R.id.sms_content1);
        cityChooseImage = (ImageView) findViewById(R.id.citychoose_imgs);
        calendarIcon = (IconView) findViewById(R.id.lasttime_time1img);
        iconThree = (IconView) findViewById(R.id.choosetime1_img);
        endDateIcon = (IconView) findViewById(R.id.choosetime2_img);
        aesIcon=(IconView) findViewById(R.id.aes_img1);
        addFriendsIcon=(IconView) findViewById(R.id.people_add1);
        aesLayout=(LinearLayout) findViewById(R.id.aes_linner1);
        agreeBox=(CheckBox) findViewById(R.id.ses_checkets1);
        layoutRow2 = (LinearLayout) findViewById(R.id.linner_type);
        contentTypeSpinner = (Spinner) findViewById(R.id.content_type);
        personList = (ListView) findViewById(R.id.peopletext_listview);
        backIcon = (IconView) findViewById(R.id.xiugai_img);
        carIdLayout=(LinearLayout) findViewById(R.id.car_id_linner1);
        contentLayout=(LinearLayout) findViewById(R.id.annotation_linner1);
        kilometerLayout = (LinearLayout) findViewById(R.id.Replacementfrequency_linnerkm1);
        layoutRow3 = (LinearLayout) findViewById(R.id.news_name1);
        bankLayout = (LinearLayout) findViewById(R.id.bank_linner1);
        dateSelectLayout = (LinearLayout) findViewById(R.id.choose_time1linner1);
        cycleLayout = (LinearLayout) findViewById(R.id.choose_time2linner);
        advanceTimeLayout = (LinearLayout) findViewById(R.id.tiqian_timelinnner1);
        addressLayout = (LinearLayout) findViewById(R.id.address_linner1);
        lastTimeLayout = (LinearLayout) findViewById(R.id.lasttime_timelinner1);
        frequencyRowLayout = (LinearLayout) findViewById(R.id.Replacementfrequency_linner1);
        actionLayout = (LinearLayout) findViewById(R.id.lasttime_kmlinner1);
        layoutRow12 = (LinearLayout) findViewById(R.id.people_linner1);
        carIdEdit=(EditText) findViewById(R.id.car_id1);
        kilometerInput = (EditText) findViewById(R.id.Replacementfrequencykm1);
        nameInput = (EditText) findViewById(R.id.newname_edit1);
        bankSpinner = (Spinner) findViewById(R.id.bank_name1);
        timeInput = (EditText) findViewById(R.id.choose_time11);
        clockInput = (EditText) findViewById(R.id.choose_time2s);
        remindSpinner = (Spinner) findViewById(R.id.tixing_text1);
        contentInput = (EditText) findViewById(R.id.annotation1);
        addressInput = (AutoCompleteTextView) findViewById(R.id.address_name1);// 详细地址自动补全控件
        lastTimeInput = (EditText) findViewById(R.id.lasttime_time1);
        frequencySpinner = (Spinner) findViewById(R.id.Replacementfrequency1);
        lastKilometerInput = (EditText) findViewById(R.id.lasttime_km1);
        addFriendsText = (TextView) findViewById(R.id.people_text1);
        cityText = (TextView) findViewById(R.id.city_names1);
        mapAddressText = (TextView) findViewById(R.id.map_address1);
        submitButton = (Button) findViewById(R.id.but_update);

        contactInput.setOnClickListener(new View.OnClickListener() {
            // This list starts on Monday, unlike dayTime in the end-date dialog, which starts on
            // Saturday.
            String[] weekdays={"周一","周二","周三","周四","周五","周六","周日"};
            private View dialogView;
            @Override
            public void onClick(View view) {
                // typeItems is rebuilt on every open, so list position i always matches
                // weekdays[i].
                typeItems = new ArrayList<HashMap<String, String>>();
                dialogView= View.inflate(Other.this, R.layout.weekendchoose, null);
                ListView listView = (ListView) dialogView.findViewById(R.id.weekendschoose);
                TextView months = (TextView) dialogView.findViewById(R.id.month_shure);
                for (int i = 0; i < weekdays.length; i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("weekend", weekdays[i]);
                    typeItems.add(map);
                }
                final WeekendAdapter weekendAdapter = new WeekendAdapter(Other.this, typeItems);
                listView.setAdapter(weekendAdapter);
                System.out.println("////周期/////" +typeItems);
                months.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A position counts as selected whenever this map holds any value for it,
                        // true or false. Only a null lookup means unselected.
                        HashMap<Integer, Boolean> map = weekendAdapter.checkedPositions;

                        //遍历map集合获取到选中CheckBox的个数
                        int count = 0;

                        for (int i = 0; i < weekendAdapter.getCount(); i++) {

                            //使用容器中的值判断是否选中，做到正确复用
                            if (map.get(i) != null) {

                                count++;
                                System.out.println("////////////" + typeItems.get(i).get("weekend"));
                            }
                        }
                        // The array is sized by the first pass. The second pass must use the same
                        // condition, or index would run past count.
                        String[] data = new String[count];

                        int index = 0;
                        for (int i = 0; i < weekendAdapter.getCount(); i++) {
                            //判断是否选中，并取出数据存入数组
                            if (map.get(i) != null) {

                                data[index] = typeItems.get(i).get("weekend");
                                index++;
                            }
                        }
                        System.out.println("\u6bcf\u5468\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001///"+data);
                    }
                });
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Other.this);
                alertDialogBuilder.setView(dialogView);
                alertDialogBuilder.setPositiveButton("",

                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

                alertDialogBuilder.setNegativeButton("",
                        null);

                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();

                // The width is applied after show(), once the dialog has its window. 600 is in
                // pixels, not dp.
                WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
                lp.width = 600;
                alertDialog.getWindow().setAttributes(lp);
            }
        });

        // This opens the repeat-cycle dialog: a count of 1..15 plus a unit of 日, 周, 月 or 年.
        copyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                final View linner = View.inflate(Other.this, R.layout.copy_cycle, null);
                final NumberPicker pickerNum = (NumberPicker) linner.findViewById(R.id.cycle_num);
                NumberPicker pidcerData = (NumberPicker) linner.findViewById(R.id.cycle_data);
                String[] cycleTime = {"日", "周", "月", "年"};
                // One PickerListener type formats the values and also records scrolls. Counts
                // display zero-padded: 5 shows as "05".
                pickerNum.setFormatter(new PickerListener());
                pickerNum.setOnValueChangedListener(new PickerListener());
                pickerNum.setMaxValue(15);
                pickerNum.setMinValue(1);
                // This restores the last confirmed count. Values outside 1..15 match no branch.
                if(cycleCount==1){
                    pickerNum.setValue(1);
                }else if(cycleCount==2){
                    pickerNum.setValue(2);
                }else if(cycleCount==3){
                    pickerNum.setValue(3);
                }else if(cycleCount==4){
                    pickerNum.setValue(4);
                }else if(cycleCount==5){
                    pickerNum.setValue( 5);
                }else if(cycleCount==6){
                    pickerNum.setValue( 6);
                }else if(cycleCount==7){
                    pickerNum.setValue( 7);
                }else if(cycleCount==8){
                    pickerNum.setValue(8);
                }else if(cycleCount==9){
                    pickerNum.setValue(9);
                }else if(cycleCount==10){
                    pickerNum.setValue( 10);
                }else if(cycleCount==11){
                    pickerNum.setValue(11);
                }else if(cycleCount==12){
                    pickerNum.setValue(12);
                }else if(cycleCount==2){
                    pickerNum.setValue( 2);
                }else if(cycleCount==13){
                    pickerNum.setValue( 13);
                }else if(cycleCount==14){
                    pickerNum.setValue(14);
                }else if(cycleCount==15){
                    pickerNum.setValue( 15);
                }
                // For the unit picker, the displayed values take precedence over the formatter, so
                // 日 is shown rather than "00".
                pidcerData.setFormatter(new PickerListener());
                pidcerData.setOnValueChangedListener( new PickerListener());
                // The displayed array must cover max - min + 1 = 4 slots, which is why the range
                // below is 0..3.
                pidcerData.setDisplayedValues(cycleTime);
                pidcerData.setMaxValue(cycleTime.length - 1);
                pidcerData.setMinValue(0);
                // This maps cycleUnit back to its picker index, using the same order as cycleTime.
                if(cycleUnit.equals("日")){
                    pidcerData.setValue(0);
                }else if(cycleUnit.equals("周")){
                    pidcerData.setValue(1);
                }else if(cycleUnit.equals("月")){
                    pidcerData.setValue(2);
                }else if(cycleUnit.equals("年")){
                    pidcerData.setValue(3);
                }
                TextView sureText = (TextView) linner.findViewById(R.id.cycle_shure);
                final TextView giveUp = (TextView) linner.findViewById(R.id.cycle_giveup);

                AlertDialog.Builder builder = new AlertDialog.Builder(Other.this);
                builder.setView(linner).setNegativeButton("", new DialogInterface.OnClickListener() {    // 这里传入布局文件
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();

                // The layout's own text views act as confirm and cancel. cycleCount and cycleUnit
                // are already updated live by onValueChange, so confirm only reads them. Cancel
                // does not roll them back. For example, count 3 with unit 周 writes "3周" and sets
                // frequency to "周".
                sureText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        System.out.println(cycleCount+"data\u3001aaaa\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001"+cycleUnit);
                        copyText.setText(cycleCount+""+cycleUnit);
                        frequency = cycleUnit;
                    }
                });
                giveUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

            // 内部类
            class PickerListener implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener {
                /**
                 * Copy-dialog pickers report here only on user scrolls. The count picker writes
                 * cycleCount (1..15), and the unit picker writes cycleUnit from index 0..3 in the
                 * order of cycleTime.
                 */
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int id = picker.getId();
                    if (id == R.id.cycle_num) {
                        cycleCount=newVal;

                        System.out.println("num\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001"+cycleCount);
                    }else if(id == R.id.cycle_data){
                        System.out.println("data\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001"+newVal);
                        // Index order must match cycleTime and the restore chain in onClick: 0 日,
                        // 1 周, 2 月, 3 年.
                        if(newVal==0){
                            cycleUnit="日";
                        }else if(newVal==1){
                            cycleUnit="周";
                        }else if(newVal==2){
                            cycleUnit="月";
                        }else if(newVal==3){
                            cycleUnit="年";
                        }
                    }

                }

                @Override
                public String format(int i) {
                    String tem = String.valueOf(i);
                    if (i < 10) {
                        tem = "0" + tem;
                    }
                    return tem;
                }
            }

        });
        // The end-date field opens Monthdatachoose with tag "1".
        endDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Other.this, Monthdatachoose.class);
                intent.putExtra("tag", "1");
                startActivityForResult(intent,requestCode);
            }
        });

       // The SMS toggle stores "1" when on and "2" when off. The label and colour follow the
       // state.
       checkBoxTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    messageStatus = "1";
                    checkBoxTwo.setText(" 开启");
                    checkBoxTwo.setTextColor(Color.parseColor("#FE8634"));
                } else {
                    messageStatus = "2";
                    checkBoxTwo.setText(" 关闭");
                    checkBoxTwo.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });
        // The music toggle stores "1" when on and "0" when off. musicFlag stays null until the box
        // is first toggled.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // setChecked(true) on an already checked box does not notify the listener
                    // again, so this causes no loop.
                    agreeCheckBox.setChecked(true);
                   musicFlag="1";
                    agreeCheckBox.setText(" 开启");
                    agreeCheckBox.setTextColor(Color.parseColor("#FE8634"));
                } else {

                    musicFlag = "0";
                    agreeCheckBox.setText(" 关闭");
                    agreeCheckBox.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });

        // The time icon opens DialogActivityGLC with tag "3", under the same request code as the
        // end-date field.
        iconThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 项目时间得到
                Intent intent = new Intent(Other.this, DialogActivityGLC.class);
                intent.putExtra("tag", "3");
                startActivityForResult(intent,requestCode);
            }
        });
       //各个界面时间弹框时间
        endDateIcon.setOnClickListener(new View.OnClickListener() {
            // dayPicker is a field, not a local, so DatePickerListener can change its maximum when
            // the month changes.
            NumberPicker dayPicker;
            @Override
            public void onClick(View view) {
                final View linner = View.inflate(Other.this, R.layout.weekends_other, null);
                LinearLayout isLayout = (LinearLayout) linner.findViewById(R.id.month_linner);
                LinearLayout dayLayout=(LinearLayout) linner.findViewById(R.id.day_linner);
                TextView months = (TextView) linner.findViewById(R.id.zhoqi_no);
                TextView days = (TextView) linner.findViewById(R.id.zhoqi_yes);
                NumberPicker piceMonth = (NumberPicker) linner.findViewById(R.id.months);
               dayPicker = (NumberPicker) linner.findViewById(R.id.days);
                NumberPicker dateHour=(NumberPicker) linner.findViewById(R.id.week_hours);
                NumberPicker dateMinute=(NumberPicker) linner.findViewById(R.id.ween_min);
                NumberPicker weekDay=(NumberPicker) linner.findViewById(R.id.weekden);
                // The weekday picker starts on Saturday: index 0 is 周六, index 1 is 周日, index 2 is
                // 周一. countValue takes this index, and the keyword chain in DatePickerListener
                // must keep the same order.
                String dayTime[] = {"周六", "周日", "周一", "周二","周三","周四","周五"};
                // There are 29 slots: indices 0..27 show days 1..28, and index 28 is month end.
                // The +1 in DatePickerListener turns the month-end slot into endDay 29.
                String monthTime[] = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12","13", "14", "15", "16", "17", "18","19", "20", "21", "22", "23", "24","25", "26", "27", "28","月底"};
                piceMonth.setFormatter(new DatePickerListener());
                piceMonth.setOnValueChangedListener(new DatePickerListener());
                // The month picker runs 1..12, matching the 1-based endMonth.
                piceMonth.setMaxValue(12);
                piceMonth.setMinValue(1);

                piceMonth.setValue(1);
                // In monthly mode the day picker uses the labelled 0..28 slots. Every other mode
                // uses plain values 1..31.
                if(frequency.equals("每月")){
                    dayPicker.setFormatter(new DatePickerListener());
                    dayPicker.setOnValueChangedListener(new DatePickerListener());
                    dayPicker.setDisplayedValues(monthTime);
                    dayPicker.setMaxValue(monthTime.length-1);
                    dayPicker.setMinValue(0);
                    dayPicker.setValue(0);
                }else{
                    dayPicker.setFormatter(new DatePickerListener());
                    dayPicker.setOnValueChangedListener(new DatePickerListener());
                    dayPicker.setMaxValue(31);
                    dayPicker.setMinValue(1);
                    dayPicker.setValue(1);
                }
                dateHour.setFormatter(new DatePickerListener());
                dateHour.setOnValueChangedListener(new DatePickerListener());
                dateHour.setMaxValue(23);
                dateHour.setMinValue(0);
                // The dialog shows 10:00, but setValue fires no listener, so hour and minute keep
                // their previous values (0 at first) unless these pickers are scrolled.
                dateHour.setValue(10);
                dateMinute.setFormatter(new DatePickerListener());
                dateMinute.setOnValueChangedListener(new DatePickerListener());
                dateMinute.setMaxValue(59);
                dateMinute.setMinValue(0);
                dateMinute.setValue(0);
                weekDay.setFormatter(new DatePickerListener());
                weekDay.setOnValueChangedListener(new DatePickerListener());
                weekDay.setDisplayedValues(dayTime);
                weekDay.setMinValue(0);
                weekDay.setMaxValue(dayTime.length-1);
                weekDay.setValue(0);
                System.out.println("\u5468\u671f////////////////////////////////" + frequency);
                // Daily mode hides the month, day and weekday rows, leaving hour and minute. The
                // layout's "days" text view confirms and its "months" text view cancels, like the
                // builder's positive button.
                if (frequency.equals("每天")) {
                    isLayout.setVisibility(View.GONE);
                    dayLayout.setVisibility(View.GONE);
                    weekDay.setVisibility(View.GONE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Other.this);
                    builder.setView(linner);    // 这里传入布局文件
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The date moves to tomorrow only when hourValue > hour and
                            // initialMinute >= minute. For example, hourValue 15, initialMinute 30
                            // and a pick of 09:00 give tomorrow, while a pick of 16:00 keeps
                            // today.
                            if (hourValue > hour) {
                                if (initialMinute < minute) {
                                    currentDay = currentDay;
                                } else {
                                    if ((currentMonth + 1) == 2) {
                                        if (currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0) {
                                            currentDay = currentDay + 1;
                                            currentMonth = currentMonth + 1;
                                        } else {
                                            currentDay = 1;
                                            currentMonth = currentMonth + 2;
                                        }
                                    } else {
                                        currentDay = currentDay + 1;
                                    }
                                }
                            } else {
                                currentDay = currentDay;
                            }
                            String month = "";
                            // This zero-pads the 1-based month: currentMonth 0 gives "01" and 11
                            // gives "12".
                            if (Integer.toString(currentMonth + 1).length() == 1) {
                                month = "0" + Integer.toString(currentMonth + 1);
                            } else {
                                month = Integer.toString(currentMonth + 1);
                            }
                            String day = "";
                            if (Integer.toString(currentDay).length() == 1) {
                                day = "0" + Integer.toString(currentDay);
                            } else {
                                day = Integer.toString(currentDay);
                            }
                            String hourS = "";
                            if (Integer.toString(hour).length() == 1) {
                                hourS = "0" + Integer.toString(hour);
                            } else {
                                hourS = Integer.toString(hour);
                            }
                            String minuteS = "";
                            if (Integer.toString(minute).length() == 1) {
                                minuteS = "0" + Integer.toString(minute);
                            } else {
                                minuteS = Integer.toString(minute);
                            }
                            // The result reads year-MM-dd HH:mm. For example, month index 4, day 3
                            // and 9:05 give "-05-03 09:05" after the year.
                            String time = currentYear + "-" + month + "-" + day + " " + hourS + ":" + minuteS;
                            // In daily mode the clock field shows only HH:mm.
                            String setClock = hourS + ":" + minuteS;
                            timeInput.setText(time);
                            clockInput.setText(setClock);
                            resetDateState();
                        }
                    });

                    builder.setNegativeButton("", null);

                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // This repeats the positive button's logic for the layout's confirm text view.
                    // Any change here must be made in both handlers.
                    days.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            if (hourValue > hour) {
                                if (initialMinute < minute) {
                                    currentDay = currentDay;
                                } else {
                                    if ((currentMonth + 1) == 2) {
                                        if (currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0) {
                                            currentDay = currentDay + 1;
                                            currentMonth = currentMonth + 1;
                                        } else {
                                            currentDay = 1;
                                            currentMonth = currentMonth + 2;
                                        }
                                    } else {
                                        currentDay = currentDay + 1;
                                    }
                                }
                            } else {
                                currentDay = currentDay;
                            }
                            String month = "";
                            if (Integer.toString(currentMonth + 1).length() == 1) {
                                month = "0" + Integer.toString(currentMonth + 1);
                            } else {
                                month = Integer.toString(currentMonth + 1);
                            }
                            String day = "";
                            if (Integer.toString(currentDay).length() == 1) {
                                day = "0" + Integer.toString(currentDay);
                            } else {
                                day = Integer.toString(currentDay);
                            }
                            String hourS = "";
                            if (Integer.toString(hour).length() == 1) {
                                hourS = "0" + Integer.toString(hour);
                            } else {
                                hourS = Integer.toString(hour);
                            }
                            String minuteS = "";
                            if (Integer.toString(minute).length() == 1) {
                                minuteS = "0" + Integer.toString(minute);
                            } else {
                                minuteS = Integer.toString(minute);
                            }
                            String time = currentYear + "-" + month + "-" + day + " " + hourS + ":" + minuteS;
                            String setClock = hourS + ":" + minuteS;
                            timeInput.setText(time);
                            clockInput.setText(setClock);
                            resetDateState();
                        }
                    });
                    months.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                } else if (frequency.equals("每周")) {
                    // Weekly mode hides the month and day rows, leaving weekday, hour and minute.
                    isLayout.setVisibility(View.GONE);
                    dayLayout.setVisibility(View.GONE);
                    // The weekday picker opens at index 0 (周六), and setValue does not fire
                    // onValueChange. An empty keyword is therefore filled with the label the user
                    // sees when the picker is left alone.
                    if(keyword.equals("")){
                        keyword="周六";
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(Other.this);
                    builder.setView(linner);    // 这里传入布局文件
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            int week = 0;
                            // week counts days from startWeekday to countValue when both are at
                            // least 1. For example, 2 to 5 gives 3, and 5 to 2 gives 7 - 3 = 4.
                            // With equal indices it gives 0 when the picked time is later than
                            // hourValue:initialMinute, and otherwise a full week of 7.
                            if (startWeekday >= 1 && countValue >= 1) {
                                if (countValue > startWeekday) {
                                    week = countValue - startWeekday;    // 相差的天数
                                } else if (startWeekday != countValue) {
                                    week = 7 - (startWeekday - countValue);
                                } else if (hour > hourValue || minute > initialMinute) {    // | 重叠就要往下走一周
                                    week = 0;
                                } else {
                                    week = 7;
                                }
                            }
                            // This covers the cases where an index is 0 or 1. Start 0 with target
                            // 4 gives 4. Start 1 with target 4 gives 3. Target 1 with start 5
                            // gives 3. Target 0 with start 5 gives 2. The final else is reached
                            // only when both indices are 0.
                            int weekday = 0;
                            if (startWeekday <= 1 && countValue > 1) {
                                if (startWeekday == 0) {
                                    weekday = countValue;
                                } else {
                                    weekday = countValue - 1;
                                }
                            } else if (countValue <= 1 && startWeekday > 1) {
                                if (countValue != 0) {
                                    weekday = 7 - startWeekday + 1;
                                } else {
                                    weekday = 7 - startWeekday;
                                }
                            } else if (startWeekday >= 1 || countValue >= 1) {
                                weekday = week;
                            } else {
                                if (countValue > startWeekday) {
                                    weekday = countValue - startWeekday;    // 相差的天数
                                } else if (startWeekday != countValue) {
                                    weekday = 7 - (startWeekday - countValue);
                                } else if (hour > hourValue || minute > initialMinute) {    // | 重叠就要往下走一周
                                    weekday = 0;
                                } else {
                                    weekday = 7;
                                }
                            }
                            // This adds the offset to today using fixed month lengths and yields a
                            // 1-based endMonth. In a 31-day month the date rolls over at a sum of
                            // 32 or more. For example, day 30 plus 4 is 34, which becomes day 3 of
                            // the next month.
                            if ((currentMonth + 1) == 1 || (currentMonth + 1) == 3 || (currentMonth + 1) == 5 || (currentMonth + 1) == 7 || (currentMonth + 1) == 8 || (currentMonth + 1) == 10 || (currentMonth + 1) == 12) {
                                if ((currentDay + weekday) >= 32) {
                                    endMonth = currentMonth + 2;    // 下月
                                    endDay = (currentDay + weekday) - 31;
                                } else {
                                    endMonth = currentMonth + 1;
                                    endDay = currentDay + weekday;
                                }
                                // In December an overflow makes endMonth 13, so the year advances
                                // and the date lands in January. Note that currentYear itself is
                                // changed here.
                                if (endMonth > 12) {    // 跨年
                                    currentYear = currentYear + 1;
                                    endMonth = 1;
                                    endDay = (currentDay + weekday) - 31;
                                }
                            } else if ((currentMonth + 1) == 2) {
                                // A leap year is divisible by 4 but not by 100, or divisible by
                                // 400; && binds tighter than ||. February rolls over at a sum of
                                // 30 in a leap year and 29 otherwise.
                                if (currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0) {
                                    if ((currentDay + weekday) >= 30) {
                                        endMonth = currentMonth + 2;    // 下月
                                        endDay = (currentDay + weekday) - 29;
                                    } else {
                                        endMonth = currentMonth + 1;
                                        endDay = currentDay + weekday;
                                    }
                                } else {
                                    if ((currentDay + weekday) >= 29) {
                                        endMonth = currentMonth + 2;    // 下月
                                        endDay = (currentDay + weekday) - 28;
                                    } else {
                                        endMonth = currentMonth + 1;
                                        endDay = currentDay + weekday;
                                    }
                                }
                            } else {
                                // For 30-day months, day 28 plus 5 is 33, which becomes the next
                                // month's day 3.
                                if ((currentDay + weekday) >= 31) {
                                    endMonth = currentMonth + 2;    // 下月
                                    endDay = (currentDay + weekday) - 30;
                                } else {
                                    endMonth = currentMonth + 1;
                                    endDay = currentDay + weekday;
                                }
                            }
                            String month = "";
                            if (Integer.toString(endMonth).length() == 1) {
                                month = "0" + Integer.toString(endMonth);
                            } else {
                                month = Integer.toString(endMonth);
                            }
                            String day = "";
                            if (Integer.toString(endDay).length() == 1) {
                                day = "0" + Integer.toString(endDay);
                            } else {
                                day = Integer.toString(endDay);
                            }
                            String hourS = "";
                            if (Integer.toString(hour).length() == 1) {
                                hourS = "0" + Integer.toString(hour);
                            } else {
                                hourS = Integer.toString(hour);
                            }
                            String minuteS = "";
                            if (Integer.toString(minute).length() == 1) {
                                minuteS = "0" + Integer.toString(minute);
                            } else {
                                minuteS = Integer.toString(minute);
                            }
                            String time = currentYear + "-" + month + "-" + day + " " + hourS + ":" + minuteS;
                            timeInput.setText(time);
                            // The weekly clock text is the weekday label followed directly by
                            // HH:mm, with no space.
                            String setClock = keyword + hourS + ":" + minuteS;
                            clockInput.setText(setClock);
                            System.out.println("\u5468\u51e0\u3001\u3001\u3001\u3001\u3001\u3001" + time + "//sdhasdk?/////////////\u51e0\u5929" + weekday + "//" + currentDay);
                            resetDateState();
                        }
                    });
                    builder.setNegativeButton("", null);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // This repeats the positive button's logic for the layout's confirm text view.
                    // Any change here must be made in both handlers.
                    days.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            int week = 0;
                            if (startWeekday >= 1 && countValue >= 1) {
                                if (countValue > startWeekday) {
                                    week = countValue - startWeekday;    // 相差的天数
                                } else if (startWeekday != countValue) {
                                    week = 7 - (startWeekday - countValue);
                                } else if (hour > hourValue || minute > initialMinute) {    // | 重叠就要往下走一周
                                    week = 0;
                                } else {
                                    week = 7;
                                }
                            }
                            int weekday = 0;
                            if (startWeekday <= 1 && countValue > 1) {
                                if (startWeekday == 0) {
                                    weekday = countValue;
                                } else {
                                    weekday = countValue - 1;
                                }
                            } else if (countValue <= 1 && startWeekday > 1) {
                                if (countValue != 0) {
                                    weekday = 7 - startWeekday + 1;
                                } else {
                                    weekday = 7 - startWeekday;
                                }
                            } else if (startWeekday >= 1 || countValue >= 1) {
                                weekday = week;
                            } else {
                                if (countValue > startWeekday) {
                                    weekday = countValue - startWeekday;    // 相差的天数
                                } else if (startWeekday != countValue) {
                                    weekday = 7 - (startWeekday - countValue);
                                } else if (hour > hourValue || minute > initialMinute) {    // | 重叠就要往下走一周
                                    weekday = 0;
                                } else {
                                    weekday = 7;
                                }
                            }
                            if ((currentMonth + 1) == 1 || (currentMonth + 1) == 3 || (currentMonth + 1) == 5 || (currentMonth + 1) == 7 || (currentMonth + 1) == 8 || (currentMonth + 1) == 10 || (currentMonth + 1) == 12) {
                                if ((currentDay + weekday) >= 32) {
                                    endMonth = currentMonth + 2;    // 下月
                                    endDay = (currentDay + weekday) - 31;
                                } else {
                                    endMonth = currentMonth + 1;
                                    endDay = currentDay + weekday;
                                }
                                if (endMonth > 12) {    // 跨年
                                    currentYear = currentYear + 1;
                                    endMonth = 1;
                                    endDay = (currentDay + weekday) - 31;
                                }
                            } else if ((currentMonth + 1) == 2) {
                                if (currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0) {
                                    if ((currentDay + weekday) >= 30) {
                                        endMonth = currentMonth + 2;    // 下月
                                        endDay = (currentDay + weekday) - 29;
                                    } else {
                                        endMonth = currentMonth + 1;
                                        endDay = currentDay + weekday;
                                    }
                                } else {
                                    if ((currentDay + weekday) >= 29) {
                                        endMonth = currentMonth + 2;    // 下月
                                        endDay = (currentDay + weekday) - 28;
                                    } else {
                                        endMonth = currentMonth + 1;
                                        endDay = currentDay + weekday;
                                    }
                                }
                            } else {
                                if ((currentDay + weekday) >= 31) {
                                    endMonth = currentMonth + 2;    // 下月
                                    endDay = (currentDay + weekday) - 30;
                                } else {
                                    endMonth = currentMonth + 1;
                                    endDay = currentDay + weekday;
                                }
                            }
                            String month = "";
                            if (Integer.toString(endMonth).length() == 1) {
                                month = "0" + Integer.toString(endMonth);
                            } else {
                                month = Integer.toString(endMonth);
                            }
                            String day = "";
                            if (Integer.toString(endDay).length() == 1) {
                                day = "0" + Integer.toString(endDay);
                            } else {
                                day = Integer.toString(endDay);
                            }
                            String hourS = "";
                            if (Integer.toString(hour).length() == 1) {
                                hourS = "0" + Integer.toString(hour);
                            } else {
                                hourS = Integer.toString(hour);
                            }
                            String minuteS = "";
                            if (Integer.toString(minute).length() == 1) {
                                minuteS = "0" + Integer.toString(minute);
                            } else {
                                minuteS = Integer.toString(minute);
                            }
                            String time = currentYear + "-" + month + "-" + day + " " + hourS + ":" + minuteS;
                            timeInput.setText(time);
                            String setClock = keyword + hourS + ":" + minuteS;
                            clockInput.setText(setClock);
                            System.out.println("\u5468\u51e0\u3001\u3001\u3001\u3001\u3001\u3001" + time + "//sdhasdk?/////////////\u51e0\u5929" + weekday + "//" + currentDay);
                            resetDateState();
                        }
                    });
                    months.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                } else if (frequency.equals("每月")) {
                    // Monthly mode shows only the day, hour and minute rows.
                    isLayout.setVisibility(View.GONE);
                    weekDay.setVisibility(View.GONE);
                    // An endDay of 0 means no day has been picked yet. It is set to 1 to match the
                    // picker's first slot.
                    if (endDay == 0) {
                        endDay=1;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(Other.this);
                    builder.setView(linner);    // 这里传入布局文件
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // When today is past the chosen day, the date moves to next month
                            // unless hourValue > hour while initialMinute <= minute. For example,
                            // today the 20th, target the 5th, and a picked hour at or after
                            // hourValue gives the 5th of next month. A currentMonth of 11 wraps to
                            // 0 and advances the year.
                            if (currentDay > endDay) {
                                if (hourValue > hour) {
                                    if (initialMinute > minute) {
                                        currentMonth = currentMonth + 1;
                                        if (currentMonth == 12) {
                                            currentMonth = 0;
                                            currentYear = currentYear + 1;
                                        }
                                    }
                                } else {
                                    currentMonth = currentMonth + 1;
                                    if (currentMonth == 12) {
                                        currentMonth = 0;
                                        currentYear = currentYear + 1;
                                    }
                                }
                            } else if (currentDay == endDay) {
                                if (hourValue > hour) {
                                    if (initialMinute > minute) {
                                        currentMonth = currentMonth + 1;
                                        if (currentMonth == 12) {
                                            currentMonth = 0;
                                            currentYear = currentYear + 1;
                                        }
                                    } else {
                                        currentMonth = currentMonth;
                                    }
                                } else {
                                    currentMonth = currentMonth;
                                }
                            } else {
                                currentMonth = currentMonth;
                            }
                            String month = "";
                            if (Integer.toString(currentMonth + 1).length() == 1) {
                                month = "0" + Integer.toString(currentMonth + 1);
                            } else {
                                month = Integer.toString(currentMonth + 1);
                            }
                            String day = "";
                            if (Integer.toString(endDay).length() == 1) {
                                day = "0" + Integer.toString(endDay);
                            } else {
                                day = Integer.toString(endDay);
                            }
                            String hourS = "";
                            if (Integer.toString(hour).length() == 1) {
                                hourS = "0" + Integer.toString(hour);
                            } else {
                                hourS = Integer.toString(hour);
                            }
                            String minuteS = "";
                            if (Integer.toString(minute).length() == 1) {
                                minuteS = "0" + Integer.toString(minute);
                            } else {
                                minuteS = Integer.toString(minute);
                            }
                            String time = currentYear + "-" + month + "-" + day + " " + hourS + ":" + minuteS;
                            timeInput.setText(time);
                            // The monthly clock text is "DD日 HH:mm".
                            String setClock = day + "日 " + hourS + ":" + minuteS;
                            clockInput.setText(setClock);
                            resetDateState();
                        }
                    });
                    builder.setNegativeButton("", null);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // This repeats the positive button's logic for the layout's confirm text view.
                    // Only this path treats day 29 as month end.
                    days.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            if (currentDay > endDay) {
                                if (hourValue > hour) {
                                    if (initialMinute > minute) {
                                        currentMonth = currentMonth + 1;
                                        if (currentMonth == 12) {
                                            currentMonth = 0;
                                            currentYear = currentYear + 1;
                                        }
                                    }
                                } else {
                                    currentMonth = currentMonth + 1;
                                    if (currentMonth == 12) {
                                        currentMonth = 0;
                                        currentYear = currentYear + 1;
                                    }
                                }
                            } else if (currentDay == endDay) {
                                if (hourValue > hour) {
                                    if (initialMinute > minute) {
                                        currentMonth = currentMonth + 1;
                                        if (currentMonth == 12) {
                                            currentMonth = 0;
                                            currentYear = currentYear + 1;
                                        }
                                    } else {
                                        currentMonth = currentMonth;
                                    }
                                } else {
                                    currentMonth = currentMonth;
                                }
                            } else {
                                currentMonth = currentMonth;
                            }
                            String month = "";
                            if (Integer.toString(currentMonth + 1).length() == 1) {
                                month = "0" + Integer.toString(currentMonth + 1);
                            } else {
                                month = Integer.toString(currentMonth + 1);
                            }
                            String day = "";
                            if (Integer.toString(endDay).length() == 1) {
                                day = "0" + Integer.toString(endDay);
                            } else {
                                day = Integer.toString(endDay);
                            }
                            String hourS = "";
                            if (Integer.toString(hour).length() == 1) {
                                hourS = "0" + Integer.toString(hour);
                            } else {
                                hourS = Integer.toString(hour);
                            }
                            String minuteS = "";
                            if (Integer.toString(minute).length() == 1) {
                                minuteS = "0" + Integer.toString(minute);
                            } else {
                                minuteS = Integer.toString(minute);
                            }
                            String time = currentYear + "-" + month + "-" + day + " " + hourS + ":" + minuteS;
                            // 第29项为“月底”，取当月最后一天
                            if(day.equals("29")){
                                String setClock = "月底 " + hourS + ":" + minuteS;
                                clockInput.setText(setClock);
                                // 1000 lies outside the copy picker's 1..15 range. The copy
                                // dialog's restore chain then matches nothing, and its count
                                // picker opens at 1, because setMinValue(1) clamps a lower value
                                // up to the minimum.
                                cycleCount=1000;
                                // The month-end date comes from Calendar.getInstance(), which is
                                // the device's current month, not from currentYear and
                                // currentMonth. Any month or year rollover done above does not
                                // reach this text. In a 30-day month it writes day 30.
                                SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
                                Calendar calendar = Calendar.getInstance();
                                // getActualMaximum gives 28 to 31, depending on the calendar's
                                // month and year. Calendar.DATE and DAY_OF_MONTH are the same
                                // field.
                                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DATE));
                                System.out.println("yue/////////////\u6708\u5e95"+format.format(calendar.getTime()));
                                timeInput.setText(format.format(calendar.getTime())+" "+hourS+":"+minuteS);
                                System.out.println("yue/////////////" + time+currentYear);
                            }else{
                                timeInput.setText(time);
                                String setClock = day + "日 " + hourS + ":" + minuteS;
                                clockInput.setText(setClock);
                                System.out.println("yue/////////////" + time+currentYear);
                            }
                            resetDateState();
                        }
                    });
                    months.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                } else if (frequency.equals("每年")) {
                    // Yearly mode hides only the weekday row.
                    weekDay.setVisibility(View.GONE);
                    // Values of 0 mean the month or day picker was never scrolled. Both are set to
                    // 1 to match what the pickers show on open.
                    if (endDay == 0) {
                        endDay=1;
                    }
                    if(endMonth==0){
                        endMonth=1;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(Other.this);
                    builder.setView(linner);    // 这里传入布局文件
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // If this year's target month has already passed, the year advances,
                            // with the same time condition when today's day is also past endDay.
                            // For example, currentMonth + 1 = 9 with endMonth 3 gives next year. A
                            // later target month keeps this year.
                            if ((currentMonth + 1) > endMonth) {
                                if (currentDay > endDay) {
                                    if (hourValue > hour) {
                                        if (initialMinute > minute) {
                                            currentYear = currentYear + 1;
                                        }
                                    } else {
                                        currentYear = currentYear + 1;
                                    }
                                } else {
                                    currentYear = currentYear + 1;
                                }
                            } else if ((currentMonth + 1) == endMonth) {
                                if (currentDay > endDay) {
                                    if (hourValue > hour) {
                                        if (initialMinute > minute) {
                                            currentYear = currentYear + 1;
                                        }
                                    } else {
                                        currentYear = currentYear + 1;
                                    }
                                } else {
                                    currentYear = currentYear;
                                }
                            }
                            String month = "";
                            if (Integer.toString(endMonth).length() == 1) {
                                month = "0" + Integer.toString(endMonth);
                            } else {
                                month = Integer.toString(endMonth);
                            }
                            String day = "";
                            if (Integer.toString(endDay).length() == 1) {
                                day = "0" + Integer.toString(endDay);
                            } else {
                                day = Integer.toString(endDay);
                            }
                            String hourS = "";
                            if (Integer.toString(hour).length() == 1) {
                                hourS = "0" + Integer.toString(hour);
                            } else {
                                hourS = Integer.toString(hour);
                            }
                            String minuteS = "";
                            if (Integer.toString(minute).length() == 1) {
                                minuteS = "0" + Integer.toString(minute);
                            } else {
                                minuteS = Integer.toString(minute);
                            }
                            String time = currentYear + "-" + month + "-" + day + " " + hourS + ":" + minuteS;
                            timeInput.setText(time);
                            // The yearly clock text is "MM月DD日 HH:mm".
                            String setClock = month + "月" + day + "日 " + hourS + ":" + minuteS;
                            clockInput.setText(setClock);
                            resetDateState();
                        }
                    });
                    builder.setNegativeButton("", null);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    days.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            if ((currentMonth + 1) > endMonth) {
                                if (currentDay > endDay) {
                                    if (hourValue > hour) {
                                        if (initialMinute > minute) {
                                            currentYear = currentYear + 1;
                                        }
                                    } else {
                                        currentYear = currentYear + 1;
                                    }
                                } else {
                                    currentYear = currentYear + 1;
                                }
                            } else if ((currentMonth + 1) == endMonth) {
                                if (currentDay > endDay) {
                                    if (hourValue > hour) {
                                        if (initialMinute > minute) {
                                            currentYear = currentYear + 1;
                                        }
                                    } else {
                                        currentYear = currentYear + 1;
                                    }
                                } else {
                                    currentYear = currentYear;
                                }
                            }
                            String month = "";
                            if (Integer.toString(endMonth).length() == 1) {
                                month = "0" + Integer.toString(endMonth);
                            } else {
                                month = Integer.toString(endMonth);
                            }
                            String day = "";
                            if (Integer.toString(endDay).length() == 1) {
                                day = "0" + Integer.toString(endDay);
                            } else {
                                day = Integer.toString(endDay);
                            }
                            String hourS = "";
                            if (Integer.toString(hour).length() == 1) {
                                hourS = "0" + Integer.toString(hour);
                            } else {
                                hourS = Integer.toString(hour);
                            }
                            String minuteS = "";
                            if (Integer.toString(minute).length() == 1) {
                                minuteS = "0" + Integer.toString(minute);
                            } else {
                                minuteS = Integer.toString(minute);
                            }
                            String time = currentYear + "-" + month + "-" + day + " " + hourS + ":" + minuteS;
                            timeInput.setText(time);
                            String setClock = month + "月" + day + "日 " + hourS + ":" + minuteS;
                            clockInput.setText(setClock);
                            resetDateState();
                        }
                    });

                    months.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }
            }

            // One listener type serves every picker in the end-date dialog, and it tells them
            // apart by view id. It is only called when the user scrolls a picker, so each field
            // below keeps its old value until its own picker moves.
            class DatePickerListener implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        int id = picker.getId();
                        // countValue takes the raw index, where 0 is Saturday. keyword takes the
                        // label shown in that slot.
                        if (id == R.id.weekden) {
                            countValue = newVal;
                            if (newVal == 0) {
                                keyword = "周六";
                            } else if (newVal == 1) {
                                keyword = "周日";
                            } else if (newVal == 2) {
                                keyword = "周一";
                            } else if (newVal == 3) {
                                keyword = "周二";
                            } else if (newVal == 4) {
                                keyword = "周三";
                            } else if (newVal == 5) {
                                keyword = "周四";
                            } else if (newVal == 6) {
                                keyword = "周五";
                            }
                            System.out.println("oldval+///" + oldVal + "////////newval+" + newVal);
                        } else if (id == R.id.days) {
                            System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                            if(frequency.equals("每月")){
                                // In monthly mode the day picker runs over indices 0..28, so one
                                // is added here. Index 0 gives day 1, index 27 gives day 28, and
                                // the last "月底" slot (index 28) gives 29. In the other modes the
                                // picker already holds 1..31, so its value is used as the day.
                                endDay=newVal+1;
                            }else {
                                endDay = newVal;
                            }
                        } else if (id == R.id.week_hours) {
                            System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                            // hour and minute are the picked time that every confirm path formats.
                            hour = newVal;
                        } else if (id == R.id.ween_min) {
                            System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                            minute = newVal;
                        } else if (id == R.id.months) {
                            System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                            endMonth = newVal;
                        }
                        // This re-bounds the day picker from endMonth after every change, not only
                        // after a month change. If the month picker was never scrolled, endMonth
                        // can still be 0; that matches none of these checks, so the day picker
                        // keeps the maximum that onClick gave it.
                        if (endMonth == 4 || endMonth == 6 || endMonth == 9 || endMonth == 11) {
                            dayPicker.setMaxValue(30);
                        }
                        if((endMonth==1)||(endMonth==3)||(endMonth==5)||(endMonth==7)
                            ||(endMonth==8)||(endMonth==10)||(endMonth==12)){
                            dayPicker.setMaxValue(31);
                        }else if(endMonth==2){
                            dayPicker.setMaxValue(28);
                        }
                    }

                    @Override
                    public String format(int i) {
                        String tem = String.valueOf(i);
                        if (i < 10) {
                            tem = "0" + tem;
                        }
                        // Single digits are zero-padded, so 7 shows as "07". When displayed values
                        // are set, the picker shows those instead of this text.
                        return tem;
                    }
            }
        });

        // Each CheckBox gets its own Drawable instance, since a Drawable holds its own bounds and
        // a single callback.
        Drawable drawable = getResources().getDrawable(R.drawable.checkbox_style);
        Drawable drawableTwo = getResources().getDrawable(R.drawable.checkbox_style);
        Drawable drawableThree = getResources().getDrawable(R.drawable.checkbox_style);
        Display display = getWindowManager().getDefaultDisplay();
        int values = display.getWidth();
        int valu = display.getHeight();
        System.out.println("\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u5c4f\u5e55\u7684\u5206\u8fa8\u7387"+valu+"??"+values);
        // Screens 1080 px wide or wider get 60×60 px icons, narrower ones 30×30 px.
        // setCompoundDrawables draws nothing without explicit bounds.
        if(values>=1080){
            drawable.setBounds(0, 0, 60, 60);//第一0是距左右边距离，第二0是距上下边距离，60分别是长宽
            drawableTwo.setBounds(0, 0, 60, 60);//第一0是距左右边距离，第二0是距上下边距离，60分别是长宽
            drawableThree.setBounds(0, 0, 60, 60);
        }else{
            drawable.setBounds(0, 0, 30, 30);//第一0是距左右边距离，第二0是距上下边距离，30分别是长宽
            drawableTwo.setBounds(0, 0, 30, 30);//第一0是距左右边距离，第二0是距上下边距离，30分别是长宽
            drawableThree.setBounds(0, 0, 30, 30);
        }
        agreeBox.setCompoundDrawables(drawable, null, null, null);
        checkBoxTwo.setCompoundDrawables(drawableTwo,null,null,null);
        agreeCheckBox.setCompoundDrawables(drawableThree,null,null,null);
        // The update button starts hidden.
        submitButton.setVisibility(View.GONE);
    }

}
