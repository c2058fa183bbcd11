/*
 * Checks runtime permissions against the application context. hasDenied returns true as soon as
 * any given permission is denied, and false when all are granted or none are passed.
 */
package com.example.utx.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

//运行时权限检测类
public class PermissionsChecker {
	private final Context appContext;

	public PermissionsChecker(Context context) {
		// Only the application context is kept, so the checker holds no reference to a caller's
		// Activity.
		appContext=context.getApplicationContext();
	}

	/**判断集合是否至少有一个权限未被授权
	  */
	public boolean hasDenied(String... permissions) {
		for (String permission:permissions)
		{
			if (isDenied(permission))
			{
				return true;
			}
		}
		return false;
	}

	/**判断当前权限是否未被授权
	 */
	private boolean isDenied(String permission) {
		return ContextCompat.checkSelfPermission(appContext,permission) == PackageManager.PERMISSION_DENIED;
	}
}
