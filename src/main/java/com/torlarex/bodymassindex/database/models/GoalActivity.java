/*
 * LitePal model holding an activity goal as two ints, an enabled value and a duration, with plain
 * accessors and no checks.
 */
package com.torlarex.bodymassindex.database.models;

import org.litepal.crud.LitePalSupport;

public class GoalActivity extends LitePalSupport {
    /**
     * Kept as an int rather than a boolean, so any int value can be stored.
     */
    private int goalActivityEnabled;

    private int goalDuration;

    public int getGoalActivityEnabled() {
        return goalActivityEnabled;
    }

    public int getGoalDuration() {
        return goalDuration;
    }

    public void setGoalActivityEnabled(int goalActivityEnabled) {
        this.goalActivityEnabled = goalActivityEnabled;
    }

    public void setGoalDuration(int goalDuration) {
        this.goalDuration = goalDuration;
    }
}
