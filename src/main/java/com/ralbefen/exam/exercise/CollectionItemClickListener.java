/*
 * Turns a tap on a subject row into a launch of CWQuestionActivity, sending the tapped name, a
 * fixed type of 1 and the fragment's category in a bundle under the PARAMS extra.
 */
package com.ralbefen.exam.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralbefen.exam.activity.CWQuestionActivity;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {
    final CollectionFragment fragment;

    CollectionItemClickListener(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new Intent();
        Intent intent = new Intent(fragment.getActivity(),
                CWQuestionActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes fragment.subjects directly, which matches the row because the
        // adapter draws its rows from that same list.
        bundle.putString("SUBJECT",
                (String) fragment.subjects.get(position));
        bundle.putInt("TYPE", 1);
        bundle.putInt("CATEGORY", fragment.category);
        intent.putExtra("PARAMS",
                bundle);
        fragment.startActivity(intent);
    }
}
