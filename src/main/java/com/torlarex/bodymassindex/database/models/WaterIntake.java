/*
 * LitePal model for one water intake entry: an entry date and time as longs, a quantity with an
 * int quantity type, and notes. The id has a getter but no setter, unlike the other fields.
 */
package com.torlarex.bodymassindex.database.models;

import org.litepal.crud.LitePalSupport;

public class WaterIntake extends LitePalSupport {

    /**
     * Readable through getId, but this class gives no way to assign it.
     */
    private int id;
    private long entryDate;
    /**
     * Kept separately from entryDate, so date and time are stored in two columns.
     */
    private long entryTime;
    private int quantityType;
    /**
     * The quantity type is stored next to the quantity, which is a double with no unit of its own.
     */
    private double quantity;
    private String notes;

    public long getEntryDate() {
        return entryDate;
    }

    public long getEntryTime() {
        return entryTime;
    }

    public int getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public double getQuantity() {
        return quantity;
    }

    public int getQuantityType() {
        return quantityType;
    }

    public void setEntryDate(long entryDate) {
        this.entryDate = entryDate;
    }

    public void setEntryTime(long entryTime) {
        this.entryTime = entryTime;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setQuantityType(int quantityType) {
        this.quantityType = quantityType;
    }
}
