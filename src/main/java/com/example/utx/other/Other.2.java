package com.example.utx.other;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.MainActivity;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.Networks.NetworkUtils2;
import com.example.utx.addpeople.ActivityAddFriends;
import com.example.utx.crypto.AesCrypto;
import com.example.utx.data.isValidDate;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.derlog.SelfDialogyes;
import com.example.utx.down.canider.CalendarActivity;
import com.example.utx.down.canider.DialogActivityGLC;
import com.example.utx.down.city.CityMainActivity;
import com.example.utx.down.city.model.Allcity;
import com.example.utx.iconfont.IconView;
import com.example.utx.usermodel.Bankmonde;
import com.example.utx.usermodel.Phonestrmondl;
import com.example.utx.usermodel.Updatecontentmodel;
import com.example.utx.util.DateShifter;
import com.example.utx.util.TimeFormatValidator;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Other extends Activity implements AMapLocationListener, LocationSource {
    LinearLayout layoutRow3;
    LinearLayout actionLayout;
    int selectionCount;             // 用于跟踚Spinner的点击次数
    EditText nameInput, kilometerInput, lastKilometerInput, lastTimeInput,carIdEdit;//再提醒名字,更换公里数,上次更换公里数,上次更换时间
    EditText contentInput;                                      // 内容输入框
    EditText timeInput;
    EditText clockInput;                                              // 时钟输入框
    Button submitButton;                                              // 提交按钮
    String encryptFlag;                                                // 加密标志，0不加密,1加密
    private String advanceEvent;
    private String categoryId, categoryId2;                        // 类别ID
    private String userId;                                             // 用户ID
    String musicFlag;                                          // 音乐标志
    private String advanceDays;                                        // 提前天数
    List<Phonestrmondl> phoneList;// 手机列表
    String arrayJson;
    String eventId;                                                    // 事件ID
    private ImageView cityChooseImage;                               // 选择城市图标
    private LinearLayout cycleLayout;                                  // 周期性布局
    private String extraInfo;                                         // 额外信息
    LinearLayout dateSelectLayout;//                                       日期选择布局
    private String bankId, ownerName;// 银行ID，所有者名称
    AutoCompleteTextView addressInput;
    ItemAdapter listAdapter;
    private String frequency;                                          //更换频率
    private int currentYear;
    private IconView backIcon, calendarIcon, addFriendsIcon, aesIcon;
    TextView cityText, addFriendsText;
    String hourText;
    private String eventMonthText;
    private int countValue;
    private String keyword = "";
    Updatecontentmodel contentModel;
    private String contentId;//内容ID
    private String eventLng, eventLat;
    int cycleCount = 1;//周期次数
    Bankmonde bankModel;
    private String messageStatus = "1";//短信息的状态
    private SelfDialogyes selfDialog;

    Handler handler;
    Runnable countdownRunnable;
    private int countdownSeconds;
    Dialog loadingDialog;
    CheckBox agreeBox;
    private boolean isAgreed;
    String cachedData;
    String cycleUnit = "";
    Spinner remindSpinner;
    private ArrayAdapter<CharSequence> remindAdapter;
    private ArrayAdapter<CharSequence> cycleAdapter;
    Spinner frequencySpinner;
    Spinner bankSpinner;
    LinearLayout copyLayout;
    private ArrayAdapter<String> bankAdapter;
    private int requestCode = 1;
    Allcity addressSuggestions;
    LinearLayout aesLayout, addressLayout, advanceTimeLayout;
    private int initialMinute, endMonth, endDay, startWeekday, hour, minute, hourValue;
    private int currentMonth;
    private int currentDay;

private void setupListeners() {
    // ========== 上次更换时间 ==========时间和日历选择
    lastTimeInput.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Other.this, CalendarActivity.class);
            intent.putExtra("tag", "4");
            startActivityForResult(intent, requestCode);
        }

    });// 日历图标点击
    calendarIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Other.this, CalendarActivity.class);
            intent.putExtra("tag", "4");
            startActivityForResult(intent, requestCode);
        }

    });// 银行选择点击
    bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            for (int i = 0; i < bankModel.getBank().size(); i++) {
                if (bankAdapter.getItem(arg2).toString().equals(
                        bankModel.getBank().get(i).getBank())) {
                    bankId = bankModel.getBank().get(i).getId();
                }
            }
            System.out.println(bankId + "" + bankAdapter.getItem(arg2).toString());
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    });
    // ========== 时间和日期 ===========
    clockInput.setOnClickListener(new View.OnClickListener() {
        NumberPicker dayPicker;
        @Override
        public void onClick(View arg0) {
            LayoutInflater loginLayoutInflater = LayoutInflater
                    .from(Other.this);
            View loginDialog = loginLayoutInflater.inflate(
                    R.layout.weekends_other, null);
            LinearLayout month_linear=(LinearLayout)loginDialog.findViewById(R.id.month_linner);
            LinearLayout day_linear=(LinearLayout)loginDialog.findViewById(R.id.day_linner);
            TextView no_yes = (TextView) loginDialog
                    .findViewById(R.id.zhoqi_no);// 取消按钮

            TextView yes_yes = (TextView) loginDialog
                    .findViewById(R.id.zhoqi_yes);// 确定按钮

            NumberPicker month = (NumberPicker) loginDialog
                    .findViewById(R.id.months);// 月
            dayPicker = (NumberPicker) loginDialog
                    .findViewById(R.id.days);// 日

            NumberPicker hours = (NumberPicker) loginDialog

                    .findViewById(R.id.week_hours);// 时

            NumberPicker mints = (NumberPicker) loginDialog
                    .findViewById(R.id.ween_min);// 分
            NumberPicker weeks = (NumberPicker) loginDialog.findViewById(R.id.weekden);//星期
            final String strWeeks[]={"","","","","","",""};
            final String strDays[]={"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28",""};
            month.setFormatter(new PickerCallbacks());
            month.setOnValueChangedListener(new PickerCallbacks());
            month.setMaxValue(12);
            month.setMinValue(1);
            month.setValue(1);

            if(frequency.equals("")) {
                dayPicker.setFormatter(new PickerCallbacks());
                dayPicker.setOnValueChangedListener(new PickerCallbacks());
                dayPicker.setDisplayedValues(strDays);
                dayPicker.setMaxValue(strDays.length-1);
                dayPicker.setMinValue(0);
                dayPicker.setValue(0);
            }else{
                dayPicker.setFormatter(new PickerCallbacks());
                dayPicker.setOnValueChangedListener(new PickerCallbacks());
                dayPicker.setMaxValue(31);
                dayPicker.setMinValue(1);
                dayPicker.setValue(1);
            }

            hours.setFormatter(new PickerCallbacks());
            hours.setOnValueChangedListener(new PickerCallbacks());

            hours.setMaxValue(23);
            hours.setMinValue(0);
            hours.setValue(10);

            mints.setFormatter(new PickerCallbacks());
            mints.setOnValueChangedListener(new PickerCallbacks());

            mints.setMaxValue(59);
            mints.setMinValue(0);
            mints.setValue(0);

            weeks.setFormatter(new PickerCallbacks());
            weeks.setOnValueChangedListener(new PickerCallbacks());

            weeks.setDisplayedValues(strWeeks);

            weeks.setMinValue(0);

            weeks.setMaxValue(strWeeks.length-1);
            if(frequency.equals("")) {
                month_linear.setVisibility(View.GONE);
                day_linear.setVisibility(View.GONE);
                weeks.setVisibility(View.GONE);
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                        Other.this);
                localBuilder.setView(loginDialog);
                localBuilder.setPositiveButton("", null);
                localBuilder.setNegativeButton("",
                        null);
                final AlertDialog localAlertDialog = localBuilder.create();
                localAlertDialog.show();
                yes_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        localAlertDialog.dismiss();

                        if(hourValue>hour){
                            if(initialMinute<minute){
                                currentDay=currentDay;
                            }else{
                                if(currentMonth+1==2){
                                    if((currentYear%4==0&&currentYear%100!=0)||currentYear%400==0){//2月29天

                                        currentDay=currentDay+1;
                                        if(currentDay+1>29){
                                            currentDay=currentDay+1-29;
                                            currentMonth=currentMonth+1;
                                        }else {
                                            currentDay=currentDay+1;
                                        }

                                    }else { //2月28天
                                        if(currentDay+1>28){
                                            currentDay=currentDay+1-28;
                                            currentMonth=currentMonth+1;
                                        }else {
                                            currentDay=currentDay+1;
                                        }

                                    }
                                }else {
                                    currentDay=currentDay+1;
                                }

                            }
                        }else {
                            currentDay=currentDay;
                        }



                        String mont_temp=null;
                        String daTemp=null;
                        String hou_temp=null;
                        String minTemp=null;
                        if(Integer.toString(currentMonth+1).length()==1){
                            mont_temp = "0" + Integer.toString(currentMonth+1);
                        }else {
                            mont_temp = Integer.toString(currentMonth+1);
                        }

                        if(Integer.toString(currentDay).length()==1){
                            daTemp = "0" + Integer.toString(currentDay);
                        }else {
                            daTemp = Integer.toString(currentDay);
                        }

                        if(Integer.toString(hour).length()==1){
                            hou_temp = "0" + Integer.toString(hour);
                        }else {
                            hou_temp = Integer.toString(hour);
                        }

                        if(Integer.toString(minute).length()==1){
                            minTemp = "0" + Integer.toString(minute);
                        }else {
                            minTemp = Integer.toString(minute);
                        }
                        String hou_min = currentYear+"-"+mont_temp + "-"+daTemp+" "+hou_temp+":"+minTemp;
                        String hh_mm=hou_temp+":"+minTemp;
                        timeInput.setText(hou_min);
                        clockInput.setText(hh_mm);
                        resetDateState();
                    }

                });
                no_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        localAlertDialog.dismiss();
                    }

                });
            }else {
                if(frequency.equals("")){
                    month_linear.setVisibility(View.GONE);
                    day_linear.setVisibility(View.GONE);
                    if(keyword.equals("")) {
                        keyword="";
                    }
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                            Other.this);
                    localBuilder.setView(loginDialog);
                    localBuilder.setPositiveButton("", null);
                    localBuilder.setNegativeButton("",
                            null);
                    final AlertDialog localAlertDialog = localBuilder.create();
                    localAlertDialog.show();
                    yes_yes.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            localAlertDialog.dismiss();
                            int y = 0;
                            int d = 0;

                            if(startWeekday>=1&&countValue>=1){
                                if(countValue>startWeekday){//当前星期小于设置星期
                                    y = countValue-startWeekday;///// 星期差
                                }else {
                                    if(startWeekday==countValue){
                                        if(hour <= hourValue && minute <= initialMinute){
                                            y=7;
                                        }else {
                                            y=0;
                                        }
                                    }else {
                                        y = 7-(startWeekday-countValue);///// 星期差
                                    }
                                }
                            }
                            if(startWeekday<=1&&countValue>1){
                                if(startWeekday==0){
                                    d= countValue;// 实际天数
                                }else {
                                    d = countValue-1;// 实际天数
                                }
                            }else {
                                if(countValue<=1&&startWeekday>1){
                                    if(countValue==0){
                                        d=7-(startWeekday)+0;
                                    }else {
                                        d = 7-startWeekday+1;
                                    }

                                }else {
                                    if(startWeekday>=1||countValue>=1) {
                                        d = y;
                                    }else {
                                        if(countValue > startWeekday){
                                            d = countValue-startWeekday;
                                        }else if(startWeekday==countValue){
                                            if(hour <= hourValue && minute <= initialMinute){
                                                d=7;
                                            }

                                        }else {
                                            int m=startWeekday-countValue;
                                            d=7-m;
                                        }
                                    }
                                }
                            }



                            if(currentMonth+1==1||currentMonth+1==3||
                                    currentMonth+1==5||currentMonth+1==7||
                                    currentMonth+1==8||currentMonth+1==10||currentMonth+1==12){//1,3,5,7,8,10,12
                                if(currentDay+d>=32){
                                    endMonth=currentMonth+2;
                                    endDay=currentDay+d-31;
                                }else {
                                    endMonth=currentMonth+1;
                                    endDay=currentDay+d;
                                }
                                if(endMonth>12){
                                    currentYear=currentYear+1;
                                    endMonth=1;
                                    endDay=currentDay+d-31;
                                }

                            }else { // 2,4,6,9,11
                                if(currentMonth+1==2){//2月
                                    //判断闰月与平年
                                    if((currentYear%4==0&&currentYear%100!=0)||currentYear%400==0){//闰月
                                        if(currentDay+d>=30){
                                            endMonth=currentMonth+2;
                                            endDay=currentDay+d-29;
                                        }else {
                                            endMonth=currentMonth+1;
                                            endDay=currentDay+d;
                                        }

                                    }else { //平年
                                        if(currentDay+d>=29){
                                            endMonth=currentMonth+2;
                                            endDay=currentDay+d-28;
                                        }else {
                                            endMonth=currentMonth+1;
                                            endDay=currentDay+d;
                                        }
                                    }

                                }else {//4,6,9,11月
                                    if(currentDay+d>=31){
                                        endMonth=currentMonth+2;
                                        endDay=currentDay+d-30;
                                    }else {
                                        endMonth=currentMonth+1;
                                        endDay=currentDay+d;
                                    }
                                }
                            }



                            String mont_temp=null;
                            String daTemp=null;
                            String hou_temp=null;
                            String minTemp=null;
                            if(Integer.toString(endMonth).length()==1){
                                mont_temp = "0" + Integer.toString(endMonth);
                            }else {
                                mont_temp = Integer.toString(endMonth);
                            }

                            if(Integer.toString(endDay).length()==1){
                                daTemp = "0" + Integer.toString(endDay);
                            }else {
                                daTemp = Integer.toString(endDay);
                            }

                            if(Integer.toString(hour).length()==1){
                                hou_temp = "0" + Integer.toString(hour);
                            }else {
                                hou_temp = Integer.toString(hour);
                            }

                            if(Integer.toString(minute).length()==1){
                                minTemp = "0" + Integer.toString(minute);
                            }else {
                                minTemp = Integer.toString(minute);
                            }
                            String hou_min =currentYear+"-"+mont_temp + "-"+daTemp+" "+hou_temp+":"+minTemp;

                            timeInput.setText(hou_min);
                            String hh_mm=keyword+hou_temp+":"+minTemp;
                            clockInput.setText(hh_mm);
                            System.out.println(""+hou_min+d+"//"+currentDay);
                            resetDateState();
                        }

                    });
                    no_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            localAlertDialog.dismiss();
                        }

                    });
                }else if(frequency.equals("")){
                    month_linear.setVisibility(View.GONE);
                    weeks.setVisibility(View.GONE);
                    if(endDay==0){
                        endDay=1;
                    }
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                            Other.this);
                    localBuilder.setView(loginDialog);
                    localBuilder.setPositiveButton("", null);
                    localBuilder.setNegativeButton("",
                            null);
                    final AlertDialog localAlertDialog = localBuilder.create();
                    localAlertDialog.show();
                    yes_yes.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            localAlertDialog.dismiss();

                            if(currentDay>endDay){//当前天数与设置的天数大小
                                if(hourValue>hour){// 当前时间与设置时间大小
                                    if(initialMinute>minute){// 当前分钟与设置分钟大小
                                        currentMonth=currentMonth+1;
                                        if(currentMonth==12){
                                            currentMonth=0;
                                            currentYear=currentYear+1;
                                        }
                                    }
                                }else {
                                    currentMonth=currentMonth+1;
                                    if(currentMonth==12){
                                        currentMonth=0;
                                        currentYear=currentYear+1;
                                    }
                                }

                            } else if(currentDay==endDay){//当前天数与设置的天数相等
                                if(hourValue>hour){// 当前时间与设置时间大小
                                    if(initialMinute>minute){// 当前分钟与设置分钟大小
                                        currentMonth=currentMonth+1;
                                        if(currentMonth==12){
                                            currentMonth=0;
                                            currentYear=currentYear+1;
                                        }
                                    }else {
                                        currentMonth=currentMonth;
                                    }
                                }else {
                                    currentMonth=currentMonth;
                                }

                            }else {
                                currentMonth=currentMonth;
                            }


                            String mont_temp=null;
                            String daTemp=null;
                            String hou_temp=null;
                            String minTemp=null;
                            if(Integer.toString(currentMonth+1).length()==1){
                                mont_temp = "0" + Integer.toString(currentMonth+1);
                            }else {
                                mont_temp = Integer.toString(currentMonth+1);
                            }

                            if(Integer.toString(endDay).length()==1){
                                daTemp = "" + Integer.toString(endDay);
                            }else {
                                daTemp = Integer.toString(endDay);
                            }

                            if(Integer.toString(hour).length()==1){
                                hou_temp = "0" + Integer.toString(hour);
                            }else {
                                hou_temp = Integer.toString(hour);
                            }

                            if(Integer.toString(minute).length()==1){
                                minTemp = "0" + Integer.toString(minute);
                            }else {
                                minTemp = Integer.toString(minute);
                            }
                            String hou_min =currentYear+"-"+mont_temp + "-"+daTemp+" "+hou_temp+":"+minTemp;
                            if(daTemp.equals("29")) {
                                String hh_mm=hou_temp+":"+minTemp;
                                clockInput.setText(hh_mm);
                                cycleCount=1000;
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                Calendar calendar=Calendar.getInstance();
                                calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
                                System.out.println(""+sdf.format(calendar.getTime()));
                                timeInput.setText(sdf.format(calendar.getTime())+" "+hou_temp+":"+minTemp);
                                System.out.println(""+hou_min+currentYear);
                            }else {
                                timeInput.setText(hou_min);
                                String hh_mm=daTemp+""+hou_temp+":"+minTemp;
                                clockInput.setText(hh_mm);
                                System.out.println(""+hou_min+currentYear);
                            }

                            resetDateState();
                        }

                    });
                    no_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            localAlertDialog.dismiss();
                        }

                    });
                }else if(frequency.equals("")){
                    weeks.setVisibility(View.GONE);
                    if(endDay==0){
                        endDay=1;
                    }
                    if(endMonth==0){
                        endMonth=1;
                    }
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                            Other.this);
                    localBuilder.setView(loginDialog);
                    localBuilder.setPositiveButton("", null);
                    localBuilder.setNegativeButton("",
                            null);
                    final AlertDialog localAlertDialog = localBuilder.create();
                    localAlertDialog.show();
                    yes_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            localAlertDialog.dismiss();

                            if(currentMonth+1>endMonth){
                                if(currentDay>endDay){
                                    if(hourValue>hour){
                                        if(initialMinute>minute){
                                            currentYear=currentYear+1;
                                        }
                                    }else {
                                        currentYear=currentYear+1;
                                    }
                                }else {
                                    currentYear=currentYear+1;
                                }
                            }else if(currentMonth+1==endMonth){
                                if(currentDay>endDay){
                                    if(hourValue>hour){
                                        if(initialMinute>minute){
                                            currentYear=currentYear+1;
                                        }
                                    }else {
                                        currentYear=currentYear+1;
                                    }
                                }else {
                                    currentYear=currentYear;
                                }
                            }

                            String mont_temp=null;
                            String daTemp=null;
                            String hou_temp=null;
                            String minTemp=null;
                            if(Integer.toString(endMonth).length()==1){
                                mont_temp = "0" + Integer.toString(endMonth);
                            }else {
                                mont_temp = Integer.toString(endMonth);
                            }

                            if(Integer.toString(endDay).length()==1){
                                daTemp = "" + Integer.toString(endDay);
                            }else {
                                daTemp = Integer.toString(endDay);
                            }

                            if(Integer.toString(hour).length()==1){
                                hou_temp = "0" + Integer.toString(hour);
                            }else {
                                hou_temp = Integer.toString(hour);
                            }

                            if(Integer.toString(minute).length()==1){
                                minTemp = "0" + Integer.toString(minute);
                            }else {
                                minTemp = Integer.toString(minute);
                            }
                            String hou_min = currentYear+"-"+mont_temp + "-"+daTemp+" "+hou_temp+":"+minTemp;

                            timeInput.setText(hou_min);
                            String hh_mm=mont_temp+""+daTemp+""+hou_temp+":"+minTemp;
                            clockInput.setText(hh_mm);

                            resetDateState();

                        }

                    });
                    no_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            localAlertDialog.dismiss();
                        }
                    });
                }

            }

            class PickerCallbacks implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    switch (picker.getId()) {
                        case R.id.weekden:
                            countValue=newVal;
                            if(newVal==0){
                                keyword="";

                            }else if(newVal==1){
                                keyword="";
                            }else if(newVal==2){
                                keyword="";
                            }else if(newVal==3){
                                keyword="";
                            }else if(newVal==4){
                                keyword="";

                            }else if(newVal==5){
                                keyword="";
                            }else if(newVal==6){
                                keyword="";
                            }
                            System.out.println("oldval+///" + oldVal
                                    + "////////newval+" + newVal);
                            break;
                        case R.id.days:
                            System.out.println("oldval+///" + oldVal
                                    + "////////newval" + newVal);
                            if(frequency.equals("")){
                                endDay = newVal+1;
                            }else
                                endDay = newVal;
                            break;
                        case R.id.week_hours:
                            System.out.println("oldval+///" + oldVal
                                    + "////////newval" + newVal);
                            hour = newVal;
                            break;
                        case R.id.ween_min:
                            System.out.println("oldval+///" + oldVal
                                    + "////////newval" + newVal);
                            minute = newVal;
                            break;
                        case R.id.months:
                            System.out.println("oldval+///" + oldVal
                                    + "////////newval" + newVal);
                            endMonth = newVal;
                            break;
                    }
                    if (endMonth == 4 || endMonth == 6
                            || endMonth == 9 || endMonth == 11 ) {
                        dayPicker.setMaxValue(30);
                    }
                    if(endMonth == 1 || endMonth == 3
                            || endMonth == 5 || endMonth == 7
                            || endMonth == 8 || endMonth == 10 ||endMonth == 12 ){
                        dayPicker.setMaxValue(31);
                    }else if (endMonth == 2 ) {
                        dayPicker.setMaxValue(28);
                    }

                }

                @Override
                public String format(int value) {
                    String tmpStr = String.valueOf(value);
                    if (value < 10) {
                        tmpStr = "0" + tmpStr;
                    }
                    return tmpStr;
                }
            }
        }

    });
    // ========== 是否加密 ===========
    agreeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                aesIcon.setText("");
                aesIcon.setTextColor(Color.parseColor(""));
                isAgreed = true;
            } else {
                aesIcon.setText("");
                aesIcon.setTextColor(Color.parseColor(""));
                isAgreed = false;
            }
        }

    });
    // ========== 城市选择逻辑 ===========
    cityChooseImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(Other.this, CityMainActivity.class);
            intent.putExtra("tag", "1");
            startActivityForResult(intent, requestCode);
        }

    });
    cityText.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(Other.this, CityMainActivity.class);
            intent.putExtra("tag", "1");
            startActivityForResult(intent, requestCode);
        }

    });
    // ========= 时间选择 =================
    timeInput.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Other.this, DialogActivityGLC.class);
            intent.putExtra("tag", "3");

            startActivityForResult(intent, requestCode);
        }

    });

    // ========= 更换频率 =================
    cycleAdapter = ArrayAdapter.createFromResource(Other.this,
            R.array.Replacementfrequency, R.layout.spinner_item);
    cycleAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
    frequencySpinner.setAdapter(cycleAdapter);
    frequencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            if (selectionCount > 0) {
                timeInput.setText("");
                clockInput.setText("");
            } else {
                selectionCount++;
            }
            frequency = (String) cycleAdapter.getItem(arg2);
            if(frequency.equals("")){
                dateSelectLayout.setVisibility(View.VISIBLE);
                cycleLayout.setVisibility(View.GONE);
                copyLayout.setVisibility(View.VISIBLE);
                frequency = cycleUnit;
            }else {
                copyLayout.setVisibility(View.GONE);
                cycleLayout.setVisibility(View.VISIBLE);
                dateSelectLayout.setVisibility(View.GONE);
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    });

    // ========= 提醒 =================
    remindAdapter = ArrayAdapter.createFromResource(Other.this,
            R.array.item, R.layout.spinner_item);
    remindAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
    remindSpinner.setAdapter(remindAdapter);
    remindSpinner
            .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    advanceDays = (String) remindAdapter.getItem(arg2);

                    System.out.println("提前的天数=：：：：：：：："+advanceDays);


                    if(frequency!=null){
                        if((timeInput.getText().toString().length()!=0)&&isValidDate.isDate(timeInput.getText().toString())){
                            advanceEvent=DateShifter.shiftDate(timeInput.getText().toString(),
                                    Integer.parseInt(advanceDays));
                        }
                    }else if(eventMonthText!=null&&hourText!=null){

                        advanceEvent=DateShifter.shiftDate(timeInput.getText().toString(),
                                Integer.parseInt(advanceDays));
                        System.out.println(""+advanceEvent);
                    }
                    System.out.println("tiqian_date++++++++++++++++++++++++++++++++++++++++++"+advanceEvent);
                }


                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

    // ========== 返回按钮 ==========
    backIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }

    });
