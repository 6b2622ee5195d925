package com.ralbefen.exam.model;

/**
 * Position of one item within a question bank, with the bank's total, description and label. No
 * check keeps position below total.
 */
public class ItemInfo {
    /**
     * 当前索引
     */
    private int position;
    /**
     * 题库总数
     */
    private int total;
    /**
     * 题库描述
     */
    private String description;
    /**
     * 题库标签
     */
    private String label;

    public String getLabel() {
        return label;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPosition() {
        return position;
    }

    public String getDescription() {
        return description;
    }

    public int getTotal() {
        return total;
    }
}
