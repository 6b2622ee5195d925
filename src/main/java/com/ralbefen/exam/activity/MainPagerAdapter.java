/*
 * Pager adapter for MainActivity's three tabs. Each position is paired with a new fragment from
 * getItem and a title from tabTitles.
 */
package com.ralbefen.exam.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralbefen.exam.exercise.HistoryFragment;
import com.ralbefen.exam.exercise.RankingFragment;
import com.ralbefen.exam.exercise.StatisticsFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The length of this array drives getCount, so its order must match the cases in getItem.
	 */
	private final String[] tabTitles = new String[] { "学习跟踪", "练习记录","综合排名" };
	final MainActivity activity;

	public MainPagerAdapter(MainActivity mainActivity, FragmentManager fm) {
		super(fm);
		activity = mainActivity;
	}

	@Override
	public Fragment getItem(int position) {
		// Positions 0 to 2 give the statistics, history and ranking fragments; any other position
		// returns null.
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new StatisticsFragment();
			break;
		case 1:
			fragment = new HistoryFragment();
			break;
		case 2:
			fragment = new RankingFragment();
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return tabTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles[position];
	}
}
