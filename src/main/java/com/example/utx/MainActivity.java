/*
 * Main screen: a seven-page pager switched by four bottom tabs and by a category list in a side
 * drawer, plus several Volley POST requests for gift status, ads, the undone count, the category
 * menu and an update check. onCreate saves the user id and volume to preferences, sets up the
 * window, finds views in bindViews, builds the pager in setupPager, then loads the menu from the
 * server or rebuilds it from the cached "button" preference when offline. The static userId and
 * currentCategoryId are shared with the static helpers withArgs, withCategoryArgs and logAdClick.
 * Gift overlays are added directly to the WindowManager; a drag that moves them 20 pixels or less
 * counts as a tap that claims the gift. Results from other screens refresh the pages through
 * CategoryListener instances that the fragments publish in static fields.
 */
package com.example.utx;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.reminder.CustomerListFragment;
import app.reminder.FriendListFragment;
import app.reminder.MyselfFragment;
import app.reminder.ReminderFragment;
import app.reminder.ReminderFragment2;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.badge.util.BadgeHelper;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.activityd.SysApplication;
import com.example.utx.AppWidget.MarqueeView;
import com.example.utx.contentnofinish.Contentnofinish;
import com.example.utx.contentnofinish.Contentnofinishmodel;
import com.example.utx.custom.ButtonAdapter;
import com.example.utx.down.Newprojects;
import com.example.utx.dsina.Comefrends;
import com.example.utx.floatbutton.FloatButton;
import com.example.utx.hostory.HistoryActivity;
import com.example.utx.iconfont.IconView;
import com.example.utx.more.PingHelper;
import com.example.utx.publicsentiment.Publiccsentimentactivity;
import com.example.utx.servers.ForegroundService;
import com.example.utx.servers.LocalCastielService;
import com.example.utx.servers.RemoteCastielService;
import com.example.utx.setting.Updapemodelclass;
import com.example.utx.update.shipei.IntWithFlag;
import com.example.utx.update.shipei.UpdateHelper;
import com.example.utx.usermodel.Advmodel;
import com.example.utx.usermodel.Butmodels;
import com.example.utx.usermodel.Libaomodel;
import com.example.utx.usermodel.Publicmodel;
import com.example.utx.usermodel.updatamodel;
import com.example.utx.viewpager.NoScrollViewPager;
import com.example.utx.viewpager.FragmentListPagerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onNetChange below overrides a hook from Baseavtivityfgagment. The OnClickListener implementation
 * only has a default branch, so every click handler is an anonymous listener set in onCreate,
 * bindViews or setupPager.
 */
public class MainActivity extends Baseavtivityfgagment implements OnClickListener {
    /**
     * The four tab layouts myselfButton, xiaoshujuMenu, noFinishMenu and eventMenu are restyled
     * together by highlightMenu, which maps indexes 0 to 3 onto them in that order.
     */
    private LinearLayout myselfButton, xiaoshujuMenu, noFinishMenu, eventMenu, topShowDownLayout,
            addHistoryButton, addCategoryLayout;
    private ImageView topShowImage, leftShowImage, adCloseImage;
    private IconView topShowDownIcon, contentNoFinishIcon, xiaoshujuIcon, addEventIcon, leftShowIcon,
            rightShowIcon;
    private TextView tabXiaoshujuText, rightShowText, contentNoFinishImgText;
    TextView contentNoFinishCount;
    private NoScrollViewPager mainPager;
    private ArrayList<Fragment> fragments;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Both fields are static, so they outlive one instance. flag comes from the launch intent, and
     * initMenuFlag turns null into "6". currentCategoryId holds the id of the last custom category
     * chosen in the drawer and is handed to every fragment refresh and to withArgs and
     * withCategoryArgs.
     */
    static String flag, currentCategoryId;
    /**
     * Static so that the static logAdClick, withArgs and withCategoryArgs can read it. It is set
     * from the launch intent and overwritten from the "test" preference whenever the offline
     * fallback runs.
     */
    private static String userId;
    /**
     * Static row index that ButtonAdapter highlights each time the drawer list is rebuilt.
     * initMenuFlag resets it to 0 when flag is null, and a drawer click updates it for every row
     * except "走动", which opens another screen instead of a page.
     */
    static int selectedMenuIndex;
    DrawerLayout leftDrawer;
    /**
     * Decoded body of the last successful loadMenu response, or null before one arrives. Online
     * drawer clicks map a row name to a category id only when this is set and is not "-1".
     */
    private String buttonsResponse;
    String phone, giftStatus;
    LinearLayout rightLayout;
    private AudioManager audioManager;
    /**
     * Parallel arrays indexed by drawer row. menuNames feeds the adapter and the click routing.
     * buttonIds is filled only by a successful loadMenu and is read by the rename request, so
     * after an offline rebuild it still holds the values from the last online load, or null.
     */
    private String[] menuNames, buttonIds;
    ListView categoryList;
    String buttonsJson;
    /**
     * Parsed category model from the server or from the cache. Drawer clicks scan it to turn a row
     * name back into an id.
     */
    Butmodels butModels;
    ButtonAdapter categoryAdapter;
    SharedPreferences prefs;
    private ArrayList<HashMap<String, String>> menuItems;
    PopupWindow rewardPopup;
    /**
     * Each of these is fetched again from a static field on its fragment right before use, not
     * cached once, so it always points at the most recently published listener.
     */
    CategoryListener currentListener, eventListener, hardwareListener, backupListener;
    /**
     * requestNewProject (1001) is the request code used to start Newprojects, and onActivityResult
     * refreshes when it comes back with result 1002. requestEditEvent (1003) is compared against
     * the result code for request code 1.
     */
    private int requestNewProject = 1001, requestEditEvent = 1003;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * is always more than 2000 ms later and only shows the toast.
     */
    private long lastBackPressTime;
    private FragmentManager fragmentManager;
    /**
     * Tells the home key apart from the recent-apps key by the "reason" extra of
     * ACTION_CLOSE_SYSTEM_DIALOGS. Both branches are empty.
     */
    private BroadcastReceiver mHomeKeyEvent = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {

                } else if (TextUtils.equals(reason, SYSTEM_RECENT_APPS)) {

                }
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before any request is queued because loadGiftStatus, loadUndoneCount
        // and loadMenu put userId into their POST parameters.
        Intent intent = getIntent();
        userId = intent.getStringExtra("user_id");
        flag = intent.getStringExtra("flag");
        phone = intent.getStringExtra("phone");
        String username = intent.getStringExtra("username");

        PackageManager pm = getPackageManager();

        // Registration pairs with the unregister call in onDestroy. While registered,
        // onExitappEvent receives IntWithFlag posts on the main thread.
        EventBus.getDefault().register(this);
        //加载礼包
        loadGiftStatus();

        //加载广告
        loadAds();
        // The "test" preference keeps user_id so that the offline paths in onCreate, in loadMenu's
        // error listener and in drawer clicks can restore userId. commit() writes synchronously,
        // so the value is stored before any of those reads.
        SharedPreferences user_idpreference = getSharedPreferences("test", Context.MODE_PRIVATE);
        SharedPreferences.Editor user_ideditor = user_idpreference.edit();
        user_ideditor.putString("iv", "fedcba9876543210");
        user_ideditor.putString("user_id", userId);
        user_ideditor.commit();
        // The current music-stream volume is saved under "bell" in its own preference file. onStop
        // reads the same key back.
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        int volume=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        SharedPreferences bellpreferences = getSharedPreferences("bell", Context.MODE_PRIVATE);
        SharedPreferences.Editor mediaeditor = bellpreferences.edit();
        mediaeditor.putInt("bell", volume);
        mediaeditor.commit();
        com.example.utx.activityd.ActivityStack.init();
        SysApplication.getInstance().finishAll();
        // 隐藏系统自带标题栏
        setupWindowFlags();
        setContentView(R.layout.activity_main);

