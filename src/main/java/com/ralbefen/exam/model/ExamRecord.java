/*
 * One entry of the recent-learning history: the question bank, where the user stopped, the
 * question count, the title, the publish time and the bank type. HistoryAdapter shows the title,
 * the current index over the total count, and the publish time. HistoryItemClickListener passes
 * the title, type, subject id and current index on to QuestionActivity.
 */
package com.ralbefen.exam.model;

/**
 * Unlike ExamPaper and ExamSummary, this class is not Serializable, so the listener copies single
 * fields into its bundle instead of the whole record.
 */
public class ExamRecord {

    /**
     * 题库ID
     */
    private int subjectId;
    /**
     * 序号
     */
    private int sequence;
    /**
     * 当前索引
     */
    private int currentIndex;
    /**
     * 总数
     */
    private int totalCount;
    /**
     * 已答题数量
     */
    private int answeredCount;
    /**
     * 正确数量
     */
    private int correctCount;
    /**
     * 题库标题
     */
    private String title;
    /**
     * 发布时间
     */
    private String publishTime;
    /**
     * 题库类型
     */
    private int type;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setAnsweredCount(int answeredCount) {
        this.answeredCount = answeredCount;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public int getSubjectId() {
        return subjectId;
    }

    /**
     * Nothing ties currentIndex to totalCount, so a value above the total is kept and displayed,
     * such as 60 beside /50.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getAnsweredCount() {
        return answeredCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getType() {
        return type;
    }
}
