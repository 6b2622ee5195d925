/*
 * Lists the strings that QuestionDatabase.getWrongCategories returns for one categoryId, and opens
 * a question screen when one is tapped. onCreate restores categoryId from the CATEGORY argument
 * and onCreateView inflates the list layout. onViewCreated then creates the database, fills
 * subjects and binds the list, in that order, because the adapter and the click listener both read
 * subjects.
 */
package com.ralbefen.exam.exercise;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralbefen.exam.R;
import com.ralbefen.exam.base.RalbefenApplication;
import com.ralbefen.exam.database.QuestionDatabase;

import java.util.ArrayList;
import java.util.List;

public class WrongFragment extends Fragment implements OnClickListener {

    private RalbefenApplication app;
    /**
     * Package-private so WrongItemClickListener can read a tapped row's name by position. Rows and
     * entries share indexes because this same list is given to the adapter.
     */
    List subjects;
    private ListView listView;

    private QuestionDatabase database;

    /**
     * Also read by WrongItemClickListener and passed on as CATEGORY.
     */
    int categoryId;

    /**
     * Used when the framework recreates the fragment. onCreate then reads CATEGORY from the
     * arguments and throws if none were set.
     */
    public WrongFragment() {
    }

    public WrongFragment(int categoryId) {
        this.categoryId = categoryId;
        Bundle args = new Bundle();
        args.putInt("CATEGORY", categoryId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建时从参数恢复分类
        categoryId = getArguments().getInt("CATEGORY");
    }

    private void loadSubjects() {
        String name;
        subjects = new ArrayList<String>();
        List values = database.getWrongCategories(categoryId);
        int count = 0;
        for (int i = 0; i < values.size(); ++i) {
            name = (String) values.get(i);
            // Null entries are dropped, so ["a", null, "b"] gives subjects ["a", "b"], and list
            // positions index this filtered list rather than the raw result.
            if (name != null) {
                subjects.add(name);
                count += 1;
            }
        }
    }

    private void initList() {
        // 找到listview控件
        listView = (ListView) getView().findViewById(R.id.list_collection);
        // subjects must already be filled. An empty list shows no rows.
        CategoryAdapter adapter = new CategoryAdapter(this,subjects, getActivity());
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        // 添加监听
        listView.setOnItemClickListener(new WrongItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params of list_collections are not
        // applied.
        View view = inflater.inflate(R.layout.list_collections, null);
        app = (RalbefenApplication) getActivity().getApplication();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // A new database object is made and subjects is reloaded each time the view is created.
        database = new QuestionDatabase(getActivity(),"exam.db3");
        loadSubjects();
        initList();
    }
    @Override
    public void onClick(View v) {
    }
}
