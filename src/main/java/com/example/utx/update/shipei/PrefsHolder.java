/*
 * Static slot PrefsReader reads; assign it before any read.
 */
package com.example.utx.update.shipei;

import android.content.SharedPreferences;

//存放读取配置所用的SharedPreferences
public class PrefsHolder{
    public static SharedPreferences preferences;
}
