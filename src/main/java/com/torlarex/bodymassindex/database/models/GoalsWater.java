/*
 * LitePal model for a water goal: an int enabled value and a target amount as a double, exposed
 * through plain accessors.
 */
package com.torlarex.bodymassindex.database.models;

import org.litepal.crud.LitePalSupport;

public class GoalsWater extends LitePalSupport {

    private int goalEnabled;
    /**
     * A double, so fractional amounts such as 2.5 are kept as given.
     */
    private double goalLitres;

    public int getGoalEnabled() {
        return goalEnabled;
    }

    public double getGoalLitres() {
        return goalLitres;
    }

    public void setGoalEnabled(int goalEnabled) {
        this.goalEnabled = goalEnabled;
    }

    public void setGoalLitres(double goalLitres) {
        this.goalLitres = goalLitres;
    }
}
