/*
 * LitePal model for ObviRelWater entries: a day, an intake time, a quantity and a quantity type.
 * All five fields, including id, have plain getters and setters with no validation.
 */
package com.torlarex.bodymassindex.database.models;

import org.litepal.crud.LitePalSupport;

public class ObviRelWater extends LitePalSupport {
    /**
     * Three int fields are declared together; day and quantityType are stored as bare ints with no
     * meaning defined in this class.
     */
    private int id, day, quantityType;
    /**
     * A long, unlike the int day field, so the two values are kept at different precisions.
     */
    private long intakeTime;
    /**
     * The quantity is stored without a unit; quantityType sits beside it to be read together with
     * it.
     */
    private double quantity;

    public int getDay() {
        return day;
    }

    public int getId() {
        return id;
    }

    public long getIntakeTime() {
        return intakeTime;
    }

    public double getQuantity() {
        return quantity;
    }

    public int getQuantityType() {
        return quantityType;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntakeTime(long intakeTime) {
        this.intakeTime = intakeTime;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setQuantityType(int quantityType) {
        this.quantityType = quantityType;
    }
}
