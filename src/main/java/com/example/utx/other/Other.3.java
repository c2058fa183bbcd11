package com.example.utx.other;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.crypto.AesCrypto;
import com.example.utx.data.isValidDate;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.iconfont.IconView;
import com.example.utx.usermodel.Bankmonde;
import com.example.utx.usermodel.Butmodels;
import com.example.utx.usermodel.Persion;
import com.example.utx.usermodel.Phonestrmondl;
import com.example.utx.usermodel.Updateaddresscity;
import com.example.utx.usermodel.Updatecitysmodel;
import com.example.utx.usermodel.Updatecontentmodel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class Other extends Activity implements AMapLocationListener, LocationSource {
    EditText kilometerInput;
    EditText nameInput;
    Spinner bankSpinner;
    EditText timeInput;
    EditText clockInput;
    Spinner remindSpinner;
    AutoCompleteTextView addressInput;
    EditText lastTimeInput;
    Spinner frequencySpinner;
    EditText lastKilometerInput;
    Button submitButton;
    ListView personList;
    TextView cityText;
    Dialog loadingDialog;
    String hourText;
    String minuteText;
    int remindOffset;
    int eventMonth;
    int eventYear;
    Updatecitysmodel cityModel;
    String extraText;
    private String eventMonthText;
    private String eventDayText;
    private String ownerName;
    private LinearLayout musicLayout;
    private CheckBox agreeCheckBox;
    private String advanceEvent;
    private String bankJson;
    private ArrayAdapter<CharSequence> remindAdapter;
    private Updateaddresscity addressModel;
    private String initialListData;
    private String categoryId;
    private String categoryId2;
    private List<String> bankNames;
    private ArrayAdapter<String> bankAdapter;
    String eventId;
    Butmodels butModel;
    public ArrayAdapter<String> menuAdapter;
    Updatecontentmodel eventModel;
    LinearLayout copyLayout;
    TextView copyText;
    /**
     * 选择的状态值
     */
    private String frequency;
    private String eventYearText;
    Bankmonde bankModel;
    private LinearLayout cycleLayout;
    private LinearLayout layoutBottom;
    private CheckBox checkBoxTwo;
    private String userId;
    private String eventLng;
    private String eventLat;
    private String[] optionsA;
    private String[] names;
    private String[] optionsC;
    private String[] optionsD;
    private String[] optionsE;
    private String[] nameUserIds;
    private String[] optionsG;
    private String[] optionsH;
    private String eventTypeFlag;
    private ArrayAdapter<CharSequence> cycleAdapter;
    private IconView aesIcon;
    List<Persion> persons;
    List<Phonestrmondl> dells;
    ItemAdapter listAdapter;
    String arrayJson;
    ArrayList<HashMap<String, String>> hashList;
    CheckBox agreeBox;
    LinearLayout aesLayout;
    LinearLayout layoutRow2;
    LinearLayout layoutRow3;
    LinearLayout bankLayout;
    LinearLayout dateSelectLayout;
    LinearLayout advanceTimeLayout;
    LinearLayout addressLayout;
    LinearLayout lastTimeLayout;
    LinearLayout frequencyRowLayout;
    LinearLayout kilometerLayout;
    LinearLayout actionLayout;
    LinearLayout layoutRow12;
    LinearLayout contentLayout;
    LinearLayout carIdLayout;
    Spinner contentTypeSpinner;
    EditText carIdEdit;
    String musicFlag;
    EditText contentInput;
    private String messageStatus = "1";
    int cycleCount = 1;
    String cycleUnit = "";

    private void loadEventList() {
        loadingDialog = LoadingDialogFactory.createDialog(this,
                "");
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        StringRequest stringRequest1 = new StringRequest(Request.Method.POST,
                "https://app.events.example/index.php/Home/main/update_eventlist",  new Response.Listener<String>()
        {
            private String nameText = "";
            String name1 = "";
            SharedPreferences p1 = getSharedPreferences("test", 0);
            String aesKey1 = p1.getString("aes", "");
            String aesIv1 = p1.getString("", "");
            @Override
            public void onResponse(String response)
            {
                System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"+ ResponseParser.parse(response));
                loadingDialog.dismiss();
                // 使用Gson进行JSON解析
                Gson gson = new Gson();

                eventModel = gson.fromJson(ResponseParser.parse(response), Updatecontentmodel.class);
                if (eventModel.getEt_name().getEt_aes().equals("1")) {
                    name1 = AesCrypto.decryptString(eventModel.getEt_name().getEt_name(), aesKey1, aesIv1);
                    if (name1 == null) {
                        name1 = eventModel.getEt_name().getEt_name();
                    }
                    agreeBox.setChecked(true);
                    aesIcon.setText("");
                    aesIcon.setTextColor(Color.parseColor(""));
                } else {
                    aesIcon.setText("");
                    aesIcon.setTextColor(Color.parseColor(""));
                    name1 = eventModel.getEt_name().getEt_name();
                }

                if (eventModel.getEt_name().getIs_sound().equals("0")) {
                    agreeCheckBox.setChecked(false);
                    musicFlag = "0";
                    agreeCheckBox.setText("");
                    agreeCheckBox.setTextColor(Color.parseColor(""));
                } else {
                    agreeCheckBox.setChecked(true);
                    musicFlag = "1";
                    agreeCheckBox.setText("");
                    agreeCheckBox.setTextColor(Color.parseColor(""));
                }
                categoryId = eventModel.getEc_name().getRel().get(0).getEc_id();
                categoryId2 = eventModel.getEc_name().getRel().get(0).getEc_epid();
                nameInput.setText(name1);
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>bank"+eventModel.getEt_name().getEt_bank());
                timeInput.setText(eventModel.getEt_name().getEt_time());
                if (!eventTypeFlag.equals("-1")){
                    for (int i = 0; i < butModel.getType().size(); i++) {
                        if (eventModel.getEt_name().getEt_typeid().equals(butModel.getType().get(i).getId())) {
                            System.out.println("buts>>>>>>>>>>>>>>>>>>>>>>>>"+eventModel.getEt_name().getEt_typeid()+"//"+butModel.getType().get(i).getId());
                            contentTypeSpinner.setSelection(i+1, true);
                            contentTypeSpinner.setAdapter(menuAdapter);
                            contentTypeSpinner.setSelection(i+1);//初始时显示的数据
                            break;
                        }else {
                            contentTypeSpinner.setSelection(0, true);
                            contentTypeSpinner.setAdapter(menuAdapter);
                            contentTypeSpinner.setSelection(0);
                        }
                    }
                }
                if (eventModel.equals("1")) {
                    remindSpinner.setAdapter(remindAdapter);
                    remindSpinner.setSelection(0, true);
                    remindSpinner.requestFocus();
                } else if (!eventModel.getEt_name().getEt_remind().equals("")) {
                    int messageCount = Integer.parseInt(eventModel.getEt_name().getEt_remind());
                    remindSpinner.setAdapter(remindAdapter);
                    remindSpinner.setSelection(messageCount, true);
                    remindSpinner.setAdapter(remindAdapter);
                    remindSpinner.setSelection(messageCount);
                }
                advanceEvent = eventModel.getEt_name().getEt_time();
                if (!advanceEvent.equals("") && isValidDate.isDate(advanceEvent)) {
                    eventYearText = advanceEvent.substring(0, 4);
                    String str_02 = advanceEvent.substring(5, advanceEvent.length());
                    eventMonthText = str_02.substring(0, str_02.indexOf("-"));
                    eventDayText = str_02.substring(str_02.indexOf("-") + 1, str_02.indexOf(" "));
                    hourText = str_02.substring(str_02.indexOf(" ") + 1, str_02.indexOf(":"));
                    minuteText = str_02.substring(str_02.indexOf(":") + 1, str_02.length());
                    System.out.println(eventDayText+">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+minuteText);
                    eventMonth = Integer.parseInt(eventMonthText);
                    if (!eventModel.getEt_name().getEt_remind().equals("")) {
                        remindOffset = Integer.parseInt(eventDayText) - Integer.parseInt(eventModel.getEt_name().getEt_remind());
                    }
                    eventYear = Integer.parseInt(eventYearText);
                }
                SharedPreferences sharedPreferences = getSharedPreferences("BANK", 0);
                bankJson = sharedPreferences.getString("bank_name", "");
                System.out.println(""+bankJson);
                if (bankJson == ""){
                    final String API_URL = ApiUrls.baseUrl+"Main/bank";
                    StringRequest stringRequest = new StringRequest(Request.Method.POST,
                            API_URL, new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            System.out.println(""+ResponseParser.parse(response));
                            bankJson = ResponseParser.parse(response);
                            SharedPreferences sharedPreferences = getSharedPreferences("BANK", 0);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("bank_name", ResponseParser.parse(response));
                            editor.commit();
                            bankModel = gson.fromJson(bankJson, Bankmonde.class);
                            String[] spinner=new String[bankModel.getBank().size()];
                            for (int i = 0; i < bankModel.getBank().size(); i++) {
                                spinner[i] = bankModel.getBank().get(i).getBank();
                                System.out.println("/////////bank/////////////////"+spinner[i]);
                            }
                            bankNames = new ArrayList<String>();
                            for (int i = 0; i < spinner.length; i++) {
                                bankNames.add(spinner[i]);

                            }
                            if (eventModel.getEt_name().getEt_bank()==null){
                                bankLayout.setVisibility(View.GONE);
                            }else {
                                bankAdapter=new ArrayAdapter<String>(Other.this,R.layout.spinner_item,bankNames);
                                bankAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
                                bankSpinner.setAdapter(bankAdapter);
                                for (int i = 0; i < bankModel.getBank().size(); i++) {
                                    if(eventModel.getEt_name().getEt_bank().equals(bankModel.getBank().get(i).getId())){
                                        bankSpinner.setSelection(i, true);
                                        bankSpinner.setAdapter(bankAdapter);
                                        bankSpinner.setSelection(i);
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError volleyError)
                        {
                            Toast.makeText(Other.this, "当前网络不可用，请检测网络配置！！",
                                    Toast.LENGTH_LONG).show();
                        }
                    })
                    {
                        @Override
                        protected Map<String, String> getParams()
                        {
                            Map<String, String> params = new HashMap<>();
                            return params;
                        }
                    };
                    RequestQueue requestQueue = Myapplication.getRequestQueue();
                    requestQueue.add(stringRequest);
                }else {
                    bankModel = gson.fromJson(bankJson, Bankmonde.class);
                    String[] spinner=new String[bankModel.getBank().size()];
                    for (int i = 0; i < bankModel.getBank().size(); i++) {
                        spinner[i] = bankModel.getBank().get(i).getBank();
                        System.out.println("/////////bank/////////////////"+spinner[i]);
                    }
                    bankNames = new ArrayList<String>();
                    for (int i = 0; i < spinner.length; i++) {
                        bankNames.add(spinner[i]);
                    }
                    if (eventModel.getEt_name().getEt_bank()==null){
                        bankLayout.setVisibility(View.GONE);
                    }else {
                        bankAdapter=new ArrayAdapter<String>(Other.this,R.layout.spinner_item,bankNames);
                        bankAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
                        bankSpinner.setAdapter(bankAdapter);
                        for (int i = 0; i < bankModel.getBank().size(); i++) {
                            if(eventModel.getEt_name().getEt_bank().equals(bankModel.getBank().get(i).getId())){
                                bankSpinner.setSelection(i, true);
                                bankSpinner.setAdapter(bankAdapter);
                                bankSpinner.setSelection(i);
                            }
                        }
                    }
                }
                addressInput.setText(eventModel.getEt_name().getEt_address());
                lastTimeInput.setText(eventModel.getEt_name().getEt_lasttime());
                kilometerInput.setText(eventModel.getEt_name().getEt_kilometemum());
                lastKilometerInput.setText(eventModel.getEt_name().getEt_lastet_kilometer());
                String lat = eventModel.getEt_name().getEt_lat();
                String lng = eventModel.getEt_name().getEt_lng();
                contentInput.setText(eventModel.getEt_name().getEt_content());
                carIdEdit.setText(eventModel.getEt_name().getEt_hardid());
                if (categoryId.equals("50")||categoryId.equals("48")){
                    aesLayout.setVisibility(View.GONE);
                }else {
                    aesLayout.setVisibility(View.VISIBLE);
                    aesLayout.setVisibility(View.GONE);
                }
                String strFrequency = eventModel.getEt_name().getEt_frequency();
                System.out.println(""+strFrequency);
                frequency = strFrequency;
                if (!frequency.equals("")) {

                    String strSendTimeTwo = eventModel.getEt_name().getEt_time();
                    System.out.println(""+strSendTimeTwo);
                    boolean isDate = isValidDate.isDate(strSendTimeTwo);

                    if (!isDate) {
                        if (frequency.equals("")) {
                            frequencySpinner.setSelection(0, true);
                            clockInput.setText("");
                        }else if (frequency.equals("")) {
                            clockInput.setText("");
                            frequencySpinner.setSelection(1, true);
                        } else if (frequency.equals("")) {
                            clockInput.setText("");
                            frequencySpinner.setSelection(2, true);
                        } else if (frequency.equals("")) {
                            frequencySpinner.setSelection(3, true);
                            clockInput.setText("");
                        } else if (frequency.equals("")) {
                            frequencySpinner.setSelection(4, true);
                            cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                            copyText.setText(cycleCount+frequency);
                            cycleUnit = frequency;
                        }else if (frequency.equals("")) {
                            frequencySpinner.setSelection(4, true);
                            cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                            copyText.setText(cycleCount+frequency);
                            cycleUnit = frequency;
                        }else if (frequency.equals("")) {
                            frequencySpinner.setSelection(4, true);
                            cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                            copyText.setText(cycleCount+frequency);
                            cycleUnit = frequency;
                        }else if (frequency.equals("")) {
                            frequencySpinner.setSelection(4, true);
                            cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                            copyText.setText(cycleCount+frequency);
                            cycleUnit = frequency;
                        }

                    } else {
                        if (strSendTimeTwo.length() == 16) {
                            String strYear = strSendTimeTwo.substring(0, 4);
                            String str_remind= strSendTimeTwo.substring(5, strSendTimeTwo.length());
                            String strMinonh=str_remind.substring(0,str_remind.indexOf("-"));
                            String strDay= str_remind.substring(str_remind.indexOf("-")+1, str_remind.indexOf(" "));
                            String strHour= str_remind.substring(str_remind.indexOf(" ")+1,str_remind.indexOf(":"));
                            String strMinute= str_remind.substring(str_remind.indexOf(":")+1,str_remind.length());
                            int yearInt = Integer.parseInt(strYear);
                            int monthInt = Integer.parseInt(strMinonh);
                            int dayInt = Integer.parseInt(strDay);
                            int hourInt = Integer.parseInt(strHour);
                            int minuteInt = Integer.parseInt(strMinute);

                            String monthString = (Integer.toString(monthInt).length() == 1) ? "0" + Integer.toString(monthInt) : Integer.toString(monthInt);
                            String dayString = (Integer.toString(dayInt).length() == 1) ? "0" + Integer.toString(dayInt) : Integer.toString(dayInt);
                            String hourString = (Integer.toString(hourInt).length() == 1) ? "0" + Integer.toString(hourInt) : Integer.toString(hourInt);
                            String minuteString = (Integer.toString(minuteInt).length() == 1) ? "0" + Integer.toString(minuteInt) : Integer.toString(minuteInt);

                            frequencySpinner.setAdapter(cycleAdapter);
                            if (frequency.equals("")) {
                                frequencySpinner.setSelection(0, true);
                                clockInput.setText(hourString + ":" + minuteString);
                            } else if (frequency.equals("")) {
                                String str = String.valueOf(yearInt);
                                String strOne = String.valueOf(monthInt);
                                String strTwo = String.valueOf(dayInt);
                                String dateString = str + "-" + strOne + "-" + strTwo;
                                try {
                                    getWeekday(dateString);
                                    clockInput.setText(getWeekday(dateString)+hourString + ":" + minuteString);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                frequencySpinner.setSelection(1, true);
                            } else if (frequency.equals("")) {
                                if (eventModel.getEt_name().getEt_cycle_num()!=null){
                                    if (eventModel.getEt_name().getEt_cycle_num().equals("1000")){
                                        clockInput.setText("" + hourString + ":" + minuteString);
                                    }else {
                                        clockInput.setText(dayString +""+ hourString + ":" + minuteString);
                                    }
                                }else{
                                    clockInput.setText(dayString +""+ hourString + ":" + minuteString);
                                }

                                frequencySpinner.setSelection(2, true);
                            } else if (frequency.equals("")) {
                                frequencySpinner.setSelection(3, true);
                                clockInput.setText(monthString +""+ dayString + ""+hourString + ":" + minuteString);
                            }else if (frequency.equals("")) {
                                frequencySpinner.setSelection(4, true);
                                cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                                copyText.setText(cycleCount+frequency);
                                cycleUnit = frequency;
                            }else if (frequency.equals("")) {
                                frequencySpinner.setSelection(4, true);
                                cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                                copyText.setText(cycleCount+frequency);
                                cycleUnit = frequency;
                            }else if (frequency.equals("")) {
                                frequencySpinner.setSelection(4, true);
                                cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                                copyText.setText(cycleCount+frequency);
                                cycleUnit = frequency;
                            }else if (frequency.equals("")) {
                                frequencySpinner.setSelection(4, true);
                                cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                                copyText.setText(cycleCount+frequency);
                                cycleUnit = frequency;
                            }
                        }else {
                            if (frequency.equals("")) {
                                frequencySpinner.setSelection(0, true);
                                clockInput.setText("");
                            }else if (frequency.equals("")) {
                                clockInput.setText("");
                                frequencySpinner.setSelection(1, true);
                            } else if (frequency.equals("")) {
                                clockInput.setText("");
                                frequencySpinner.setSelection(2, true);
                            } else if (frequency.equals("")) {
                                frequencySpinner.setSelection(3, true);
                                clockInput.setText("");
                            } else if (frequency.equals("")) {
                                frequencySpinner.setSelection(4, true);
                                cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                                copyText.setText(cycleCount+frequency);
                                cycleUnit = frequency;
                            }else if (frequency.equals("")) {
                                frequencySpinner.setSelection(4, true);
                                cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                                copyText.setText(cycleCount+frequency);
                                cycleUnit = frequency;
                            }else if (frequency.equals("")) {
                                frequencySpinner.setSelection(4, true);
                                cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                                copyText.setText(cycleCount+frequency);
                                cycleUnit = frequency;
                            }else if (frequency.equals("")) {
                                frequencySpinner.setSelection(4, true);
                                cycleCount = Integer.parseInt(eventModel.getEt_name().getEt_cycle_num()==null ? "1" : eventModel.getEt_name().getEt_cycle_num());
                                copyText.setText(cycleCount+frequency);
                                cycleUnit = frequency;
                            }
                        }
                    }
                }
                loadGeocode(lat, lng);
                eventLng = eventModel.getEt_name().getEt_lng();
                eventLat = eventModel.getEt_name().getEt_lat();

                if (eventModel.getUser().size() == 0) {
                    if (eventModel.getPel() == null) {
                        arrayJson = "";
                        messageStatus = "1";
                    } else {
                        optionsH = new String[eventModel.getPel().size()];
                        nameUserIds = new String[eventModel.getPel().size()];
                        names = new String[eventModel.getPel().size()];
                        optionsD = new String[eventModel.getPel().size()];
                        for (int v = 0; v < eventModel.getPel().size(); v++) {
                            String name = eventModel.getPel().get(v).getNp_name();

                            names[v] = eventModel.getPel().get(v).getNp_name();
                            optionsD[v] = eventModel.getPel().get(v).getNp_phone();
                            nameUserIds[v] = eventModel.getPel().get(v).getNp_id();
                            optionsH[v] = "";
                            messageStatus = eventModel.getPel().get(v).getNp_messtatus();
                            nameText = nameText + "\n" + name;

                        }
                        Gson listGson = new Gson();
                        List<Persion> dell = new ArrayList<Persion>();
                        for (int i = 0; i < names.length; i++) {
                            Persion del = new Persion();
                            del.setName(names[i]);
                            del.setPhone(optionsD[i]);
                            del.setUser_id(nameUserIds[i]);
                            del.setPl_type(optionsH[i]);

                            dell.add(del);
                        }
                        initialListData = listGson.toJson(dell);
                        try {
                            JSONArray jsonArray = new JSONArray(initialListData);
                            arrayJson = jsonArray.toString();
                            System.out.println(""+arrayJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (eventModel.getPel() == null) {
                        optionsE = new String[eventModel.getUser().size()];
                        optionsA = new String[eventModel.getUser().size()];
                        optionsC = new String[eventModel.getUser().size()];
                        optionsG = new String[eventModel.getUser().size()];
                        for (int i = 0; i < eventModel.getUser().size(); i++) {
                            System.out.println(eventModel.getEt_name().getEt_userid()+"//////"+eventModel.getUser().get(i).getUser_id());
                            if (eventModel.getEt_name().getEt_userid().equals(eventModel.getUser().get(i).getUser_id())){
                                if ("".equals(eventModel.getUser().get(i).getUser_name())){
                                    ownerName=eventModel.getUser().get(i).getUser_phone();
                                }else {
                                    ownerName=eventModel.getUser().get(i).getUser_name();
                                }
                            }
                            String name = eventModel.getUser().get(i).getUser_name();
                            optionsA[i] = eventModel.getUser().get(i).getUser_name();
                            messageStatus = eventModel.getUser().get(i).getPl_messtatus();
                            optionsC[i] = eventModel.getUser().get(i).getUser_phone();
                            optionsE[i] = eventModel.getUser().get(i).getPl_id();
                            optionsG[i] = eventModel.getUser().get(i).getPl_type();
                            nameText = nameText + "\n" + name;
                        }
                        Gson listGson = new Gson();
                        List<Persion> data = new ArrayList<Persion>();
                        for (int i = 0; i < optionsA.length; i++) {
                            Persion del = new Persion();
                            del.setName(optionsA[i]);
                            del.setPhone(optionsC[i]);
                            del.setUser_id(optionsE[i]);
                            del.setPl_type(optionsG[i]);
                            data.add(del);
                        }
                        initialListData = listGson.toJson(data);
                        try {
                            JSONArray jsonArray = new JSONArray(initialListData);
                            arrayJson = jsonArray.toString();
                            System.out.println(""+arrayJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        optionsE = new String[eventModel.getUser().size()];
                        optionsA = new String[eventModel.getUser().size()];
                        optionsC = new String[eventModel.getUser().size()];
                        optionsG = new String[eventModel.getUser().size()];
                        for (int f = 0; f < eventModel.getUser().size(); f++) {
                            System.out.println(eventModel.getEt_name().getEt_userid()+"//////"+eventModel.getUser().get(f).getUser_id());
                            if (eventModel.getEt_name().getEt_userid().equals(eventModel.getUser().get(f).getUser_id())){
                                if ("".equals(eventModel.getUser().get(f).getUser_name())){
                                    ownerName=eventModel.getUser().get(f).getUser_phone();
                                }else {
                                    ownerName=eventModel.getUser().get(f).getUser_name();
                                }
                            }
                            String name = eventModel.getUser().get(f).getUser_name();
                            optionsA[f] = eventModel.getUser().get(f).getUser_name();
                            messageStatus = eventModel.getUser().get(f).getPl_messtatus();
                            optionsC[f] = eventModel.getUser().get(f).getUser_phone();
                            optionsE[f] = eventModel.getUser().get(f).getPl_id();
                            optionsG[f] = eventModel.getUser().get(f).getPl_type();
                            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>电话号码pl_type1[i]："+optionsG[f]);
                            nameText = nameText + "\n" + name;

                        }
                        nameUserIds = new String[eventModel.getPel().size()];
                        names = new String[eventModel.getPel().size()];
                        optionsD = new String[eventModel.getPel().size()];
                        optionsH = new String[eventModel.getPel().size()];
                        for (int i = 0; i < eventModel.getPel().size(); i++) {
                            String nameOne = eventModel.getPel().get(i).getNp_name();
                            names[i] = eventModel.getPel().get(i).getNp_name();
                            optionsD[i] = eventModel.getPel().get(i).getNp_phone();
                            nameUserIds[i] = eventModel.getPel().get(i).getNp_id();
                            optionsH[i] = "";
                            nameText = nameText + "\n" + nameOne;

                        }
                        //将两个list append成一个
                        List<String> aList = new ArrayList<String>(Arrays.asList(optionsA));
                        aList.addAll(Arrays.asList(names));

                        //List转Array
                        Object[] optionsA = aList.toArray();
                        //同上
                        List<String> cList = new ArrayList<String>(Arrays.asList(optionsC));
                        cList.addAll(Arrays.asList(optionsD));
                        Object[] optionsC = cList.toArray();

                        List<String> eList = new ArrayList<String>(Arrays.asList(optionsE));
                        eList.addAll(Arrays.asList(nameUserIds));
                        Object[] optionsE = eList.toArray();
                        List<String> gList = new ArrayList<String>(Arrays.asList(optionsG));
                        gList.addAll(Arrays.asList(optionsH));
                        Object[] optionsG = gList.toArray();
                        System.out.println(""+optionsG);
                        Gson listGson = new Gson();

                        List<Persion> data = new ArrayList<Persion>();
                        for (int i = 0; i < optionsA.length; i++) {
                            Persion del = new Persion();
                            del.setName((String) optionsA[i]);
                            del.setPhone((String) optionsC[i]);
                            del.setUser_id((String) optionsE[i]);
                            del.setPl_type((String) optionsG[i]);

                            data.add(del);
                        }
                        initialListData = listGson.toJson(data);
                        try {
                            JSONArray jsonArray = new JSONArray(initialListData);
                            arrayJson = jsonArray.toString();
                            System.out.println(""+arrayJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                Gson listGson = new Gson();
                persons = listGson.fromJson(initialListData, new TypeToken<List<Persion>>() {
                }.getType());
                if (arrayJson.length() != 0) {
                    for (int i = 0; i < persons.size(); i++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        if ("".equals(persons.get(i).getName())){
                            map.put("username", persons.get(i).getPhone());
                        }else {
                            map.put("username", persons.get(i).getName());
                        }

                        map.put("userphone", persons.get(i).getPhone());
                        map.put("userid", persons.get(i).getUser_id());
                        map.put("pl_type", persons.get(i).getPl_type());
                        hashList.add(map);
                    }
                    listAdapter = new ItemAdapter(Other.this, hashList);
                    personList.setAdapter(listAdapter);
                    if (messageStatus.equals("1")) {
                        checkBoxTwo.setChecked(true);
                        checkBoxTwo.setText("");
                        checkBoxTwo.setTextColor(Color.parseColor(""));
                    } else if (messageStatus.equals("2")) {
                        checkBoxTwo.setChecked(false);
                        checkBoxTwo.setText("");
                        checkBoxTwo.setTextColor(Color.parseColor(""));
                    }
                    fitListViewHeight(personList);
                }
                hideAllLayouts();
                if (categoryId.equals("50")||categoryId.equals("48")){
                    aesLayout.setVisibility(View.GONE);
                }else {
                    aesLayout.setVisibility(View.VISIBLE);
                    aesLayout.setVisibility(View.GONE);
                }
                if (eventModel.getEc_name().getRel().get(0).getEc_name().equals("") || eventModel.getEt_name().getEt_epid().equals("3")) {
                    layoutRow2.setVisibility(View.GONE);
                } else {
                    if(eventTypeFlag.equals("-1")){
                        layoutRow2.setVisibility(View.GONE);
                    }else{
                        layoutRow2.setVisibility(View.VISIBLE);
                    }
                }
                if (userId.equals(eventModel.getEt_name().getEt_userid())){
                    submitButton.setVisibility(View.VISIBLE);
                }else {
                    submitButton.setVisibility(View.VISIBLE);
                    submitButton.setBackgroundResource(R.drawable.bodermain1);
                    submitButton.setTextColor(Color.parseColor(""));
                    submitButton.setText("");
                }
                // Once an "et_frequency" child is seen, later children no longer switch to the date layout
                boolean flagL=false;
                for (int i = 0; i < eventModel.getEc_name().getRel().get(0).getChildren().size(); i++) {
                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_name")) {
                        layoutRow3.setVisibility(View.VISIBLE);
                    }

                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_time")) {

                        if (eventModel.getEc_name().getRel().get(0).getEc_id().equals("49")||
                                eventModel.getEc_name().getRel().get(0).getEc_epid().equals("13")) {
                            if (frequency != null) {
                                String strstr = frequency;
                            }
                        }
                    }
                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_bank")) {
                        bankLayout.setVisibility(View.VISIBLE);
                    }
                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_pl_remind")) {
                        advanceTimeLayout.setVisibility(View.VISIBLE);
                    }

                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("listdata")) {
                        layoutBottom.setVisibility(View.VISIBLE);
                        layoutRow12.setVisibility(View.VISIBLE);
                        aesLayout.setVisibility(View.GONE);
                    }
                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_address")) {
                        addressLayout.setVisibility(View.VISIBLE);
                    }else if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_frequency")) {
                        frequencyRowLayout.setVisibility(View.VISIBLE);
                        dateSelectLayout.setVisibility(View.GONE);
                        cycleLayout.setVisibility(View.VISIBLE);
                        flagL=true;
                    }else if (!flagL) {
                        if (eventModel.getEc_name().getRel().get(0).getEc_id().equals("44")||
                                eventModel.getEc_name().getRel().get(0).getEc_epid().equals("3")||
                                eventModel.getEc_name().getRel().get(0).getEc_epid().equals("18")) {

                            musicLayout.setVisibility(View.GONE);
                        }  else {
                            musicLayout.setVisibility(View.VISIBLE);
                            dateSelectLayout.setVisibility(View.VISIBLE);
                            cycleLayout.setVisibility(View.GONE);
                        }
                    }

                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_lasttime")) {
                        lastTimeLayout.setVisibility(View.VISIBLE);
                    }
                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_hardid")) {
                        carIdLayout.setVisibility(View.VISIBLE);
                    }
                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_content")) {
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_kilometernum")) {
                        kilometerLayout.setVisibility(View.VISIBLE);
                    }
                    if (eventModel.getEc_name().getRel().get(0).getChildren().get(i).getNe_name().equals("et_lastet_kilometer")) {
                        actionLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            private void loadGeocode(final String lat, final String lng) {
                String url="https://restapi.amap.com/v3/geocode/regeo?key=YOUR_AMAP_KEY&location="+lng+","+lat+"&poitype=&radius=1000&extensions=all&batch=false&roadlevel=1";
                StringRequest stringRequest=new StringRequest(Request.Method.GET,
                        url, new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        System.out.println(""+lat+lng);
                        System.out.println(""+ ResponseParser.parse(response));
                        Gson gson=new Gson();
                        addressModel =gson.fromJson(ResponseParser.parse(response), Updateaddresscity.class);
                        if (addressModel.getRegeocode()==null){
                            configureLocationStyle();
                        }else {
                            String str=addressModel.getRegeocode().getAddressComponent().getProvince();
                            if (str.equals("")||str.equals("")||str.equals("")||str.equals("")||str.equals("")){
                                cityText.setText(str);
                            }else {
                                cityModel= gson.fromJson(ResponseParser.parse(response), Updatecitysmodel.class);
                                cityText.setText(cityModel.getRegeocode().getAddressComponent().getCity());
                            }
                        }
                    }
                }, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError volleyError)
                    {
                        loadingDialog.dismiss();
                        Toast.makeText(Other.this, "",Toast.LENGTH_SHORT).show();
                    }
                })
                {
                    @Override
                    protected Map<String, String> getParams()
                    {
                        Map<String, String> params = new HashMap<>();
                        return params;
                    }
                };
                RequestQueue requestQueue = Myapplication.getRequestQueue();
                requestQueue.add(stringRequest);
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+volleyError);

            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put("", eventId);
                params.put("user_id", userId);
                return params;
            }
        };
        RequestQueue requestQueue = Myapplication.getRequestQueue();
        requestQueue.add(stringRequest1);
    }

    private void hideAllLayouts() {
        musicLayout.setVisibility(View.GONE);
        aesLayout.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.GONE);
        layoutRow3.setVisibility(View.GONE);
        bankLayout.setVisibility(View.GONE);
        dateSelectLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
        lastTimeLayout.setVisibility(View.GONE);
        frequencyRowLayout.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);
        layoutRow12.setVisibility(View.GONE);
        advanceTimeLayout.setVisibility(View.GONE);
        kilometerLayout.setVisibility(View.GONE);
        copyLayout.setVisibility(View.GONE);
    }
}