//========= 添加朋友图标 =================
    addFriendsIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(Other.this,
                    ActivityAddFriends.class);
            intent.putExtra("tag", "1");

            startActivityForResult(intent, requestCode);
        }

    });

    addFriendsText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(Other.this,
                    ActivityAddFriends.class);
            intent.putExtra("tag", "1");

            startActivityForResult(intent, requestCode);
        }

    });
    addressInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String s = addressSuggestions.getTips().get(position).getLocation();
            if (s.length() == 1) {
                Toast.makeText(Other.this,
                        "", Toast.LENGTH_SHORT).show();
            } else {
                eventLng = s.substring(0, s.indexOf(","));

                int a = s.indexOf(",");
                eventLat = s.substring(a + 1);


            }
        }
    });
    addressInput.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String ss = s.toString();
            AddressSearchTask asyncTask = new AddressSearchTask();
            asyncTask.execute(new String[]{ss});
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });

    // ========= 提交按钮 =================
    submitButton.setOnClickListener(new View.OnClickListener() {
        private String encryptedName;

        @Override
        public void onClick(View v) {
            if (NetworkUtils2.isNetworkAvailable(Other.this)) {
                if (userId.equals(contentModel.getEt_name().getEt_userid())) {

                    if (categoryId.equals("44")) {
                        if (nameInput.getText().toString().length() == 0) {
                            Toast.makeText(Other.this, "",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            submitRequest();
                        }
                    } else if (categoryId2.equals("3")) {
                        if ((nameInput.getText().toString().length() != 0)
                                && (carIdEdit.getText().toString()
                                .length() != 0)) {

                            submitRequest();
                        } else if (nameInput.getText().toString()
                                .length() == 0) {
                            Toast.makeText(Other.this, "",
                                    Toast.LENGTH_SHORT).show();
                        } else if (carIdEdit.getText().toString()
                                .length() == 0) {
                            Toast.makeText(Other.this, "",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (categoryId2.equals("18")) {
                        if ((nameInput.getText().toString().length() != 0)
                                && (lastTimeInput.getText().toString()
                                .length() != 0)
                                && (kilometerInput.getText().toString()
                                .length() != 0)) {

                            submitRequest();
                        } else if (nameInput.getText().toString()
                                .length() == 0) {
                            Toast.makeText(Other.this, "",
                                    Toast.LENGTH_SHORT).show();
                        } else if (lastTimeInput.getText().toString()
                                .length() == 0) {
                            Toast.makeText(Other.this,
                                    "请输入上次更换时间后再提交", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(Other.this,
                                    "请输入更换公里数后再提交", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        if ((nameInput.getText().toString().length() != 0)
                                && (timeInput.getText().toString()
                                .length() != 0)) {
                            boolean isValidDate = TimeFormatValidator
                                    .isValid(timeInput.getText().toString());
                            if (isValidDate) {
                                submitRequest();
                            } else {
                                Toast.makeText(
                                        Other.this,
                                        "时间格式不正确，请重新选择！",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else if (nameInput.getText().toString()
                                .length() == 0) {
                            Toast.makeText(Other.this, "",
                                    Toast.LENGTH_SHORT).show();
                        } else if (timeInput.getText().toString()
                                .length() == 0) {
                            if (dateSelectLayout.getVisibility() == View.GONE&&
                                    cycleLayout.getVisibility() == View.GONE) {
                                submitRequest();
                            }else {
                                Toast.makeText(Other.this,
                                        "请输入时间后再提交", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }

                } else {
                    selfDialog = new SelfDialogyes(Other.this);
                    selfDialog.setTitle("");
                    selfDialog.setMessage("" + ownerName + "建的提醒，无修改权限");
                    selfDialog.setYesOnclickListener("",
                            new SelfDialogyes.YesClickListener() {

                                @Override
                                public void onConfirm() {
                                    selfDialog.dismiss();
                                }
                            });
                    selfDialog.show();
                }
            } else {
                Toast.makeText(Other.this, "当前网络不可用，请检查网络配置！",
                        Toast.LENGTH_SHORT).show();
            }
        }

        private void submitRequest() {
            System.out.println("array/////////////////////" + arrayJson);
            System.out.println("contentid///////////////////?????????????" + contentId);
            loadingDialog = LoadingDialogFactory.create(Other.this, "");
            loadingDialog.setCancelable(true); // allow cancel by user
            loadingDialog.show();
            if (contentModel.getEc_name().getRel().get(0).getEc_name()
                    .equals("")|| contentModel.getEt_name().getEt_epid().equals("3")) {
                contentId = "0";
            }
            if (frequency == null) {
                frequency = "";
            }
            if (arrayJson == "") {
                if (isAgreed) {
                    SharedPreferences sharedPreferences = Other.this.getSharedPreferences("test", Context.MODE_PRIVATE);
                    String aesValue = sharedPreferences.getString("aes", "");
                    String ivValue = sharedPreferences.getString("", "");
                    String get = nameInput.getText().toString();
                    try {
                        encryptedName = AesCrypto.encryptString(get, aesValue, ivValue);
                        System.out.println("encryptingCode......................................>>>>>>>>>>>>>" + encryptedName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    encryptFlag = "1";
                } else {
                    encryptFlag = "0";
                    encryptedName = nameInput.getText().toString();
                }
            } else {
                encryptFlag = "0";
                encryptedName = nameInput.getText().toString();
            }
            if (eventLng == null) {

                eventLng = "";
                eventLat = "";
            }
            if (advanceDays == null) {

                advanceDays = "";
            }
            if (advanceEvent == null) {

                advanceEvent = "";
            }
            if (contentId == null) {

                contentId = "0";
            }
            if (bankId == null) {

                bankId = "";
            }
            if (extraInfo == null) {

                extraInfo = "";
            }
            if(frequency!=null){
                advanceEvent=timeInput.getText().toString();
            }
            System.out.println(""+frequency);
            StringRequest updateRequest = new StringRequest(Request.Method.POST,
                    "http://app.example/index.php/Home/Main/eventupdate", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    handleUpdateResponse(response);
                }

                public void handleUpdateResponse(String response) {
                    loadingDialog.dismiss();
                    System.out.println("返回的数据修改" + ResponseParser.parse(response));
                    System.out.println(arrayJson + "" + messageStatus);
                    SQLiteDatabase upDatabase = new SQLiteHelper(Other.this)
                            .getReadableDatabase();
                    Cursor result_cursor = upDatabase.rawQuery(
                            "select  et_time  from   contente_table  where   et_id=?",
                            new String[]{eventId});
                    if (result_cursor.moveToFirst()) {
                        System.out.println("" + advanceEvent);
                        upDatabase
                                .execSQL(
                                        "update contente_table set et_aes=?,et_hardid=?,et_pl_remind=?,et_name=?,et_bank=?,et_frequency=?, et_kilometernum=?,et_lastet_kilometer=?,et_lasttime=?,et_userid=?,et_address=?, et_lng=?,et_lat=?, et_time=?,et_typeid=? where et_id = ?",
                                        new Object[]{encryptFlag,
                                                carIdEdit.getText()
                                                        .toString(), advanceEvent, encryptedName,
                                                bankId, frequency, kilometerInput.getText()
                                                        .toString(), lastKilometerInput
                                                .getText().toString(),
                                                lastTimeInput.getText().toString(),
                                                userId, addressInput.getText()
                                                        .toString(), eventLng, eventLat,
                                                timeInput.getText()
                                                        .toString(), contentId,
                                                eventId});
                    }
                    upDatabase.close();
                    countdownSeconds = 0;
                    handler.postDelayed(countdownRunnable, 1000);
                    selfDialog = new SelfDialogyes(Other.this);
                    selfDialog.setTitle("修改提醒成功");
                    selfDialog.setMessage("");
                    selfDialog.setYesOnclickListener(""+(3 - countdownSeconds)+"",
                            new SelfDialogyes.YesClickListener() {

                                @Override
                                public void onConfirm() {
                                    handler.removeCallbacks(countdownRunnable);
                                    Intent intent = new Intent(
                                            Other.this,
                                            MainActivity.class);
                                    setResult(1003, intent);
                                    finish();
                                    selfDialog.dismiss();
                                }
                            });
                    selfDialog.show();

                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError arg0) {
                    loadingDialog.dismiss();
                    Toast.makeText(Other.this, "",
                            Toast.LENGTH_SHORT).show();
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    System.out.println(userId + "<><><><>" + advanceEvent);

                    params.put("et_aes", encryptFlag);
                    params.put("et_remind", advanceDays);
                    params.put("et_hardid", carIdEdit.getText().toString());
                    params.put("et_pl_remind", advanceEvent);
                    params.put("et_name", encryptedName);
                    params.put("et_bank", bankId);
                    params.put("et_frequency", frequency);
                    params.put("et_kilometernum", kilometerInput.getText()
                            .toString());
                    params.put("et_lastet_kilometer", lastKilometerInput
                            .getText().toString());
                    params.put("et_lasttime", lastTimeInput.getText()
                            .toString());
                    params.put("et_userid", userId);
                    params.put("", eventId);
                    params.put("et_address", addressInput.getText().toString());
                    params.put("et_lng", eventLng);
                    params.put("et_lat", eventLat);
                    params.put("listdata", arrayJson);
                    params.put("et_time", timeInput.getText().toString());
                    params.put("", contentId);
                    params.put("messtatus", messageStatus);
                    params.put("is_sound", musicFlag);
                    params.put("et_cycle_num", Integer.toString(cycleCount));
                    return params;
                }

            };
            Myapplication.getRequestQueue().a(
                    updateRequest);
        }

    });
    handler = new Handler();
    countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds++;
            TextView yes = (TextView) selfDialog.findViewById(R.id.yes);
            yes.setText(""+(3 - countdownSeconds)+"");
            if (countdownSeconds >= 3) {
                handler.removeCallbacks(countdownRunnable);
                selfDialog.dismiss();
                Intent intent = new Intent(Other.this,
                        MainActivity.class);
                setResult(1003, intent);
                finish();
            } else {
                handler.postDelayed(countdownRunnable, 1000);
            }
        }

    };
}

}
