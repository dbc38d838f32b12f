/*
 * Turns a pair of increment and decrement buttons into a stepper over a long counter that starts
 * at 0. A Builder supplies bounds, step, repeat interval, wrap mode and a ValueListener; the
 * constructor copies them, attaches click, long-click and touch listeners to both buttons and
 * reports the starting value to both callbacks. increment and decrement apply one step under the
 * bound and wrap rules and notify the listener only when the value changes. repeatRunnable reposts
 * itself on handler every interval milliseconds while incrementing or decrementing is true,
 * stepping in that direction, and stops reposting once both are false.
 */
package com.torlarex.bodymassindex.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;

import app.ui.listeners.ActivityHoldClickListener;
import app.ui.listeners.ButtonHoldReleaseListener;
import app.ui.listeners.ButtonHoldStartListener;
import app.ui.listeners.ButtonRepeatClickListener;
import app.ui.listeners.DecrementLongClickListener;
import app.ui.listeners.DecrementTouchListener;

/**
 * Responsible for long press action on increment and decrement buttons respectively
 */
public final class LongPressRepeater {
    public interface ValueListener {
        void onIncrement(long value);
        void onDecrement(long value);
    }

    public static final class Builder {
        public View incrementButton;
        public View decrementButton;
        /**
         * -1 means no bound, so -1 itself cannot serve as a real minimum or maximum.
         */
        public long minValue = -1L;
        public long maxValue = -1L;
        public long step = 1;
        /**
         * Delay in milliseconds between repeated steps while a button is held.
         */
        public int interval = 50;
        public boolean wrap;
        public ValueListener listener;
    }

    /**
     * Created with the looper of the constructing thread, so repeatRunnable runs on that thread.
     */
    public final Handler handler = new Handler();

    public long minValue = -1L;
    public long maxValue = -1L;
    public long currentValue = 0;
    public long step = 1;
    public int interval = 50;
    public boolean wrap = false;

    public View incrementButton;
    public View decrementButton;
    public boolean incrementing = false;
    public boolean decrementing = false;

    public ValueListener listener;

    @SuppressLint("ClickableViewAccessibility")
    public LongPressRepeater(Builder builder) {
        // Both buttons must be set in the Builder, because the registrations below call methods on
        // them.
        this.incrementButton = builder.incrementButton;
        this.decrementButton = builder.decrementButton;
        this.minValue = builder.minValue;
        this.maxValue = builder.maxValue;
        this.currentValue = 0;
        this.step = builder.step;
        this.interval = builder.interval;
        this.wrap = builder.wrap;
        this.listener = builder.listener;

        // Add click listener to decrement button
        this.decrementButton.setOnClickListener(new ButtonRepeatClickListener(this));

        // Add long click listener to decrement button
        this.decrementButton.setOnLongClickListener(new DecrementLongClickListener(this));

        // Add touch listener to decrement button
        this.decrementButton.setOnTouchListener(new DecrementTouchListener(this));

        // Add click listener to increment button
        this.incrementButton.setOnClickListener(new ActivityHoldClickListener(this));

        // Add long click listener to increment button
        this.incrementButton.setOnLongClickListener(new ButtonHoldStartListener(this));

        // Add touch listener to increment button
        this.incrementButton.setOnTouchListener(new ButtonHoldReleaseListener(this));

        // Both callbacks receive the starting value 0 before any button is pressed.
        if (listener != null) {
            this.listener.onIncrement(currentValue);
            this.listener.onDecrement(currentValue);
        }
    }

    // Runnable for repeated addition or subtraction
    public Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // incrementing is checked first, so if both flags are true only increments repeat;
            // with neither set the runnable returns without reposting.
            if (incrementing) {
                increment(LongPressRepeater.this);
                handler.postDelayed(this, interval);
            } else if (decrementing) {
                decrement(LongPressRepeater.this);
                handler.postDelayed(this, interval);
            }
        }
    };

    // Helper method to handle each step-specific incrementation
    public static void increment(LongPressRepeater repeater) {
        long previous = repeater.currentValue;
        long value;

        // Only the maximum is checked when going up. Example: max 10, step 3, value 9 gives 12;
        // with wrap it becomes the minimum, or 0 when no minimum is set, and without wrap it stays
        // 9.
        if (repeater.maxValue != -1L) {
            value = repeater.currentValue + repeater.step;
            if (value > repeater.maxValue) {
                if (repeater.wrap) {
                    value = repeater.minValue == -1L
                            ? 0
                            : repeater.minValue;
                } else {
                    value = previous;
                }
            }
        } else {
            // With no maximum the sum is unchecked and, by Java long arithmetic, wraps to a
            // negative number past Long.MAX_VALUE.
            value = previous + repeater.step;
        }

        // Unchanged values fire no callback and are not stored.
        if (value != previous) {
            repeater.currentValue = value;
            if (repeater.listener != null) {
                repeater.listener.onIncrement(repeater.currentValue);
            }
        }
    }

    // Helper method to handle each step-specific decrementation
    public static void decrement(LongPressRepeater repeater) {
        long previous = repeater.currentValue;
        long value;

        // Only the minimum is checked when going down. Example: min 0, step 1, value 0 gives -1;
        // with wrap it becomes the maximum, or 0 when no maximum is set, and without wrap it stays
        // 0 and nothing is reported.
        if (repeater.minValue != -1L) {
            value = repeater.currentValue - repeater.step;
            if (value < repeater.minValue) {
                if (repeater.wrap) {
                    value = repeater.maxValue == -1L ?
                            0 : repeater.maxValue;
                } else {
                    value = previous;
                }
            }
        } else {
            // With no minimum the difference is unchecked and wraps to a positive number past
            // Long.MIN_VALUE.
            value = previous - repeater.step;
        }

        if (value != previous) {
            repeater.currentValue = value;
            if (repeater.listener != null) {
                repeater.listener.onDecrement(repeater.currentValue);
            }
        }
    }
}
