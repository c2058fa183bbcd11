/*
 * A screen with no layout that checks the permissions passed in its intent and finishes at once
 * with a result code. The code is granted when none are missing or the user grants them all, and
 * denied otherwise. Callers start it through startForResult, which packs the names under
 * EXTRA_PERMISSIONS.
 */
package com.example.utx;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.example.utx.permission.PermissionsChecker;

/**
 * 权限获取页面: asks for the permissions its caller lacks and answers the caller's
 * startActivityForResult with PERMISSIONS_GRANTED (0) or PERMISSIONS_DENIED (1).
 * SplashActivity ends the app on 1 and starts its countdown otherwise.
 */
public class PermissionsActivity extends Activity {

    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝

    /**
     * This screen's own code for requestPermissions, checked in onRequestPermissionsResult. It is
     * unrelated to the caller's requestCode.
     */
    private static final int PERMISSION_REQUEST_CODE = 0; // 系统权限管理页面的参数
    private static final String EXTRA_PERMISSIONS = "com.example.utx.permission.extra_permission"; // 权限参数

    // 启动当前权限页面的公开接口
    public static void startForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // Missing extras become an empty array, so the checks below never receive null.
        if (permissions == null) {
            permissions = new String[0];
        }
        if (new PermissionsChecker(this).hasDenied(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        } else {
            allPermissionsGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, which the system gives when the request is interrupted, counts as
        // a denial.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && hasAllPermissionsGranted(grantResults)) {
            allPermissionsGranted();
        } else {
            setResult(PERMISSIONS_DENIED);
            finish();
        }
    }

    // 全部权限均已获取
    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    // 含有全部的权限
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            // One denial among several grants is enough to report PERMISSIONS_DENIED.
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
