/*
 * Supplies the rows of the widget's list through a RemoteViewsService factory. The factory takes
 * the static row list that UtxWidgetProvider fills from each server response. It re-reads that
 * list whenever the provider calls notifyAppWidgetViewDataChanged, which arrives here as
 * onDataSetChanged, and turns each row map into a list-item RemoteViews. Each row gets a fill-in
 * intent with its position, which the host merges into the provider's pending intent template when
 * the row is tapped.
 */
package com.example.utx.AppWidget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.example.utx.R;

import java.util.ArrayList;
import java.util.HashMap;

public class UpdateService extends RemoteViewsService {

    @Override
    public void onStart(Intent intent, int startId) {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetListFactory(this.getApplicationContext(), intent);
    }

    class WidgetListFactory implements RemoteViewsFactory {
        private final Context context;
        private ArrayList<HashMap<String, String>> items;

        public WidgetListFactory(Context context, Intent intent) {
            this.context = context;
            // The provider assigns a new list on every response; onDataSetChanged takes it again.
            this.items = UtxWidgetProvider.getItems();
            // Prepares a Looper only if this thread has none, since preparing twice on one thread
            // throws.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        }

        @Override
        public void onCreate() {

        }

        @Override
        public void onDataSetChanged() {
            items = UtxWidgetProvider.getItems();
        }

        @Override
        public void onDestroy() {
            // 数据可能尚未加载
            if (items != null) {
                // This is the provider's own list object, so clearing it empties what getItems
                // returns until the next response assigns a new list.
                items.clear();
            }
        }

        @Override
        public int getCount() {
            System.out.println("封装的数组、、、、、、、" + this.items);
            // items is null until the first response has been parsed, and that case is shown as an
            // empty list.
            if (items == null)
                return 0;
            else
                return items.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // Guards positions outside the current list: with 3 rows, position 3 returns null.
            if (position < 0 || position >= items.size()) {
                return null;
            }
            HashMap<String, String> hm = items.get(position);
            RemoteViews rv = new RemoteViews(context.getPackageName(),
                    R.layout.widget_list_item);
            Intent fillInIntent = new Intent(UtxWidgetProvider.itemClickAction);
            fillInIntent.putExtra("position", position);
            // onReceive reads the row from the data's scheme-specific part, as it does "id:<viewId>".
            fillInIntent.setData(Uri.parse("position:" + position));
            // The fill-in intent is set on the whole row layout, so a tap anywhere on the row
            // sends it.
            rv.setOnClickFillInIntent(R.id.widget_list_item_layout, fillInIntent);

            // An empty time string hides the row's time line; any other value shows it.
            if (hm.get("time").equals("")) {
                rv.setViewVisibility(R.id.text_timelinner, View.GONE);
            } else {
                rv.setViewVisibility(R.id.text_timelinner, View.VISIBLE);
            }
            rv.setTextViewText(R.id.widget_list_item_tv, hm.get("content"));
            rv.setTextViewText(R.id.text_time, hm.get("time"));
            return rv;
        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions and hasStableIds is false, so a given id is not tied to the
            // same row across refreshes.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}
