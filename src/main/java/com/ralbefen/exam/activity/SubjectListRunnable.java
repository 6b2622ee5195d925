/*
 * Loads the question-bank sorts, then each sort's bank into MajorActivity.majors. It reports the
 * result to the activity's handler as MSG_LIST_LOADED or MSG_LIST_FAILED.
 */
package com.ralbefen.exam.activity;

import java.util.ArrayList;

import com.ralbefen.exam.model.ItemInfo;
import com.ralbefen.exam.update.QuestionBankLoader;

class SubjectListRunnable implements Runnable {
	final MajorActivity activity;

	SubjectListRunnable(MajorActivity majorActivity) {
		activity = majorActivity;
	}

	public void run() {
		ArrayList sorts = new ArrayList();
		int count = QuestionBankLoader.loadSorts(sorts);
		// A count of zero or less counts as failure, and majors is never touched. The loop stops
		// at the first negative result: with three sorts where the second returns -1, the third is
		// never loaded and only MSG_LIST_FAILED is sent.
		if (count > 0) {
			for (int i = 0; i < sorts.size(); i++)
				if (QuestionBankLoader.loadQuestionBank(activity.majors,
						(ItemInfo) sorts.get(i)) < 0) {
					activity.handler.sendEmptyMessage(MajorActivity.MSG_LIST_FAILED);
					return;
				}
			activity.handler.sendEmptyMessage(MajorActivity.MSG_LIST_LOADED);
		} else {
			activity.handler.sendEmptyMessage(MajorActivity.MSG_LIST_FAILED);
		}
	}
}
