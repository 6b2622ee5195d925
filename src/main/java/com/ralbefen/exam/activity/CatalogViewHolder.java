/*
 * Caches the serial and title views of one catalog row for reuse by CatalogAdapter.
 */
package com.ralbefen.exam.activity;

import android.widget.TextView;

class CatalogViewHolder {

	final CatalogAdapter adapter;
	public TextView title;
	public TextView serial;

	CatalogViewHolder(CatalogAdapter catalogadapter) {
		super();
		adapter = catalogadapter;
	}
}
