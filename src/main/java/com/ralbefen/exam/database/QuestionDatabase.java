/*
 * Stores and reads exam questions, answers, favorites, wrong-answer marks and daily study records
 * in an SQLite file, and maps rows onto the app's model objects. Questions come in three kinds:
 * A1A2 holds standalone single-choice items, while A3A4 and B1 hold parent rows whose answerable
 * items sit in A3A4att and B1att, keyed by A3A4ID and B1ID. Flag columns link the write and read
 * sides: dis = 1 marks a favorite, isRight 1 or 2 marks right or wrong, and kemu, zhangjie and
 * tixing hold the text labels that the category lookups and loadQuestionsByCategory filter on.
 * Every public method opens the database, runs its statements and closes it before returning, so
 * no handle or cursor is kept between calls. saveAnswer also calls saveLearnRecord, which folds
 * each answer into a per-day LearnRecord row that getRecentLearnRecords and getWeeklyStatistics
 * read back.
 */
package com.ralbefen.exam.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralbefen.exam.model.ExamConfig;
import com.ralbefen.exam.model.ExamPaper;
import com.ralbefen.exam.model.ExamRecord;
import com.ralbefen.exam.model.ExamSummary;
import com.ralbefen.exam.model.ItemInfo;
import com.ralbefen.exam.model.Progress;
import com.ralbefen.exam.model.QuestionInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Opens the database file by name at version 2 with the default cursor factory. onCreate and
 * onUpgrade are empty, so nothing here creates or migrates tables, and every table and column used
 * below must already exist in the file, apart from those that addExtraColumns adds.
 */
public class QuestionDatabase extends SQLiteOpenHelper{
	public QuestionDatabase(Context context, String name) {
		super(context, name, null, 2);
	}

	/**
	 * Left empty, so when SQLiteOpenHelper has to create a new file that file holds none of the
	 * tables queried below.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * Also empty: when the stored version is below 2 the helper calls this and then records
	 * version 2, so that step migrates nothing; addExtraColumns is the only schema change in this
	 * class.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

	}

	/**
	 * Sets the right/wrong flag and the category labels on a parent question row. Here qType 1
	 * targets A3A4 and 2 targets B1, unlike updateNote and saveAnswer, where 1 means A1A2; any
	 * other qType writes nothing and returns 0. The label stored in tixing is the bare table name,
	 * so a tixing filter must match that exact text, and the argument named tixing goes into the
	 * zhangjie column.
	 */
	public int updateRightAndCategory(int id, int qType, int isRight, String kemu, String tixing) {
		int row = 0;
		// getReadableDatabase normally returns the same writable handle that getWritableDatabase
		// would, which is why the updates in this class work through it.
		SQLiteDatabase db = getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("isRight", isRight);
		if (qType == 1) {
			values.put("tixing", "A3A4");
		values.put("kemu",kemu);
		values.put("zhangjie",tixing);
			row = db.update("A3A4",values, "ID=?", new String[]{String.valueOf(id)});
		}else if (qType==2){
			values.put("tixing", "B1");
			values.put("kemu",kemu);
			values.put("zhangjie",tixing);
			row = db.update("B1",values, "ID=?", new String[]{String.valueOf(id)});
		}
		// Closing here means the next call on this helper opens the file again.
		db.close();
		return row;

	}

	/**
	 * Writes a free-text note on a question row. qType 1, 2 and 3 select A1A2, A3A4 and B1, and
	 * any other value updates nothing and returns 0. Returns the number of rows whose ID matched.
	 */
	public int updateNote(int id, int qType, String note) {
		int row = 0;
		SQLiteDatabase db = getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("note", note);
		if (qType == 1) {
			row = db.update("A1A2",values, "ID=?", new String[]{String.valueOf(id)});
		}else if (qType==2){
			row = db.update("A3A4",values, "ID=?", new String[]{String.valueOf(id)});
		}else if (qType==3){
			row = db.update("B1",values, "ID=?", new String[]{String.valueOf(id)});
		}
		db.close();
		return row;
	}

	/**
	 * @param qType        1:a1a2 2:a3a4 3:b1
	 */
	public int saveAnswer(QuestionInfo questionInfo, int qType) {
		// The selected answer is saved for every qType, but only qType 1 compares it with the
		// stored right answer and sets isRight; for qType 2 and 3 the answer goes into A3A4att or
		// B1att and no grade is written.
		int row = 0;
		SQLiteDatabase db = getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("selectAnswer", questionInfo.getSelectedAnswer());
		//下面是错题开始
		boolean iss = false;
		if (qType == 1) {
			// getExplanation carries the rightAnswer column, as the loaders fill it, so this is an
			// exact string match: a selection "AB" against "AB" is right, and against "BA" it is
			// wrong. Category labels are written only on a wrong answer, so the row can be grouped
			// under isRight = 2 by getWrongCategories and loadQuestionsByCategory.
			if (questionInfo.getSelectedAnswer().equals(questionInfo.getExplanation())) {
				iss = true;
				values.put("isRight", 1);
			} else {
				values.put("isRight", 2);
				values.put("kemu",questionInfo.getSubjectTitle());
				values.put("zhangjie",questionInfo.getChapterTitle());
				values.put("tixing", "A1A2型");
			}
			row = db.update("A1A2",values, "ID=?", new String[]{String.valueOf(questionInfo.getId())});
		} else if (qType == 2) {
			row = db.update("A3A4att",values, "ID=?", new String[]{String.valueOf(questionInfo.getId())});
		} else if (qType == 3) {
			row = db.update("B1att",values, "ID=?", new String[]{String.valueOf(questionInfo.getId())});
		}
		// The handle is closed before saveLearnRecord runs, because that method opens and closes
		// its own.
		db.close();
		//增加开始答题记录
		//保存学习记录
		ExamRecord examRecord = new ExamRecord();
		// Both the subject and sequence fields get the category id, which for A1A2 items is the
		// chapterID. saveLearnRecord uses getSequence as SubjectID and getSubjectId as CharpterID,
		// so both columns receive the same value.
		examRecord.setSubjectId(questionInfo.getCategoryId());
		examRecord.setSequence(questionInfo.getCategoryId());
		examRecord.setCurrentIndex(questionInfo.getNumber());
		// iss stays false for qType 2 and 3, so those answers always count as wrong in the study
		// record. Example: a right A1A2 answer sends correct 1 and answered 0; any other answer
		// sends correct 0 and answered 1, and answeredCount lands in the WrongTimes column.
		if (iss) {
			examRecord.setCorrectCount(1);
			examRecord.setAnsweredCount(0);
		} else {
			examRecord.setAnsweredCount(1);
			examRecord.setCorrectCount(0);
		}

		examRecord.setType(questionInfo.getExamType());
		examRecord.setTotalCount(questionInfo.getTotalCount());
		examRecord.setTitle(questionInfo.getChapterTitle());
		saveLearnRecord(examRecord);
		return row;
	}


