/*
 * Drives a home-screen widget whose list shows the current user's entries fetched from the server.
 * onUpdate reads the user id from the "test" preferences and POSTs it to Main/utxmain through the
 * shared Volley queue. On a reply it builds row maps (time, content, icon), decrypting flagged
 * names with the stored key and IV, and puts them in the static items list that UpdateService
 * reads through getItems. It then notifies the list, binds it to UpdateService and pushes the
 * layout with its click intents. onReceive handles icon broadcasts, which can open an activity and
 * refetch the rows, and row taps, which show the row's position.
 */
package com.example.utx.AppWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.crypto.AesCrypto;
import com.example.utx.usermodel.Allusermodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UtxWidgetProvider extends AppWidgetProvider {
    /**
     * Set in onUpdate and used later by the response callback, which runs after onUpdate has
     * returned.
     */
    private ComponentName componentName;
    private RemoteViews remoteViews;
    private static List<Allusermodel> userModels;
    /**
     * Static, and read by each request's getParams.
     */
    private static String userId;
    /**
     * Shared with UpdateService, whose row fill-in intents are merged into a template carrying
     * this action.
     */
    static String itemClickAction = "itemonclick";
    /**
     * Static so the rows outlive this receiver instance and reach UpdateService. It is null until
     * a response is parsed, then replaced by a new list on each one.
     */
    private static ArrayList<HashMap<String, String>> items;

    public UtxWidgetProvider() {
    }

    //更新Widget时调用
    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        //获得用户ID
        SharedPreferences prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        // An empty string is sent when no user id is stored.
        userId = prefs.getString("user_id", "");
        //获得ComponentName对象
        componentName = new ComponentName(context, UtxWidgetProvider.class);
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        //请求服务器数据
        String netAddress = ApiUrls.indexBaseUrl + "Main/utxmain";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, netAddress, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            private void handleResponse(String response) {
                // A body that is exactly the quoted string "1" leaves the rows and the widget as
                // they are.
                if (response.equals("\"1\"")) {
                } else {
                    //解析得到的json数据
                    userModels = (List<Allusermodel>) new Gson().fromJson(
                            ResponseParser.parse(response), new TypeToken<List<Allusermodel>>() {
                            }.getType());
                    // Each response gets a new list; a factory holding the previous one keeps it
                    // until its next onDataSetChanged.
                    items = new ArrayList<HashMap<String, String>>();
                    SharedPreferences prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE);
                    String aes = prefs.getString("aes", "");
                    String iv = prefs.getString("iv", "");

                    for (int i = 0; i < userModels.size(); i++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("time", userModels.get(i).getEt_time());
                        // Names flagged with "1" are decrypted with the key and IV from
                        // preferences. A null result puts placeholder text in the row instead.
                        if (userModels.get(i).getEt_aes().equals("1")) {
                            String title = AesCrypto.decryptString(userModels.get(i).getEt_name(), aes, iv);
                            if (title == null) {
                                map.put("content", "#数据已加密#");
                            } else {
                                map.put("content", title);
                            }
                        } else {
                            map.put("content", userModels.get(i).getEt_name());
                        }
                        map.put("icon", userModels.get(i).getIcon_code());
                        items.add(map);
                    }
                    //通知UpdateService集合中的数据发生了变化
                    Intent intent = new Intent(context, UpdateService.class);
                    // Tells factories already bound to each widget's list to call onDataSetChanged
                    // and re-read items. The new adapter binding itself reaches the host through
                    // updateAppWidget below.
                    for (int j = 0; j < appWidgetIds.length; j++) {
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds[j], R.id.widget_list);
                    }
                    // 为ListView指定Adapter对象
                    remoteViews.setRemoteAdapter(R.id.widget_list, intent);//第一个参数是widget布局中的ListView

                    //设置图标的点击事件和图片
                    Intent intent1 = new Intent();
                    // The icon sends a broadcast back to this provider, which onReceive matches by
                    // its "id:<viewId>" data.
                    remoteViews.setOnClickPendingIntent(R.id.icon_appwid, createClickIntent(context, R.id.icon_appwid));
                    remoteViews.setImageViewResource(R.id.icon_appwid, R.drawable.add_appwid);
                    // Sent back to this provider (an explicit intent: manifest receivers get no implicit
                    // broadcasts); mutable, as the rows' fill-in intents add their "position:<n>" data.
                    Intent listViewIntent = new Intent(itemClickAction);
                    listViewIntent.setClass(context, UtxWidgetProvider.class);
                    // Request code 1 keeps this distinct from the icon's intent, and
                    // FLAG_CANCEL_CURRENT replaces any earlier one.
                    PendingIntent listViewPendingIntent = PendingIntent.getBroadcast(context, 1, listViewIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
                    // 设置ListView Item的点击事件
                    remoteViews.setPendingIntentTemplate(R.id.widget_list, listViewPendingIntent);
                    //刷新
                    appWidgetManager.updateAppWidget(componentName, remoteViews);
                }
            }

            private PendingIntent createClickIntent(Context context, int viewId) {
                Intent intent = new Intent();
                intent.setClass(context, UtxWidgetProvider.class);
                intent.setAction("com.example.utx");
                // Data takes part in Intent equality, so each viewId yields its own PendingIntent;
                // for example, view 42 becomes "id:42".
                intent.setData(Uri.parse("id:" + viewId));
                // Immutable, since nothing needs to fill this intent in.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                return pendingIntent;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // 请求失败时不做处理
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("user_id", userId);
                return map;
            }
        };
        // The request runs asynchronously, so onUpdate returns before any rows exist, and a failed
        // request changes nothing.
        Myapplication.getRequestQueue().add(stringRequest);

    }

    //接收Broadcast消息
    @Override
    public void onReceive(final Context context, Intent intent) {
        // The base class first dispatches standard widget broadcasts, such as the update action,
        // to onUpdate; the custom actions are checked after that.
        super.onReceive(context, intent);
        Uri uri = intent.getData();
        int viewId = -1;
        System.out.println("item的点击事件、、、、、、、、、、");
        if (intent.getAction().equals("com.example.utx")) {
            if (uri != null) {
                // Parses the number after "id:", so "id:42" gives 42. Without data, viewId stays
                // -1 and matches no view.
                viewId = Integer.parseInt(uri.getSchemeSpecificPart());
            }
            // Only an icon tap opens the activity. NEW_TASK is needed because a receiver context
            // has no task of its own.
            if (viewId == R.id.icon_appwid) {//点击Widget的图标跳转到目标页面
                Intent intent1 = new Intent();
                intent1.setComponent(new ComponentName("com.example.utx", "com.example.utx.down.Newprojects"));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }
            //获得用户ID
            SharedPreferences prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE);
            // Any "com.example.utx" broadcast, icon or not, goes on to refetch the rows.
            userId = prefs.getString("user_id", "");
            //请求服务器数据
            String netAddress = ApiUrls.indexBaseUrl + "Main/utxmain";
            StringRequest stringRequest = new StringRequest(Request.Method.POST, netAddress, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    handleResponse(response);
                }

                private void handleResponse(String response) {
                    if (response.equals("\"1\"")) {
                    } else {
                        //解析得到的json数据
                        userModels = (List<Allusermodel>) new Gson().fromJson(
                                ResponseParser.parse(response), new TypeToken<List<Allusermodel>>() {
                                }.getType());
                        items = new ArrayList<HashMap<String, String>>();
                        SharedPreferences prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE);
                        String aes = prefs.getString("aes", "");
                        String iv = prefs.getString("iv", "");
                        for (int i = 0; i < userModels.size(); i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("time", userModels.get(i).getEt_time());
                            if (userModels.get(i).getEt_aes().equals("1")) {
                                String title = AesCrypto.decryptString(userModels.get(i).getEt_name(), aes, iv);
                                if (title == null) {
                                    map.put("content", "#数据已加密#");
                                } else {
                                    map.put("content", title);
                                }
                            } else {
                                map.put("content", userModels.get(i).getEt_name());
                            }
                            map.put("icon", userModels.get(i).getIcon_code());
                            items.add(map);

                            //通知widget更新数据
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                            // This sits inside the row loop, so the widgets are notified once per
                            // row, each time after that row is added; an empty reply notifies
                            // none.
                            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, UtxWidgetProvider.class));
                            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_list);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // 请求失败时不做处理
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();

                    map.put("user_id", userId);
                    return map;
                }
            };
            Myapplication.getRequestQueue().add(stringRequest);
        }else if(intent.getAction().equals(itemClickAction)){

            Toast.makeText(context, uri.getSchemeSpecificPart(), Toast.LENGTH_SHORT).show();
            System.out.println("item的点击事件、、、、、、、、"+uri.getSchemeSpecificPart());
        }
    }

    //删除一个Widget时调用
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    //删除最后一个Widget时调用
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    //第一次添加Widget时调用
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    /**
     * Returns the live list, not a copy, so the factory reads, and may clear, the same object this
     * provider fills.
     */
    public static ArrayList<HashMap<String, String>> getItems() {
        return items;
    }
}
