/*
 * Shows the subject names of one category as a list and opens a question screen when a name is
 * tapped. The category travels in the arguments bundle so that onCreate can read it back.
 * onViewCreated then opens the exam.db3 database and copies its non-null names into subjects. Only
 * after that does it build the adapter and click listener, which both read that same list by
 * position.
 */
package com.ralbefen.exam.exercise;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralbefen.exam.R;
import com.ralbefen.exam.base.RalbefenApplication;
import com.ralbefen.exam.database.QuestionDatabase;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends Fragment implements View.OnClickListener {

    private RalbefenApplication application;
    private ListView listView;
    private QuestionDatabase database;
    int category;
    List subjects;

    public CollectionFragment() {
    }

    public CollectionFragment(int category) {
        this.category = category;
        Bundle args = new Bundle();
        args.putInt("CATEGORY", category);
        setArguments(args);
    }

    /**
     * The category comes back from the arguments when the framework re-creates this page.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getArguments().getInt("CATEGORY");
    }

    /**
     * Null entries are dropped, so the adapter and the click listener see the same compacted list:
     * names [a, null, b] become row 0 = a and row 1 = b.
     */
    private void loadSubjects() {
        subjects = new ArrayList();

        List list = database.getCategories(category);
        int total = 0;

        for (int i = 0; i < list.size(); i++) {
            String subject = (String) list.get(i);
            if (subject != null) {
                total++;

                subjects.add(subject);
            }
        }
    }

    private void setupList() {
        listView = (ListView) getView().findViewById(R.id.list_collection);
        CollectionAdapter adapter = new CollectionAdapter(this, subjects,
                getActivity());
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new CollectionItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_collections, null);
        application = (RalbefenApplication) getActivity().getApplication();
        return view;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The database must exist before loadSubjects queries it, and setupList must come after,
        // because the adapter keeps the list reference made in loadSubjects.
        database = new QuestionDatabase(getActivity(),
                "exam.db3");

        loadSubjects();
        setupList();
    }

}
