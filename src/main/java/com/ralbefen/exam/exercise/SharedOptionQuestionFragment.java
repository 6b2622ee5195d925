/*
 * Shows one ExamPaper as a question page and keeps its note and collected flag in step with
 * QuestionDatabase. onCreate restores title and exerciseData from arguments, onCreateView inflates
 * the layout, and onViewCreated runs bindViews and then setupList. bindViews fills option texts,
 * note, index and title from the paper and creates the database last, so every later user of it
 * comes afterwards. onClick handles note-panel expansion, note editing, saving, removal and the
 * collect toggle. It updates the same exerciseData object that the list adapter was built with.
 */
package com.ralbefen.exam.exercise;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbefen.exam.R;
import com.ralbefen.exam.database.QuestionDatabase;
import com.ralbefen.exam.model.ExamPaper;

/**
 * Page for one ExamPaper. It shows the five option texts, the question list, a note editor and a
 * collect toggle, and handles clicks for the note panel, footer buttons and collect box.
 */
public class SharedOptionQuestionFragment extends Fragment implements View.OnClickListener {

    /**
     * 标题
     */
    String title;
    /**
     * Its fields are reused for display. Name, author, publisher, publishDate and category give
     * options A to E, coverUrl holds the note, score and duration give the index pair, and
     * randomized is the collected flag.
     */
    ExamPaper exerciseData;
    /**
     * 章节题目列表
     */
    private ListView questionList;

    /**
     * Null until the end of bindViews. The click listeners are also attached in bindViews, so no
     * click can reach it earlier.
     */
    QuestionDatabase database;

    /**
     * 选项A说明
     */
    private TextView optionADesc;

    /**
     * 选项B说明
     */
    private TextView optionBDesc;

    /**
     * 选项C说明
     */
    private TextView optionCDesc;

    /**
     * 选项D说明
     */
    private TextView optionDDesc;

    /**
     * 选项E说明
     */
    private TextView optionEDesc;

    /**
     * 笔记展开按钮
     */
    private CheckBox noteExpandCheck;

    /**
     * 笔记面板
     */
    private LinearLayout notePanel;

    /**
     * 题目底部按钮
     */
    private RelativeLayout footerLayout;

    /**
     * 题目底部：标注
     */
    private TextView noteButton;

    /**
     * 题目底部：删除
     */
    private TextView removeButton;

    /**
     * 题目底部：保存
     */
    private TextView saveButton;

    /**
     * 笔记内容
     */
    private TextView noteText;

    /**
     * 笔记编辑框
     */
    private EditText noteEdit;

    /**
     * Always hidden at bind time, and nothing in this class shows it again.
     */
    private TextView correctHeader;

    /**
     * 收藏
     */
    private CheckBox collectCheckBox;

    /**
     * 标题
     */
    private TextView titleText;

    /**
     * 当前序号
     */
    private TextView currentIndexText;

    /**
     * 总序号
     */
    private TextView totalIndexText;

    /**
     * The framework recreates fragments through a public no-argument constructor. In that case
     * title and exerciseData are filled in by onCreate from the saved arguments.
     */
    public SharedOptionQuestionFragment() {
    }

    /**
     * 创建Fragment
     * @param exerciseData 初始化传递的参数
     */
    public SharedOptionQuestionFragment(ExamPaper exerciseData, String title) {
        // The fields are set directly and also stored under PAPER and TITLE. onCreate reads those
        // same keys, so renaming one side breaks restoration.
        this.title = title;
        this.exerciseData = exerciseData;
        Bundle args = new Bundle();
        args.putSerializable("PAPER", exerciseData);
        args.putString("TITLE", title);
        setArguments(args);
    }

    /**
     * 重建时从参数恢复试卷和标题
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null for an instance made with the no-argument constructor that was
        // never given arguments, and this line would then throw.
        title = getArguments().getString("TITLE");
        exerciseData = (ExamPaper) getArguments().getSerializable("PAPER");
    }
    /**
     * 装配题目列表
     */
    private void setupList(){
        // The adapter reads exerciseData when it is built, and its rows save through database. So
        // this must run after bindViews, which creates database last.
        QuestionAdapter adapter = new QuestionAdapter(this, exerciseData, getActivity());
        questionList.setAdapter(adapter);
    }

    /**
     * 收藏题目
     */
    private void addToCollection() {
        // The record is saved before the flag is set. The flag decides which branch the next
        // collect tap takes.
        database.collectSharedOptionQuestion(exerciseData);
        exerciseData.setRandomized(true);
        Toast.makeText(getActivity(), "收藏成功！", Toast.LENGTH_SHORT).show();
    }

    /**
     * 取消收藏题目
     */
    private void removeFromCollection() {
        // The record is removed by the "B1" key and the paper number.
        database.uncollect("B1", exerciseData.getNumber());
        exerciseData.setRandomized(false);
        Toast.makeText(getActivity(), "已取消收藏！", Toast.LENGTH_SHORT).show();
    }

