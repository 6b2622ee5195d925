package com.ralbefen.exam.model;

/**
 * Question counts of a question bank's A1A2, A3A4 and B1 tables.
 */
public class Progress {
    /**
     * A3A4题目数量
     */
    private int a3a4Count;
    /**
     * A1A2题目数量
     */
    private int a1a2Count;
    /**
     * B1题目数量
     */
    private int b1Count;

    public int getA1a2Count() {
        return a1a2Count;
    }

    public void setA1a2Count(int a1a2Count) {
        this.a1a2Count = a1a2Count;
    }

    /**
     * 获取A3A4题目数量
     * @return  A3A4题目数量
     */
    public int getA3a4Count() {
        return a3a4Count;
    }

    /**
     * 设置A3A4题目数量
     * @param a3a4Count     A3A4题目数量
     */
    public void setA3a4Count(int a3a4Count) {
        this.a3a4Count = a3a4Count;
    }

    /**
     * 获取B1题目数量
     * @return  B1题目数量
     */
    public int getB1Count() {
        return b1Count;
    }

    /**
     * 设置B1题目数量
     * @param b1Count   B1题目数量
     */
    public void setB1Count(int b1Count) {
        this.b1Count = b1Count;
    }
}
