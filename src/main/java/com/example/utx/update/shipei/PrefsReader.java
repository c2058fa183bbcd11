/*
 * Reads an integer setting, returning def when the key is absent.
 */
package com.example.utx.update.shipei;

//这是读取配置文件的工具类
public class PrefsReader {
    public static int getPrefInt(String key, int def) {
        return PrefsHolder.preferences.getInt(key, def);
    }


}
