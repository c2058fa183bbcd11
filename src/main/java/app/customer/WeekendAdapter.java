/*
 * List adapter that shows one checkbox row per map in the list, labelled with its "weekend" value.
 * It records which positions are checked in a shared map. The map, not the row views, holds the
 * checked state, so recycled views are re-checked from it each time a row is drawn.
 */
package app.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.utx.R;

import java.util.ArrayList;
import java.util.HashMap;

public class WeekendAdapter extends BaseAdapter {
    /**
     * Holds a key only for checked positions, always with the value true; unchecking removes the
     * key, so callers can read the keys as the selection.
     */
    public HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>() ;

    private Context mContext;
    private ArrayList<HashMap<String, String>> mList;

    public WeekendAdapter(Context context, ArrayList<HashMap<String, String>> mList) {
        mContext = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.weekend_item, null);
        }
        // The text and checkbox are looked up again on every call, because a recycled view may
        // belong to another position.
        CheckBox checkBox = (CheckBox) (convertView.findViewById(R.id.weekenditemchoose));
        TextView textView = (TextView) convertView.findViewById(R.id.weekend_name);
        textView.setText(mList.get(position).get("weekend"));
        //监听事件
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    isSelected.put(position, b) ;
                else
                    isSelected.remove(position) ;
            }
        });
        // A missing key means unchecked, so positions never touched show unchecked.
        if (isSelected.get(position) == null) {
            checkBox.setChecked(false) ;
        } else {
            checkBox.setChecked(true) ;
        }
        return convertView;
    }
}
