package com.example.utx.down;

import app.customer.ModelNameAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.json.codec.JsonCodec;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.BaseActivity;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils2;
import com.example.utx.PersonalTailor.PersonalTailor;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.colorchoose.ColorChooser;
import com.example.utx.iconfont.IconView;
import com.example.utx.usermodel.Findmodes;
import com.example.utx.usermodel.Modelsmodel;
import com.example.utx.usermodel.Persion;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Newprojects extends BaseActivity implements AMapLocationListener,LocationSource,ColorChooser.ColorChooseCallback {

    TextView cityTextView;
    LinearLayout listLayout;
    LinearLayout optionLayout;
    LinearLayout cycleLayout;
    LinearLayout frequencyLayout;
    Modelsmodel modelsModel;
    Spinner frequencySpinner;
    private ArrayList<HashMap<String, String>> modelItems;
    private MapView mapView;
    LinearLayout drawerContent;
    ListView modelListView;
    Findmodes findModes;
    LinearLayout bottomPanel;
    TextView cycleText;
    EditText nextTimeEdit;
    EditText endTimeEdit;
    List<String> names;
    private String frequency;
    private DrawerLayout drawerLayout;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int targetMonth;
    private int targetDay;
    private int targetHour;
    private int targetMinute;
    private int dayOfWeek;
    private int targetWeekday;
    private String cityName;
    private ArrayList<HashMap<String, String>> classicItems;
    private int listType;
    private IconView timeIcon;
    private TextView customModelLabel;
    String firstText;
    String secondText;
    List<Persion> persons;
    public List<String> names2;
    public ArrayAdapter<String> stringAdapter;
    public ArrayAdapter<String> secondStringAdapter;
    public ArrayAdapter<CharSequence> frequencyAdapter;
    public ArrayAdapter<CharSequence> charSequenceAdapter;
    String userId;
    final int fixedValue;
    int extraCount;
    int cycleNum;
    String cycleUnit;
    private String weekdayLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.new_projects);
        // 获取当前的年月日
       Calendar calendar = Calendar.getInstance();
        //获取年
        year = calendar.get(Calendar.YEAR); // 获取当前的年份
        month = calendar.get(Calendar.MONTH); // 获取当前的月份（从0开始）
        day = calendar.get(Calendar.DAY_OF_MONTH); // 获取当前的日期
        hour = calendar.get(Calendar.HOUR_OF_DAY); // 24小时制的小时值
        minute = calendar.get(Calendar.MINUTE); // 分钟值
        second = calendar.get(Calendar.SECOND); // 秒值
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);



        // 登陆状态
        SharedPreferences edi = getSharedPreferences("test", MODE_PRIVATE);
        userId = edi.getString("user_id", "");
        // 地图
        mapView = (MapView) findViewById(R.id.loca_maps);//通过id找到地图
        mapView.onCreate(savedInstanceState);//创建地图
        initViews();
        // 跳转到个人裁缝页面
        findViewById(R.id.persiontailoracty_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭侧滑布局
                drawerLayout.closeDrawer(drawerContent);
                //新建意图，切换
                Intent intent = new Intent(Newprojects.this, PersonalTailor.class);
                startActivity(intent);
            }
        });
        // 自定义模板
        customModelLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                updateTabColors(3);

                drawerLayout.closeDrawer(drawerContent);
                // 访问网络
                String url = ApiUrls.indexBaseUrl + "relation/siren";
                StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handleSiren(response);
                    }

                    public void handleSiren(String response) {
                        System.out.println("" + ResponseParser.parse(response));
                        SharedPreferences models = getSharedPreferences("models", MODE_PRIVATE);
                        SharedPreferences.Editor modelsEditor = models.edit();

                        modelsEditor.putString("siren", ResponseParser.parse(response));
                        modelsEditor.commit();
                        JsonCodec codec = new JsonCodec();
                        findModes = codec.fromJson(ResponseParser.parse(response), Findmodes.class);

                        if (findModes.getRel() == null) {
                            Toast.makeText(Newprojects.this, "你还没有模板，快去模板定制申请吧！", Toast.LENGTH_LONG).show();
                            hideAllPanels();
                        } else {
                            hideAllPanels();
                            listLayout.setVisibility(View.VISIBLE);
                            modelItems = new ArrayList<>();
                            listType = 1;

                            for (int i = 0; i < findModes.getRel().size(); i++) {

                                HashMap<String, String> map = new HashMap<>();

                                map.put("model_name", findModes.getRel().get(i).getEc_name());
                                map.put("", findModes.getRel().get(i).getShuoming());
                                map.put("icon_code", findModes.getRel().get(i).getIcon_code());
                                modelItems.add(map);
                            }
                            ModelNameAdapter modelNameAdapter = new ModelNameAdapter(Newprojects.this, modelItems);

                            modelListView.setAdapter(modelNameAdapter);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Newprojects.this, "当前网络不可用，请检测网络配置！！", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                ) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("user_id", userId);
                        return map;
                    }
                };
                Myapplication.getRequestQueue().add(request);
            }
        });
        // 添加网络检查
        if (NetworkUtils2.isNetworkAvailable(Newprojects.this)) {
            // 网络可用，访问网络
            loadCategories();
            loadBanks();
        } else {
            // 网络不可用，显示提示
            Toast.makeText(Newprojects.this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
        //班次表
        frequencyAdapter = ArrayAdapter.createFromResource(this, R.array.Replacementfrequency,
                R.layout.spinner_item);
        frequencyAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
        frequencySpinner.setAdapter(frequencyAdapter);
        // 启动时间
        initTime();
        // 自定义排班
        bottomPanel.setOnClickListener(new View.OnClickListener() {
            class PickerFormatter implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int id = picker.getId();
                    if (id == R.id.cycle_num) {
                        cycleNum = newVal;
                        System.out.println(cycleNum + "");
                    } else if (id == R.id.cycle_data) {
                        System.out.println(newVal + "");

                        if (newVal == 0) {
                            cycleUnit = "";
                        } else if (newVal == 1) {
                            cycleUnit = "";
                        } else if (newVal == 2) {
                            cycleUnit = "";
                        } else if (newVal == 3) {
                            cycleUnit = "";
                        }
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

            @Override
            public void onClick(View view) {
                View inflate = View.inflate(Newprojects.this, R.layout.copy_cycle, null);

                NumberPicker cycleNum = (NumberPicker) inflate.findViewById(R.id.cycle_num);
                NumberPicker cycleData = (NumberPicker) inflate.findViewById(R.id.cycle_data);

                String[] dataArr = new String[]{"", "", "", ""};


                cycleNum.setFormatter(new PickerFormatter());
                cycleNum.setOnValueChangedListener(new PickerFormatter());
                // 最大到15排班
                cycleNum.setMaxValue(15);
                cycleNum.setMinValue(1);
                if (Newprojects.this.cycleNum == 1) {
                    cycleNum.setValue(1);
                } else if (Newprojects.this.cycleNum == 2) {
                    cycleNum.setValue(2);
                } else if (Newprojects.this.cycleNum == 3) {
                    cycleNum.setValue(3);
                } else if (Newprojects.this.cycleNum == 4) {
                    cycleNum.setValue(4);
                } else if (Newprojects.this.cycleNum == 5) {
                    cycleNum.setValue(5);
                } else if (Newprojects.this.cycleNum == 6) {
                    cycleNum.setValue(6);
                } else if (Newprojects.this.cycleNum == 7) {
                    cycleNum.setValue(7);
                } else if (Newprojects.this.cycleNum == 8) {
                    cycleNum.setValue(8);
                } else if (Newprojects.this.cycleNum == 9) {
                    cycleNum.setValue(9);
                } else if (Newprojects.this.cycleNum == 10) {
                    cycleNum.setValue(10);
                } else if (Newprojects.this.cycleNum == 11) {
                    cycleNum.setValue(11);
                } else if (Newprojects.this.cycleNum == 12) {
                    cycleNum.setValue(12);
                } else if (Newprojects.this.cycleNum == 2) {
                    cycleNum.setValue(2);
                } else if (Newprojects.this.cycleNum == 13) {
                    cycleNum.setValue(13);
                } else if (Newprojects.this.cycleNum == 14) {
                    cycleNum.setValue(14);
                } else if (Newprojects.this.cycleNum == 15) {
                    cycleNum.setValue(15);
                }


                cycleData.setFormatter(new PickerFormatter());
                cycleData.setOnValueChangedListener(new PickerFormatter());
                cycleData.setDisplayedValues(dataArr);
                cycleData.setMaxValue(dataArr.length - 1);
                cycleData.setMinValue(0);
                // 设置排班单位
                if (Newprojects.this.cycleUnit.equals("")) {
                    cycleData.setValue(0);
                } else if (Newprojects.this.cycleUnit.equals("")) {
                    cycleData.setValue(1);
                } else if (Newprojects.this.cycleUnit.equals("")) {
                    cycleData.setValue(2);
                } else if (Newprojects.this.cycleUnit.equals("")) {
                    cycleData.setValue(3);
                }
// 使用TextView点击器代替按钮

               TextView textViewshure= (TextView) inflate.findViewById(R.id.cycle_shure);
               TextView textViewgiveup= (TextView) inflate.findViewById(R.id.cycle_giveup);


                //使用AlertDialog弹出
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Newprojects.this);

                alertDialog.setView(inflate)
                        .setNegativeButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                return;
                            }
                        });
                alertDialog.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        return;
                    }
                });
                AlertDialog dialog =alertDialog.create();

               dialog.show();
                // 为TextView设置点击监听器
                textViewshure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        System.out.println(Newprojects.this.cycleNum + "" + cycleUnit);
                        cycleText.setText(Newprojects.this.cycleNum + cycleUnit);
                        frequency = cycleUnit;

                    }
                });




                textViewgiveup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });


            }
        });
        // 添加监听
        frequencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // 选择班次
                frequency = (String) frequencyAdapter.getItem(position);
                if (frequency.equals("")) {
                    cycleLayout.setVisibility(View.VISIBLE);
                    frequencyLayout.setVisibility(View.GONE);
                    bottomPanel.setVisibility(View.VISIBLE);
                    cycleText.setText("");
                    frequency = cycleUnit;
                } else {
                    bottomPanel.setVisibility(View.GONE);
                    frequencyLayout.setVisibility(View.VISIBLE);
                    cycleLayout.setVisibility(View.GONE);
                }
                endTimeEdit.setText("");
                nextTimeEdit.setText("");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // 自定义重复公式
        endTimeEdit.setOnClickListener(new View.OnClickListener() {
            NumberPicker days_picker;

            @Override
            public void onClick(View v) {
                View inflate = View.inflate(Newprojects.this, R.layout.weekends_other, null);
                LinearLayout linear_month = (LinearLayout) inflate.findViewById(R.id.month_linner);
                LinearLayout linear_days = (LinearLayout) inflate.findViewById(R.id.day_linner);

                // 获取自定义布局中的取消和确定按钮
                //取消
                TextView cancelButton = (TextView) inflate.findViewById(R.id.zhoqi_no);

                //确定
                TextView okButton = (TextView) inflate.findViewById(R.id.zhoqi_yes);
                NumberPicker months_picker = (NumberPicker) inflate.findViewById(R.id.months);
                days_picker = (NumberPicker) inflate.findViewById(R.id.days);
                NumberPicker hours_picker = (NumberPicker) inflate.findViewById(R.id.week_hours);
                NumberPicker minutes_picker = (NumberPicker) inflate.findViewById(R.id.ween_min);
                NumberPicker weeile_picker = (NumberPicker) inflate.findViewById(R.id.weekden);

                String[] weeeneData = new String[]{"", "", "", "", "", "", ""};
                String[] daysData = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", ""};

                months_picker.setFormatter(new PickerFormatter());
                months_picker.setOnValueChangedListener(new PickerFormatter());
                months_picker.setMaxValue(12);
                months_picker.setMinValue(1);
                months_picker.setValue(1);
                // 日不一样
                if (frequency.equals("")) {
                    days_picker.setFormatter(new PickerFormatter());
                    days_picker.setOnValueChangedListener(new PickerFormatter());
                    days_picker.setDisplayedValues(daysData);
                    days_picker.setMaxValue(daysData.length - 1);
                    days_picker.setMinValue(0);
                    days_picker.setValue(0);
                } else {
                    days_picker.setFormatter(new PickerFormatter());
                    days_picker.setOnValueChangedListener(new PickerFormatter());
                    days_picker.setMaxValue(31);
                    days_picker.setMinValue(1);
                    days_picker.setValue(1);
                }
                // 时
                hours_picker.setFormatter(new PickerFormatter());
                hours_picker.setOnValueChangedListener(new PickerFormatter());
                hours_picker.setMaxValue(23);
                hours_picker.setMinValue(0);
                hours_picker.setValue(10);
                targetHour = 10;
                // 分钟
                minutes_picker.setFormatter(new PickerFormatter());
                minutes_picker.setOnValueChangedListener(new PickerFormatter());
                minutes_picker.setMaxValue(59);
                minutes_picker.setMinValue(0);
                minutes_picker.setValue(0);
                //周几
                weeile_picker.setFormatter(new PickerFormatter());
                weeile_picker.setOnValueChangedListener(new PickerFormatter());
                weeile_picker.setDisplayedValues(weeeneData);
                weeile_picker.setMinValue(0);
                weeile_picker.setMaxValue(weeeneData.length - 1);
                weeile_picker.setValue(0);
                System.out.println("" + frequency);
                if (frequency == null) {
                    frequency = "";
                }
                if (frequency.equals("")) {
                    linear_month.setVisibility(View.GONE);
                    linear_days.setVisibility(View.GONE);
                    weeile_picker.setVisibility(View.GONE);
                    // 使用AlertDialog弹出
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
                    builder.setView(inflate);

                    // 创建自定义按钮，并添加到布局中
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    builder.setNegativeButton("", null);
                    // 创建并显示AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // 确被点击
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行确定按钮的操作
                            alertDialog.dismiss();

                            if (hour > targetHour) {
                                if (minute < targetMinute) {
                                    day = day;
                                } else {
                                    if (month + 1 == 2) {
                                        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                                            day = day + 1;
                                            if (day + 1 > 29) {
                                                day = day + 1 - 29;
                                                month = month + 1;
                                            } else {
                                                day = day + 1;
                                            }

                                        } else {
                                            if (day + 1 > 28) {
                                                day = day + 1 - 28;
                                                month = month + 1;
                                            } else {
                                                day = day + 1;
                                            }
                                        }

                                    } else {
                                        day = day + 1;
                                    }

                                }
                            } else {
                                day = day;
                            }

                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(month + 1).length() == 1) {
                                month2 = "0" + Integer.toString(month + 1);
                            } else {
                                month2 = Integer.toString(month + 1);
                            }

                            if (Integer.toString(day).length() == 1) {
                                nowdays = "0" + Integer.toString(day);
                            } else {
                                nowdays = Integer.toString(day);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }

                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;
                            nextTimeEdit.setText(yesterday);
                            String date_times = date_times_hour + ":" + date_times_min;

                            endTimeEdit.setText(date_times);
                            initTime();
                        }
                    });
                    // 取消被点击
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行取消按钮的操作
                            alertDialog.dismiss();
                        }
                    });

                } else if (frequency.equals("")) {
                    linear_month.setVisibility(View.GONE);
                    linear_days.setVisibility(View.GONE);
                    if (weekdayLabel == "") {
                        weekdayLabel = "";
                    }
                    // 使用AlertDialog弹出
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
                    builder.setView(inflate);
                    // 创建自定义按钮，并添加到布局中
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    builder.setNegativeButton("", null);
                    // 创建并显示AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // 确被点击
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行确定按钮的操作
                            alertDialog.dismiss();
                            // 计算距离所选星期几还有几天
                            int whatDay = 0;
                            int visitsDay = 0;
                            if (dayOfWeek > 1 && targetWeekday > 1) {

                                if (targetWeekday > dayOfWeek) {
                                    whatDay = targetWeekday - dayOfWeek;
                                } else {
                                    if (dayOfWeek != targetWeekday) {
                                        whatDay = 7 - (dayOfWeek - targetWeekday);
                                    } else {
                                        if (targetHour <= hour) {
                                            if (targetMinute <= minute) {
                                                whatDay = 7;
                                            } else {
                                                whatDay = 0;
                                            }

                                        } else {
                                            whatDay = 0;
                                        }
                                    }
                                }

                            }

                            if (dayOfWeek <= 1 && targetWeekday > 1) {
                                if (dayOfWeek == 0) {
                                    visitsDay = targetWeekday;
                                } else {
                                    visitsDay = targetWeekday - 1;
                                }
                            } else if (targetWeekday <= 1 && dayOfWeek > 1) {
                                if (targetWeekday != 0) {
                                    visitsDay = 7 - dayOfWeek + 1;
                                } else {
                                    visitsDay = 7 - dayOfWeek;
                                }
                            } else if (dayOfWeek >= 1 || targetWeekday >= 1) {
                                visitsDay = whatDay;
                            } else {
                                if (targetWeekday > dayOfWeek) {
                                    visitsDay = targetWeekday - dayOfWeek;
                                } else {
                                    if (dayOfWeek == targetWeekday) {
                                        if (targetHour <= hour) {
                                            if (targetMinute <= minute) {
                                                visitsDay = 7;
                                            } else {
                                                visitsDay = 0;
                                            }
                                        } else {
                                            visitsDay = 0;
                                        }
                                    } else {
                                        visitsDay = 7 - (dayOfWeek - targetWeekday);
                                    }

                                }

                            }
                            if (month + 1 == 1 || month + 1 == 3 || month + 1 == 5 || month + 1 == 7 || month + 1 == 8 || month + 1 == 10 || month + 1 == 12) {
                                if ((day + visitsDay) >= 32) {
                                    targetMonth = month + 1 + 1;
                                    targetDay = day + visitsDay - 31;
                                } else {
                                    targetMonth = month + 1;
                                    targetDay = day + visitsDay;
                                }
                                if (targetMonth > 12) {
                                    year = year + 1;
                                    targetMonth = 1;
                                    targetDay = day + visitsDay - 31;
                                }

                            } else if (month + 1 == 2) {
                                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                                    if (day + visitsDay >= 30) {
                                        targetMonth = month + 1 + 1;
                                        targetDay = day + visitsDay - 29;
                                    } else {
                                        targetMonth = month + 1;
                                        targetDay = day + visitsDay;
                                    }
                                } else {
                                    if ((day + visitsDay) >= 29) {
                                        targetMonth = month + 1 + 1;
                                        targetDay = day + visitsDay - 28;
                                    } else {
                                        targetMonth = month + 1;
                                        targetDay = day + visitsDay;
                                    }
                                }

                            } else {
                                if ((day + visitsDay) >= 31) {
                                    targetMonth = month + 1 + 1;
                                    targetDay = day + visitsDay - 30;
                                } else {
                                    targetMonth = month + 1;
                                    targetDay = day + visitsDay;
                                }

                            }

                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(targetMonth).length() == 1) {
                                month2 = "0" + Integer.toString(targetMonth);
                            } else {
                                month2 = Integer.toString(targetMonth);
                            }

                            if (Integer.toString(targetDay).length() == 1) {
                                nowdays = "0" + Integer.toString(targetDay);
                            } else {
                                nowdays = Integer.toString(targetDay);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }

                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;
                            nextTimeEdit.setText(yesterday);
                            String date_times = weekdayLabel + date_times_hour + ":" + date_times_min;

                            endTimeEdit.setText(date_times);
                            System.out.println("" + dayOfWeek + yesterday + "//" + day);

                            initTime();

                        }
                    });
                    // 取消被点击
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行取消按钮的操作
                            alertDialog.dismiss();
                        }
                    });
                } else if (frequency.equals("")) {
                    linear_month.setVisibility(View.GONE);
                    weeile_picker.setVisibility(View.GONE);
                    if (targetDay == 0) {
                        targetDay = 1;
                    }

                    // 使用AlertDialog弹出
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
                    builder.setView(inflate);
                    // 创建自定义按钮，并添加到布局中
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    builder.setNegativeButton("", null);
                    // 创建并显示AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // 确被点击
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行确定按钮的操作
                            alertDialog.dismiss();

                            if (day > targetDay) {
                                if (hour > targetHour) {
                                    if (minute > targetMinute) {
                                        month = month + 1;
                                        if (month == 12) {
                                            month = 0;
                                            year = year + 1;
                                        }
                                    }

                                } else {
                                    month = month + 1;
                                    if (month == 12) {
                                        month = 0;
                                        year = year + 1;
                                    }
                                }
                            } else if (day == targetDay) {
                                if (hour > targetHour) {
                                    if (minute > targetMinute) {
                                        month = month + 1;
                                        if (month == 12) {
                                            month = 0;
                                            year = year + 1;
                                        }
                                    } else {
                                        month = month;
                                    }
                                } else {
                                    month = month;
                                }
                            } else {
                                month = month;
                            }
                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(month + 1).length() == 1) {
                                month2 = "0" + Integer.toString(month + 1);
                            } else {
                                month2 = Integer.toString(month + 1);
                            }
                            if (Integer.toString(targetDay).length() == 1) {
                                nowdays = "0" + Integer.toString(targetDay);
                            } else {
                                nowdays = Integer.toString(targetDay);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }
                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;

                            if (nowdays.equals("29")) {
                                String date_times = "" + date_times_hour + ":" + date_times_min;
                                endTimeEdit.setText(date_times);
                                cycleNum = 1000;
                                // 定义日期格式
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                                // 获取当前日期和时间
                                Calendar calendar = Calendar.getInstance();

                                // 设置日期为当前月份的倒数第一天
                                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

                                // 格式化日期并输出
                                System.out.println("" + sdf.format(calendar.getTime()));
                                nextTimeEdit.setText(sdf.format(calendar.getTime()) + " " + date_times_hour + ":" + date_times_min);

                            } else {
                                nextTimeEdit.setText(yesterday);
                                String date_times = nowdays + "" + date_times_hour + ":" + date_times_min;
                                endTimeEdit.setText(date_times);
                                System.out.println("" + yesterday + year);

                            }

                            initTime();


                        }
                    });
                    // 取消被点击
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行取消按钮的操作
                            alertDialog.dismiss();
                        }
                    });
                } else if (frequency.equals("")) {
                    weeile_picker.setVisibility(View.GONE);
                    if (targetDay == 0) {
                        targetDay = 1;
                    }
                    if (targetMonth == 0) {
                        targetMonth = 1;
                    }

                    // 使用AlertDialog弹出
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
                    builder.setView(inflate);
                    // 创建自定义按钮，并添加到布局中
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (month + 1 > targetMonth) {
                                if (day > targetDay) {
                                    if (hour > targetHour) {
                                        if (minute > targetMinute) {
                                            year = year + 1;
                                        }
                                    } else {
                                        year = year + 1;
                                    }
                                } else {
                                    year = year + 1;
                                }
                            } else if (month + 1 == targetMonth) {
                                if (day > targetDay) {
                                    if (hour > targetHour) {
                                        if (minute > targetMinute) {
                                            year = year + 1;
                                        }
                                    } else {
                                        year = year + 1;
                                    }
                                } else {
                                    year = year;
                                }
                            }

                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(targetMonth).length() == 1) {
                                month2 = "" + Integer.toString(targetMonth);
                            } else {
                                month2 = Integer.toString(targetMonth);
                            }
                            if (Integer.toString(targetDay).length() == 1) {
                                nowdays = "0" + Integer.toString(targetDay);
                            } else {
                                nowdays = Integer.toString(targetDay);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }
                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;
                            nextTimeEdit.setText(yesterday);
                            String date_times = month2 + "" + nowdays + "" + date_times_hour + ":" + date_times_min;
                            endTimeEdit.setText(date_times);
                            System.out.println("nian/////////////" + yesterday + year);

                            initTime();
                        }
                    });
                    builder.setNegativeButton("", null);
                    // 创建并显示AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // 确被点击
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行确定按钮的操作
                            alertDialog.dismiss();
                            if (month + 1 > targetMonth) {
                                if (day > targetDay) {
                                    if (hour > targetHour) {
                                        if (minute > targetMinute) {
                                            year = year + 1;
                                        }
                                    } else {
                                        year = year + 1;
                                    }
                                } else {
                                    year = year + 1;
                                }
                            } else if (month + 1 == targetMonth) {
                                if (day > targetDay) {
                                    if (hour > targetHour) {
                                        if (minute > targetMinute) {
                                            year = year + 1;
                                        }
                                    } else {
                                        year = year + 1;
                                    }
                                } else {
                                    year = year;
                                }
                            }
                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(targetMonth).length() == 1) {
                                month2 = "0" + Integer.toString(targetMonth);
                            } else {
                                month2 = Integer.toString(targetMonth);
                            }
                            if (Integer.toString(targetDay).length() == 1) {
                                nowdays = "0" + Integer.toString(targetDay);
                            } else {
                                nowdays = Integer.toString(targetDay);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }
                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;
                            nextTimeEdit.setText(yesterday);
                            String date_times = month2 + "" + nowdays + "" + date_times_hour + ":" + date_times_min;
                            endTimeEdit.setText(date_times);
                            System.out.println("nian/////////////" + yesterday + year);
                            initTime();

                        }
                    });
                    // 取消被点击
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行取消按钮的操作
                            alertDialog.dismiss();
                        }
                    });
                }

            }

            class PickerFormatter implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int id = picker.getId();
                    if (id == R.id.weekden) {
                        targetWeekday = newVal;

                        if (newVal == 0) {
                            weekdayLabel = "";

                        } else if (newVal == 1) {
                            weekdayLabel = "";

                        } else if (newVal == 2) {
                            weekdayLabel = "";

                        } else if (newVal == 3) {
                            weekdayLabel = "";

                        } else if (newVal == 4) {
                            weekdayLabel = "";

                        } else if (newVal == 5) {
                            weekdayLabel = "";

                        } else if (newVal == 6) {
                            weekdayLabel = "";
                        }
                        System.out.println("oldval+///" + oldVal + "////////newval+" + newVal);

                    } else if (id == R.id.days) {
                        System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                        if (frequency.equals("")) {
                            targetDay = newVal + 1;
                        } else {
                            targetDay = newVal;
                        }
                    } else if (id == R.id.week_hours) {
                        System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                        targetHour = newVal;

                    } else if (id == R.id.ween_min) {
                        System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                        targetMinute = newVal;
                    } else if (id == R.id.months) {
                        System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                        targetMonth = newVal;
                    }

                    if (targetMonth == 4 || targetMonth == 6 || targetMonth == 9 || targetMonth == 11) {
                        days_picker.setMaxValue(30);
                    }
                    if (targetMonth == 1 || targetMonth == 3 || targetMonth == 5 || targetMonth == 7 || targetMonth == 8 || targetMonth == 10 || targetMonth == 12) {
                        days_picker.setMaxValue(31);
                    } else {
                        if (targetMonth == 2) {
                            days_picker.setMaxValue(28);
                        }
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
        });
        timeIcon.setOnClickListener(new View.OnClickListener() {
            NumberPicker days_picker;

            @Override
            public void onClick(View v) {
                View inflate = View.inflate(Newprojects.this, R.layout.weekends_other, null);
                LinearLayout linear_month = (LinearLayout) inflate.findViewById(R.id.month_linner);
                LinearLayout linear_days = (LinearLayout) inflate.findViewById(R.id.day_linner);

                // 获取自定义布局中的取消和确定按钮
                //取消
                TextView cancelButton = (TextView) inflate.findViewById(R.id.zhoqi_no);

                //确定
                TextView okButton = (TextView) inflate.findViewById(R.id.zhoqi_yes);
                NumberPicker months_picker = (NumberPicker) inflate.findViewById(R.id.months);
                days_picker = (NumberPicker) inflate.findViewById(R.id.days);
                NumberPicker hours_picker = (NumberPicker) inflate.findViewById(R.id.week_hours);
                NumberPicker minutes_picker = (NumberPicker) inflate.findViewById(R.id.ween_min);
                NumberPicker weeile_picker = (NumberPicker) inflate.findViewById(R.id.weekden);

                String[] weeeneData = new String[]{"", "", "", "", "", "", ""};
                String[] daysData = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", ""};

                months_picker.setFormatter(new PickerFormatter());
                months_picker.setOnValueChangedListener(new PickerFormatter());
                months_picker.setMaxValue(12);
                months_picker.setMinValue(1);
                months_picker.setValue(1);
                // 日不一样
                if (frequency.equals("")) {
                    days_picker.setFormatter(new PickerFormatter());
                    days_picker.setOnValueChangedListener(new PickerFormatter());
                    days_picker.setDisplayedValues(daysData);
                    days_picker.setMaxValue(daysData.length - 1);
                    days_picker.setMinValue(0);
                    days_picker.setValue(0);
                } else {
                    days_picker.setFormatter(new PickerFormatter());
                    days_picker.setOnValueChangedListener(new PickerFormatter());
                    days_picker.setMaxValue(31);
                    days_picker.setMinValue(1);
                    days_picker.setValue(1);
                }
                // 时
                hours_picker.setFormatter(new PickerFormatter());
                hours_picker.setOnValueChangedListener(new PickerFormatter());
                hours_picker.setMaxValue(23);
                hours_picker.setMinValue(0);
                hours_picker.setValue(10);
                targetHour = 10;
                // 分钟
                minutes_picker.setFormatter(new PickerFormatter());
                minutes_picker.setOnValueChangedListener(new PickerFormatter());
                minutes_picker.setMaxValue(59);
                minutes_picker.setMinValue(0);
                minutes_picker.setValue(0);
                //周几
                weeile_picker.setFormatter(new PickerFormatter());
                weeile_picker.setOnValueChangedListener(new PickerFormatter());
                weeile_picker.setDisplayedValues(weeeneData);
                weeile_picker.setMinValue(0);
                weeile_picker.setMaxValue(weeeneData.length - 1);
                weeile_picker.setValue(0);
                System.out.println("" + frequency);
                if (frequency == null) {
                    frequency = "";
                }
                if (frequency.equals("")) {
                    linear_month.setVisibility(View.GONE);
                    linear_days.setVisibility(View.GONE);
                    weeile_picker.setVisibility(View.GONE);
                    // 使用AlertDialog弹出
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
                    builder.setView(inflate);

                    // 创建自定义按钮，并添加到布局中
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    builder.setNegativeButton("", null);
                    // 创建并显示AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // 确被点击
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行确定按钮的操作
                            alertDialog.dismiss();

                            if (hour > targetHour) {
                                if (minute < targetMinute) {
                                    day = day;
                                } else {
                                    if (month + 1 == 2) {
                                        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                                            day = day + 1;
                                            if (day + 1 > 29) {
                                                day = day + 1 - 29;
                                                month = month + 1;
                                            } else {
                                                day = day + 1;
                                            }

                                        } else {
                                            if (day + 1 > 28) {
                                                day = day + 1 - 28;
                                                month = month + 1;
                                            } else {
                                                day = day + 1;
                                            }
                                        }

                                    } else {
                                        day = day + 1;
                                    }

                                }
                            } else {
                                day = day;
                            }

                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(month + 1).length() == 1) {
                                month2 = "0" + Integer.toString(month + 1);
                            } else {
                                month2 = Integer.toString(month + 1);
                            }

                            if (Integer.toString(day).length() == 1) {
                                nowdays = "0" + Integer.toString(day);
                            } else {
                                nowdays = Integer.toString(day);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }

                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;
                            nextTimeEdit.setText(yesterday);
                            String date_times = date_times_hour + ":" + date_times_min;

                            endTimeEdit.setText(date_times);
                            initTime();
                        }
                    });
                    // 取消被点击
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行取消按钮的操作
                            alertDialog.dismiss();
                        }
                    });

                } else if (frequency.equals("")) {
                    linear_month.setVisibility(View.GONE);
                    linear_days.setVisibility(View.GONE);
                    if (weekdayLabel == "") {
                        weekdayLabel = "";
                    }
                    // 使用AlertDialog弹出
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
                    builder.setView(inflate);
                    // 创建自定义按钮，并添加到布局中
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    builder.setNegativeButton("", null);
                    // 创建并显示AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // 确被点击
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行确定按钮的操作
                            alertDialog.dismiss();
                            // 计算距离所选星期几还有几天
                            int whatDay = 0;
                            int visitsDay = 0;
                            if (dayOfWeek > 1 && targetWeekday > 1) {

                                if (targetWeekday > dayOfWeek) {
                                    whatDay = targetWeekday - dayOfWeek;
                                } else {
                                    if (dayOfWeek != targetWeekday) {
                                        whatDay = 7 - (dayOfWeek - targetWeekday);
                                    } else {
                                        if (targetHour <= hour) {
                                            if (targetMinute <= minute) {
                                                whatDay = 7;
                                            } else {
                                                whatDay = 0;
                                            }

                                        } else {
                                            whatDay = 0;
                                        }
                                    }
                                }

                            }

                            if (dayOfWeek <= 1 && targetWeekday > 1) {
                                if (dayOfWeek == 0) {
                                    visitsDay = targetWeekday;
                                } else {
                                    visitsDay = targetWeekday - 1;
                                }
                            } else if (targetWeekday <= 1 && dayOfWeek > 1) {
                                if (targetWeekday != 0) {
                                    visitsDay = 7 - dayOfWeek + 1;
                                } else {
                                    visitsDay = 7 - dayOfWeek;
                                }
                            } else if (dayOfWeek >= 1 || targetWeekday >= 1) {
                                visitsDay = whatDay;
                            } else {
                                if (targetWeekday > dayOfWeek) {
                                    visitsDay = targetWeekday - dayOfWeek;
                                } else {
                                    if (dayOfWeek == targetWeekday) {
                                        if (targetHour <= hour) {
                                            if (targetMinute <= minute) {
                                                visitsDay = 7;
                                            } else {
                                                visitsDay = 0;
                                            }
                                        } else {
                                            visitsDay = 0;
                                        }
                                    } else {
                                        visitsDay = 7 - (dayOfWeek - targetWeekday);
                                    }

                                }

                            }
                            if (month + 1 == 1 || month + 1 == 3 || month + 1 == 5 || month + 1 == 7 || month + 1 == 8 || month + 1 == 10 || month + 1 == 12) {
                                if ((day + visitsDay) >= 32) {
                                    targetMonth = month + 1 + 1;
                                    targetDay = day + visitsDay - 31;
                                } else {
                                    targetMonth = month + 1;
                                    targetDay = day + visitsDay;
                                }
                                if (targetMonth > 12) {
                                    year = year + 1;
                                    targetMonth = 1;
                                    targetDay = day + visitsDay - 31;
                                }

                            } else if (month + 1 == 2) {
                                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                                    if (day + visitsDay >= 30) {
                                        targetMonth = month + 1 + 1;
                                        targetDay = day + visitsDay - 29;
                                    } else {
                                        targetMonth = month + 1;
                                        targetDay = day + visitsDay;
                                    }
                                } else {
                                    if ((day + visitsDay) >= 29) {
                                        targetMonth = month + 1 + 1;
                                        targetDay = day + visitsDay - 28;
                                    } else {
                                        targetMonth = month + 1;
                                        targetDay = day + visitsDay;
                                    }
                                }

                            } else {
                                if ((day + visitsDay) >= 31) {
                                    targetMonth = month + 1 + 1;
                                    targetDay = day + visitsDay - 30;
                                } else {
                                    targetMonth = month + 1;
                                    targetDay = day + visitsDay;
                                }

                            }

                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(targetMonth).length() == 1) {
                                month2 = "0" + Integer.toString(targetMonth);
                            } else {
                                month2 = Integer.toString(targetMonth);
                            }

                            if (Integer.toString(targetDay).length() == 1) {
                                nowdays = "0" + Integer.toString(targetDay);
                            } else {
                                nowdays = Integer.toString(targetDay);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }

                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;
                            nextTimeEdit.setText(yesterday);
                            String date_times = weekdayLabel + date_times_hour + ":" + date_times_min;

                            endTimeEdit.setText(date_times);
                            System.out.println("" + dayOfWeek + yesterday + "//" + day);

                            initTime();

                        }
                    });
                    // 取消被点击
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行取消按钮的操作
                            alertDialog.dismiss();
                        }
                    });
                } else if (frequency.equals("")) {
                    linear_month.setVisibility(View.GONE);
                    weeile_picker.setVisibility(View.GONE);
                    if (targetDay == 0) {
                        targetDay = 1;
                    }

                    // 使用AlertDialog弹出
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
                    builder.setView(inflate);
                    // 创建自定义按钮，并添加到布局中
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    builder.setNegativeButton("", null);
                    // 创建并显示AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // 确被点击
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行确定按钮的操作
                            alertDialog.dismiss();

                            if (day > targetDay) {
                                if (hour > targetHour) {
                                    if (minute > targetMinute) {
                                        month = month + 1;
                                        if (month == 12) {
                                            month = 0;
                                            year = year + 1;
                                        }
                                    }

                                } else {
                                    month = month + 1;
                                    if (month == 12) {
                                        month = 0;
                                        year = year + 1;
                                    }
                                }
                            } else if (day == targetDay) {
                                if (hour > targetHour) {
                                    if (minute > targetMinute) {
                                        month = month + 1;
                                        if (month == 12) {
                                            month = 0;
                                            year = year + 1;
                                        }
                                    } else {
                                        month = month;
                                    }
                                } else {
                                    month = month;
                                }
                            } else {
                                month = month;
                            }
                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(month + 1).length() == 1) {
                                month2 = "0" + Integer.toString(month + 1);
                            } else {
                                month2 = Integer.toString(month + 1);
                            }
                            if (Integer.toString(targetDay).length() == 1) {
                                nowdays = "0" + Integer.toString(targetDay);
                            } else {
                                nowdays = Integer.toString(targetDay);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }
                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;

                            if (nowdays.equals("29")) {
                                String date_times = "" + date_times_hour + ":" + date_times_min;
                                endTimeEdit.setText(date_times);
                                cycleNum = 1000;
                                // 定义日期格式
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                                // 获取当前日期和时间
                                Calendar calendar = Calendar.getInstance();

                                // 设置日期为当前月份的倒数第一天
                                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

                                // 格式化日期并输出
                                System.out.println("" + sdf.format(calendar.getTime()));
                                nextTimeEdit.setText(sdf.format(calendar.getTime()) + " " + date_times_hour + ":" + date_times_min);

                            } else {
                                nextTimeEdit.setText(yesterday);
                                String date_times = nowdays + "" + date_times_hour + ":" + date_times_min;
                                endTimeEdit.setText(date_times);
                                System.out.println("" + yesterday + year);

                            }

                            initTime();


                        }
                    });
                    // 取消被点击
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行取消按钮的操作
                            alertDialog.dismiss();
                        }
                    });
                } else if (frequency.equals("")) {
                    weeile_picker.setVisibility(View.GONE);
                    if (targetDay == 0) {
                        targetDay = 1;
                    }
                    if (targetMonth == 0) {
                        targetMonth = 1;
                    }

                    // 使用AlertDialog弹出
                    AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
                    builder.setView(inflate);
                    // 创建自定义按钮，并添加到布局中
                    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (month + 1 > targetMonth) {
                                if (day > targetDay) {
                                    if (hour > targetHour) {
                                        if (minute > targetMinute) {
                                            year = year + 1;
                                        }
                                    } else {
                                        year = year + 1;
                                    }
                                } else {
                                    year = year + 1;
                                }
                            } else if (month + 1 == targetMonth) {
                                if (day > targetDay) {
                                    if (hour > targetHour) {
                                        if (minute > targetMinute) {
                                            year = year + 1;
                                        }
                                    } else {
                                        year = year + 1;
                                    }
                                } else {
                                    year = year;
                                }
                            }

                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(targetMonth).length() == 1) {
                                month2 = "" + Integer.toString(targetMonth);
                            } else {
                                month2 = Integer.toString(targetMonth);
                            }
                            if (Integer.toString(targetDay).length() == 1) {
                                nowdays = "0" + Integer.toString(targetDay);
                            } else {
                                nowdays = Integer.toString(targetDay);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }
                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;
                            nextTimeEdit.setText(yesterday);
                            String date_times = month2 + "" + nowdays + "" + date_times_hour + ":" + date_times_min;
                            endTimeEdit.setText(date_times);
                            System.out.println("nian/////////////" + yesterday + year);

                            initTime();
                        }
                    });
                    builder.setNegativeButton("", null);
                    // 创建并显示AlertDialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    // 确被点击
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行确定按钮的操作
                            alertDialog.dismiss();
                            if (month + 1 > targetMonth) {
                                if (day > targetDay) {
                                    if (hour > targetHour) {
                                        if (minute > targetMinute) {
                                            year = year + 1;
                                        }
                                    } else {
                                        year = year + 1;
                                    }
                                } else {
                                    year = year + 1;
                                }
                            } else if (month + 1 == targetMonth) {
                                if (day > targetDay) {
                                    if (hour > targetHour) {
                                        if (minute > targetMinute) {
                                            year = year + 1;
                                        }
                                    } else {
                                        year = year + 1;
                                    }
                                } else {
                                    year = year;
                                }
                            }
                            String month2;
                            String nowdays;
                            String date_times_hour;
                            String date_times_min;
                            if (Integer.toString(targetMonth).length() == 1) {
                                month2 = "0" + Integer.toString(targetMonth);
                            } else {
                                month2 = Integer.toString(targetMonth);
                            }
                            if (Integer.toString(targetDay).length() == 1) {
                                nowdays = "0" + Integer.toString(targetDay);
                            } else {
                                nowdays = Integer.toString(targetDay);
                            }
                            if (Integer.toString(targetHour).length() == 1) {
                                date_times_hour = "0" + Integer.toString(targetHour);
                            } else {
                                date_times_hour = Integer.toString(targetHour);
                            }
                            if (Integer.toString(targetMinute).length() == 1) {
                                date_times_min = "0" + Integer.toString(targetMinute);
                            } else {
                                date_times_min = Integer.toString(targetMinute);
                            }
                            String yesterday = year + "-" + month2 + "-" + nowdays + " " + date_times_hour + ":" + date_times_min;
                            nextTimeEdit.setText(yesterday);
                            String date_times = month2 + "" + nowdays + "" + date_times_hour + ":" + date_times_min;
                            endTimeEdit.setText(date_times);
                            System.out.println("nian/////////////" + yesterday + year);
                            initTime();

                        }
                    });
                    // 取消被点击
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 执行取消按钮的操作
                            alertDialog.dismiss();
                        }
                    });
                }

            }

            class PickerFormatter implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int id = picker.getId();
                    if (id == R.id.weekden) {
                        targetWeekday = newVal;

                        if (newVal == 0) {
                            weekdayLabel = "";

                        } else if (newVal == 1) {
                            weekdayLabel = "";

                        } else if (newVal == 2) {
                            weekdayLabel = "";

                        } else if (newVal == 3) {
                            weekdayLabel = "";

                        } else if (newVal == 4) {
                            weekdayLabel = "";

                        } else if (newVal == 5) {
                            weekdayLabel = "";

                        } else if (newVal == 6) {
                            weekdayLabel = "";
                        }
                        System.out.println("oldval+///" + oldVal + "////////newval+" + newVal);

                    } else if (id == R.id.days) {
                        System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                        if (frequency.equals("")) {
                            targetDay = newVal + 1;
                        } else {
                            targetDay = newVal;
                        }
                    } else if (id == R.id.week_hours) {
                        System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                        targetHour = newVal;

                    } else if (id == R.id.ween_min) {
                        System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                        targetMinute = newVal;
                    } else if (id == R.id.months) {
                        System.out.println("oldval+///" + oldVal + "////////newval" + newVal);
                        targetMonth = newVal;
                    }

                    if (targetMonth == 4 || targetMonth == 6 || targetMonth == 9 || targetMonth == 11) {
                        days_picker.setMaxValue(30);
                    }
                    if (targetMonth == 1 || targetMonth == 3 || targetMonth == 5 || targetMonth == 7 || targetMonth == 8 || targetMonth == 10 || targetMonth == 12) {
                        days_picker.setMaxValue(31);
                    } else {
                        if (targetMonth == 2) {
                            days_picker.setMaxValue(28);
                        }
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
        });

        hideAllPanels();
        if (NetworkUtils2.isNetworkAvailable(Newprojects.this)) {
            updateTabColors(0);
            hideAllPanels();
            listLayout.setVisibility(View.VISIBLE);
            listType = 1;
            loadClassicModels();
        } else {
            SharedPreferences models = getSharedPreferences("models", MODE_PRIVATE);
            String classics_model = models.getString("classics_model", "");
            Toast.makeText(this, "当前网络不可用，请检测网络配置！！", Toast.LENGTH_LONG).show();

            if (classics_model != "") {
                modelItems = new ArrayList<>();
                System.out.println("" + classics_model);
                JsonCodec codec = new JsonCodec();
                findModes = codec.fromJson(classics_model, Findmodes.class);


                for (int i = 0; i < findModes.getRel().size(); i++) {

                    HashMap<String, String> map = new HashMap<>();

                    map.put("model_name", findModes.getRel().get(i).getEc_name());
                    map.put("", findModes.getRel().get(i).getShuoming());
                    map.put("icon_code", findModes.getRel().get(i).getIcon_code());
                    modelItems.add(map);
                }
                // 使用ModelNameAdapter填充ListView
                ModelNameAdapter modelNameAdapter = new ModelNameAdapter(Newprojects.this, modelItems);
                modelListView.setAdapter(modelNameAdapter);
            }

        }
        updateTabColors(0);
        initListeners();

        classicItems = new ArrayList<>();
        names2 = new ArrayList<>();

        if (cityName == null) {
            cityTextView.setText("");
        }


    }

}
