/*
 * Caches a collection row's title view in the row's tag, so reused rows skip findViewById.
 */
package com.ralbefen.exam.exercise;

import com.ralbefen.exam.widget.TextViewWithTypeface;

class CollectionViewHolder {
    TextViewWithTypeface titleView;
    final CollectionAdapter adapter;

    CollectionViewHolder(CollectionAdapter adapter) {
        this.adapter = adapter;
    }
}