	/**
	 * 将A3A4题的dis置为1，并记录科目、章节和题型
	 *
	 * @return 更新的行数
	 */
	public long collectStatementQuestion(ExamSummary aTest) {
		// Marks an A3A4 parent as collected. kemu comes from getImageUrl and zhangjie from
		// getDescription, and the row is matched by getRank, which the A3A4 loaders fill from the
		// ID column. tixing gets the label "A3A4型", which the type-3 category lookups return.
		SQLiteDatabase database = getReadableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("dis", 1);
		contentValues.put("kemu", aTest.getImageUrl());
		contentValues.put("zhangjie", aTest.getDescription());
		contentValues.put("tixing", "A3A4型");
		long nRet = database.update("A3A4", contentValues, "ID=?", new String[]{String.valueOf(aTest.getRank())});
		database.close();
		return nRet;
	}

	public long collectSharedOptionQuestion(ExamPaper examPaper) {
		// Works like the A3A4 case, but for B1: subject from getDescription, chapter from
		// getSubtitle, and the row found by getNumber, which the B1 loaders set from ID.
		SQLiteDatabase database = getReadableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("dis", 1);
		contentValues.put("kemu", examPaper.getDescription());
		contentValues.put("zhangjie", examPaper.getSubtitle());
		contentValues.put("tixing", "B1型");
		long nRet = database.update("B1", contentValues, "ID=?", new String[]{String.valueOf(examPaper.getNumber())});
		database.close();
		return nRet;
	}

	/**
	 * The row is found by getId, which the loaders fill from the A1A2 ID.
	 */
	public long collectSingleChoiceQuestion(QuestionInfo question) {
		// Writes "A1A2型" as the type label together with the subject and chapter titles, so the
		// row shows up in getCategories under whichever grouping is asked for.
		SQLiteDatabase database = getReadableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("dis", 1);
		contentValues.put("kemu", question.getSubjectTitle());
		contentValues.put("zhangjie", question.getChapterTitle());
		contentValues.put("tixing", "A1A2型");
		long nRet = database.update("A1A2", contentValues, "ID=?", new String[]{String.valueOf(question.getId())});
		database.close();
		return nRet;
	}

	/**
	 * 取消收藏：dis置为0
	 *
	 * @param table:需要恢复的题目类型:A1A2 A3A4 B1 /具体题型
	 * @param id:题目ID
	 * @return nRet 更新的行数
	 */
	public long uncollect(String table, int id) {
		// table is passed straight to the update as the table name, so it must be a question table
		// with a dis column, such as A1A2, A3A4 or B1. Only dis is reset; kemu, zhangjie and
		// tixing keep their values, but getCategories filters on dis = 1 and so stops listing the
		// row.
		SQLiteDatabase database = getReadableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("dis", 0);
		long nRet = database.update(table, contentValues, "ID=?", new String[]{String.valueOf(id)});
		database.close();
		return nRet;
	}

	/**
	 * 根据上级科目ID查找下级科目
	 *
	 * @return 所有子科目（名字和ID），没有时为null
	 */
	public List getChildSubjects(int topSubjectID) {
		SQLiteDatabase db = getReadableDatabase();
		// Returns null, not an empty list, when no subject has this parent, so callers must check
		// for null.
		Cursor cursor = db.query("subject", new String[]{"name", "ID"}, "parentID = ? ", new String[]{String.valueOf(topSubjectID)}, null, null, null);
		List items = null;
		if (cursor.getCount() != 0) {
			items = new ArrayList(cursor.getCount());
			// The cursor starts before the first row, each pass steps one row, and the isLast
			// check ends the loop right after the final row is read; with 3 rows it reads
			// positions 0, 1 and 2. The outer count check keeps the loop from running on an empty
			// cursor.
			while (!cursor.isLast()) {
				cursor.moveToNext();
				ItemInfo item = new ItemInfo();
				item.setDescription(cursor.getString(0));
				// The ID column is read as text and parsed to int.
				item.setId(Integer.valueOf(cursor.getString(1)).intValue());
				items.add(item);
			}
		}
		cursor.close();
		db.close();
		return items;
	}

