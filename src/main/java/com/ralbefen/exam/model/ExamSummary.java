/*
 * Serializable summary of one chapter or bank entry: name, rank, total and progress counts,
 * description, finished and locked flags, subtitle, cover image address, an item list and a
 * version number. Fields are set and read one by one with no validation. items is held by
 * reference, so the caller's list and getItems share one object.
 */
package com.ralbefen.exam.model;

import java.io.Serializable;
import java.util.List;

public class ExamSummary implements Serializable {
    private String name;
    /**
     * 章节序号
     */
    private int rank;
    /**
     * 总数
     */
    private int total;
    private int progress;
    private String description;
    private boolean finished;
    /**
     *  章节名称
     */
    private String subtitle;
    /**
     * 封面URL
     */
    private String imageUrl;
    /**
     * 是否加锁
     */
    private boolean locked;
    /**
     * 条目列表
     */
    private List items;
    /**
     * 版本
     */
    private int version;

    public int getRank() {
        return rank;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List getItems() {
        return items;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Serializing a summary also serializes this list, so its elements must be Serializable.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * The version is only stored and returned; nothing here compares versions.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * finished is a separate flag, not derived from progress and total: a summary with progress 30
     * and total 30 still reports false until setFinished(true) is called.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getTotal() {
        return total;
    }

    public String getName() {
        return name;
    }
}