        RelativeLayout relativelayout = (RelativeLayout) findViewById(R.id.linner_main);
        // The floating button and addEventIcon start Newprojects the same way, with the user id
        // under "id" and requestNewProject, so onActivityResult handles both alike.
        FloatButton.show(this, relativelayout, new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,
                        com.example.utx.down.Newprojects.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", userId);
                intent.putExtras(bundle);
                startActivityForResult(intent, requestNewProject);
            }
        });

        // The "tarrace" preference is a first-run marker. It is empty only until this block stores
        // "1", and it is stored before the dialog is shown, so the welcome dialog appears once per
        // install or data clear.
        prefs = getSharedPreferences("tarrace", Context.MODE_PRIVATE);
        String aString = prefs.getString("tarrace", "");
        if (aString.equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("tarrace", "1");
            editor.commit();
            View view = View.inflate(this, R.layout.aestextview, null);
            TextView aesText = (TextView) view.findViewById(R.id.aes_name);
            TextView aesShare = (TextView) view
                    .findViewById(R.id.aes_shure);
            aesText.setText("注册成功登录领取欢迎礼包后即可获取到10u币，签到一次就可获取2u币，每天只限领取一次。");
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            // The positive button has an empty label and no action. The dialog is closed through
            // the aesShare view inside the custom layout instead.
            builder.setPositiveButton("",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            final AlertDialog dialog = builder.create();
            dialog.show();
            aesShare.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // When launched with flag "12" the task is moved to the background right away, and the
        // rest of onCreate still runs.
        if (MainActivity.flag != null) {
            if (MainActivity.flag.equals("12")) {
                this.moveTaskToBack(true);
            }
        }
        if (mHomeKeyEvent == null) {
            registerReceiver(mHomeKeyEvent, new IntentFilter(
                    Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }

        // Started on every creation and again from onDestroy. On API 26 and later
        // startForegroundService is used, which obliges the service to call startForeground
        // shortly after it starts.
        Intent mintent = new Intent(this, ForegroundService.class);
        //适配8.0服务启动方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(mintent);
        } else {
            startService(mintent);
        }
        Display display = getWindowManager().getDefaultDisplay();

        int screenWidth = display.getWidth(); // 屏幕宽度 (像素)
        int screenHeight = display.getHeight(); // 屏幕高度 (像素)

        // 绑定坚挺事件
        bindViews();
        // 左右滑动到配置
        setupPager();
        loadUndoneCount();
        // 网络连接时，打开菜单项，没有网络时使用最后一次缓存的button
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (flag == null) {
                checkUpdate();
            }
            // 打开菜单项
            loadMenu();
        } else {
            // 用户id缓存回来
            SharedPreferences user_idpreferences = getSharedPreferences("test", Context.MODE_PRIVATE);
            // Offline fallback that mirrors loadMenu's error listener. It builds only three fixed
            // rows, with no "走动" row, and no buttonIds, so rows carry only a "but" key.
            userId = user_idpreferences.getString("user_id", "");

            SharedPreferences preferences = getSharedPreferences("button",
                    Context.MODE_PRIVATE);
            buttonsJson = preferences.getString("button", "");

            // A cached "-1" is the raw server reply stored by loadMenu when there are no custom
            // categories.
            if (buttonsJson.equals("-1")) {
                menuNames = new String[3];
                menuNames[0] = "全部分类";
                menuNames[1] = "硬件";
                menuNames[2] = "备忘";

            } else {
                // Example: a cache with two types, A and B, gives size 2 and an array of 5:
                // ["全部分类", A, B, "硬件", "备忘"]. An empty cache makes Gson return null, so getType()
                // throws and the catch falls back to the three fixed rows. Any malformed cache
                // does the same.
                try {
                butModels = new Gson().fromJson(buttonsJson,
                        Butmodels.class);
                menuNames = new String[butModels.getType().size() + 3];
                for (int i = 0; i < butModels.getType().size() + 3; i++) {
                    if (i == 0) {
                        menuNames[0] = "全部分类";
                    } else if (i == butModels.getType().size() + 1) {
                        menuNames[butModels.getType().size() + 1] = "硬件";
                    } else if (i == butModels.getType().size() + 2) {
                        menuNames[butModels.getType().size() + 2] = "备忘";
                    } else {
                        menuNames[i] = butModels.getType().get(i - 1)
                                .getTypename();
                    }
                }
                } catch (Exception e) {
                    menuNames = new String[3];
                    menuNames[0] = "全部分类";
                    menuNames[1] = "硬件";
                    menuNames[2] = "备忘";
                }

            }
            menuItems = new ArrayList<HashMap<String, String>>();
            for (int i = 0; i < menuNames.length; i++) {
                HashMap<String, String> item = new HashMap<>();
                item.put("but", menuNames[i]);
                menuItems.add(item);
            }

            WindowManager WM = getWindowManager();
            int width = WM.getDefaultDisplay().getWidth() / 5;
            int height = WM.getDefaultDisplay().getHeight();

            // The adapter receives selectedMenuIndex to highlight, and categoryList so it can
            // redraw that row.
            categoryAdapter = new ButtonAdapter(this, menuItems, selectedMenuIndex,
                    categoryList);
            categoryList.setAdapter(categoryAdapter);

        }
        initMenuFlag();
        // Two monitoring services are started with plain startService after the menu setup, unlike
        // ForegroundService, which chooses the start call by API level.
        Intent localCastielintent = new Intent(MainActivity.this, LocalCastielService.class);
        // 开启监视服务
        MainActivity.this.startService(localCastielintent);
        Intent remoteCastielintent = new Intent(MainActivity.this, RemoteCastielService.class);

        MainActivity.this.startService(remoteCastielintent);
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Fetches the ad list with an empty POST body. The response passes through
     * ResponseParser.decode before Gson. Code "1" with a non-null message list fills the marquee
     * and shows adLayout. Any other code or a null list hides adLayout, and a network error leaves
     * it unchanged. Runs from onCreate and after every onActivityResult.
     */
    private void loadAds() {
        StringRequest request = new StringRequest(Request.Method.POST,
                "http://app.example/Image/ads",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);


                    }

                    public void handleResponse(String response) {
                        // 广告返回
                        System.out.println("////广告" + response);
                        Gson codec = new Gson();
                        Advmodel advmodel = codec.fromJson(ResponseParser.decode(response), Advmodel.class);
                        if (advmodel.getCode().equals("1")) {
                            if (advmodel.getMsg() != null) {
                                List<String> msgList = new ArrayList<>();
                                // Both lists are filled in the same loop, so position i of the
                                // marquee titles matches map i, which has the keys name, url and
                                // id. Example: two ads give two titles and two maps, in the
                                // server's order.
                                ArrayList<HashMap<String, String>> adsList = new ArrayList<>();
                                for (int i = 0; i < advmodel.getMsg().size(); i++) {
                                    HashMap<String, String> ad = new HashMap<>();
                                    ad.put("name",
                                            advmodel.getMsg().get(i).getTitle());
                                    ad.put(
                                            "url",
                                            advmodel.getMsg()
                                                    .get(i)
                                                    .getUrl()
                                    );
                                    ad.put("id", advmodel.getMsg().get(i).getId());

                                    msgList.add(advmodel.getMsg().get(i)
                                            .getTitle());
                                    adsList.add(ad);
                                }

                                adMarquee.load(adsList, msgList);
                                adLayout.setVisibility(View.VISIBLE);

                            } else {
                                adLayout.setVisibility(View.GONE);

                            }
                        } else {
                            adLayout.setVisibility(View.GONE);

                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        Myapplication.getRequestQueue().add(request);
    }

    /**
     * On KitKat the translucent bar flags are added. On Lollipop and later they are cleared again
     * and replaced by layout-fullscreen and layout-stable flags with a fully transparent status
     * bar colour, so content draws behind the status bar.
     */
    private void setupWindowFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0x00000000);
        }
    }

    /**
     * Asks the server for the user's gift state. Status "1" shows the newbie gift overlay, and
     * sgin_status "0" shows the sign-in overlay, so both can be on screen at once. The status is
     * kept in giftStatus because claimNewbieGift sends it back.
     */
    private void loadGiftStatus() {
        String url = ApiUrls.indexBaseUrl + "NewAdd/aloneGiftStatus";
        StringRequest Request = new StringRequest(Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        handleResponse(s);
                    }

                    public void handleResponse(String response) {
                        Gson codec = new Gson();
                        Libaomodel libaomodel = codec.fromJson(
                                ResponseParser.decode(response), Libaomodel.class);
                        giftStatus = libaomodel.getStatus();
                        if (libaomodel.getStatus().equals("0")) {

                        } else if (libaomodel.getStatus().equals("1")) {
                            showNewbieFloat(0);
                        }
                        if (libaomodel.getSgin_status().equals("0")) {
                            showSignFloat(0);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", userId);
                return map;
            }
        };
        Myapplication.getRequestQueue().add(Request);

    }

    /**
     * Counts undone items for the badge on the tab and the launcher icon. A decoded body of "-1"
     * with its JSON quotes means none: the count is hidden and the badge cleared. Otherwise the
     * body is a JSON list of Contentnofinishmodel. Example: three items set the text to "3", show
     * it, and set the launcher badge to 3. Runs from onCreate and onRestart.
     */
    private void loadUndoneCount() {
        String url = ApiUrls.baseUrl + "main/utx_undone";

        StringRequest Request = new StringRequest(Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        handleResponse(s);
                    }

                    public void handleResponse(String response) {
                        Gson codec = new Gson();
                        System.out.println("未完成///" + ResponseParser.decode(response));
                        // This comparison includes the surrounding quotes, so it matches the JSON
                        // string "-1", not a bare -1.
                        if (ResponseParser.decode(response).equals("\"-1\"")) {
                            contentNoFinishCount.setVisibility(View.GONE);
                            BadgeHelper.clearBadge(MainActivity.this);
                        } else {
                            List<Contentnofinishmodel> users = codec.fromJson(
                                    ResponseParser.decode(response),
                                    new TypeToken<List<Contentnofinishmodel>>() {
                                    }.getType());
                            contentNoFinishCount.setText(Integer.toString(users
                                    .size()));
                            contentNoFinishCount.setVisibility(View.VISIBLE);
                            int count1 = 0;
                            try {
                                // count1 ends up equal to users.size(). That value is what the
                                // launcher badge receives.
                                count1 = Integer.parseInt(Integer
                                        .toString(users.size()));
                            } catch (NumberFormatException e) {
                                Toast.makeText(getApplicationContext(),
                                        count1, 0).show();
                            }
                            BadgeHelper.setBadgeCount(MainActivity.this, count1);
                        }

                        final Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        final ResolveInfo res = getPackageManager()
                                .resolveActivity(intent,
                                        PackageManager.MATCH_DEFAULT_ONLY);
                        String currentHomePackage = res.activityInfo.packageName;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", userId);
                return map;
            }
        };
        Myapplication.getRequestQueue().add(Request);

    }

    /**
     * Only the null case acts: it resets selectedMenuIndex to 0 and sets flag to "6". Because flag
     * is static, it stays non-null for the rest of the process until another launch intent sets it
     * again.
     */
    public void initMenuFlag() {
        if (flag == null) {
            selectedMenuIndex = 0;
            flag = "6";
        } else if (flag.equals("2") || flag.equals("3") || flag.equals("4")) {

        } else if (flag.equals("1")) {

        }
    }

    /**
     * Refresh callback that the pager fragments publish through static fields. MainActivity passes
     * currentCategoryId so they reload for that category.
     */
    public interface CategoryListener {
        abstract void onCategorySelected(String categoryId);
    }

    /**
     * Loads the drawer categories online and always adds four fixed rows. The decoded body is
     * written to the "button" preference before it is parsed, even when it is "-1", because the
     * offline paths test the cache for that value. Called from onCreate, onRestart and after a
     * successful rename.
     */
    public void loadMenu() {
        String url = " http://app.example/index.php/Home/Main/appmenu";
        StringRequest Request = new StringRequest(Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        handleResponse(s);
                    }

                    public void handleResponse(String response) {
                        buttonsResponse = ResponseParser.decode(response);

                        SharedPreferences preferences = getSharedPreferences(
                                "button", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("button", buttonsResponse);
                        editor.commit();

                        // "-1" means no custom categories, so there are only the four fixed rows,
                        // each with an empty id.
                        if (ResponseParser.decode(response).equals("-1")) {
                            menuNames = new String[4];
                            buttonIds = new String[4];
                            menuNames[0] = "全部分类";
                            menuNames[1] = "走动";
                            menuNames[2] = "硬件";
                            menuNames[3] = "备忘";
                            buttonIds[0] = "";
                            buttonIds[1] = "";
                            buttonIds[2] = "";
                            buttonIds[3] = "";

                        } else {
                            // Example: types A (id 7) and B (id 9) give size 2 and arrays of 6:
                            // names ["全部分类", A, B, "走动", "硬件", "备忘"] and ids ["", 7, 9, "", "",
                            // ""]. Custom types fill indexes 1 to size, shifted by one from their
                            // list positions.
                            Gson codec = new Gson();
                            butModels = codec.fromJson(ResponseParser.decode(response),
                                    Butmodels.class);
                            menuNames = new String[butModels.getType().size() + 4];
                            buttonIds = new String[butModels.getType().size() + 4];
                            for (int i = 0; i < butModels.getType().size() + 4; i++) {
                                if (i == 0) {
                                    menuNames[0] = "全部分类";
                                    buttonIds[0] = "";
                                } else if (i == butModels.getType().size() + 1) {
                                    menuNames[butModels.getType().size() + 1] = "走动";
                                    buttonIds[butModels.getType().size() + 1] = "";
                                } else if (i == butModels.getType().size() + 2) {
                                    menuNames[butModels.getType().size() + 2] = "硬件";
                                    buttonIds[butModels.getType().size() + 2] = "";
                                } else if (i == butModels.getType().size() + 3) {
                                    menuNames[butModels.getType().size() + 3] = "备忘";
                                    buttonIds[butModels.getType().size() + 3] = "";
                                } else {
                                    menuNames[i] = butModels.getType()
                                            .get(i - 1).getTypename();
                                    buttonIds[i] = butModels.getType().get(i - 1).getId();
                                }
                            }
                        }
                        // Each row map has "but" for the label and "butid" for the id. A new
                        // adapter is built each time rather than updating the old one.
                        menuItems = new ArrayList<>();
                        for (int i = 0; i < menuNames.length; i++) {
                            HashMap<String, String> item = new HashMap<String, String>();
                            item.put("but", menuNames[i]);
                            item.put("butid", buttonIds[i]);
                            menuItems.add(item);
                        }
                        categoryAdapter = new ButtonAdapter(MainActivity.this, menuItems, selectedMenuIndex,
                                categoryList);
                        categoryList.setAdapter(categoryAdapter);
                    }
                }, new Response.ErrorListener() {
            // On a network error the menu is rebuilt from the cache, exactly like the offline
            // branch of onCreate: three fixed rows, no "走动" row, no "butid", and buttonIds left as
            // it was.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                SharedPreferences user_idpreferences = getSharedPreferences("test", Context.MODE_PRIVATE);
                userId = user_idpreferences.getString("user_id", "");

                SharedPreferences preferences = getSharedPreferences("button",
                        Context.MODE_PRIVATE);
                buttonsJson = preferences.getString("button", "");

                if (buttonsJson.equals("-1")) {
                    menuNames = new String[3];
                    menuNames[0] = "全部分类";
                    menuNames[1] = "硬件";
                    menuNames[2] = "备忘";

                } else {
                    try {
                        Gson codec = new Gson();
                        butModels = codec.fromJson(buttonsJson,
                                Butmodels.class);
                        menuNames = new String[butModels.getType().size() + 3];
                        for (int i = 0; i < butModels.getType().size() + 3; i++) {
                            if (i == 0) {
                                menuNames[0] = "全部分类";
                            } else if (i == butModels.getType().size() + 1) {
                                menuNames[butModels.getType().size() + 1] = "硬件";
                            } else if (i == butModels.getType().size() + 2) {
                                menuNames[butModels.getType().size() + 2] = "备忘";
                            } else {
                                menuNames[i] = butModels.getType()
                                        .get(i - 1).getTypename();
                            }
                        }
                    } catch (Exception e) {
                        menuNames = new String[3];
                        menuNames[0] = "全部分类";
                        menuNames[1] = "硬件";
                        menuNames[2] = "备忘";
                    }
                }
                menuItems = new ArrayList<>();
                for (int i = 0; i < menuNames.length; i++) {
                    HashMap<String, String> item = new HashMap<>();
                    item.put("but", menuNames[i]);
                    menuItems.add(item);
                }

                WindowManager WM = getWindowManager();
                int width = WM.getDefaultDisplay().getWidth() / 5;
                int height = WM.getDefaultDisplay().getHeight();

                categoryAdapter = new ButtonAdapter(MainActivity.this, menuItems, selectedMenuIndex,
                        categoryList);
                categoryList.setAdapter(categoryAdapter);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", userId);
                return map;
            }
        };
        Myapplication.getRequestQueue().add(Request);

    }

    /**
     * Finds every view, then highlightMenu(3) marks the event tab as selected and shows the drawer
     * opener. leftShowImage has to be found before that call because highlightMenu changes its
     * visibility.
     */
    private void bindViews() {
        adLayout = (LinearLayout) findViewById(R.id.adv_linner);
        adMarquee = (MarqueeView) findViewById(R.id.marqueeView);
        adCloseImage = (ImageView) findViewById(R.id.adv_colse);
        mainPager = (NoScrollViewPager) findViewById(R.id.fragment);
        myselfButton = (LinearLayout) findViewById(R.id.myself_button);
        xiaoshujuMenu = (LinearLayout) findViewById(R.id.xiaoshujumenu);
        noFinishMenu = (LinearLayout) findViewById(R.id.nofinishmenu);
        eventMenu = (LinearLayout) findViewById(R.id.eventmenu);
        topShowDownLayout = (LinearLayout) findViewById(R.id.top_show_downl_inner);
        topShowImage = (ImageView) findViewById(R.id.top_show_image);
        topShowDownIcon = (IconView) findViewById(R.id.top_show_down);
        rightShowText = (TextView) findViewById(R.id.right_show_text);
        tabXiaoshujuText = (TextView) findViewById(R.id.tab_xiaoshuju_text);
        leftShowText = (TextView) findViewById(R.id.left_show_text);
        contentNoFinishImgText = (TextView) findViewById(R.id.contentnofinish_img_text);
        contentNoFinishCount = (TextView) findViewById(R.id.contentnofinish_rig);
        contentNoFinishIcon = (IconView) findViewById(R.id.contentnofinish_img);
        xiaoshujuIcon = (IconView) findViewById(R.id.tab_xiaoshuju);
        addHistoryButton = (LinearLayout) findViewById(R.id.add_newhistory);
        addCategoryLayout = (LinearLayout) findViewById(R.id.add_newfeilei);
        categoryList = (ListView) findViewById(R.id.Category_name);
        leftShowIcon = (IconView) findViewById(R.id.left_show);
        rightShowIcon = (IconView) findViewById(R.id.right_show);
        rightLayout = (LinearLayout) findViewById(R.id.Main_Rightlayout);
        addEventIcon = (IconView) findViewById(R.id.add_event);
        leftDrawer = (DrawerLayout) findViewById(R.id.left_drawer);
        leftShowImage = (ImageView) findViewById(R.id.leftshowimh);
        highlightMenu(3);
        adCloseImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adLayout.setVisibility(View.GONE);
            }
        });

        // The drawer is opened on rightLayout, the panel that contains the category list, and
        // drawer clicks close the same panel.
        leftShowImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                leftDrawer.openDrawer(rightLayout);
            }
        });

        topShowDownLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });

        // Hides the top banner and writes an empty "down_tag" to the "top_down" preference.
        topShowDownIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                topShowDownLayout.setVisibility(View.GONE);
                SharedPreferences sPreferences = getSharedPreferences("top_down", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sPreferences.edit();
                editor.putString("down_tag", "");
                editor.commit();
            }
        });

        // Tab index and page index differ: this tab is highlight index 2 but pager page 5.
        noFinishMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightMenu(2);
                mainPager.setCurrentItem(5);
            }
        });

        addHistoryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                leftDrawer.closeDrawers();

                Intent intent = new Intent(MainActivity.this, HistoryActivity.class);
                startActivity(intent);

            }
        });

        // Closes the drawer before starting Updapemodelclass with the user id, so the drawer is
        // shut when this screen returns.
        addCategoryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                leftDrawer.closeDrawers();
                Intent intent = new Intent(MainActivity.this, Updapemodelclass.class);
                intent.putExtra("user_id", userId);
                startActivity(intent);
            }
        });

        eventMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mainPager.setCurrentItem(0);
                highlightMenu(3);
            }
        });

        // "我的" tab: pager page 4 and highlight index 0.
        myselfButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击我的时候滑动到我的页面
                mainPager.setCurrentItem(4);
                highlightMenu(0);
            }
        });

        addEventIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,
                        Newprojects.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", userId);
                intent.putExtras(bundle);
                startActivityForResult(intent, requestNewProject);
            }
        });

        // Handles a drawer row. The adapter highlight moves to the row. selectedMenuIndex is kept
        // for every row except "走动", because that row opens Comefrends instead of a page. The row
        // name is then mapped to an id by scanning butModels, and the page is chosen by name.
        categoryList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int index, long arg3) {
                // selectedIndex is written straight into the adapter, and notifyDataSetInvalidated
                // forces the list to redraw the highlight.
                categoryAdapter.selectedIndex = index;
                categoryAdapter.notifyDataSetInvalidated();
                if (!menuNames[index].equals("走动")) {
                    selectedMenuIndex = index;
                }

                leftDrawer.closeDrawer(rightLayout);
                if (NetworkUtils.isNetworkAvailable(MainActivity.this)) {
                    // 分类manme对应的id
                    if (buttonsResponse != null) {
                        // Name-to-id lookup: every type whose name equals the row's name
                        // overwrites currentCategoryId, so with duplicate names the last one wins.
                        // With no match, for example a fixed row, the previous id stays.
                        if (!buttonsResponse.equals("-1")) {
                            for (int i = 0; i < butModels.getType().size(); i++) {
                                if (menuNames[index].equals(butModels
                                        .getType().get(i).getTypename())) {
                                    currentCategoryId = butModels.getType()
                                            .get(i).getId();
                                }
                            }
                        }
                    }
                } else {

                    // 用户id缓存回来
                    SharedPreferences user_idpreferences = getSharedPreferences(
                            "test", Context.MODE_PRIVATE);
                    userId = user_idpreferences.getString("user_id", "");

                    SharedPreferences preferences = getSharedPreferences(
                            "button", Context.MODE_PRIVATE);
                    buttonsJson = preferences.getString("button", "");

                    // The offline path re-reads the cache but scans the butModels already in
                    // memory, whether it came from an online parse or an offline one. A null
                    // butModels skips the lookup.
                    if (!buttonsJson.equals("-1") && butModels != null) {

                        for (int i = 0; i < butModels.getType().size(); i++) {
                            if (menuNames[index].equals(butModels.getType()
                                    .get(i).getTypename())) {
                                currentCategoryId = butModels.getType().get(i)
                                        .getId();
                            }
                        }
                    }

                }

                highlightMenu(3);

                // Routing is by row text, not by position, except for row 0. A custom category
                // whose name equals "硬件" or "备忘" therefore opens that fixed page.
                if (index == 0) {
                    mainPager.setCurrentItem(0);
                } else if (menuNames[index].equals("硬件")) {
                    mainPager.setCurrentItem(2);

                } else if (menuNames[index].equals("备忘")) {
                    mainPager.setCurrentItem(3);
                } else if (menuNames[index].equals("走动")) {
                    Intent intent = new Intent(MainActivity.this,
                            Comefrends.class);
                    intent.putExtra("user_id", userId);
                    startActivity(intent);
                } else {
                    mainPager.setCurrentItem(1);
                    // Depends on ReminderFragment2 having published its listener in the static
                    // state field. Page 1 then reloads for currentCategoryId, and
                    // notifyDataSetChanged asks the adapter to refresh its pages.
                    currentListener = ReminderFragment2.state;//获取fragment实例
                    currentListener.onCategorySelected(currentCategoryId);
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });

        leftDrawer.setDrawerListener(new DrawerListener() {

            @Override
            public void onDrawerStateChanged(int arg0) {

            }

            @Override
            public void onDrawerSlide(View arg0, float arg1) {

            }

            @Override
            public void onDrawerOpened(View arg0) {

            }

            @Override
            public void onDrawerClosed(View arg0) {

            }
        });

        // "小数据" tab: pager page 6 and highlight index 1.
        xiaoshujuMenu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mainPager.setCurrentItem(6);
                highlightMenu(1);
            }
        });

    }

    /**
     * The order of additions fixes the page indexes used everywhere: 0 ReminderFragment, 1
     * ReminderFragment2, 2 FriendListFragment, 3 CustomerListFragment, 4 MyselfFragment, 5
     * Contentnofinish, 6 Publiccsentimentactivity. Reordering means updating every setCurrentItem
     * call in bindViews.
     */
    private void setupPager() {
        fragments = new ArrayList<Fragment>();
        fragments.add(new ReminderFragment());
        fragments.add(new ReminderFragment2());
        fragments.add(new FriendListFragment());
        fragments.add(new CustomerListFragment());
        fragments.add(new MyselfFragment());
        fragments.add(new com.example.utx.contentnofinish.Contentnofinish());
        fragments.add(new Publiccsentimentactivity());
        pagerAdapter = new FragmentListPagerAdapter(
                getSupportFragmentManager(), fragments);
        mainPager.setAdapter(pagerAdapter);
        mainPager.setCurrentItem(0);
        mainPager.setNoScroll(true);
        // With seven pages, a limit of 6 pages on either side covers every page from any position,
        // so none of them is dropped for being too far from the current one.
        mainPager.setOffscreenPageLimit(6);

        // Long-pressing a drawer row opens a rename dialog for custom categories. Row 0 and the
        // last three rows are ignored. Example: with six rows, indexes 0, 3, 4 and 5 do nothing,
        // and 1 and 2 open the dialog. The handler always returns true, so a long press never also
        // fires a normal click.
        categoryList.setOnItemLongClickListener(new OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           final int arg2, long arg3) {
                if (menuNames.length - 1 == arg2 || menuNames.length - 2 == arg2
                        || menuNames.length - 3 == arg2 || arg2 == 0) {

                } else {

                    View view = View.inflate(MainActivity.this, R.layout.myedittext,
                            null);
                    final EditText editText = (EditText) view
                            .findViewById(R.id.title_content);
                    TextView titleName = (TextView) view
                            .findViewById(R.id.title_name);
                    titleName.setText("请输入模板名称");

                    editText.setText(menuNames[arg2]);
                    TextView titleYes = (TextView) view
                            .findViewById(R.id.title_yes);
                    TextView titleNo = (TextView) view
                            .findViewById(R.id.title_no);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            MainActivity.this);
                    builder.setCancelable(false).setView(view)
                            .setNegativeButton("", null);
                    builder.setPositiveButton("",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }
                            });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    // The dialog is dismissed before validation, so a rejected name needs a new
                    // long press. An empty name or one longer than four characters only shows a
                    // toast. Example: a four-character name is sent, a five-character one is
                    // refused. The request goes through a freshly created request queue, not the
                    // shared one.
                    titleYes.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                          String strNewCategoryName=editText.getText().toString();
                            System.out.println(strNewCategoryName);
                            if (editText.length() == 0) {
                                Toast.makeText(MainActivity.this, "模板名称不能为空！",
                                        Toast.LENGTH_SHORT).show();
                            } else if (editText.length() > 4) {
                                Toast.makeText(MainActivity.this, "模板名称不能超过四位数！",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                if (NetworkUtils
                                        .isNetworkAvailable(MainActivity.this)) {
                                    String url = ApiUrls.indexBaseUrl + "relation/eventtype_up";
                                    Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(Method.POST,
                                            url,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(
                                                        String s) {
                                                    handleResponse(s);
                                                }

                                                public void handleResponse(
                                                        String response) {
                                                    System.out.println(response);
                                                    // Only a body of exactly "1" counts as success. It
                                                    // reloads the menu so the new name appears. Any
                                                    // other body gives no feedback.
                                                    if (response.equals("1")) {
                                                        loadMenu();
                                                        Toast.makeText(
                                                                MainActivity.this,
                                                                "修改成功", Toast.LENGTH_SHORT)
                                                                .show();
                                                    }
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(
                                                        VolleyError volleyError) {
                                                    Toast.makeText(
                                                            MainActivity.this,
                                                            "修改失败，请重试！",
                                                            Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            }) {
                                        @Override
                                        protected Map<String, String> getParams()
                                                throws AuthFailureError {
                                            Map<String, String> map = new HashMap<String, String>();
                                            // type_id comes from buttonIds at the pressed row.
                                            // These parameters are read when the request body is
                                            // built, and the name is taken from the EditText at
                                            // that moment.
                                            map.put("type_id",
                                                    buttonIds[arg2]);
                                            map.put("typename", editText
                                                    .getText().toString());
                                            return map;
                                        }
                                    });
                                } else {
                                    Toast.makeText(MainActivity.this,
                                            "当前网络不可用，请检查网络配置！",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

                    titleNo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }

                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * Back is consumed, so the activity is never finished this way. A second press within 2000 ms
     * of the toast sends the user to the home screen. Example: a press at t=0 shows the toast, a
     * press at t=1500 goes home, a press at t=2500 would show the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 1 means switched to Wi-Fi, 0 to mobile data, -1 to no network, each shown as a toast. Any
     * other value is only printed.
     */
    @Override
    public void onNetChange(int netMobile) {
        System.out.println("onnetchange///////////////////" + netMobile);
        if (netMobile == 1) {
            Toast.makeText(this, "已切换到无线网络！", Toast.LENGTH_SHORT).show();
        } else if (netMobile == 0) {
            Toast.makeText(this, "已切换到移动网络！", Toast.LENGTH_SHORT).show();
        } else if (netMobile == -1) {
            Toast.makeText(this, "你已进入没有网络的世界！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Reloading on restart makes renames, new categories and changed undone counts from other
     * screens show up when this one returns to the front.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadMenu();
        loadUndoneCount();
        System.out.println("/////////////////////////////////////////////////////onrestart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
    }

    /**
     * The EventBus subscriber is removed before super.onDestroy, and ForegroundService is started
     * again while the activity goes away.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        startService(new Intent(this, ForegroundService.class));
        super.onDestroy();
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(Context context, String ServiceName) {
        // Lists running services with no count limit and compares each class name with
        // ServiceName, which must be a fully qualified class name. It returns on the first match
        // and returns false for an empty list. On API 26 and later getRunningServices only reports
        // the caller's own services.
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onStop() {
        System.out.println("stop,main//////////////////");
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        if (isScreenOn) {
            SharedPreferences preferences = getSharedPreferences("bell",
                    Context.MODE_PRIVATE);
            preferences.getInt("bell", 0);
        }
        super.onStop();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    //显示签到礼包
    protected void showSignFloat(int mgravity) {
        // Builds the 200 by 200 pixel sign-in overlay at a random top-left position within the
        // screen. NOT_FOCUSABLE together with NOT_TOUCH_MODAL passes touches outside the view
        // through to the activity. The view is kept in signView so hideSignView can hide it after
        // a successful claim.
        signWindowManager = (WindowManager) this
                .getSystemService(WINDOW_SERVICE);

        signView = this.getLayoutInflater().inflate(
                R.layout.floatview, null);
        TextView name = (TextView) signView.findViewById(R.id.libao_name);
        TextView num = (TextView) signView.findViewById(R.id.libao_num);
        name.setText("签到礼包");
        num.setText("2u币");
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = 200;
        layoutParams.height = 200;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        int x = getResources().getDisplayMetrics().widthPixels;
        int y = getResources().getDisplayMetrics().heightPixels;
        // randomOffset returns a value from 0 to width - 1 (and height - 1), so the overlay's
        // corner can land anywhere on the screen. Example: on a 1080-pixel-wide screen, x is
        // between 0 and 1079.
        layoutParams.x = randomOffset(x);
        layoutParams.y = randomOffset(y);

        signView.setBackgroundColor(0x000000);
        signView.setVisibility(View.VISIBLE);

        // Drag handling. While flog is 0 every event records the overlay position as the start.
        // Each move adds one third of the finger's offset from the down point to the position. On
        // up, if the overlay moved 20 pixels or less on both axes the touch counts as a tap and
        // claims the gift; otherwise flog goes back to 0 so the next gesture records a fresh
        // start.
        signView.setOnTouchListener(new OnTouchListener() {
            float mTouchStartX;
            float mTouchStartY;
            int mviewStartX;
            int mviewStartY;
            int flog = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                float x = event.getX();
                float y = event.getY();
                // 未拖动时记录悬浮窗的起始位置
                if (flog == 0) {
                    mviewStartX = layoutParams.x;
                    mviewStartY = layoutParams.y;

                    System.out.println(layoutParams.x + "///////////////"
                            + layoutParams.y);
                }

                if (action == MotionEvent.ACTION_DOWN) {
                    mTouchStartX = x;
                    mTouchStartY = y;

                    System.out.println(layoutParams.x + "////down///////////"
                            + layoutParams.y);
                } else if (action == MotionEvent.ACTION_MOVE) {

                    // Example: a finger 30 pixels right of its down point adds 10 to x on every
                    // move event. Integer division truncates toward zero, so offsets under 3
                    // pixels do not move the view.
                    layoutParams.x = (layoutParams.x + ((((int) (x - mTouchStartX))) / 3));

                    layoutParams.y = (layoutParams.y + (((int) (y - mTouchStartY)) / 3));

                    flog = 1;
                    System.out.println(layoutParams.x + "/////////move//////"
                            + layoutParams.y);
                    signWindowManager.updateViewLayout(signView,
                            layoutParams);

                } else if (action == MotionEvent.ACTION_UP) {
                    int stopX = layoutParams.x;
                    int stopY = layoutParams.y;

                    System.out.println(layoutParams.x + "/////////up//////"
                            + layoutParams.y);
                    // 位移不超过20像素视为点击
                    if (Math.abs(mviewStartX - stopX) <= 20
                            && Math.abs(mviewStartY - stopY) <= 20) {
                        claimSign();

                    } else {
                        flog = 0;
                    }
                }
                return true;

            }

            // Posts user_id to the sign-in endpoint through a new request queue. Status "1" shows
            // a toast, hides the overlay and opens a full-screen reward popup. Status "2" shows a
            // retry toast. Any other status does nothing.
            private void claimSign() {
                String url = ApiUrls.indexBaseUrl + "NewAdd/sign";
                Volley.newRequestQueue(
                        getApplicationContext()).add(new StringRequest(Method.POST,
                        url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        handleResponse(s);
                    }

                    public void handleResponse(String response) {
                        System.out.println("签到点击///"
                                + ResponseParser.decode(response));
                        Gson codec = new Gson();
                        Publicmodel publicmodel = codec.fromJson(
                                ResponseParser.decode(response),
                                Publicmodel.class);
                        if (publicmodel.getStatus().equals("1")) {
                            //签到领取成功提示
                            Toast.makeText(MainActivity.this, "签到成功，2u币已到账", Toast.LENGTH_LONG).show();
                            hideSignView();
                            LayoutInflater mLayoutInflater = LayoutInflater.from(MainActivity.this);
                            View view = mLayoutInflater.inflate(R.layout.floatviewbig, null);
                            TextView title = (TextView) view.findViewById(R.id.hongbao_text);
                            title.setText("2u币已到账！");
                            //使用PopuWindow显示
                            WindowManager wm = getWindowManager();
                            int width = wm.getDefaultDisplay().getWidth() / 3;
                            int height = wm.getDefaultDisplay().getHeight() / 5;

                            // 创建PopuWindow对象
                            rewardPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

                            // 设置动画效果
                            rewardPopup.setAnimationStyle(R.style.MyDialog);

                            // 设置popuWindow窗口显示的位置
                            rewardPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
                            view.setOnTouchListener(new OnTouchListener() {
                                @Override
                                public boolean onTouch(View arg0, MotionEvent arg1) {
                                    // Any touch dismisses the popup and clears the field, so a
                                    // second touch finds null. Returning false lets the event
                                    // continue.
                                    if (rewardPopup != null && rewardPopup.isShowing()) {
                                        rewardPopup.dismiss();
                                        rewardPopup = null;
                                    }

                                    return false;
                                }

                            });

                        } else if (publicmodel.getStatus().equals("2")) {
                            Toast.makeText(MainActivity.this,
                                    "签到失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        System.out.println("签到礼包点击error///" + arg0);
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams()
                            throws AuthFailureError {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("user_id", userId);
                        return map;
                    }
                });

            }


        });
        // The view is added only after its touch listener and layout parameters are set.
        signWindowManager.addView(signView, layoutParams);
    }


    //显示新手礼包
    protected void showNewbieFloat(int mgravity) {
        // Same overlay and drag-to-tap logic as the sign-in overlay, but with the newbie gift
        // texts and claimNewbieGift. It uses its own giftWindowManager and giftView fields, so
        // both overlays can exist together and each can be hidden on its own.
        giftWindowManager = (WindowManager) this
                .getSystemService(WINDOW_SERVICE);

        giftView = this.getLayoutInflater().inflate(
                R.layout.floatview, null);
        TextView name = (TextView) giftView.findViewById(R.id.libao_name);
        TextView num = (TextView) giftView.findViewById(R.id.libao_num);
        name.setText("新手礼包");
        num.setText("10u币");
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = 200;
        layoutParams.height = 200;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        int x = getResources().getDisplayMetrics().widthPixels;
        int y = getResources().getDisplayMetrics().heightPixels;
        layoutParams.x = randomOffset(x);
        layoutParams.y = randomOffset(y);

        giftView.setBackgroundColor(0x000000);
        giftView.setVisibility(View.VISIBLE);

        giftView.setOnTouchListener(new OnTouchListener() {
            float mTouchStartX;
            float mTouchStartY;
            int mviewStartX;
            int mviewStartY;
            int flog = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                float x = event.getX();
                float y = event.getY();
                // 未拖动时记录悬浮窗的起始位置
                if (flog == 0) {
                    mviewStartX = layoutParams.x;
                    mviewStartY = layoutParams.y;

                    System.out.println(layoutParams.x + "///////////////"
                            + layoutParams.y);
                }

                if (action == MotionEvent.ACTION_DOWN) {
                    mTouchStartX = x;
                    mTouchStartY = y;

                    System.out.println(layoutParams.x + "////down///////////"
                            + layoutParams.y);
                } else if (action == MotionEvent.ACTION_MOVE) {

                    layoutParams.x = (layoutParams.x + ((((int) (x - mTouchStartX))) / 3));

                    layoutParams.y = (layoutParams.y + (((int) (y - mTouchStartY)) / 3));

                    flog = 1;
                    System.out.println(layoutParams.x + "/////////move//////"
                            + layoutParams.y);
                    giftWindowManager.updateViewLayout(giftView,
                            layoutParams);

                } else if (action == MotionEvent.ACTION_UP) {
                    int stopX = layoutParams.x;
                    int stopY = layoutParams.y;

                    System.out.println(layoutParams.x + "/////////up//////"
                            + layoutParams.y);
                    // 位移不超过20像素视为点击
                    if (Math.abs(mviewStartX - stopX) <= 20
                            && Math.abs(mviewStartY - stopY) <= 20) {
                        claimNewbieGift();

                    } else {
                        flog = 0;
                    }
                }
                return true;

            }


        });
        giftWindowManager.addView(giftView, layoutParams);
    }


    /**
     * Returns a value from 0 to max - 1 from a new Random. max must be positive, because
     * Random.nextInt throws IllegalArgumentException for zero or a negative bound.
     */
    private int randomOffset(int max) {
        Random rand = new Random();
        for (int i = 0; i < max; i++)
            ;
        int m = rand.nextInt(max);
        return m;
    }

    //新手领取
    protected void claimNewbieGift() {
        // Claims the newbie gift through the shared request queue, sending user_id and the
        // giftStatus that loadGiftStatus stored. The status handling and the reward popup follow
        // the same pattern as claimSign.
        String url = ApiUrls.indexBaseUrl + "NewAdd/gift";
        StringRequest request = new StringRequest(Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                handleResponse(s);
            }

            public void handleResponse(String response) {
                System.out.println("欢迎礼包点击///"
                        + ResponseParser.decode(response));
                Gson codec = new Gson();
                Publicmodel publicmodel = codec.fromJson(
                        ResponseParser.decode(response),
                        Publicmodel.class);
                if (publicmodel.getStatus().equals("1")) {
                    //欢迎礼包领取成功提示
                    Toast.makeText(MainActivity.this, "领取成功，10u币已到账", Toast.LENGTH_LONG).show();
                    hideNewbieView();
                    LayoutInflater mLayoutInflater = LayoutInflater.from(MainActivity.this);
                    View view = mLayoutInflater.inflate(R.layout.floatviewbig, null);
                    TextView title = (TextView) view.findViewById(R.id.hongbao_text);
                    title.setText("10u币已到账！");
// 使用PopuWindow显示
                    WindowManager wm = getWindowManager();
                    int width = wm.getDefaultDisplay().getWidth() / 3;
                    int height = wm.getDefaultDisplay().getHeight() / 5;

// 创建PopuWindow对象
                    rewardPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

// 设置动画效果
                    rewardPopup.setAnimationStyle(R.style.MyDialog);

// 设置popuWindow窗口显示的位置
                    rewardPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
                    view.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View arg0, MotionEvent arg1) {
                            if (rewardPopup != null && rewardPopup.isShowing()) {
                                rewardPopup.dismiss();
                                rewardPopup = null;
                            }

                            return false;
                        }

                    });

                } else if (publicmodel.getStatus().equals("2")) {
                    Toast.makeText(MainActivity.this,
                            "领取失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                System.out.println("欢迎礼包点击error///" + arg0);
            }
        }) {
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("user_id", userId);
                map.put("gift_status", giftStatus);
                return map;
            }
        };
        Myapplication.getRequestQueue().add(request);

    }

    //隐藏新手礼包
    protected void hideNewbieView() {
        // The overlay is only set to GONE and is not removed from the WindowManager, so it stays
        // attached but invisible. The null checks make this a no-op if the overlay was never
        // shown.
        if (giftWindowManager != null && giftView != null) {
            if (giftView.isShown()) {
                giftView.setVisibility(View.GONE);
            }
        }
    }

    //隐藏签到礼包
    protected void hideSignView() {
        // Same as hideNewbieView, for the sign-in overlay.
        if (signWindowManager != null && signView != null) {
            if (signView.isShown()) {
                signView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set only when an overlay is shown. The hide methods check them for null before use.
     */
    private WindowManager giftWindowManager, signWindowManager;
    private View giftView, signView;

    /**
     * Static helper that attaches arguments to a fragment. The bundle is built only from the
     * static userId and currentCategoryId, under "user_id" and "contentname", so it reflects the
     * category chosen most recently in the drawer.
     */
    public static Fragment withCategoryArgs(String id, Fragment f, int i) {
        Bundle b = new Bundle();
        b.putString("user_id", userId);
        b.putString("contentname", currentCategoryId);
        f.setArguments(b);
        System.out.println("分类。。。。。。" + currentCategoryId);
        return f;
    }

    /**
     * Builds the same bundle as withCategoryArgs.
     */
    public static Fragment withArgs(Fragment f, int i) {
        Bundle b = new Bundle();
        b.putString("user_id", userId);
        b.putString("contentname", currentCategoryId);
        f.setArguments(b);
        return f;
    }

    /**
     * A new item (requestNewProject with result 1002) or an edit (request code 1 with result
     * requestEditEvent) makes all four list fragments reload for currentCategoryId through their
     * static listeners. Each listener must already be published, or the call fails. The update
     * permission code re-runs checkUpdate. Ads reload after every result, whatever the codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestNewProject) {
            if (resultCode == 1002) {
                System.out.println("新建返回");
                currentListener = ReminderFragment2.state;//获取fragment实例
                eventListener = ReminderFragment.mainCallbacks; //获取事件更新实例
                hardwareListener = FriendListFragment.refreshListener; //获取硬件更新实例
                backupListener = CustomerListFragment.refreshListener; //获取备忘更新实例
                currentListener.onCategorySelected(currentCategoryId);
                eventListener.onCategorySelected(currentCategoryId);
                hardwareListener.onCategorySelected(currentCategoryId);
                backupListener.onCategorySelected(currentCategoryId);
            }
        } else if (requestCode == 1) {
            if (resultCode == requestEditEvent) {
                System.out.println(
                        "\u4fee\u6539\u8fd4\u56de\u4e8b\u4ef6vvvvvvvvvvvvvvvvvvvvvvvv\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001");
                currentListener = ReminderFragment2.state;//获取fragment实例
                eventListener = ReminderFragment.mainCallbacks; //获取事件更新实例
                hardwareListener = FriendListFragment.refreshListener; //获取硬件更新实例
                backupListener = CustomerListFragment.refreshListener; //获取备忘更新实例
                currentListener.onCategorySelected(currentCategoryId);
                eventListener.onCategorySelected(currentCategoryId);
                hardwareListener.onCategorySelected(currentCategoryId);
                backupListener.onCategorySelected(currentCategoryId);
            }
        } else if (requestCode == UpdateHelper.permissionRequestCode) {
            checkUpdate();
        }
        //重新加载广告
        loadAds();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to UpdateHelper, which handles the permissions its
        // update flow asked for.
        UpdateHelper.handlePermissions(requestCode, permissions, grantResults, this, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread for IntWithFlag posts while this activity is registered, from
     * onCreate until onDestroy. Only the values 17 and 0 are told apart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitappEvent(IntWithFlag mIntWithFlag) {
        if (mIntWithFlag.getValue() == 17) {


        } else if (mIntWithFlag.getValue() == 0) {

        }
    }

    /**
     * Sends the installed versionName and compares it with ud_num of the first entry in the reply.
     * Any difference, higher or lower, starts UpdateHelper, with status "1" passing true for the
     * first flag. Example: installed "1.2" with "1.3" from the server starts an update, and so
     * does "1.1". The reply is parsed directly, without ResponseParser.decode.
     */
    private void checkUpdate() {
        final String versionName = getVersionName(MainActivity.this);
        String indexUrl = ApiUrls.indexBaseUrl;
        String url = indexUrl + "Main/appup";
        StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                handleResponse(s);
            }

            public void handleResponse(String response) {
                System.out.println("================================" + response);
                Gson codec = new Gson();
                updatamodel updatamodel = codec.fromJson(response,
                        updatamodel.class);
                String versioncode = updatamodel.getText().get(0).getUd_num();
                String versioncontent = updatamodel.getText().get(0).getUd_content();
                System.out.println(versionName + "<<<<\u66f4\u65b0<<<<<<<<<>>>>>>>>>>>>>" + updatamodel);
                if (!versionName.equals(versioncode)) {
                    if (updatamodel.getText().get(0).getStatus().equals("1")) {
                        String apkUrl = ApiUrls.baseUrl + "Main/updateapp";
                        UpdateHelper.startUpdate(MainActivity.this, null, versioncode, versioncode, versioncontent, apkUrl, true, false);
                    } else {
                        String apkUrl = ApiUrls.baseUrl + "Main/updateapp";
                        UpdateHelper.startUpdate(MainActivity.this, null, versioncode, versioncode, versioncontent, apkUrl, false, false);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                String ud_num = getVersionName(MainActivity.this);
                map.put("ud_num", ud_num);
                return map;
            }
        };
        Myapplication.getRequestQueue().add(request);
    }

    /**
     * Returns the versionName for the hard-coded package name. It gives "" when the name is empty
     * or null, or when the lookup throws, because the variable starts as "" and the catch only
     * prints the stack trace.
     */
    private String getVersionName(Context context) {
        String apkversioncode="";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo("com.example.utx", 0);
            apkversioncode= packageInfo.versionName;
            if(TextUtils.isEmpty(apkversioncode)){
                return  "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apkversioncode;
    }

    /**
     * Both are assigned in bindViews and later filled or hidden by the loadAds response handler.
     */
    LinearLayout adLayout;
    private MarqueeView adMarquee;    //跑马灯控件
    private TextView leftShowText;

    /**
     * Clears all four tab backgrounds, then highlights one: 0 "我的", 1 "小数据", 2 undone, 3 events.
     * The drawer opener leftShowImage is visible only on index 3, so the drawer button appears
     * only on the event tab. Any other index leaves no tab highlighted.
     */
    private void highlightMenu(int i) {
        myselfButton.setBackgroundResource(R.drawable.menubgnochose);
        xiaoshujuMenu.setBackgroundResource(R.drawable.menubgnochose);
        noFinishMenu.setBackgroundResource(R.drawable.menubgnochose);
        eventMenu.setBackgroundResource(R.drawable.menubgnochose);
        leftShowImage.setVisibility(View.GONE);

        if (i == 0) {
            myselfButton.setBackgroundResource(R.drawable.menubg);
        } else if (i == 1) {
            xiaoshujuMenu.setBackgroundResource(R.drawable.menubg);
        } else if (i == 2) {
            noFinishMenu.setBackgroundResource(R.drawable.menubg);
        } else if (i == 3) {
            eventMenu.setBackgroundResource(R.drawable.menubg);
            leftShowImage.setVisibility(View.VISIBLE);
        }
    }

    public static void onAdClicked(Context context, String msg, String urlStr, String advId) {
        System.out.println(urlStr + "广告通知点击、、、、" + msg + "//////////" + advId);
        logAdClick(advId);
        if (urlStr.startsWith("http") || urlStr.startsWith("https")) {
            System.out.println("1111111111111");
            Uri uri = Uri.parse(urlStr);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            // 调用PingHost方法判断是否是合法的域名
            if (PingHelper.pingHost(urlStr)) {
                Uri uri = Uri.parse("http://" + urlStr);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
    }

    /**
     * Posts user_id and the ad id as pid to the ad click log. The reply is only printed and errors
     * are ignored. Being static, it reads the static userId set by the last MainActivity instance.
     */
    private static void logAdClick(final String advId) {
        StringRequest stringRequest = new StringRequest(Method.POST, "http://app.example/Image/ads_logs",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        handleResponse(s);
                    }

                    public void handleResponse(String response) {
                        System.out.println("////广告点击日志" + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", userId);
                map.put("pid", advId);
                return map;
            }
        };
        Myapplication.getRequestQueue().add(stringRequest);
    }
}
