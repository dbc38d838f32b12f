/*
 * LitePal model for one logged activity: a date, an activity code, an hour and minute, a duration,
 * the calories and free-text notes. As a LitePalSupport subclass, it maps to its own table and its
 * fields map to columns. The class holds only plain getters and setters, so no units or ranges are
 * enforced here.
 */
package com.torlarex.bodymassindex.database.models;

import org.litepal.crud.LitePalSupport;

public class ActivityCalories extends LitePalSupport {

    /**
     * Exposed through both getId and setId, so callers can read or assign it like any other field.
     */
    private int id;
    private long entryDate;
    /**
     * A plain int with no mapping to names in this class; whatever reads it must interpret the
     * code.
     */
    private int activityCode;
    private int activityHour;
    private int activityMinute;
    private int duration;
    private double calories;
    /**
     * May stay null, since setNotes accepts any string and nothing here checks it.
     */
    private String notes;

    public int getActivityCode() {
        return activityCode;
    }

    public int getActivityHour() {
        return activityHour;
    }

    public int getActivityMinute() {
        return activityMinute;
    }

    public double getCalories() {
        return calories;
    }

    public int getDuration() {
        return duration;
    }

    public long getEntryDate() {
        return entryDate;
    }

    public int getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public void setActivityCode(int activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityHour(int activityHour) {
        this.activityHour = activityHour;
    }

    public void setActivityMinute(int activityMinute) {
        this.activityMinute = activityMinute;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEntryDate(long entryDate) {
        this.entryDate = entryDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
