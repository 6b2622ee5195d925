/*
 * Supplies the pages of the collection pager. Each position gets a new CollectionFragment built
 * with the position plus one, and each page title comes from the fixed titles array.
 */
package com.ralbefen.exam.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralbefen.exam.exercise.CollectionFragment;

public class CollectionPagerAdapter extends FragmentPagerAdapter {

	private final String[] titles = { "章节", "科目", "题型" };
	final CollectionActivity activity;

	public CollectionPagerAdapter(CollectionActivity collectionactivity, FragmentManager fragmentmanager) {
		super(fragmentmanager);
		activity = collectionactivity;
	}

	/**
	 * Positions 0, 1 and 2 map to CollectionFragment arguments 1, 2 and 3, so position 2 builds
	 * CollectionFragment(3). Any other position returns null, but getCount reports 3, so the pager
	 * asks only for 0 to 2.
	 */
	public Fragment getItem(int i) {
		CollectionFragment collectionFragment;
		switch (i) {
		default:
			collectionFragment = null;
			break;

		case 0:
			collectionFragment = new CollectionFragment(1);
			break;

		case 1:
			collectionFragment = new CollectionFragment(2);
			break;

		case 2:
			collectionFragment = new CollectionFragment(3);
			break;
		}

		return collectionFragment;
	}

	/**
	 * The count comes from the titles array, so adding a title needs a matching case in getItem.
	 */
	public int getCount() {
		return titles.length;
	}

	public CharSequence getPageTitle(int i) {
		return titles[i];
	}
}
