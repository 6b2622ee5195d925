package com.ralbefen.exam.model;

/**
 * Progress through a question bank: total questions, current index and correct answers. No check
 * keeps current or correct within total.
 */
public class Progress {
    /**
     * 题库总数
     */
    private int total;
    /**
     * 当前索引
     */
    private int current;
    /**
     * 正确数量
     */
    private int correct;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * 获取题目总数
     * @return  题目总数
     */
    public int getTotal() {
        return total;
    }

    /**
     * 设置题目总数
     * @param total     总数
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 获取正确答案数量
     * @return  正确答案数量
     */
    public int getCorrect() {
        return correct;
    }

    /**
     * 设置正确答案数量
     * @param correct   正确答案数量
     */
    public void setCorrect(int correct) {
        this.correct = correct;
    }
}
