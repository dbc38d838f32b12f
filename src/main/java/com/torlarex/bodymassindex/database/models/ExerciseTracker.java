/*
 * LitePal-backed record of one exercise entry: name, notes, an id number, a duration, the calories
 * burnt and an entry date. It consists of getters and setters only, with no validation, so any
 * value passed to a setter, including negative or null ones, is stored as given.
 */
package com.torlarex.bodymassindex.database.models;

import org.litepal.crud.LitePalSupport;

public class ExerciseTracker extends LitePalSupport {
    private String exerciseName;
    private String exerciseNotes;

    /**
     * An ordinary int column named exerciseId. It is separate from whatever row identifier LitePal
     * manages.
     */
    private int exerciseId;
    private int exerciseDuration;

    /**
     * Stored as a double, so fractional calorie values are kept without rounding.
     */
    private double caloriesBurnt;

    private long entryDate;

    public double getCaloriesBurnt() {
        return caloriesBurnt;
    }

    public long getEntryDate() {
        return entryDate;
    }

    public int getExerciseDuration() {
        return exerciseDuration;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public String getExerciseNotes() {
        return exerciseNotes;
    }

    public void setCaloriesBurnt(double caloriesBurnt) {
        this.caloriesBurnt = caloriesBurnt;
    }

    public void setEntryDate(long entryDate) {
        this.entryDate = entryDate;
    }

    public void setExerciseDuration(int exerciseDuration) {
        this.exerciseDuration = exerciseDuration;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    public void setExerciseNotes(String exerciseNotes) {
        this.exerciseNotes = exerciseNotes;
    }
}
