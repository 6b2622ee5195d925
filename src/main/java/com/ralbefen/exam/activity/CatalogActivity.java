/*
 * Shows one level of a subject catalog as a list, driven by SUBJECT, TYPE, LEVEL and SUBJECT_TITLE
 * from the launching intent's PARAMS bundle. onCreate sets the layout, runs the base class's
 * initViews, then initCatalogViews to get the preferences, the list view and the application, then
 * loadCatalog to choose and query a catalog by exam type and level. A non-empty result is shown
 * through showList; a null or empty one shows a message instead.
 */
package com.ralbefen.exam.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import com.ralbefen.exam.R;
import com.ralbefen.exam.base.RalbefenApplication;
import com.ralbefen.exam.database.QuestionDatabase;
import com.ralbefen.exam.model.ItemInfo;
import com.ralbefen.exam.update.QuestionBankLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 练习、估分、模考
 * 
 */
public class CatalogActivity extends com.ralbefen.exam.base.BaseActivity {

	/** 列表 */
	private ListView subjectList;
	/** 题库 */
	List catalogItems;
	/** 适配器 */
	CatalogAdapter adapter;
	/** 记忆用户选择的考试类型 */
	private SharedPreferences prefs;
	/** 模块ID */
	private int subjectId;
	/** 考试类型（1：练习、2.估分、3：模考） */
	int examType;
	/**
	 * Catalog depth from the bundle, 0 when absent: 0 is the root, while 1 and 2 are deeper levels
	 * read with getChildSubjects and getChapters.
	 */
	int level;
	RalbefenApplication app;

	/**
	 * 初始化页面控件
	 */
	public void initCatalogViews() {
		prefs = getSharedPreferences("SP_EXAMINFO", MODE_PRIVATE);
		subjectList = (ListView) findViewById(R.id.list_subject);

		app = (RalbefenApplication) getApplication();
	}

	/**
	 * 加载题库
	 */
	public void loadCatalog() {
		// 从父Activity出获取模块ID
		Bundle bundle = getIntent().getBundleExtra("PARAMS");
		subjectId = bundle.getInt("SUBJECT");
		examType = bundle.getInt("TYPE", 0);
		level = bundle.getInt("LEVEL", 0);

		QuestionDatabase database = new QuestionDatabase(this,
				"exam.db3");

		String title = bundle.getString("SUBJECT_TITLE");

		// The title is kept on the application, at level 1 as subject title and at level 2 as chapter title,
		// for the question screens to read later.
		if (level == 1)
			app.setSubjectTitle(title);

		if (level == 2)
			app.setChapterTitle(title);

		titleView.setText(title);

		// 练习
		if (examType == 1) {
			// 练习界面
			if (level == 0) {
				setTitle("练习");
				boolean useChildSubjects = false;
				// The saved SP_SELECT_ID, 0 if unset, is looked up in QuestionBankLoader.sortIds;
				// a match switches the root to subject 3 and its child subjects, otherwise the
				// root is subject 1 and its top subjects.
				int majorId = prefs.getInt("SP_SELECT_ID", 0);
				for (int m : QuestionBankLoader.sortIds) {
					if (m == majorId) {
						useChildSubjects = true;
						break;
					}
				}
				if (useChildSubjects) {
					subjectId = 3;
					catalogItems = database.getChildSubjects(subjectId);
				}
				else {
					subjectId = 1;
					catalogItems = database.getTopSubjects(subjectId);
				}

			} else if (level == 1) {
				catalogItems = database.getChildSubjects(subjectId);

			} else if (level == 2) {
				catalogItems = database.getChapters(subjectId);
			}
			// 估分(暂无功能)
		} else if (examType == 2) {
			
			// 模考
		} else if (examType == 3) {
			// 模考考试界面
			if (level == 0) {
				setTitle("仿真试题");
				subjectId = 4;
				catalogItems = database.getChildSubjects(subjectId);
			} else if (level == 1) {
				catalogItems = database.getChildSubjects(subjectId);
			} else if (level == 2) {
				catalogItems = database.getChapters(subjectId);
			}
		}

		// Exam type 2 loads nothing, so catalogItems stays null and the message shows; the same
		// happens for any type or level not matched above.
		if (catalogItems != null && catalogItems.size() != 0)
			showList();
		else
			showMsg("敬请期待更新！");
	}

	/**
	 * 设置列表（包括标题、题库）
	 */
	public void showList() {
		List<Map<String, Object>> infos = new ArrayList();
		int i = 1;
		for (ItemInfo item : (List<ItemInfo>) catalogItems) {
			Map<String, Object> map = new HashMap();
			map.put("title", item.getDescription());
			map.put("id", i++);
			infos.add(map);
		}
		adapter = new CatalogAdapter(this, this);
		subjectList.setAdapter(adapter);
		// A zero divider height removes the gaps between rows; item clicks go to a listener built
		// with this activity.
		subjectList.setDividerHeight(0);
		subjectList.setOnItemClickListener(new CatalogItemClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_questions);
		// The layout must be set before any findViewById. initCatalogViews must precede loadCatalog,
		// which uses prefs, app and subjectList.
		initViews();
		initCatalogViews();
		loadCatalog();
	}
}
