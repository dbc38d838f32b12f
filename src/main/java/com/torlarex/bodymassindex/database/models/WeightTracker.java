/*
 * LitePal model for one weight log entry: an id, an entry date as a long, the weight as a double
 * and optional notes, with plain getters and setters and no validation.
 */
package com.torlarex.bodymassindex.database.models;

import org.litepal.crud.LitePalSupport;

public class WeightTracker extends LitePalSupport {
    private int id;
    private long entryDate;
    /**
     * Stored without a unit and not rounded, so any double given to setWeight is kept as it is.
     */
    private double weight;
    private String notes;

    public long getEntryDate() {
        return entryDate;
    }

    public int getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public double getWeight() {
        return weight;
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

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
