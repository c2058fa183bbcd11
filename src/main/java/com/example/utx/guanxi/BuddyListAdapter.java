/*
 * Supplies an expandable list with group headings from a flat array of names and child rows from a
 * parallel two-dimensional array, where row g of the child array holds the entries shown under
 * heading g. The list widget asks for counts first. It then calls getGroupView and getChildView
 * for each visible row, and each of these reuses a recycled view when one is passed in and fills
 * its text from getGroup or getChild.
 */
package com.example.utx.guanxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.utx.R;
import com.example.utx.iconfont.IconView;

public class BuddyListAdapter extends BaseExpandableListAdapter {
	private String[] groupNames;

	private String[][] childNames;

	LayoutInflater inflater;

	private Context context;

	/**
	 * The two arrays must be parallel: childNames needs at least groupNames.length rows, or
	 * getChildrenCount throws for the extra group positions.
	 */
	public BuddyListAdapter(Context context, String[] groupNames,
			String[][] childNames) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.groupNames = groupNames;
		this.childNames = childNames;
	}

	// 获取指定的分组数据
	@Override
	public Object getGroup(int groupPosition) {
		return groupNames[groupPosition];
	}

	// 获取指定分组中的子选项的数据
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childNames[groupPosition][childPosition];
	}

	// 获取列表中有多少个分组
	@Override
	public int getGroupCount() {
		return groupNames.length;
	}

	// 获取第groupPosition个分组中的 子选项个数
	@Override
	public int getChildrenCount(int groupPosition) {
		return childNames[groupPosition].length;
	}

	/**
	 * Ids are plain positions, so child ids repeat across groups (child 0 of every group has id 0)
	 * and are unique only together with the group position.
	 */
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds(){
		return true;
	}

	// 分组的UI
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = inflater.inflate(R.layout.buddy_listview_group_item, null);
		}
		// The text view is looked up on every call because a recycled view may still show another
		// group's name.
		TextView mTextView = (TextView) v.findViewById(R.id.buddy_listview_group_name);
		mTextView.setText(getGroup(groupPosition).toString());
		IconView buddy_listview_image = (IconView)v.findViewById(R.id.buddy_listview_image);
		buddy_listview_image.setText("");
		mTextView.setHeight(50);
		
		if(!isExpanded){
			buddy_listview_image.setText("");
			mTextView.setHeight(50);
		}
		
		mTextView.setHeight(50);

		return v;
	}

	// 子选项的UI
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = inflater.inflate(R.layout.buddy_listview_child_item, null);
		}
		TextView mTextView = (TextView) v.findViewById(R.id.buddy_listview_child_nick);
		mTextView.setText(getChild(groupPosition, childPosition).toString());
		return v;
	}
 
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
