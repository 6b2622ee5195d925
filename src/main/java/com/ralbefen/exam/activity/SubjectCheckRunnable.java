package com.ralbefen.exam.activity;

import java.util.ArrayList;

import com.ralbefen.exam.model.ItemInfo;
import com.ralbefen.exam.update.QuestionBankLoader;

class SubjectCheckRunnable implements Runnable {
	final MajorActivity activity;

	SubjectCheckRunnable(MajorActivity majorActivity) {
		activity = majorActivity;
	}

	public void run() {
		ArrayList sorts = new ArrayList();
		int count = QuestionBankLoader.loadSorts(sorts);
		if (count > 0) {
			for (int i = 0; i < sorts.size(); i++)
				if (QuestionBankLoader.loadQuestionBank(activity.majors,
						(ItemInfo) sorts.get(i)) < 0) {
					activity.handler.sendEmptyMessage(105);
					return;
				}
			activity.handler.sendEmptyMessage(100);
		} else {
			activity.handler.sendEmptyMessage(105);
		}
	}
}
