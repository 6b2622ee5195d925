/*
 * Caches the title view of one category row so a recycled row needs no new view lookup.
 */
package com.ralbefen.exam.exercise;

import com.ralbefen.exam.widget.TextViewWithTypeface;

class CategoryViewHolder {

	final CategoryAdapter adapter;

	CategoryViewHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}

	public TextViewWithTypeface titleView;
}
