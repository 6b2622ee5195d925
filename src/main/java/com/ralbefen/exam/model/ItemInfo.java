package com.ralbefen.exam.model;

/**
 * One catalogue item (subject, chapter, exam sort or question bank): its id, the id of its sort,
 * description and label.
 */
public class ItemInfo {
    /**
     * 分类ID
     */
    private int sortId;
    /**
     * ID
     */
    private int id;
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

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSortId() {
        return sortId;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }
}
