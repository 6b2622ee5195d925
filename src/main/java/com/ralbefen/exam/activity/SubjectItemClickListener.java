/*
 * List click handler that records the tapped course's id and description on MajorActivity and asks
 * for confirmation before downloading.
 */
package com.ralbefen.exam.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SubjectItemClickListener implements OnItemClickListener {
	final MajorActivity activity;

	SubjectItemClickListener(MajorActivity majorActivity) {
		activity = majorActivity;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		activity.selectedMajorId = activity.adapter.getCourse(position).getId();
		activity.majorName = activity.adapter.getCourse(position).getDescription();

		// The stored SP_SELECT_ID picks the warning. -1, the default when no choice is saved,
		// means a first install; the same id means an update; a different id means switching
		// majors.
		int lastId = activity.prefs.getInt("SP_SELECT_ID", -1);
		String message = null;
		if (lastId == -1) {
			message = (new StringBuilder("您确定安装《")).append(activity.majorName)
					.append("》么？ ").toString();
		} else if (lastId == activity.selectedMajorId) {
			message = "您确定更新试题库么？ 所有的收藏、笔记、做题记录将被清空！ ";
		} else {
			message = "您确定更换其它科目的题库么？所有的收藏、笔记、做题记录将被清空！相应的注册码也会失效，请谨慎操作。 ";
		}
		activity.alertDialog.setContent(message);
		activity.alertDialog.setDialogTitle("提示信息");
		// The confirm button then hands off to SubjectConfirmListener.
		activity.alertDialog
				.setOkListener(new SubjectConfirmListener(this));
		activity.alertDialog.show();
	}
}
