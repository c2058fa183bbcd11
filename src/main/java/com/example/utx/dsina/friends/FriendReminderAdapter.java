/*
 * Feeds a ListView of friend reminders held as string maps, showing name, phone, a data field and
 * an id in each row. Each row's image gets a FriendReminderClickListener bound to that position
 * and id view; the reminder classes later remove completed entries from items and refresh this
 * adapter.
 */
package com.example.utx.dsina.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.utx.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FriendReminderAdapter extends BaseAdapter {
	/**
	 * Used by the reminder listeners for preferences, dialogs, toasts and request queues.
	 */
	Context context;
	/**
	 * Shared by reference with the caller; removals by the reminder response listeners show up
	 * there too.
	 */
	ArrayList<HashMap<String, String>> items;

	public FriendReminderAdapter(Context context,
			ArrayList<HashMap<String, String>> items) {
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
		if (convertView == null) {
			// 使用我们自己定义的xml文件
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_two1, null);
		}
		ImageView deletimg = (ImageView) convertView
				.findViewById(R.id.friend_delet1);// 删除图片
		final TextView tvid = (TextView) convertView
				.findViewById(R.id.frend_nameid1);// id
		TextView username = (TextView) convertView
				.findViewById(R.id.friend_username1);// 用户名称
		TextView data = (TextView) convertView.findViewById(R.id.friend_data1);
		TextView phone = (TextView) convertView.findViewById(R.id.friend_id1);// 手机号
		username.setText((String) items.get(position).get("np_name"));
		phone.setText((String) items.get(position).get("np_phone"));
		data.setText((String) items.get(position).get("data"));
		tvid.setText((String) items.get(position).get("id"));
		// Set anew on every call, so a recycled view always acts on the row it currently shows.
		deletimg.setOnClickListener(new FriendReminderClickListener(this,
				position, tvid));
		return convertView;
	}

}