    /**
     * 绑定视图
     */
    private void bindViews(){
        // The lookups need the inflated layout, so this is called from onViewCreated.
        questionList = (ListView)getView().findViewById(R.id.question_lst);

        // These lookups assume b1_question_layout has these ids. A missing id leaves a null field,
        // and the setText calls below throw.
        optionADesc = (TextView)getView().findViewById(R.id.option_a_desc);
        optionBDesc = (TextView)getView().findViewById(R.id.option_b_desc);
        optionCDesc = (TextView)getView().findViewById(R.id.option_c_desc);
        optionDDesc = (TextView)getView().findViewById(R.id.option_d_desc);
        optionEDesc = (TextView)getView().findViewById(R.id.option_e_desc);

        // All five option texts must be non-null. The pattern is lazy, so each tag is dropped on
        // its own. For example, "x<imgsrc a/>y<imgsrc b/>z" becomes "xyz".
        optionADesc.setText(exerciseData.getName().replaceAll("<imgsrc.*?/>", ""));
        optionBDesc.setText(exerciseData.getAuthor().replaceAll("<imgsrc.*?/>", ""));
        optionCDesc.setText(exerciseData.getPublisher().replaceAll("<imgsrc.*?/>", ""));
        optionDDesc.setText(exerciseData.getPublishDate().replaceAll("<imgsrc.*?/>", ""));
        optionEDesc.setText(exerciseData.getCategory().replaceAll("<imgsrc.*?/>", ""));

        // Taps are taken on the whole notePanel. noteExpandCheck only displays the expanded state
        // and is flipped in onClick.
        notePanel = (LinearLayout)getView().findViewById(R.id.note_panel);
        noteExpandCheck = (CheckBox)getView().findViewById(R.id.note_expand_btn);
        notePanel.setOnClickListener(this);

        // footerLayout starts as the layout defines it, and afterwards its visibility follows
        // noteExpandCheck through onClick.
        footerLayout = (RelativeLayout) getView().findViewById(R.id.exercise_footer);
        noteButton = (TextView) getView().findViewById(R.id.footer_btn_note);
        removeButton = (TextView) getView().findViewById(R.id.footer_btn_remove);
        saveButton = (TextView) getView().findViewById(R.id.footer_btn_save);

        noteText = (TextView) getView().findViewById(R.id.txt_note);
        noteEdit= (EditText) getView().findViewById(R.id.txt_note_edit);

        // The display text and the edit box both start with the stored note.
        noteText.setText(exerciseData.getCoverUrl());
        noteEdit.setText(exerciseData.getCoverUrl());

        // All three footer buttons route to this fragment's onClick, which tells them apart by
        // view id.
        noteButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        collectCheckBox = (CheckBox)getView().findViewById(R.id.top_right_collect);
        // A CheckBox flips its own checked state before its click listener runs, so a tap changes
        // both the box and the model flag. They stay matched as long as they matched at bind time.
        collectCheckBox.setOnClickListener(this);
        // The checkbox reflects the collected flag as it was at bind time.
        collectCheckBox.setChecked(exerciseData.isRandomized());

        correctHeader = (TextView)getView().findViewById(R.id.question_header_correct);
        correctHeader.setVisibility(View.GONE);

        currentIndexText = (TextView) getView().findViewById(R.id.txt_curr_item);
        // The current index and the total are shown side by side. Values 3 and 20 display as "3"
        // and "/20".
        currentIndexText.setText(exerciseData.getScore() + "");

        totalIndexText = (TextView) getView().findViewById(R.id.txt_total_item);
        totalIndexText.setText("/" + exerciseData.getDuration());

        titleText = (TextView) getView().findViewById(R.id.quersion_title);
        // The title comes from the constructor argument or, after recreation, from the TITLE
        // argument.
        titleText.setText(title);
        // Created last, so anything that uses database must run after bindViews.
        database = new QuestionDatabase(getActivity(), "exam.db3");
    }

    /**
     * 装配
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not applied. The returned
        // view is what getView gives back in bindViews.
        return inflater.inflate(R.layout.b1_question_layout, null);
    }

    /**
     * Fragment创建完成后回调
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and database must exist before the list adapter is set up.
        bindViews();
        setupList();
    }

    /**
     * 监听Fragment是否被展示在界面中
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only logs the visibility change. Nothing is loaded or saved here.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            Log.i("FRAGMENT", "Fragment 展现");
        }else {
            Log.i("FRAGMENT", "Fragment 不展现");
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not matched below fall to default and do nothing.
        switch (v.getId()){
            case R.id.note_panel:
                // The footer is visible exactly when the expand box is checked, and each tap flips
                // both.
                if(noteExpandCheck.isChecked()) {
                    noteExpandCheck.setChecked(false);
                    footerLayout.setVisibility(View.GONE);
                } else {
                    noteExpandCheck.setChecked(true);
                    footerLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.footer_btn_note:
                // Enters edit mode. The save case below switches back.
                noteEdit.setVisibility(View.VISIBLE);
                noteText.setVisibility(View.GONE);
                noteButton.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                break;
            case R.id.footer_btn_save:
                // Only a result of 1 updates the shown note and the model. Any other result keeps
                // the old note, but the view still leaves edit mode.
                if (database.updateNote(exerciseData.getNumber(), 3, noteEdit.getText().toString()) == 1) {
                    // noteEdit is read again for each use within the same click, so all reads see
                    // the same text. With "abc" typed and a result of 1, noteText and coverUrl
                    // both become "abc".
                    noteText.setText(noteEdit.getText().toString());
                    exerciseData.setCoverUrl(noteEdit.getText().toString());
                    Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                }
                noteButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.GONE);
                noteEdit.setVisibility(View.GONE);
                noteText.setVisibility(View.VISIBLE);
                break;
            case R.id.footer_btn_remove:
                // An empty string clears the note. If the result is not 1, nothing changes. Edit
                // mode and footer visibility are left as they are.
                if (database.updateNote(exerciseData.getNumber(), 3, "") == 1) {
                    // The updateNote call passes the same number and constant as the save case,
                    // with empty text in place of the edit box.
                    noteText.setText("");
                    noteEdit.setText("");
                    exerciseData.setCoverUrl("");
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.top_right_collect:
                // The branch follows the model flag, not the checkbox state.
                if (exerciseData.isRandomized()) {
                    removeFromCollection();
                } else {
                    addToCollection();
                }
                break;
            default:
                break;
        }
    }
}
