/*
 * Caches one card row's indicator view so QuestionCardAdapter can rebind recycled rows without
 * looking the view up again.
 */
package com.ralbefen.exam.activity;

import com.ralbefen.exam.widget.TextViewWithCircularIndicator;

class CardViewHolder {
	
	TextViewWithCircularIndicator text;
	final QuestionCardAdapter adapter;
	
	CardViewHolder(QuestionCardAdapter adapter){
		super();
		this.adapter = adapter;
	}

}
