/*
 * Service that takes an APK address from the "downLoadUrl" extra, downloads it through the system
 * DownloadManager into the app's external Downloads folder, and opens the package installer when
 * the download finishes. startDownload enqueues the request and registers
 * DownloadCompleteReceiver; the receiver looks up the finished download, resolves its file path,
 * starts the install and stops the service. The receiver field is shared with onDestroy, which
 * unregisters it.
 */
package com.example.utx.update.shipei;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.example.utx.R;

import java.io.File;

public class UpdateAppService extends Service {

    DownloadManager downloadManager;
    DownloadCompleteReceiver receiver;
    private void startDownload(String url){
        downloadManager = (DownloadManager)this.getSystemService(this.DOWNLOAD_SERVICE);
        // An empty address returns here, before receiver is created, so onDestroy has nothing to
        // unregister.
        if(TextUtils.isEmpty(url)){
            ToastHelper.showToast(this,"下载地址为空");
            return;
        }
        receiver = new DownloadCompleteReceiver();
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        //设置通知
        request.setTitle(getResources().getString(R.string.app_name)+".apk");
        //允许通过WiFi和移动网络下载，仅在下载过程中显示通知
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |DownloadManager.Request.NETWORK_MOBILE);
        // Notification visibility can only be set from API 11 onward.
        if (android.os.Build.VERSION.SDK_INT >= 11)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        request.setVisibleInDownloadsUi(true);

        // For an address whose path ends in /files/app-release.apk, the saved file is named
        // app-release.apk.
        String fileName = uri.getLastPathSegment();

        request.setDestinationInExternalFilesDir(this,Environment.DIRECTORY_DOWNLOADS,fileName);

        // The id returned by enqueue is not stored, so the receiver looks up whichever download id
        // each completion broadcast carries.
        downloadManager.enqueue(request);

        //注册广播接收器
        registerReceiver(receiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
    class DownloadCompleteReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager downloadManager1 =(DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())){
                DownloadManager.Query query = new DownloadManager.Query();
                // A broadcast without the id extra queries id 0.
                query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,0));
                Cursor cursor = downloadManager1.query(query);
                if(cursor.moveToFirst()){
                    String filePathUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    String filePath = null;
                    if(android.os.Build.VERSION.SDK_INT>23){
                        if(filePathUri!=null){
                            filePath=Uri.parse(filePathUri).getPath();
                        }
                    }else {
                        filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    }
                    if(filePath!=null && !TextUtils.isEmpty(filePath))
                        installApk(context,filePath);
                    // Runs whenever a row was found, whether or not the install started; stopping
                    // triggers onDestroy, which unregisters the receiver.
                    stopSelf();
                }

            }
        }

        /**
         * Returns true only after launching the installer for a non-empty regular file; otherwise
         * it returns false without starting anything.
         */
        private boolean installApk(Context context,String filePath){
            Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
            File file = new File(filePath);
            if(file.length()>0 && file.exists() && file.isFile()){
                if(android.os.Build.VERSION.SDK_INT>=24){
                    // setFlags replaces any earlier flags, so it comes before addFlags to keep
                    // both the read grant and the new-task flag.
                    installApkIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // started from a non-activity context, so a new task is required
                    installApkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // From API 24 a content URI is required; the authority is the package name
                    // plus ".provider" and must match a FileProvider declared in the manifest.
                    Uri apkUri = FileProvider.getUriForFile(context,context.getPackageName()+".provider",file);
                    installApkIntent.setDataAndType(apkUri,"application/vnd.android.package-archive");
                }else {
                    installApkIntent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
                    installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(installApkIntent);
                return true;
            }
            return false;
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String downUrl = intent.getStringExtra("downLoadUrl");
        startDownload(downUrl);
        // START_NOT_STICKY means the system does not recreate the service after killing it, so an
        // interrupted start is not retried.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if(receiver!=null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }
}
