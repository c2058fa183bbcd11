/*
 * Backs a contact list whose group headers can be pinned, implementing both the expandable-list
 * adapter contract and the pinned-header callbacks of PinnedHeaderExpandableListView. Each child
 * is a string array whose slot 0 is shown as the name and slot 1 as the phone text. The list view
 * passed in is kept so the pinned-type query can ask whether a group is expanded. A per-group
 * header state map is written and read back by the view through setHeaderState and getHeaderState.
 */
package com.example.utx.guanxi;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.utx.R;

public class PinnedContactAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderAdapter{

	// 存放分组的名称
	private String[] groupNames;
	// 存放组中的数据项
	private String[][][] childData;
	// 上下文
	private Context context;

	private LayoutInflater inflater;// 将xml中的布局文件转换成view对象
	private PinnedHeaderExpandableListView listView;

	/**
	 * Holds the state last stored for each group position; a group that was never set reads as 0
	 * in getHeaderState.
	 */
	private SparseIntArray headerStates = new SparseIntArray();

	public PinnedContactAdapter(String[][][] childData, String[] groupNames,
			Context context, PinnedHeaderExpandableListView listView) {
		this.groupNames = groupNames;
		this.childData = childData;
		this.context = context;
		this.listView = listView;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Returns the whole String[] for the child, not a single field of it.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return childData[groupPosition][childPosition];
	}

	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflateChildView();
		}
		TextView childName= (TextView) convertView.findViewById(R.id.childto);
		TextView childTel= (TextView) convertView.findViewById(R.id.phone_call);
		childName.setText(childData[groupPosition][childPosition][0]);
		childTel.setText(childData[groupPosition][childPosition][1]);
		return convertView;
	}
	//取得组下孩子个数
	public int getChildrenCount(int groupPosition) {
		return childData[groupPosition].length;
	}
	
	public Object getGroup(int groupPosition) {
		return groupNames[groupPosition];
	}
	//获取联系人总共组数
	public int getGroupCount() {
		return groupNames.length;
	}

	public long getGroupId(int groupPosition) {
		return 0;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflateGroupView();
		}
		ImageView groupIcon = (ImageView) convertView.findViewById(R.id.groupIcon);
		if (isExpanded) {
			groupIcon.setImageResource(R.drawable.putdown);
		} else {
			groupIcon.setImageResource(R.drawable.putoff);
		}
		TextView groupTo= (TextView) convertView.findViewById(R.id.groupto);
		groupTo.setText(groupNames[groupPosition]);
		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private View inflateChildView() {
		return inflater.inflate(R.layout.child, null);
	}

	private View inflateGroupView() {
		return inflater.inflate(R.layout.group, null);
	}

	@Override
	public int getPinnedViewType(int groupPosition, int childPosition) {
		// Checks run in order, so the last child of a group yields 2 before anything else. For a
		// group with no children, a header query (childPosition -1) also yields 2, since -1 equals
		// 0 - 1. A header of a collapsed group yields 0, and every other position yields 1.
		// Example: a group with 3 children gives 2 at child 2 and 1 at children 0 and 1.
		if(childPosition==getChildrenCount(groupPosition)-1){
			return 2;
		}if (childPosition == -1&&!listView.isGroupExpanded(groupPosition)) {
			return 0;
		}
		return 1;
	}

	@Override
	public void configurePinnedHeader(View header, int groupPosition, int childPosition, int alpha) {
		String groupName = groupNames[groupPosition];
		TextView headerTextView=(TextView)header.findViewById(R.id.groupto);
		headerTextView.setText(groupName);
	}

	@Override
	public void setHeaderState(int groupPosition, int state) {
		headerStates.put(groupPosition, state);
	}

	@Override
	public int getHeaderState(int groupPosition) {
		if (headerStates.indexOfKey(groupPosition) >= 0)
			return headerStates.get(groupPosition);
		else
			return 0;
	}
}
