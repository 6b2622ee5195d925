/*
 * Holds the row views that CourseAdapter finds once per inflated row and then reuses.
 */
package com.ralbefen.exam.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class CourseViewHolder {
	
	LinearLayout sectionLayout;
	TextView sectionText;
	TextView sectionDay;
	
	LinearLayout courseLayout;
	TextView titleView;		
}
