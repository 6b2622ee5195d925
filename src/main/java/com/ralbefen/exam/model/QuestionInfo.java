package com.ralbefen.exam.model;

import java.io.Serializable;

/**
 * One question with options A to D, its answer, explanation and hint, plus per-user state such as
 * note and favorite. selectedIndex starts at -1 rather than 0 so it stays apart from any valid
 * option index until a choice is recorded.
 */
public class QuestionInfo implements Serializable {
    /**
     * 题目类型
     */
    private int typeId;
    /**
     * 题目分类
     */
    private int categoryId;
    /**
     * 排序
     */
    private int order;
    /**
     * 题目索引
     */
    private int index;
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
     * 题目答案
     */
    private String answer;
    /**
     * 题目答案详解
     */
    private String explanation;
    /**
     * 题目提示
     */
    private String hint;
    /**
     * 用户笔记
     */
    private String note;
    /**
     * 是否收藏
     */
    private boolean favorite;

    private boolean multiple;
    private String audio;
    private String video;
    private String image;
    /**
     * 权重
     */
    private int weight;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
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
     * order and index are separate fields, and setting one never changes the other.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public void setIndex(int index) {
        this.index = index;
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
     * weight has no range check and defaults to 0.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * The answer is kept as text and is not checked against the four options.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * note and favorite are per-user state stored alongside the question content.
     */
    public void setNote(String note) {
        this.note = note;
    }

    public int getOrder() {
        return order;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getIndex() {
        return index;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public String getNote() {
        return note;
    }

    public String getAudio() {
        return audio;
    }

    public String getHint() {
        return hint;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public int getWeight() {
        return weight;
    }
}
