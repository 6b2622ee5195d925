package com.ralbefen.exam.model;

import java.io.Serializable;

/**
 * One question with options A to E, its correct letter and analysis, plus per-user state such as
 * note and favorite. selectedIndex starts at -1 rather than 0 so it stays apart from any valid
 * option index until a choice is recorded.
 */
public class QuestionInfo implements Serializable {
    /**
     * 题号
     */
    private int number;
    /**
     * 题目分类
     */
    private int categoryId;
    /**
     * 题目总数
     */
    private int totalCount;
    /**
     * 题目ID
     */
    private int id;
    /**
     * 用户选择的答案索引
     */
    private int selectedIndex = -1;
    /**
     * 题目题干
     */
    private String title;
    /**
     * 选项A
     */
    private String optionA;
    /**
     * 选项B
     */
    private String optionB;
    /**
     * 选项C
     */
    private String optionC;
    /**
     * 选项D
     */
    private String optionD;
    /**
     * 选项E
     */
    private String optionE;
    /**
     * 题目答案详解
     */
    private String explanation;
    /**
     * 科目标题
     */
    private String subjectTitle;
    /**
     * 用户笔记
     */
    private String note;
    /**
     * 是否收藏
     */
    private boolean favorite;

    private boolean answerShown;
    private String chapterTitle;
    private String selectedAnswer;
    private String analysis;
    /**
     * 考试类型
     */
    private int examType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAnswerShown(boolean answerShown) {
        this.answerShown = answerShown;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * totalCount and id are separate fields, and setting one never changes the other.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    /**
     * examType has no range check and defaults to 0.
     */
    public void setExamType(int examType) {
        this.examType = examType;
    }

    public String getOptionE() {
        return optionE;
    }

    /**
     * Option E is kept as text, like options A to D.
     */
    public void setOptionE(String optionE) {
        this.optionE = optionE;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    public int getNumber() {
        return number;
    }

    /**
     * note and favorite are per-user state stored alongside the question content.
     */
    public void setNote(String note) {
        this.note = note;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public int getId() {
        return id;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public boolean isAnswerShown() {
        return answerShown;
    }

    public String getNote() {
        return note;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public int getExamType() {
        return examType;
    }
}
