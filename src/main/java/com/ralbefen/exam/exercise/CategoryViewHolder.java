package com.ralbefen.exam.exercise;

import com.ralbefen.exam.widget.TextViewWithTypeface;

class CategoryViewHolder {

	final CategoryAdapter adapter;

	CategoryViewHolder(CategoryAdapter paramQuestionAdapter) {
		adapter = paramQuestionAdapter;
	}

	public TextViewWithTypeface titleView;
}