	/**
	 * 根据类型获取log答题记录
	 *
	 * @param type       1：A3A4 其他：B1
	 */
	public List getAnswerRecords(int charpterId, int type) {
		// Reads ID and isRight for every parent row in the chapter; type 1 reads A3A4 and any
		// other value reads B1.
		SQLiteDatabase db = getReadableDatabase();
		List list = new ArrayList();
		Cursor cursor = null;
		if (type == 1) {
			cursor = db.query("A3A4", new String[]{"ID", "isRight"}, "chapterID=?", new String[]{String.valueOf(charpterId)}, null, null, null);
		} else {
			cursor = db.query("B1", new String[]{"ID", "isRight"}, "chapterID=?", new String[]{String.valueOf(charpterId)}, null, null, null);
		}
		// moveToFirst on an empty cursor leaves isAfterLast true, so the loop runs zero times and
		// an empty list comes back.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ExamConfig info = new ExamConfig();
			int id = cursor.getInt(cursor.getColumnIndex("ID"));
			int isRight = cursor.getInt(cursor.getColumnIndex("isRight"));
			// These ExamConfig fields carry answer state: limit holds the question ID,
			// timerEnabled marks that a grade exists, and shuffled says whether it was right.
			// isRight 1 gives true/true and 2 gives shuffled false with timerEnabled true; any
			// other value gives timerEnabled false and leaves shuffled at its default.
			info.setLimit(id);
			if (isRight == 1) {
				info.setShuffled(true);
				info.setTimerEnabled(true);
			} else if (isRight == 2) {
				info.setShuffled(false);
				info.setTimerEnabled(true);
			} else {
				info.setTimerEnabled(false);
			}
			list.add(info);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * 为各题目表增加字段
	 */
	public void addExtraColumns() {
		// Each ALTER TABLE adds one column. SQLite rejects adding a column that already exists
		// with an SQLException, so this can run only once per database file, and a failure part
		// way through leaves the earlier columns added. A3A4att and B1att get only selectAnswer,
		// which saveAnswer writes for qType 2 and 3.
		SQLiteDatabase db = getReadableDatabase();
		db.execSQL("ALTER TABLE A1A2 ADD COLUMN selectAnswer TEXT");
		db.execSQL("ALTER TABLE A1A2 ADD COLUMN note TEXT");
		db.execSQL("ALTER TABLE A3A4 ADD COLUMN note TEXT");
		db.execSQL("ALTER TABLE B1 ADD COLUMN note TEXT");
		db.execSQL("ALTER TABLE A1A2 ADD COLUMN kemu TEXT");
		db.execSQL("ALTER TABLE A3A4 ADD COLUMN kemu TEXT");
		db.execSQL("ALTER TABLE B1 ADD COLUMN kemu TEXT");
		db.execSQL("ALTER TABLE A1A2 ADD COLUMN tixing TEXT");
		db.execSQL("ALTER TABLE A3A4 ADD COLUMN tixing TEXT");
		db.execSQL("ALTER TABLE B1 ADD COLUMN tixing TEXT");
		db.execSQL("ALTER TABLE A1A2 ADD COLUMN zhangjie TEXT");
		db.execSQL("ALTER TABLE A3A4 ADD COLUMN zhangjie TEXT");
		db.execSQL("ALTER TABLE B1 ADD COLUMN zhangjie TEXT");
		db.execSQL("ALTER TABLE A1A2 ADD COLUMN isRight INTEGER");
		db.execSQL("ALTER TABLE A3A4 ADD COLUMN isRight INTEGER");
		db.execSQL("ALTER TABLE B1 ADD COLUMN isRight INTEGER");
		db.execSQL("ALTER TABLE A3A4att ADD COLUMN selectAnswer TEXT");
		db.execSQL("ALTER TABLE B1att ADD COLUMN selectAnswer TEXT");
		db.close();
	}

	//加载某个分类的题目
	//tt 1:dis = 1的题目 其他:错题(isRight = 2)
	//type 1章节 2科目 其他题型
	//category值
	public void loadQuestionsByCategory(int tt, int type, String category, List singleQuestionList, List statementQuestionList, List sharedOptionQuestionList) {
		// tt 1 selects collected rows (dis = 1) and any other value selects wrong answers (isRight
		// = 2). type 1 filters by zhangjie, 2 by kemu and anything else by tixing, with category
		// matched as exact text. Results are appended to the three caller lists, which are not
		// cleared first.
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursorSingle = null;
		Cursor cursorStatement = null;
		Cursor cursorShared = null;
		if (tt == 1) {
			if (type == 1) {
				cursorSingle = db.rawQuery("SELECT * FROM A1A2 WHERE dis = 1 AND zhangjie = ?", new String[]{category});
				cursorStatement = db.rawQuery("SELECT * FROM A3A4 WHERE dis = 1 AND zhangjie = ?", new String[]{category});
				cursorShared = db.rawQuery("SELECT * FROM B1 WHERE dis = 1 AND zhangjie = ?", new String[]{category});
			} else if (type == 2) {
				cursorSingle = db.rawQuery("SELECT * FROM A1A2 WHERE dis = 1 AND kemu = ?", new String[]{category});
				cursorStatement = db.rawQuery("SELECT * FROM A3A4 WHERE dis = 1 AND kemu = ?", new String[]{category});
				cursorShared = db.rawQuery("SELECT * FROM B1 WHERE dis = 1 AND kemu = ?", new String[]{category});
			} else {
				cursorSingle = db.rawQuery("SELECT * FROM A1A2 WHERE dis = 1 AND tixing = ?", new String[]{category});
				cursorStatement = db.rawQuery("SELECT * FROM A3A4 WHERE dis = 1 AND tixing = ?", new String[]{category});
				cursorShared = db.rawQuery("SELECT * FROM B1 WHERE dis = 1 AND tixing = ?", new String[]{category});
			}
		} else {
			if (type == 1) {
				cursorSingle = db.rawQuery("SELECT * FROM A1A2 WHERE isRight = 2 AND zhangjie = ?", new String[]{category});
				cursorStatement = db.rawQuery("SELECT * FROM A3A4 WHERE isRight = 2 AND zhangjie = ?", new String[]{category});
				cursorShared = db.rawQuery("SELECT * FROM B1 WHERE isRight = 2 AND zhangjie = ?", new String[]{category});
			} else if (type == 2) {
				cursorSingle = db.rawQuery("SELECT * FROM A1A2 WHERE isRight = 2 AND kemu = ?", new String[]{category});
				cursorStatement = db.rawQuery("SELECT * FROM A3A4 WHERE isRight = 2 AND kemu = ?", new String[]{category});
				cursorShared = db.rawQuery("SELECT * FROM B1 WHERE isRight = 2 AND kemu = ?", new String[]{category});
			} else {
				cursorSingle = db.rawQuery("SELECT * FROM A1A2 WHERE isRight = 2 AND tixing = ?", new String[]{category});
				cursorStatement = db.rawQuery("SELECT * FROM A3A4 WHERE isRight = 2 AND tixing = ?", new String[]{category});
				cursorShared = db.rawQuery("SELECT * FROM B1 WHERE isRight = 2 AND tixing = ?", new String[]{category});
			}
		}

		// Uses the same row-stepping pattern as getChildSubjects: the count check guards an empty
		// result and isLast stops after the last row. The A1A2 mapping matches
		// getSingleChoiceQuestions field for field.
		while (cursorSingle.getCount() > 0 && !cursorSingle.isLast()) {
			cursorSingle.moveToNext();
			QuestionInfo question = new QuestionInfo();
			question.setId(cursorSingle.getInt(cursorSingle.getColumnIndex("ID")));
			question.setTitle(cursorSingle.getString(cursorSingle.getColumnIndex("body")));
			question.setOptionA(cursorSingle.getString(cursorSingle.getColumnIndex("A")));
			question.setOptionB(cursorSingle.getString(cursorSingle.getColumnIndex("B")));
			question.setOptionC(cursorSingle.getString(cursorSingle.getColumnIndex("C")));
			question.setOptionD(cursorSingle.getString(cursorSingle.getColumnIndex("D")));
			question.setOptionE(cursorSingle.getString(cursorSingle.getColumnIndex("E")));
			question.setExplanation(cursorSingle.getString(cursorSingle.getColumnIndex("rightAnswer")));
			question.setAnalysis(cursorSingle.getString(cursorSingle.getColumnIndex("des")));
			question.setCategoryId(cursorSingle.getInt(cursorSingle.getColumnIndex("chapterID")));
			question.setSelectedAnswer(cursorSingle.getString(cursorSingle.getColumnIndex("selectAnswer")));
			question.setNote(cursorSingle.getString(cursorSingle.getColumnIndex("note")));
			if (cursorSingle.getInt(cursorSingle.getColumnIndex("dis")) == 1) {
				question.setFavorite(true);
			} else {
				question.setFavorite(false);
			}
			singleQuestionList.add(question);
		}

		// The fields mirror getStatementQuestions: name is the case text, rank is the ID that
		// collectStatementQuestion matches on, subtitle is the note and locked is the dis flag.
		while (cursorStatement.getCount() > 0 && !cursorStatement.isLast()) {
			cursorStatement.moveToNext();
			ExamSummary statementQuestion = new ExamSummary();
			statementQuestion.setName(cursorStatement.getString(cursorStatement.getColumnIndex("statement")));
			statementQuestion.setRank(cursorStatement.getInt(cursorStatement.getColumnIndex("ID")));
			statementQuestion.setSubtitle(cursorStatement.getString(cursorStatement.getColumnIndex("note")));
			if (cursorStatement.getInt(cursorStatement.getColumnIndex("dis")) == 1) {
				statementQuestion.setLocked(true);
			} else {
				statementQuestion.setLocked(false);
			}
			statementQuestionList.add(statementQuestion);
		}

		// The fields mirror getSharedOptionQuestions: pageCount holds chapterID, and number holds
		// the ID used by collectSharedOptionQuestion. The five fields from name to category hold
		// option texts A to E, randomized holds the dis flag and coverUrl holds the note.
		while (cursorShared.getCount() > 0 && !cursorShared.isLast()) {
			cursorShared.moveToNext();
			ExamPaper sharedOptionPage = new ExamPaper();
			sharedOptionPage.setPageCount(cursorShared.getInt(cursorShared.getColumnIndex("chapterID")));
			sharedOptionPage.setNumber(cursorShared.getInt(cursorShared.getColumnIndex("ID")));
			sharedOptionPage.setName(cursorShared.getString(cursorShared.getColumnIndex("A")));
			sharedOptionPage.setAuthor(cursorShared.getString(cursorShared.getColumnIndex("B")));
			sharedOptionPage.setPublisher(cursorShared.getString(cursorShared.getColumnIndex("C")));
			sharedOptionPage.setPublishDate(cursorShared.getString(cursorShared.getColumnIndex("D")));
			sharedOptionPage.setCategory(cursorShared.getString(cursorShared.getColumnIndex("E")));
			if (cursorShared.getInt(cursorShared.getColumnIndex("dis")) == 1) {
				sharedOptionPage.setRandomized(true);
			} else {
				sharedOptionPage.setRandomized(false);
			}
			sharedOptionPage.setCoverUrl(cursorShared.getString(cursorShared.getColumnIndex("note")));
			sharedOptionQuestionList.add(sharedOptionPage);
		}

		cursorShared.close();
		cursorSingle.close();
		cursorStatement.close();
		db.close();
	}

	//清除collect表中某个分类的记录；全部清除时也取消所有收藏(dis = 1)
	//type 0:全部 1:依据题型 2:依据类型 3:依据科目
	public void clearCollect(int type, String tixing) {
		// Works on the separate collect table. Type 0 also resets dis on all three question
		// tables, so no row keeps dis = 1, while types 1 to 3 delete only collect rows and leave
		// dis untouched. The tixing argument is matched against the tixing, leixing or kemu column
		// depending on type, and any other type deletes nothing.
		SQLiteDatabase db = getWritableDatabase();
		if (type == 0) {
			db.delete("collect", null, null);
			ContentValues values = new ContentValues();
			values.put("dis", 0);
			for (String table : new String[]{"A1A2", "A3A4", "B1"})
				db.update(table, values, "dis=?", new String[]{"1"});
		} else if (type == 1) {
			db.delete("collect", "tixing=?", new String[]{tixing});
		} else if (type == 2) {
			db.delete("collect", "leixing=?", new String[]{tixing});
		} else if (type == 3) {
			db.delete("collect", "kemu=?", new String[]{tixing});
		}

		db.close();
	}

	//清除错题标记(isRight = 2)，恢复为未作答
	public void clearWrong() {
		// Setting isRight to NULL returns every wrong-marked row to the ungraded state. Rows
		// marked right (1) are kept, and kemu, zhangjie and tixing stay in place.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.putNull("isRight");
		for (String table : new String[]{"A1A2", "A3A4", "B1"})
			db.update(table, values, "isRight=?", new String[]{"2"});
		db.close();
	}

	/**
	 * 保存学习记录
	 */
	public void saveLearnRecord(ExamRecord examRecord) {
		// Keeps one LearnRecord row per SubjectID, CharpterID and calendar day. Time is the local
		// date formatted as text with the pattern below, so all answers given on the same day land
		// in the same row.
		SQLiteDatabase db = getReadableDatabase();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		Date date = new Date();
		String currentTime = sdf.format(date);
		// The bind order puts getSequence against SubjectID and getSubjectId against CharpterID,
		// the same pairing the insert branch uses.
		Cursor cursor = db.rawQuery("SELECT * FROM LearnRecord WHERE SubjectID = ? AND CharpterID = ? AND Time = ?",
				new String[]{String.valueOf(examRecord.getSequence()), String.valueOf(examRecord.getSubjectId()), currentTime});
		// When a row already exists, its counters are added to. Example: a row with WrongTimes 3
		// and IsRight 5 plus a right answer (correct 1, answered 0) becomes WrongTimes 3 and
		// IsRight 6, and QuestionID is set to the latest current index.
		if (cursor.getCount() > 0) {
			cursor.moveToNext();
			int wrongTimes = cursor.getInt(cursor.getColumnIndex("WrongTimes"));
			int isRight = cursor.getInt(cursor.getColumnIndex("IsRight"));
			ContentValues values = new ContentValues();
			values.put("WrongTimes", wrongTimes + examRecord.getAnsweredCount());
			values.put("IsRight", isRight + examRecord.getCorrectCount());
			values.put("Time", currentTime);
			values.put("QuestionID", examRecord.getCurrentIndex());
			db.update("LearnRecord", values, "SubjectID = ? AND CharpterID = ? AND Time = ?",
					new String[]{String.valueOf(examRecord.getSequence()), String.valueOf(examRecord.getSubjectId()), currentTime});

			cursor.close();
		} else {
			// A new row for the day starts QuestionID at 1 rather than at the current index.
			// QuestionType is put twice and ContentValues keeps the last value, so the column ends
			// up holding getTotalCount, which getRecentLearnRecords reads back as the total count.
			ContentValues values = new ContentValues();
			values.put("WrongTimes", examRecord.getAnsweredCount());
			values.put("IsRight", examRecord.getCorrectCount());
			values.put("Time", currentTime);
			values.put("QuestionID", 1);
			values.put("QuestionType", examRecord.getType());
			values.put("SubjectName", examRecord.getTitle());
			values.put("CharpterID", examRecord.getSubjectId());
			values.put("SubjectID", examRecord.getSequence());
			values.put("QuestionType", examRecord.getTotalCount());
			db.insert("LearnRecord", null, values);
			cursor.close();
		}

		db.close();
	}

	/**
	 * 获得最近的学习记录
	 */
	public List getRecentLearnRecords() {
		SQLiteDatabase db = getReadableDatabase();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		//当前时间
		Date date = new Date();
		//七天前的时间
		Date sevenDate = new Date(date.getTime() - (3600 * 1000 * 24 * 7));
		String currentTime = sdf.format(date);
		String sevenTime = sdf.format(sevenDate);

		// Time is compared as text, and its fixed-width, zero-padded fields make text order follow
		// calendar order, so DESC puts the newest days first. At most 20 rows come back, and rows
		// from the same day have no set order among themselves.
		Cursor cursor = db.rawQuery("SELECT * FROM LearnRecord ORDER BY Time DESC LIMIT 20", null);
		List recordList = new ArrayList();
		while (cursor.getCount() > 0 && !cursor.isLast()) {
			cursor.moveToNext();
			ExamRecord examRecord = new ExamRecord();
			// Counters are read with the meaning saveLearnRecord gave them: IsRight is the right
			// count, WrongTimes is the wrong count (kept in answeredCount) and QuestionType is the
			// total count.
			examRecord.setSubjectId(cursor.getInt(cursor.getColumnIndex("CharpterID")));
			examRecord.setTitle(cursor.getString(cursor.getColumnIndex("SubjectName")));
			examRecord.setCorrectCount(cursor.getInt(cursor.getColumnIndex("IsRight")));
			examRecord.setAnsweredCount(cursor.getInt(cursor.getColumnIndex("WrongTimes")));
			examRecord.setPublishTime(cursor.getString(cursor.getColumnIndex("Time")));
			examRecord.setCurrentIndex(cursor.getInt(cursor.getColumnIndex("QuestionID")));
			examRecord.setTotalCount(cursor.getInt(cursor.getColumnIndex("QuestionType")));
			recordList.add(examRecord);
		}
		cursor.close();
		db.close();
		return recordList;
	}

	/**
	 * 拿到顶级科目
	 *
	 * @return 所有顶级科目（名字和ID），没有时为null
	 */
	public List getTopSubjects(int type) {
		SQLiteDatabase db = getReadableDatabase();

		// Top subjects are those with no parent and the given type; like getChildSubjects, this
		// returns null when none match.
		Cursor cursor = db.query("subject", new String[]{"name", "ID"}, "parentId is null and type = ?", new String[]{String.valueOf(type)}, null, null, null);
		List items = null;
		if (cursor.getCount() != 0) {
			items = new ArrayList(cursor.getCount());
			while (!cursor.isLast()) {
				cursor.moveToNext();
				ItemInfo item = new ItemInfo();
				item.setDescription(cursor.getString(0));
				item.setId(Integer.valueOf(cursor.getString(1)).intValue());
				items.add(item);
			}
		}
		cursor.close();
		db.close();
		return items;
	}

	public List getWeeklyStatistics() {
		SQLiteDatabase db = getReadableDatabase();

		// Groups all records by their day string and sums the right and wrong counts per day. With
		// DESC and LIMIT 7 this gives the 7 most recent days that have any record, and those need
		// not be 7 consecutive days.
		Cursor cursor = db.rawQuery("SELECT SUM(IsRight) as right,SUM(WrongTimes) as wrong,Time FROM LearnRecord GROUP BY Time ORDER BY Time DESC LIMIT 7", null);
		List list = new ArrayList();
		while (cursor.getCount() > 0 && !cursor.isLast()) {
			cursor.moveToNext();
			ExamRecord examRecord = new ExamRecord();
			examRecord.setCorrectCount(cursor.getInt(cursor.getColumnIndex("right")));
			examRecord.setAnsweredCount(cursor.getInt(cursor.getColumnIndex("wrong")));
			examRecord.setPublishTime(cursor.getString(cursor.getColumnIndex("Time")));
			// The total is derived: 12 right plus 3 wrong gives 15.
			examRecord.setTotalCount(examRecord.getCorrectCount() + examRecord.getAnsweredCount());
			list.add(examRecord);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * 根据顶级科目获得章节名字列表
	 *
	 * @return 所有章节（名字和ID）
	 */
	public List getChapters(int topSubjectID) {
		SQLiteDatabase db = getReadableDatabase();
		// Chapters with number 0 are left out. Unlike the subject lookups, this returns an empty
		// list, not null, when nothing matches.
		Cursor cursor = db.query("chapter", new String[]{"name", "ID"}, "subjectID = ? and number <> 0", new String[]{String.valueOf(topSubjectID)}, null, null, null);
		int totals = cursor.getCount();
		List items = new ArrayList(totals);
		if (totals != 0) {
			while (!cursor.isLast()) {
				cursor.moveToNext();
				ItemInfo item = new ItemInfo();
				item.setDescription(cursor.getString(0));
				item.setId(Integer.valueOf(cursor.getString(1)).intValue());
				items.add(item);
			}
		}
		cursor.close();
		db.close();
		return items;
	}

	/**
	 * 获得A1A2、A3A4、B1各表的题目数量
	 */
	public Progress getQuestionCounts() {
		Progress progress = new Progress();
		SQLiteDatabase db = getReadableDatabase();
		// COUNT without GROUP BY always yields exactly one row, 0 for an empty table, so each loop
		// body runs once.
		Cursor cursor = db.rawQuery("SELECT COUNT(ID) as num FROM A1A2", null);
		while (cursor.getCount() > 0 && !cursor.isLast()) {
			cursor.moveToNext();
			progress.setA1a2Count(cursor.getInt(cursor.getColumnIndex("num")));
		}
		cursor.close();
		cursor = db.rawQuery("SELECT COUNT(ID) as num FROM A3A4", null);
		while (cursor.getCount() > 0 && !cursor.isLast()) {
			cursor.moveToNext();
			progress.setA3a4Count(cursor.getInt(cursor.getColumnIndex("num")));
		}
		cursor.close();
		cursor = db.rawQuery("SELECT COUNT(ID) as num FROM B1", null);
		while (cursor.getCount() > 0 && !cursor.isLast()) {
			cursor.moveToNext();
			progress.setB1Count(cursor.getInt(cursor.getColumnIndex("num")));
		}
		cursor.close();
		db.close();
		return progress;
	}

	/**
	 * 根据章节id获得该章节下所有单项选择题
	 *
	 * @param charpterId:章节ID
	 * @return 所有A1A2选择题列表
	 */
	public List getSingleChoiceQuestions(int charpterId) {
		List singleQuestionList = new ArrayList();
		SQLiteDatabase db = getReadableDatabase();
		// A null column list selects every column, so the table must have selectAnswer and note,
		// which addExtraColumns adds, and dis, which must already be in the file.
		Cursor cursor = db.query("A1A2", null, "chapterID=?", new String[]{String.valueOf(charpterId)}, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			QuestionInfo question = new QuestionInfo();
			question.setId(cursor.getInt(cursor.getColumnIndex("ID")));
			question.setTitle(cursor.getString(cursor.getColumnIndex("body")));
			question.setOptionA(cursor.getString(cursor.getColumnIndex("A")));
			question.setOptionB(cursor.getString(cursor.getColumnIndex("B")));
			question.setOptionC(cursor.getString(cursor.getColumnIndex("C")));
			question.setOptionD(cursor.getString(cursor.getColumnIndex("D")));
			question.setOptionE(cursor.getString(cursor.getColumnIndex("E")));
			question.setExplanation(cursor.getString(cursor.getColumnIndex("rightAnswer")));
			question.setAnalysis(cursor.getString(cursor.getColumnIndex("des")));
			// categoryId gets the chapter ID, which saveAnswer later writes as both the SubjectID
			// and the CharpterID of the study record.
			question.setCategoryId(cursor.getInt(cursor.getColumnIndex("chapterID")));
			question.setSelectedAnswer(cursor.getString(cursor.getColumnIndex("selectAnswer")));
			question.setNote(cursor.getString(cursor.getColumnIndex("note")));
			// favorite is true only when dis is exactly 1; 0 or any other value counts as not a
			// favorite.
			if (cursor.getInt(cursor.getColumnIndex("dis")) == 1) {
				question.setFavorite(true);
			} else {
				question.setFavorite(false);
			}
			singleQuestionList.add(question);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return singleQuestionList;
	}

	/**
	 * 根据章节获得该章节下所有案例分析题
	 *
	 * @param charpterId:章节ID
	 * @return 所有A3A4选择题
	 */
	public List getStatementQuestions(int charpterId) {
		List statementQuestionList = new ArrayList();

		SQLiteDatabase db = getReadableDatabase();

		// Reads the case text and flags only; its sub-questions come from getStatementAttachments,
		// using the ID stored in rank.
		Cursor cursor = db.query("A3A4", null, "chapterID=?", new String[]{String.valueOf(charpterId)}, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ExamSummary statementQuestion = new ExamSummary();
			statementQuestion.setName(cursor.getString(cursor.getColumnIndex("statement")));
			statementQuestion.setRank(cursor.getInt(cursor.getColumnIndex("ID")));
			statementQuestion.setSubtitle(cursor.getString(cursor.getColumnIndex("note")));

			if (cursor.getInt(cursor.getColumnIndex("dis")) == 1) {
				statementQuestion.setLocked(true);
			} else {
				statementQuestion.setLocked(false);
			}

			statementQuestionList.add(statementQuestion);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return statementQuestionList;
	}

	/**
	 * 获得某个案例分析的所有问题
	 *
	 * @param id:案例分析ID
	 * @return 该案例分析的所有问题
	 */
	public List getStatementAttachments(int id) {
		List attachments = new ArrayList();

		SQLiteDatabase db = getReadableDatabase();

		// Rows are linked to their case by A3A4ID. The answer saved by saveAnswer with qType 2
		// shows up here as selectedAnswer, and no grade or favorite flag is read.
		Cursor cursor = db.query("A3A4att", null, "A3A4ID=?", new String[]{String.valueOf(id)}, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			QuestionInfo question = new QuestionInfo();

			question.setId(cursor.getInt(cursor.getColumnIndex("ID")));
			question.setTitle(cursor.getString(cursor.getColumnIndex("body")));
			question.setOptionA(cursor.getString(cursor.getColumnIndex("A")));
			question.setOptionB(cursor.getString(cursor.getColumnIndex("B")));
			question.setOptionC(cursor.getString(cursor.getColumnIndex("C")));
			question.setOptionD(cursor.getString(cursor.getColumnIndex("D")));
			question.setOptionE(cursor.getString(cursor.getColumnIndex("E")));
			question.setExplanation(cursor.getString(cursor.getColumnIndex("rightAnswer")));
			question.setAnalysis(cursor.getString(cursor.getColumnIndex("des")));
			// Here categoryId holds the parent case ID, not a chapter ID, so a study record built
			// from one of these questions is keyed by that parent ID.
			question.setCategoryId(cursor.getInt(cursor.getColumnIndex("A3A4ID")));
			question.setSelectedAnswer(cursor.getString(cursor.getColumnIndex("selectAnswer")));

			attachments.add(question);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return attachments;
	}

	/**
	 * 根据章节ID获取共享题
	 *
	 * @return 共享题列表
	 */
	public List getSharedOptionQuestions(int charpterID) {
		List attachments = new ArrayList();
		SQLiteDatabase db = getReadableDatabase();
		// Each B1 row holds the five shared option texts; its individual questions come from
		// getSharedOptionAttachments, using the ID stored in number.
		Cursor cursor = db.query("B1", null, "chapterID=?", new String[]{String.valueOf(charpterID)}, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ExamPaper sharedOptionPage = new ExamPaper();
			sharedOptionPage.setPageCount(cursor.getInt(cursor.getColumnIndex("chapterID")));
			sharedOptionPage.setNumber(cursor.getInt(cursor.getColumnIndex("ID")));
			sharedOptionPage.setName(cursor.getString(cursor.getColumnIndex("A")));
			sharedOptionPage.setAuthor(cursor.getString(cursor.getColumnIndex("B")));
			sharedOptionPage.setPublisher(cursor.getString(cursor.getColumnIndex("C")));
			sharedOptionPage.setPublishDate(cursor.getString(cursor.getColumnIndex("D")));
			sharedOptionPage.setCategory(cursor.getString(cursor.getColumnIndex("E")));
			sharedOptionPage.setCoverUrl(cursor.getString(cursor.getColumnIndex("note")));

			if (cursor.getInt(cursor.getColumnIndex("dis")) == 1) {
				sharedOptionPage.setRandomized(true);
			} else {
				sharedOptionPage.setRandomized(false);
			}

			attachments.add(sharedOptionPage);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return attachments;
	}

	/**
	 * 根据某个共享题ID获取共享题具体内容
	 *
	 * @return share 共享题具体内容
	 */
	public List getSharedOptionAttachments(int apayid) {
		List attachments = new ArrayList();

		SQLiteDatabase db = getReadableDatabase();

		// Only body, right answer, explanation and selected answer are read. The option texts live
		// on the parent B1 row, so a caller needs both lookups to show a full question.
		Cursor cursor = db.query("B1att", null, "B1ID=?", new String[]{String.valueOf(apayid)}, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			QuestionInfo question = new QuestionInfo();
			question.setId(cursor.getInt(cursor.getColumnIndex("ID")));
			question.setTitle(cursor.getString(cursor.getColumnIndex("body")));
			question.setExplanation(cursor.getString(cursor.getColumnIndex("rightAnswer")));
			question.setAnalysis(cursor.getString(cursor.getColumnIndex("des")));
			question.setSelectedAnswer(cursor.getString(cursor.getColumnIndex("selectAnswer")));
			attachments.add(question);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return attachments;
	}

	/**
	 * 获取某章节下A1A2题的正确答案和所选答案
	 */
	public List getAnswersByChapter(int chapterId) {
		SQLiteDatabase db = getReadableDatabase();
		List list = new ArrayList();
		// For each A1A2 item in the chapter, limit holds the ID, title the right answer and
		// summary the chosen answer. Grading is left to the caller, which can compare title and
		// summary as text.
		Cursor cursor = db.query("A1A2", new String[]{"ID", "selectAnswer", "rightAnswer"}, "chapterID=?", new String[]{String.valueOf(chapterId)}, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ExamConfig info = new ExamConfig();
			int id = cursor.getInt(cursor.getColumnIndex("ID"));
			String rightAnswer = cursor.getString(cursor.getColumnIndex("rightAnswer"));
			String youAnswer = cursor.getString(cursor.getColumnIndex("selectAnswer"));
			info.setLimit(id);
			info.setTitle(rightAnswer);
			info.setSummary(youAnswer);
			list.add(info);
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * 获取dis = 1的题目的所有分类
	 *
	 * @param type 1:章节 2:科目 3:题型
	 */
	public List getCategories(int type) {
		List list = new ArrayList();

		SQLiteDatabase db = getReadableDatabase();

		String sqlSingle = "";
		String sqlStatement = "";
		String sqlShared = "";

		HashSet<String> categorySet = new HashSet<String>();

		// For types 1 and 2, GROUP BY already removes repeats within one table. Type 3 has no
		// GROUP BY, so its repeats are removed only by categorySet, which also merges a label
		// found in more than one table.
		if (type == 1) {
			sqlSingle = "SELECT zhangjie as category from A1A2 WHERE dis = 1 GROUP BY zhangjie";
			sqlStatement = "SELECT zhangjie as category from A3A4 WHERE dis = 1 GROUP BY zhangjie";
			sqlShared = "SELECT zhangjie as category from B1 WHERE dis = 1 GROUP BY zhangjie";
		} else if (type == 2) {
			sqlSingle = "SELECT kemu as category from A1A2 WHERE dis = 1 GROUP BY kemu";
			sqlStatement = "SELECT kemu as category from A3A4 WHERE dis = 1 GROUP BY kemu";
			sqlShared = "SELECT kemu as category from B1 WHERE dis = 1 GROUP BY kemu";
		} else if (type == 3) {
			sqlSingle = "SELECT tixing as category from A1A2 WHERE dis = 1";
			sqlStatement = "SELECT tixing as category from A3A4 WHERE dis = 1";
			sqlShared = "SELECT tixing as category from B1 WHERE dis = 1";
		}

		Cursor cursorSingle = db.rawQuery(sqlSingle
				, null);
		cursorSingle.moveToFirst();
		while (!cursorSingle.isAfterLast()) {
			categorySet.add(cursorSingle.getString(cursorSingle.getColumnIndex("category")));
			cursorSingle.moveToNext();
		}

		Cursor cursorStatement = db.rawQuery(sqlStatement
				, null);
		cursorStatement.moveToFirst();
		while (!cursorStatement.isAfterLast()) {
			categorySet.add(cursorStatement.getString(cursorStatement.getColumnIndex("category")));
			cursorStatement.moveToNext();
		}

		Cursor cursorShared = db.rawQuery(sqlShared
				, null);
		cursorShared.moveToFirst();

		while (!cursorShared.isAfterLast()) {
			categorySet.add(cursorShared.getString(cursorShared.getColumnIndex("category")));
			cursorShared.moveToNext();
		}

		// The list follows the set's hash order, not the order of the tables or of the labels.
		list.addAll(categorySet);

		cursorSingle.close();
		cursorStatement.close();
		cursorShared.close();
		db.close();

		return list;
	}

	/**
	 * 获取错题(isRight = 2)的所有分类
	 *
	 * @param type 1:章节 2:科目 3:题型
	 */
	public List getWrongCategories(int type) {
		List list = new ArrayList();

		SQLiteDatabase db = getReadableDatabase();

		String sqlSingle = "";
		String sqlStatement = "";
		String sqlShared = "";

		HashSet<String> categorySet = new HashSet<String>();

		// Runs the same lookup as getCategories, but keyed on wrong answers. A1A2 rows get their
		// labels from saveAnswer when answered wrong, and A3A4 and B1 rows get theirs from
		// updateRightAndCategory.
		if (type == 1) {
			sqlSingle = "SELECT zhangjie as category from A1A2 WHERE isRight = 2 GROUP BY zhangjie";
			sqlStatement = "SELECT zhangjie as category from A3A4 WHERE isRight = 2 GROUP BY zhangjie";
			sqlShared = "SELECT zhangjie as category from B1 WHERE isRight = 2 GROUP BY zhangjie";
		} else if (type == 2) {
			sqlSingle = "SELECT kemu as category from A1A2 WHERE isRight = 2 GROUP BY kemu";
			sqlStatement = "SELECT kemu as category from A3A4 WHERE isRight = 2 GROUP BY kemu";
			sqlShared = "SELECT kemu as category from B1 WHERE isRight = 2 GROUP BY kemu";
		} else if (type == 3) {
			sqlSingle = "SELECT tixing as category from A1A2 WHERE isRight = 2";
			sqlStatement = "SELECT tixing as category from A3A4 WHERE isRight = 2";
			sqlShared = "SELECT tixing as category from B1 WHERE isRight = 2";
		}

		Cursor cursorSingle = db.rawQuery(sqlSingle
				, null);
		cursorSingle.moveToFirst();
		while (!cursorSingle.isAfterLast()) {
			categorySet.add(cursorSingle.getString(cursorSingle.getColumnIndex("category")));
			cursorSingle.moveToNext();
		}

		Cursor cursorStatement = db.rawQuery(sqlStatement
				, null);
		cursorStatement.moveToFirst();
		while (!cursorStatement.isAfterLast()) {
			categorySet.add(cursorStatement.getString(cursorStatement.getColumnIndex("category")));
			cursorStatement.moveToNext();
		}

		Cursor cursorShared = db.rawQuery(sqlShared
				, null);
		cursorShared.moveToFirst();

		while (!cursorShared.isAfterLast()) {
			categorySet.add(cursorShared.getString(cursorShared.getColumnIndex("category")));
			cursorShared.moveToNext();
		}

		// As in getCategories, each label appears once and the order is that of the set.
		list.addAll(categorySet);

		cursorSingle.close();
		cursorStatement.close();
		cursorShared.close();
		db.close();

		return list;
	}
}
