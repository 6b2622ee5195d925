/*
 * Shows a list of category titles, one per row, from the string list it is given. getView inflates
 * a new row only when no recycled view is passed in. It keeps the row's title view in a
 * CategoryViewHolder stored as the view's tag, so a reused row only has its text reset.
 */
package com.ralbefen.exam.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralbefen.exam.R;
import com.ralbefen.exam.widget.TextViewWithTypeface;

import java.util.List;

class CategoryAdapter extends BaseAdapter {

	final WrongFragment fragment;

	private Context context; // 运行上下文
	/**
	 * Each element is cast to String in getView, so the list must hold strings; getCount is its
	 * size.
	 */
	private List items; // 信息集合

	// 构造函数
	public CategoryAdapter(WrongFragment fragment, List items, Context context) {
		this.fragment = fragment;
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder = null;
		if (convertView == null) {
			//实例化一个LayoutInflater，用于获取布局文件
			convertView = LayoutInflater.from(context).inflate(R.layout.list_category_item, null);
			holder = new CategoryViewHolder(this);
			holder.titleView = (TextViewWithTypeface) convertView.findViewById(R.id.category_title);
			//重绘控件
			holder.titleView.requestLayout();
			//跟holder关联
			convertView.setTag(holder);
		} else {
			// A recycled row was built by the branch above, so its tag holds the holder set there.
			holder = (CategoryViewHolder) convertView.getTag();
		}
		//获取数据
		String title = (String)items.get(position);
		//填充数据
		holder.titleView.setText(title);
		return convertView;
	}
}
