/*
 * Supplies the three wrong-answer tabs. Each has a fixed title and a new WrongFragment for its
 * category.
 */
package com.ralbefen.exam.activity;

import android.support.v4.app.Fragment;

import com.ralbefen.exam.exercise.WrongFragment;

public class WrongPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	private final String[] titles = { "章节", "科目", "题型" };
	final WrongActivity activity;

	public WrongPagerAdapter(WrongActivity wrongActivity, android.support.v4.app.FragmentManager fragmentmanager) {
		super(fragmentmanager);
		activity = wrongActivity;
	}

	public Fragment getItem(int i) {
		WrongFragment collectionFragment;
		// Position p maps to WrongFragment(p + 1), so position 0 gets category 1. getCount is 3,
		// so the pager never asks for the null default.
		switch (i) {
		default: 
			collectionFragment = null;
			break;
			
		case 0:
			collectionFragment = new WrongFragment(1);
			break;
			
		case 1:
			collectionFragment = new WrongFragment(2);
			break;
			
		case 2:
			collectionFragment = new WrongFragment(3);
			break;
		}
		
		return collectionFragment;
	}

	/**
	 * Tied to the titles array, so adding a tab needs both a title and a case in getItem.
	 */
	public int getCount() {
		return titles.length;
	}

	public CharSequence getPageTitle(int i) {
		return titles[i];
	}
}
