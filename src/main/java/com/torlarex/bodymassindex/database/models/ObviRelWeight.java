/*
 * LitePal model for ObviRelWeight entries, pairing an int day with a double weight through plain
 * accessors and no checks.
 */
package com.torlarex.bodymassindex.database.models;

import org.litepal.crud.LitePalSupport;

public class ObviRelWeight extends LitePalSupport {

    private int day;
    /**
     * No unit is recorded with the weight in this class.
     */
    private double weight;

    public int getDay() {
        return day;
    }

    public double getWeight() {
        return weight;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
