/*
 * Lists recent learning records from exam.db3 and reopens a record's questions when one is tapped.
 * onViewCreated reads SP_SELECT_ID from the SP_EXAMINFO preferences and wires the list. It loads
 * records only when that id is not -1. onResume repeats the query under the same test, so
 * returning to the page shows fresh progress.
 */
package com.ralbefen.exam.exercise;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralbefen.exam.R;
import com.ralbefen.exam.database.QuestionDatabase;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment {

    List records;
    private int selectedId;
    private ListView listView;
    private HistoryAdapter adapter;
    private QuestionDatabase database;
    private SharedPreferences preferences;

    /**
     * Must run after setupList, which assigns listView; the adapter is created here, so it exists
     * only when records were loaded.
     */
    private void loadRecords() {
        records = new ArrayList();
        records = database.getRecentLearnRecords();

        adapter = new HistoryAdapter(this, getActivity());
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
    }

    private void setupList() {
        listView = (ListView) getView().findViewById(R.id.list_collection);
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_collections, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        preferences = getActivity().getSharedPreferences(
                "SP_EXAMINFO", Context.MODE_PRIVATE);
        selectedId = preferences.getInt(
                "SP_SELECT_ID", -1);
        database = new QuestionDatabase(getActivity(),
                "exam.db3");
        setupList();

        if (selectedId != -1) {
            loadRecords();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This uses the same -1 test as onViewCreated because adapter is null when no records were
        // loaded. Replacing records works since the adapter reads the field, not a list it stored.
        if (selectedId != -1) {
            records = database.getRecentLearnRecords();
            adapter.notifyDataSetChanged();
        }
    }

}
