/*
 * Caches the four text views of a history row (title, current index, total and time) so reused
 * rows skip findViewById.
 */
package com.ralbefen.exam.exercise;

import android.widget.TextView;

import com.ralbefen.exam.widget.TextViewWithTypeface;

class HistoryViewHolder {
    TextViewWithTypeface titleView;
    TextView currentView;
    TextView totalView;
    TextView timeView;
    final HistoryAdapter adapter;

    HistoryViewHolder(HistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
