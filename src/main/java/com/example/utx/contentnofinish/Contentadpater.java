/*
 * Renders a list of string maps, keyed by "id", "et_name", "et_ferquency" and "ettime", as
 * checkable rows. It also records in the public state map which row positions are checked, and the
 * hosting fragment reads and edits that same map. A position counts as checked when it is present
 * as a key, and unchecked when it is absent, so callers test for a non-null value rather than for
 * true.
 */
package com.example.utx.contentnofinish;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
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

public class Contentadpater extends BaseAdapter{


	private ArrayList<HashMap<String, String>> arrayList;
	private Context context;
	/**
	 * Only checked positions are stored; unchecking removes the key instead of storing false, so
	 * size() equals the number of checked rows.
	 */
	public HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();

	public Contentadpater(Context context,ArrayList<HashMap<String, String>> arrayList) {
		this.arrayList = arrayList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; a new row is inflated only when the list has none to
		// hand back.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.contentnofinish_other,null);
		}
		TextView  id = (TextView) convertView.findViewById(R.id.content_id);
		TextView time = (TextView) convertView.findViewById(R.id.nofinish_time);
		TextView name = (TextView) convertView.findViewById(R.id.nofinsh_name);
		CheckBox  checkBox = (CheckBox) convertView.findViewById(R.id.nifinsh_check);
		TextView  frequency = (TextView) convertView.findViewById(R.id.nofinish_frequency);
		Drawable drawable = context.getResources().getDrawable(R.drawable.checkbox_style);
		Activity  activity = (Activity) context;
		Display display = activity.getWindowManager().getDefaultDisplay();
		int x = display.getWidth();
		int y = display.getHeight();
		System.out.println("、、、、、、、、、、、、、、、、、、、、、屏幕的分辨率"+y+"??"+x);
		// The checkbox icon size depends on screen width: a 1080-pixel-wide display gets 60x60
		// bounds, a 720-wide one 30x30. The bounds must be set here because setCompoundDrawables
		// uses the drawable's existing bounds.
		if(x>=1080){
			drawable.setBounds(0, 0, 60, 60);
		}else{
			drawable.setBounds(0, 0, 30, 30);
		}
		checkBox.setCompoundDrawables(drawable,null, null, null);
		HashMap<String, String> map = arrayList.get(position);
		// Only three fixed frequency values map to a reminder label; any other value gives empty
		// text.
		if(map.get("et_ferquency").equals("每天")){
			frequency.setText("每天提醒，");
		}else if(map.get("et_ferquency").equals("每周")){
			frequency.setText("每周提醒，");
		}else if(map.get("et_ferquency").equals("每年")){
			frequency.setText("每年提醒，");
		}else{
			frequency.setText("");
		}

		// The frequency view is hidden only for an exactly empty value; an unrecognised non-empty
		// value leaves it visible but blank.
		if(map.get("et_ferquency").equals("")){
			frequency.setVisibility(View.GONE);
		}else{
			frequency.setVisibility(View.VISIBLE);
		}

		id.setText(map.get("id"));
		time.setText(map.get("ettime"));
		name.setText(map.get("et_name"));
		
		// The listener is replaced before setChecked below, so when a recycled row changes state
		// it writes to this row's position, not the one the view last showed.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					System.out.println("checketaldasodpjasd////////////"+id.getText().toString());
					state.put(position, isChecked);
				} else {
					
					state.remove(position);
				}
				
			}
		});
		
		// The checkbox is restored from state: a present key means checked.
		checkBox.setChecked(state.get(position) == null ? false : true);
		return convertView;
	}


	
	// 获取当前各项的选中状态
    public HashMap<Integer, Boolean> getIsSelected() {  
        // Returns the live map, not a copy, so select-all edits made by the fragment appear after
        // notifyDataSetChanged.
        return state;  
    }   
	
}
