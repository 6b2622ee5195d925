/*
 * Opens QuestionActivity where a history record left off: the tapped record's title, type, subject
 * id and current index go into a bundle under the PARAMS extra.
 */
package com.ralbefen.exam.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralbefen.exam.activity.QuestionActivity;
import com.ralbefen.exam.model.ExamRecord;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryFragment fragment;

    HistoryItemClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new Intent();
        Intent intent = new Intent(fragment.getActivity(),
                QuestionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(
                "SUBJECT_TITLE",
                ((ExamRecord) fragment.records.get(position))
                        .getTitle());
        bundle.putInt("TYPE",
                ((ExamRecord) fragment.records.get(position))
                        .getType());
        // Here SUBJECT carries the int subject id, whereas the collection list sends a subject
        // name string under the same key to a different activity.
        bundle.putInt("SUBJECT",
                ((ExamRecord) fragment.records.get(position))
                        .getSubjectId());
        // INDEX is the record's currentIndex, the same number the history row shows before the
        // total.
        bundle.putInt("INDEX",
                ((ExamRecord) fragment.records.get(position))
                        .getCurrentIndex());
        intent.putExtra("PARAMS", bundle);
        fragment.startActivity(intent);
    }
}
