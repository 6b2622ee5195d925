package com.ralbefen.exam.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.t;

import com.ralbefen.exam.exercise.HistoryFragment;
import com.ralbefen.exam.exercise.RankingFragment;
import com.ralbefen.exam.exercise.StatisticsFragment;

public class MainPagerAdapter extends t {

	private final String[] tabTitles = new String[] { "学习跟踪", "练习记录","综合排名" };
	final MainActivity activity;

	public MainPagerAdapter(MainActivity mainActivity, n fm) {
		super(fm);
		activity = mainActivity;
	}

	@Override
	public Fragment a(int position) {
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
	public int b() {
		return tabTitles.length;
	}

	@Override
	public CharSequence c(int position) {
		return tabTitles[position];
	}
}
