/*
 * Binds a strip of menu cells, each showing a title and size from its map. The last position is
 * always rendered as an add cell, and the selectIndex position is rendered highlighted. getView
 * sets every colour and visibility in each branch, because a recycled view carries over whatever
 * state the previous position left.
 */
package com.example.utx.publicsentiment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.utx.R;
import com.example.utx.iconfont.IconView;

import java.util.ArrayList;
import java.util.HashMap;

public class HorizontalListViewAdpater extends BaseAdapter{
	private ArrayList<HashMap<String, String>> arrayList;
	private Context context;
	private ListView horizontalListView;
	protected int selectIndex;
	/**
	 * getView compares selectIndex with each position; a value of -1 or one past the list
	 * highlights nothing.
	 */
	public HorizontalListViewAdpater(Context context,ArrayList<HashMap<String, String>> arrayList,int selectIndex,ListView horizontalListView) {
		this.arrayList=arrayList;
		this.context=context;
		this.horizontalListView=horizontalListView;
		this.selectIndex=selectIndex;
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
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.horizontallistview_item, null);
		}
		LinearLayout horizontalListview_linnerss=(LinearLayout) convertView.findViewById(R.id.horizontalListview_linnerss);
		TextView horizontalListview_title=(TextView) convertView.findViewById(R.id.horizontalListview_title);
		TextView horizontalListview_titlesize=(TextView) convertView.findViewById(R.id.horizontalListview_titlesize);
		IconView yqmenuadd=(IconView) convertView.findViewById(R.id.yqmenuadd);
		HashMap<String, String> hashMap=arrayList.get(position);
		
		horizontalListview_title.setText(hashMap.get("title"));
		horizontalListview_titlesize.setText(hashMap.get("size"));
	
		// The last-position check comes first, so it wins over selection. With five items and
		// selectIndex 4, position 4 shows the add icon and no cell is highlighted. With
		// selectIndex 2, position 2 is highlighted and position 4 is the add cell.
		if (position==arrayList.size()-1) {
			horizontalListview_title.setTextColor(Color.WHITE);
			horizontalListview_titlesize.setTextColor(Color.WHITE);
			// Both texts are hidden here, so only the add icon shows on the top_color background.
			horizontalListview_linnerss.setBackgroundResource(R.color.top_color);
			yqmenuadd.setVisibility(View.VISIBLE);
			horizontalListview_title.setVisibility(View.GONE);
			horizontalListview_titlesize.setVisibility(View.GONE);
		}
		else if (selectIndex==position) {	
			horizontalListview_title.setTextColor(Color.WHITE);
			horizontalListview_title.setBackgroundResource(R.color.menudown);
			horizontalListview_titlesize.setBackgroundResource(R.color.menudown);
			horizontalListview_titlesize.setTextColor(Color.WHITE);
			horizontalListview_linnerss.setBackgroundResource(R.color.menudown);
			yqmenuadd.setVisibility(View.GONE);
			horizontalListview_title.setVisibility(View.VISIBLE);
			horizontalListview_titlesize.setVisibility(View.VISIBLE);
		}
		else {
			// Unselected cells reset every background to top_color, so a recycled view that was
			// highlighted loses its highlight.
			horizontalListview_title.setBackgroundResource(R.color.top_color);
			horizontalListview_titlesize.setBackgroundResource(R.color.top_color);
			horizontalListview_linnerss.setBackgroundResource(R.color.top_color);
			horizontalListview_title.setTextColor(Color.WHITE);
			horizontalListview_titlesize.setTextColor(Color.WHITE);
			yqmenuadd.setVisibility(View.GONE);  
			horizontalListview_title.setVisibility(View.VISIBLE);
			horizontalListview_titlesize.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
