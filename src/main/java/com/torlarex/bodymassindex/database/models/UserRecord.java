/*
 * LitePal model for a user profile: a name, a date of birth held as a long, height, weight, waist,
 * and int gender and metric preference values. It consists of getters and setters only, and no
 * conversion between units happens here.
 */
package com.torlarex.bodymassindex.database.models;

import org.litepal.crud.LitePalSupport;

public class UserRecord extends LitePalSupport {
    private String name;

    /**
     * Stored as a long rather than a date object, so whatever writes it decides its encoding.
     */
    private long dob;

    /**
     * The three body measurements are doubles with no unit stored alongside them.
     */
    private double height, weight, waist;

    /**
     * Gender and metric preference are bare ints; their meanings are defined wherever they are
     * written and read.
     */
    private int gender, metricPrefs;

    public long getDob() {
        return dob;
    }

    public int getGender() {
        return gender;
    }

    public double getHeight() {
        return height;
    }

    public int getMetricPrefs() {
        return metricPrefs;
    }

    public String getName() {
        return name;
    }

    public double getWaist() {
        return waist;
    }

    public double getWeight() {
        return weight;
    }

    public void setDob(long dob) {
        this.dob = dob;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setMetricPrefs(int metricPrefs) {
        this.metricPrefs = metricPrefs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWaist(double waist) {
        this.waist = waist;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
