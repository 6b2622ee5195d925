/*
 * Describes one exam paper: its index, names and texts, total and passing marks, time limit, lock
 * and shuffle flags, question count and list, author, publisher, publish date and cover address.
 * Accessors just read or write their fields without checks. Being Serializable lets a paper go
 * into a Bundle or Intent extra. Serialization also walks the questions list, so the list and
 * everything in it must be Serializable too.
 */
package com.ralbefen.exam.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing
 * fields makes previously serialized data fail to read back.
 */
public class ExamPaper implements Serializable {
    /**
     * 试卷索引
     */
    private int number;
    /**
     * 试卷名称
     */
    private String name;
    /**
     * 分类
     */
    private String category;
    /**
     * 试卷描述
     */
    private String description;
    /**
     * 试卷副标题
     */
    private String subtitle;
    /**
     * 总分
     */
    private int maxScore;
    /**
     * 及格分数
     */
    private int score;
    /**
     * 答题限时
     */
    private int duration;
    /**
     * 是否锁定
     */
    private boolean locked;
    /**
     * 是否开启乱序
     */
    private boolean randomized;
    /**
     * 题目总数
     */
    private int pageCount;
    /**
     * 试卷详情
     */
    private List questions;
    /**
     * 作者
     */
    private String author;
    /**
     * 出版单位
     */
    private String publisher;
    /**
     * 出版时间
     */
    private String publishDate;
    /**
     * 图标Url
     */
    private String coverUrl;

    public String getName() {
        return name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The list is kept by reference, so later changes by the caller show through getQuestions,
     * which returns that same object.
     */
    public void setQuestions(List questions) {
        this.questions = questions;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setRandomized(boolean randomized) {
        this.randomized = randomized;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    /**
     * score is the passing mark and maxScore the total; nothing checks that score stays at or
     * below maxScore, so 120 against 100 is stored as is.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    /**
     * duration is stored as given; no unit is fixed here.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public List getQuestions() {
        return questions;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getNumber() {
        return number;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getScore() {
        return score;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public boolean isRandomized() {
        return randomized;
    }

    public int getMaxScore() {
        return maxScore;
    }
}
