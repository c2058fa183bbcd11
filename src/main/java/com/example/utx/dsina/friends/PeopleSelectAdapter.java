/*
 * Feeds a ListView of people with a check box per row and remembers which rows are checked in
 * checkedPositions, keyed by position. Each getView inflates a fresh row, hooks the check box to
 * update the map, then restores the box from the map so scrolling keeps selections.
 */
package com.example.utx.dsina.friends;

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

public class PeopleSelectAdapter extends BaseAdapter {
	Context context;
	ArrayList<HashMap<String, Object>> items;
	/**
	 * Holds only checked positions, each mapped to true: checking rows 0 and 2 gives {0=true,
	 * 2=true}, and unchecking 0 leaves {2=true}. Keys are indices into items.
	 */
	public HashMap<Integer, Boolean> checkedPositions = new HashMap<Integer, Boolean>();

	public PeopleSelectAdapter(Context context,
			ArrayList<HashMap<String, Object>> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(
				R.layout.listviewpeople_item, null);
		TextView tv = (TextView) convertView
				.findViewById(R.id.friend_username);
		tv.setText((String) items.get(position).get("np_name"));
		TextView tv1 = (TextView) convertView.findViewById(R.id.friend_id);
		tv1.setText((String) items.get(position).get("np_phone"));
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.selected);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					checkedPositions.put(position, isChecked);
				} else {
					checkedPositions.remove(position);
				}
			}
		});
		// The listener is already attached, so restoring a checked box fires it and re-puts the
		// same entry.
		checkBox.setChecked(checkedPositions.get(position) != null ? true
				: false);
		return convertView;
	}

}
