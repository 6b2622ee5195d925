/*
 * Mutable holder of one quiz's settings and result: the shuffle, timer and show-answer flags, the
 * time limit, the score, the question count, the title and the summary. Every accessor just reads
 * or writes its field with no checks, so unset values are false, 0 or null.
 */
package com.ralbefen.exam.model;

public class ExamConfig {
    /**
     * 是否乱序
     */
    private boolean shuffled;
    /**
     * 是否开启答题限时
     */
    private boolean timerEnabled;
    /**
     * 是否显示答案
     */
    private boolean answerShown;
    /**
     * 答题限时
     */
    private int limit;
    /**
     * 答题得分
     */
    private  int score;
    /**
     * 题目总数
     */
    private int count;
    /**
     * 题库标题
     */
    private String title;
    /**
     * 题库描述
     */
    private String summary;

    public void setShuffled(boolean shuffled) {
        this.shuffled = shuffled;
    }

    public boolean isShuffled() {
        return shuffled;
    }

    /**
     * No range or unit is enforced, and a limit set while timerEnabled is false is still stored
     * and returned by getLimit.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimerEnabled(boolean timerEnabled) {
        this.timerEnabled = timerEnabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The score is stored as given and is never compared with count here.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public void setAnswerShown(boolean answerShown) {
        this.answerShown = answerShown;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isAnswerShown() {
        return answerShown;
    }

    public boolean isTimerEnabled() {
        return timerEnabled;
    }
}
