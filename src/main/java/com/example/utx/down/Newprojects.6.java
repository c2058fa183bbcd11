package com.example.utx.down;

import app.customer.ModelNameAdapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.f;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.BaseActivity;
import com.example.utx.MainActivity;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils2;
import com.example.utx.addpeople.ActivityAddFriends;
import com.example.utx.colorchoose.ColorChooser;
import com.example.utx.crypto.AesCrypto;
import com.example.utx.datetime.TimeFormatValidator;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.derlog.SelfDialog;
import com.example.utx.down.canider.DialogActivityGLC;
import com.example.utx.iconfont.IconView;
import com.example.utx.usermodel.Addlosemodel;
import com.example.utx.usermodel.Findmodes;
import com.example.utx.usermodel.Modelsmodel;
import com.example.utx.usermodel.Persion;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Newprojects extends BaseActivity implements AMapLocationListener,
        LocationSource, ColorChooser.ColorChooseCallback {

    String listData;
    TextView classicsTab;
    TextView publicModelsTab;
    TextView areaText;
    TextView selectedName;
    int selectedIndex;
    Button advancedButton;
    Button cancelButton;
    LinearLayout optionRowLayout;
    LinearLayout hardIdLayout;
    LinearLayout searchLayout;
    LinearLayout detailLayout;
    LinearLayout listLayout;
    LinearLayout nameLayout;
    LinearLayout bankLayout;
    LinearLayout cycleLayout;
    LinearLayout frequencyLayout;
    LinearLayout remindLayout;
    LinearLayout addressLayout;
    LinearLayout lastTimeLayout;
    LinearLayout frequencyRowLayout;
    LinearLayout lastKilometerLayout;
    LinearLayout listDataLayout;
    Modelsmodel modelsModel;
    AutoCompleteTextView addressInput;
    EditText dateInput;
    Spinner frequencySpinner;
    EditText lastKilometerInput;
    String selectedId;
    Handler handler;
    Runnable countdownRunnable;
    LinearLayout listDataContainer;
    CheckBox primaryCheckBox;
    private ArrayList<HashMap<String, String>> modelItems;
    private String categoryName;
    private String categoryId;
    private String bankId;
    LinearLayout noResultLayout;
    LinearLayout kilometerLayout;
    LinearLayout groupLayout;
    LinearLayout contentLayout;
    LinearLayout extraLayout;
    LinearLayout intervalLayout;
    CheckBox secondaryCheckBox;
    CheckBox aesCheckBox;
    LinearLayout drawerContent;
    ListView modelListView;
    Findmodes findModes;
    EditText contentInput;
    EditText hardIdInput;
    EditText kilometerInput;
    EditText nameInput;
    EditText searchInput;
    EditText timeInput;
    EditText endTimeEdit;
    List<String> names;
    private TextView addFriendsButton;
    private String frequency;
    private boolean aesEnabled;
    private DrawerLayout drawerLayout;
    private SelfDialog successDialog;
    private int countdown;
    private LinearLayout chooseLayout;
    private LinearLayout inputLayout;
    private int selectedRelIndex;
    private String hoursLimit;
    private String plRemindText;
    private IconView aesIcon;
    private String firstModelEpid;
    private String lng;
    private String lat;
    private Dialog loadingDialog;
    private int listSource;
    private String epId;
    private IconView timePickerIcon;
    private Button returnButton;
    private String[] cycleArray;
    PeopleAdapter adapter;
    String epid1;
    String epid2;
    List<Persion> persons;
    public ArrayAdapter<String> modelAdapter;
    public ArrayAdapter<String> stringAdapter;
    public ArrayAdapter<CharSequence> frequencyAdapter;
    public ArrayAdapter<CharSequence> charAdapter2;
    int frequencyPosition;
    String userId;
    final int fixedValue;
    int cycleNum;
    String cycleUnit;
    String nameValue;
    String aesFlag;
    String soundFlag;
    private String messageStatus;

    private void initListeners() {
        aesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    long[] pattern = {100, 400};
                    vibrator.vibrate(pattern, -1);

                    View phoneView = View.inflate(Newprojects.this, R.layout.aestextview, null);
                    TextView textViewName = (TextView) phoneView.findViewById(R.id.aes_name);
                    TextView textViewShure = (TextView) phoneView.findViewById(R.id.aes_shure);
                    String phone_id = "";
                    textViewName.setText("\u8bf7\u7262\u8bb0\u5e76\u6284\u5199\u4e0b\u4f60\u7684IME\u53f7\u7801" + phone_id
                            + "\u4ee5\u9632\u624b\u673a\u4e22\u5931\u540e\u4ee5\u524d\u7684\u6570\u636e\u5c06\u4e0d\u80fd\u6062\u590d\uff01\uff01\uff01");
                    SharedPreferences sharedPreferences_uid = getSharedPreferences("test", 0);
                    SharedPreferences.Editor editor_uid = sharedPreferences_uid.edit();
                    editor_uid.putString("aes", "" + phone_id + "");
                    editor_uid.commit();

                    AlertDialog.Builder builderShure = new AlertDialog.Builder(Newprojects.this);
                    builderShure.setView(phoneView);
                    builderShure.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    final AlertDialog aDialogShure = builderShure.create();
                    aDialogShure.show();
                    textViewShure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            aDialogShure.dismiss();
                        }
                    });
                    aesIcon.setText("");
                    aesIcon.setTextColor(Color.parseColor(""));

                    aesEnabled = true;

                    System.out.println("" + phone_id + "" + phone_id + "");
                } else {
                    aesEnabled = false;
                    aesIcon.setText("");
                    aesIcon.setTextColor(Color.parseColor(""));
                }
            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listSource = 1;
                modelItems = new ArrayList<HashMap<String, String>>();
                hideAllPanels();
                listLayout.setVisibility(View.VISIBLE);
                String url1 = ApiUrls.baseUrl + "relation/relationser";

                StringRequest stringRequest1 = new StringRequest(Request.Method.POST, url1, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String body) {
                        handleResponse(body);
                    }

                    public void handleResponse(String body) {
                        System.out.println(ResponseParser.parse(body));
                        if (ResponseParser.parse(body).equals("2")) {
                            Toast.makeText(Newprojects.this, "\u6ca1\u6709\u5bf9\u5e94\u7684\u6a21\u677f\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                            noResultLayout.setVisibility(View.VISIBLE);
                        } else {
                            f jsonCodec = new f();
                            findModes = jsonCodec.a(ResponseParser.parse(body), Findmodes.class);
                            for (int x = 0; x < findModes.getRel().size(); x++) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("model_name", findModes.getRel().get(x).getEc_name());
                                map.put("", findModes.getRel().get(x).getShuoming());
                                modelItems.add(map);
                            }

                            ModelNameAdapter modelNameAdapter = new ModelNameAdapter(Newprojects.this, modelItems);
                            modelListView.setAdapter(modelNameAdapter);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("ec_name", searchInput.getText().toString());

                        return params;
                    }
                };
                Myapplication.getRequestQueue().add(stringRequest1);
            }
        });
        modelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                showModelDetail(i);
            }

            private void showModelDetail(int i) {
                primaryCheckBox.setChecked(true);
                primaryCheckBox.setText("");
                primaryCheckBox.setTextColor(Color.parseColor(""));
                secondaryCheckBox.setChecked(true);
                secondaryCheckBox.setText("");
                secondaryCheckBox.setTextColor(Color.parseColor(""));

                clearInputs();

                cancelButton.setVisibility(View.GONE);
                returnButton.setVisibility(View.VISIBLE);
                chooseLayout.setVisibility(View.GONE);
                inputLayout.setVisibility(View.VISIBLE);

                frequencyPosition = 0;
                frequencySpinner.setAdapter(frequencyAdapter);

                if (listSource == 1) {
                    hideAllPanels();
                    String modelName = findModes.getRel().get(i).getEc_name();
                    epId = findModes.getRel().get(i).getEc_epid();
                    selectedId = findModes.getRel().get(i).getEc_id();
                    if(selectedId.equals("50")||selectedId.equals("48")){
                        extraLayout.setVisibility(View.GONE);
                    }else{
                        extraLayout.setVisibility(View.VISIBLE);
                        extraLayout.setVisibility(View.GONE);
                    }
                    if (epId.equals("3") || modelName.equals("")) {
                        optionRowLayout.setVisibility(View.GONE);
                    } else {
                        optionRowLayout.setVisibility(View.VISIBLE);
                    }
                    selectedName.setText(modelName);
                    advancedButton.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.VISIBLE);
                    // Once a frequency field was seen, later fields no longer switch back to the cycle layout
                    boolean flag = false;
                    for (int j = 0; j < findModes.getRel().get(i).getChildren().size(); j++) {
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_name")) {
                            nameLayout.setVisibility(View.VISIBLE);
                        }

                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_frequency")) {
                            frequencyRowLayout.setVisibility(View.VISIBLE);
                            cycleLayout.setVisibility(View.GONE);
                            frequencyLayout.setVisibility(View.VISIBLE);
                            flag = true;
                        } else if(flag!=true){
                            if (!modelName.equals("") && !epId.equals("3")&& !epId.equals("18")) {
                                intervalLayout.setVisibility(View.VISIBLE);
                                cycleLayout.setVisibility(View.VISIBLE);
                                frequencyLayout.setVisibility(View.GONE);
                            } else {
                                intervalLayout.setVisibility(View.GONE);
                            }

                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_time")) {
                            if (selectedId.equals("49")||epId.equals("13")) {
                                if(frequency!=null){
                                    switch (frequency) {

                                    }
                                }

                            }
                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_bank")) {
                            bankLayout.setVisibility(View.VISIBLE);
                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_pl_remind")) {
                            remindLayout.setVisibility(View.VISIBLE);
                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("listdata")) {
                            listDataContainer.setVisibility(View.VISIBLE);
                            extraLayout.setVisibility(View.GONE);
                            listDataLayout.setVisibility(View.VISIBLE);
                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_address")) {
                            addressLayout.setVisibility(View.VISIBLE);
                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_lasttime")) {
                            lastTimeLayout.setVisibility(View.VISIBLE);
                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_hardid")) {
                            hardIdLayout.setVisibility(View.VISIBLE);
                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_content")) {
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_kilometernum")) {
                            kilometerLayout.setVisibility(View.VISIBLE);
                        }
                        if (findModes.getRel().get(i).getChildren().get(j).getNe_name().equals("et_lastet_kilometer")) {
                            lastKilometerLayout.setVisibility(View.VISIBLE);
                        }


                    }
                } else if (listSource == 2) {
                    hideAllPanels();
                    String modelName = modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getEc_name();
                    epId = modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getEc_epid();
                    selectedId = modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getEc_id();
                    selectedName.setText(modelName);
                    optionRowLayout.setVisibility(View.VISIBLE);
                    if(selectedId.equals("50")||selectedId.equals("48")){
                        extraLayout.setVisibility(View.GONE);
                    }else{
                        extraLayout.setVisibility(View.GONE);
                    }
                    if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getEc_epid().equals("3") || modelName.equals("")) {
                        optionRowLayout.setVisibility(View.GONE);
                    } else {
                        optionRowLayout.setVisibility(View.VISIBLE);
                    }
                    advancedButton.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.VISIBLE);
                    boolean flag = false;
                    for (int j = 0; j < modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().size(); j++) {
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_name")) {
                            nameLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_frequency")) {
                            frequencyRowLayout.setVisibility(View.VISIBLE);
                            cycleLayout.setVisibility(View.GONE);
                            frequencyLayout.setVisibility(View.VISIBLE);
                            flag = true;
                        } else if(flag!=true) {
                            if (!modelName.equals("") && !epId.equals("3")&& !epId.equals("18")) {
                                intervalLayout.setVisibility(View.VISIBLE);
                                cycleLayout.setVisibility(View.VISIBLE);
                                frequencyLayout.setVisibility(View.GONE);
                            } else {
                                intervalLayout.setVisibility(View.GONE);
                            }
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_time")) {
                            if (selectedId.equals("49")||epId.equals("13")) {
                                if(frequency!=null){
                                    switch (frequency) {

                                    }
                                }
                            }
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_bank")) {
                            bankLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_pl_remind")) {
                            remindLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("listdata")) {
                            listDataLayout.setVisibility(View.VISIBLE);
                            extraLayout.setVisibility(View.GONE);
                            listDataContainer.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_address")) {
                            addressLayout.setVisibility(View.VISIBLE);
                        } else if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_lasttime")) {
                            lastTimeLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_hardid")) {
                            hardIdLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_content")) {
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_kilometernum")) {
                            kilometerLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedRelIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_lastet_kilometer")) {
                            lastKilometerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (listSource == 3) {
                    hideAllPanels();
                    advancedButton.setVisibility(View.VISIBLE);
                    optionRowLayout.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.VISIBLE);


                    String modelName = modelsModel.getRel().get(selectedIndex).getChildren().get(i).getEc_name();
                    epId = modelsModel.getRel().get(selectedIndex).getChildren().get(i).getEc_epid();
                    selectedId = modelsModel.getRel().get(selectedIndex).getChildren().get(i).getEc_id();
                    selectedName.setText(modelName);


                    boolean flag = false;
                    for (int j = 0; j < modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().size(); j++) {
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_name")) {
                            nameLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_time")) {
                            if (selectedId.equals("49")||epId.equals("13")) {
                                if(frequency!=null){
                                    switch (frequency) {

                                    }
                                }
                            }
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_bank")) {
                            bankLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_pl_remind")) {
                            remindLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("listdata")) {
                            listDataLayout.setVisibility(View.VISIBLE);
                            listDataContainer.setVisibility(View.VISIBLE);
                            extraLayout.setVisibility(View.GONE);
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_address")) {
                            addressLayout.setVisibility(View.VISIBLE);
                        } else if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_frequency")) {
                            frequencyRowLayout.setVisibility(View.VISIBLE);
                            cycleLayout.setVisibility(View.GONE);
                            frequencyLayout.setVisibility(View.VISIBLE);
                            flag=true;
                        } else if(flag!=true){
                            if (!selectedId.equals("44") && !epId.equals("3")) {
                                cycleLayout.setVisibility(View.VISIBLE);
                                frequencyLayout.setVisibility(View.GONE);
                            }
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_lasttime")) {
                            lastTimeLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_hardid")) {
                            hardIdLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_content")) {
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_kilometernum")) {
                            kilometerLayout.setVisibility(View.VISIBLE);
                        }
                        if (modelsModel.getRel().get(selectedIndex).getChildren().get(i).getChildren().get(j).getNe_name().equals("et_lastet_kilometer")) {
                            lastKilometerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            private void clearInputs() {
                contentInput.setText(null);
                hardIdInput.setText(null);
                kilometerInput.setText(null);
                nameInput.setText(null);
                searchInput.setText(null);
                timeInput.setText(null);
                endTimeEdit.setText(null);
                addressInput.setText(null);
                dateInput.setText(null);
                lastKilometerInput.setText(null);

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        areaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(drawerContent);
                updateTabColors(2);
                modelListView.setAdapter(null);
                hideAllPanels();
                listLayout.setVisibility(View.VISIBLE);
                if (NetworkUtils2.isNetworkAvailable(Newprojects.this)) {
                    loadHandRelations();
                } else {
                    SharedPreferences preferences = getSharedPreferences("models", Context.MODE_PRIVATE);
                    String modelsBox = preferences.getString("my_model", "");
                    Toast.makeText(Newprojects.this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u6d4b\u7f51\u7edc\u914d\u7f6e\uff01\uff01", Toast.LENGTH_LONG).show();
                    if (modelsBox != "" && !(modelsBox.equals("\"2\""))) {
                        f jsonCodec = new f();
                        findModes = jsonCodec.a(modelsBox, Findmodes.class);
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
            }

            private void loadHandRelations() {
                listSource = 1;
                String url = ApiUrls.indexBaseUrl + "relation/relationhand";
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String body) {
                        handleResponse(body);
                    }

                    public void handleResponse(String body) {

                        System.out.println("" + ResponseParser.parse(body));
                        SharedPreferences preferences = getSharedPreferences("models", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("my_model", ResponseParser.parse(body));
                        editor.commit();
                        modelItems = new ArrayList<HashMap<String, String>>();
                        if (!(ResponseParser.parse(body).equals("\"2\""))) {
                            f jsonCodec = new f();
                            findModes = jsonCodec.a(ResponseParser.parse(body), Findmodes.class);
                            firstModelEpid = findModes.getRel().get(0).getEc_epid();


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

                        // Get the Preferences file from the local storage of the device
                        SharedPreferences preferences = getSharedPreferences("models", Context.MODE_PRIVATE);
                        String modelsBox = preferences.getString("my_model", "");
                        Toast.makeText(Newprojects.this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u6d4b\u7f51\u7edc\u914d\u7f6e\uff01\uff01", Toast.LENGTH_LONG).show();
                        if (modelsBox != "" && !(modelsBox.equals("\"2\""))) {
                            f jsonCodec = new f();
                            findModes = jsonCodec.a(modelsBox, Findmodes.class);
                            for (int i = 0; i < findModes.getRel().size(); i++) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("model_name", findModes.getRel().get(i).getEc_name());
                                map.put("", findModes.getRel().get(i).getShuoming());
                                modelItems.add(map);
                            }
                            ModelNameAdapter modelNameAdapter = new ModelNameAdapter(Newprojects.this, modelItems);
                            modelListView.setAdapter(modelNameAdapter);
                        }
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("user_id", userId);
                        return params;
                    }
                };
                Myapplication.getRequestQueue().add(stringRequest);
            }
        });
        publicModelsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTabColors(1);
                listSource = 1;
                modelItems = new ArrayList<HashMap<String, String>>();
                modelListView.setAdapter(null);
                hideAllPanels();
                groupLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                if (NetworkUtils2.isNetworkAvailable(Newprojects.this)) {
                    loadEventRelations();
                } else {
                    drawerLayout.closeDrawer(drawerContent);
                    SharedPreferences preferences = getSharedPreferences("models", Context.MODE_PRIVATE);
                    String modelsBox = preferences.getString("", "");
                    Toast.makeText(Newprojects.this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u6d4b\u7f51\u7edc\u914d\u7f6e\uff01\uff01", Toast.LENGTH_LONG).show();
                    if (modelsBox != "") {
                        f jsonCodec = new f();
                        findModes = jsonCodec.a(modelsBox, Findmodes.class);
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
                searchLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listSource = 1;
                        modelItems = new ArrayList<HashMap<String, String>>();
                        hideAllPanels();
                        listLayout.setVisibility(View.VISIBLE);
                        modelListView.setAdapter(null);
                        noResultLayout.setVisibility(View.VISIBLE);
                        String url1 = ApiUrls.baseUrl + "relation/relationser";

                        StringRequest stringRequest1 = new StringRequest(Request.Method.POST, url1, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String body) {
                                handleResponse(body);
                            }

                            public void handleResponse(String body) {
                                System.out.println(ResponseParser.parse(body));
                                if (ResponseParser.parse(body).equals("2")) {
                                    Toast.makeText(Newprojects.this, "\u6ca1\u6709\u5bf9\u5e94\u7684\u6a21\u677f\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                                    noResultLayout.setVisibility(View.VISIBLE);
                                } else {
                                    f jsonCodec = new f();
                                    findModes = jsonCodec.a(ResponseParser.parse(body), Findmodes.class);
                                    for (int i = 0; i < findModes.getRel().size(); i++) {
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("model_name", findModes.getRel().get(i).getEc_name());
                                        map.put("", findModes.getRel().get(i).getShuoming());
                                        modelItems.add(map);
                                    }

                                    ModelNameAdapter modelNameAdapter = new ModelNameAdapter(Newprojects.this, modelItems);
                                    modelListView.setAdapter(modelNameAdapter);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<>();
                                params.put("ec_name", searchInput.getText().toString());

                                return params;
                            }
                        };
                        Myapplication.getRequestQueue().add(stringRequest1);
                    }
                });
            }
        });
        classicsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(drawerContent);
                updateTabColors(0);
                hideAllPanels();
                listSource = 1;
                modelListView.setAdapter(null);
                listLayout.setVisibility(View.VISIBLE);
                if (NetworkUtils2.isNetworkAvailable(Newprojects.this)) {
                    loadClassicModels();
                } else {
                    modelItems = new ArrayList<HashMap<String, String>>();
                    Toast.makeText(Newprojects.this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u6d4b\u7f51\u7edc\u914d\u7f6e\uff01\uff01", Toast.LENGTH_LONG).show();
                    SharedPreferences preferences = getSharedPreferences("models", Context.MODE_PRIVATE);
                    String modelsBox = preferences.getString("classics_model", "");
                    System.out.println("" + modelsBox);
                    if (modelsBox != "") {
                        f jsonCodec = new f();
                        findModes = jsonCodec.a(modelsBox, Findmodes.class);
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
            }


        });
        advancedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!NetworkUtils2.isNetworkAvailable(Newprojects.this)) {
                    Toast.makeText(Newprojects.this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\uff01", Toast.LENGTH_SHORT).show();
                } else {
                    if (selectedId.equals("44")) {
                        if (!(nameInput.getText().toString().length() == 0)) {
                            submitEvent();
                        } else if (nameInput.getText().toString().length() == 0) {
                            Toast.makeText(Newprojects.this, "", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (epId.equals("3")) {
                            if (nameInput.getText().toString().length() == 0 || hardIdInput.getText().toString().length() == 0) {
                                if (nameInput.getText().toString().length() == 0) {
                                    Toast.makeText(Newprojects.this, "", Toast.LENGTH_SHORT).show();
                                } else if (hardIdInput.getText().toString().length() == 0) {
                                    Toast.makeText(Newprojects.this, "", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                submitEvent();
                            }
                        } else {
                            if (epId.equals("18")) {
                                if (nameInput.getText().toString().length() == 0 || dateInput.getText().toString().length() == 0 || kilometerInput.getText().toString().length() == 0) {
                                    if (nameInput.getText().toString().length() == 0) {
                                        Toast.makeText(Newprojects.this, "", Toast.LENGTH_SHORT).show();
                                    } else if (dateInput.getText().toString().length() == 0) {
                                        Toast.makeText(Newprojects.this, "\u8bf7\u8f93\u5165\u4e0a\u6b21\u66f4\u6362\u65f6\u95f4\u540e\u518d\u63d0\u4ea4", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(Newprojects.this, "\u8bf7\u8f93\u5165\u66f4\u6362\u516c\u91cc\u6570\u540e\u518d\u63d0\u4ea4", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    submitEvent();
                                }

                            } else {
                                if (!(nameInput.getText().toString().length() == 0 || timeInput.getText().toString().length() == 0)) {
                                    System.out.println(timeInput.getText().toString() + "getDatetimeFormat(choose_time1.getText().toString());//////");
                                    if (TimeFormatValidator.isValid(timeInput.getText().toString())) {
                                        submitEvent();
                                    } else {
                                        System.out.println(timeInput.getText().toString() + "getDatetimeFormat(choose_time1.getText().toString());//////");
                                        Toast.makeText(Newprojects.this, "\u65f6\u95f4\u683c\u5f0f\u4e0d\u6b63\u786e\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\uff01", Toast.LENGTH_SHORT).show();
                                    }

                                } else if (nameInput.getText().toString().length() == 0) {
                                    Toast.makeText(Newprojects.this, "", Toast.LENGTH_SHORT).show();
                                } else if (timeInput.getText().toString().length() == 0) {
                                    if (cycleLayout.getVisibility() == View.GONE && frequencyLayout.getVisibility() == View.GONE) {
                                        submitEvent();
                                    } else {
                                        Toast.makeText(Newprojects.this, "\u8bf7\u8f93\u5165\u65f6\u95f4\u540e\u518d\u63d0\u4ea4", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        }
                    }
                }

            }

            private void submitEvent() {
                System.out.println(selectedId + ".." + userId + "/" + epId);
                System.out.println(hoursLimit + "//" + plRemindText + categoryName + "//" + categoryId);
                if (frequency == null) {
                    frequency = "";
                }
                advancedButton.setClickable(false);
                loadingDialog = LoadingDialogFactory.create(Newprojects.this, "");
                loadingDialog.setCancelable(true);
                loadingDialog.show();
                String url3 = ApiUrls.baseUrl + "Main/addevent";
                StringRequest stringRequest3 = new StringRequest(Request.Method.POST, url3, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String body) {
                        handleResponse(body);
                    }

                    public void handleResponse(String body) {
                        loadingDialog.dismiss();
                        System.out.println("" + ResponseParser.parse(body) + "///////array////" + listData);
                        advancedButton.setClickable(true);
                        System.out.println("" + ResponseParser.parse(body) + "///////sms_tag////" + messageStatus);
                        if (ResponseParser.parse(body).equals("1")) {
                            try {
                                System.out.println("" + nameValue);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            countdown = 0;
                            handler.postDelayed(countdownRunnable, 1000);
                            successDialog = new SelfDialog(Newprojects.this);
                            successDialog.setTitleText("\u65b0\u5efa\u63d0\u9192\u6210\u529f");
                            successDialog.setMessageText("");
                            successDialog.setYesButton("" + (6 - countdown) + "", new SelfDialog.YesClickListener() {
                                @Override
                                public void onYesClick() {
                                    handler.removeCallbacks(countdownRunnable);
                                    Intent intent = new Intent(Newprojects.this, MainActivity.class);
                                    setResult(1002, intent);
                                    successDialog.dismiss();
                                    finish();
                                }
                            });
                            successDialog.setNoButton("", new SelfDialog.NoClickListener() {
                                @Override
                                public void onNoClick() {
                                    handler.removeCallbacks(countdownRunnable);
                                    successDialog.dismiss();

                                    updateTabColors(0);
                                    hideAllPanels();
                                    listSource = 1;
                                    modelListView.setAdapter(null);
                                    listLayout.setVisibility(View.VISIBLE);
                                    loadClassicModels();
                                }
                            });
                            successDialog.show();

                        } else {
                            f jsonCodec = new f();
                            Addlosemodel loseMode = jsonCodec.a(ResponseParser.parse(body), Addlosemodel.class);
                            Toast.makeText(Newprojects.this, loseMode.getInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Newprojects.this, "", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                        advancedButton.setClickable(true);
                    }
                }) {
                    private f jsonCodec = new f();

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();

                        if (lng == null) {
                            lng = "";
                            lat = "";
                        }
                        if (listData == null) {
                            listData = "";
                            if (aesEnabled) {
                                SharedPreferences sharedPreferences = getSharedPreferences("test", 0);
                                String key = sharedPreferences.getString("aes", "");
                                String iv = sharedPreferences.getString("", "");

                                String originalString = nameInput.getText().toString();
                                try {
                                    nameValue = AesCrypto.encryptString(originalString, key, iv);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                aesFlag = "1";
                            } else {
                                aesFlag = "0";
                                nameValue = nameInput.getText().toString();
                            }
                        } else {
                            aesFlag = "0";
                            nameValue = nameInput.getText().toString();
                        }

                        if (hoursLimit == null || plRemindText == null) {
                            hoursLimit = "";
                            plRemindText = "";
                        }
                        if (categoryName == null) {
                            categoryName = "";
                        }
                        if (categoryId == null) {
                            categoryId = "";
                        }
                        if (bankId == null) {
                            bankId = "";
                        }
                        params.put("et_aes", aesFlag);
                        params.put("et_remind", hoursLimit);
                        params.put("et_pl_remind", plRemindText);

                        params.put("", categoryId);
                        params.put("typename", categoryName);

                        params.put("et_content", contentInput.getText().toString());

                        params.put("et_hardid", hardIdInput.getText().toString());

                        params.put("et_name", nameValue);

                        params.put("et_bank", bankId);
                        params.put("et_frequency", frequency);
                        params.put("et_kilometernum", kilometerInput.getText().toString());

                        params.put("et_lastet_kilometer", lastKilometerInput.getText().toString());
                        params.put("et_lasttime", dateInput.getText().toString());
                        params.put("et_userid", userId);

                        params.put("", selectedId);
                        params.put("et_epid", epId);
                        params.put("et_address", addressInput.getText().toString());

                        params.put("et_lng", lng);
                        params.put("et_lat", lat);
                        params.put("listdata", listData);
                        params.put("et_time", timeInput.getText().toString());
                        params.put("messtatus", messageStatus);
                        params.put("is_sound", soundFlag);
                        params.put("et_time_out", jsonCodec.a(cycleArray));
                        params.put("et_cycle_num", Integer.toString(cycleNum));
                        return params;
                    }
                };
                stringRequest3.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f)); // Set retry policy: timeout to 5 seconds and retry once
                Myapplication.getRequestQueue().add(stringRequest3);
            }
        });
        handler = new Handler();
        // Counts down on the success dialog and leaves the screen after six seconds
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                countdown++;
                TextView yesButton = (TextView) successDialog.findViewById(R.id.yes);
                yesButton.setText("" + (6 - countdown) + "");
                if (countdown >= 6) {
                    handler.removeCallbacks(countdownRunnable);
                    successDialog.dismiss();
                    Intent intent = new Intent(Newprojects.this, MainActivity.class);
                    setResult(1002, intent);
                    finish();
                } else {
                    handler.postDelayed(countdownRunnable, 1000);
                }
            }
        };
        addFriendsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Newprojects.this, ActivityAddFriends.class);
                startActivityForResult(intent, 1);
            }
        });
        timeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Newprojects.this, DialogActivityGLC.class);
                intent.putExtra("tag", "2");
                startActivityForResult(intent, 1);
            }
        });
        timePickerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Newprojects.this, DialogActivityGLC.class);
                intent.putExtra("tag", "2");
                startActivityForResult(intent, 1);
            }
        });
    }
}
