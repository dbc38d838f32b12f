/*
 * Drives a stepper over a long counter, starting at 0, from an increment button and a decrement
 * button. The Builder holds the limits, step size, repeat delay, wrap flag and a ValueListener
 * whose onIncrement2 and onDecrement2 receive new values. The constructor copies those settings,
 * registers click, long-click and touch listeners on both buttons and reports 0 to both callbacks.
 * Each single step goes through increment or decrement, which enforce the limits. repeatRunnable
 * keeps posting itself on handler every interval milliseconds, stepping up while incrementing is
 * true or else down while decrementing is true.
 */
package com.torlarex.bodymassindex.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;

import app.ui.listeners.DecrementClickListenerAlt;
import app.ui.listeners.HoldRepeatReleaseListener;
import app.ui.listeners.HoldRepeatStartListener;
import app.ui.listeners.IncrementClickListenerAlt;
import app.ui.listeners.IncrementLongClickListenerAlt;
import app.ui.listeners.IncrementTouchListenerAlt;

/**
 * Responsible for long press action on increment and decrement buttons respectively
 */
public final class LongPressRepeaterAlt {

    public interface ValueListener {
        void onIncrement2(long value);
        void onDecrement2(long value);
    }

    public static final class Builder {
        public View incrementButton;
        public View decrementButton;
        /**
         * A value of -1 disables that limit, which leaves no way to use -1 itself as a limit.
         */
        public long minValue = -1L;
        public long maxValue = -1L;
        public long step = 1;
        /**
         * Milliseconds between steps during a hold; the default of 50 gives about twenty steps a
         * second.
         */
        public int interval = 50;
        public boolean wrap;
        public ValueListener listener;
    }

    /**
     * Bound to the looper of the thread that builds this object, where repeatRunnable then runs.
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
    public LongPressRepeaterAlt(Builder builder) {
        // The constructor dereferences both buttons, so each must be set in the Builder.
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
        this.decrementButton.setOnClickListener(new DecrementClickListenerAlt(this));

        // Add long click listener to decrement button
        this.decrementButton.setOnLongClickListener(new HoldRepeatStartListener(this));

        // Add touch listener to decrement button
        this.decrementButton.setOnTouchListener(new HoldRepeatReleaseListener(this));

        // Add click listener to increment button
        this.incrementButton.setOnClickListener(new IncrementClickListenerAlt(this));

        // Add long click listener to increment button
        this.incrementButton.setOnLongClickListener(new IncrementLongClickListenerAlt(this));

        // Add touch listener to increment button
        this.incrementButton.setOnTouchListener(new IncrementTouchListenerAlt(this));

        // When a listener is supplied, both callbacks fire once with 0.
        if (listener != null) {
            this.listener.onIncrement2(currentValue);
            this.listener.onDecrement2(currentValue);
        }
    }

    // Runnable for repeated addition or subtraction
    public Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // With both flags set, incrementing wins; once neither is set the runnable returns
            // without posting itself again.
            if (incrementing) {
                increment(LongPressRepeaterAlt.this);
                handler.postDelayed(this, interval);
            } else if (decrementing) {
                decrement(LongPressRepeaterAlt.this);
                handler.postDelayed(this, interval);
            }
        }
    };

    // Helper method to handle each step-specific incrementation
    public static void increment(LongPressRepeaterAlt repeater) {
        long previous = repeater.currentValue;
        long value;

        // Going up, only the maximum limits the value. Example: max 5, step 2, value 4 gives 6,
        // which is over the limit; wrap sends it to the minimum, or to 0 with no minimum, and
        // without wrap it keeps 4 and reports nothing.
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
            // Unbounded steps follow Java long overflow and wrap past Long.MAX_VALUE.
            value = previous + repeater.step;
        }

        // No callback and no store for an unchanged value.
        if (value != previous) {
            repeater.currentValue = value;
            if (repeater.listener != null) {
                repeater.listener.onIncrement2(repeater.currentValue);
            }
        }
    }

    // Helper method to handle each step-specific decrementation
    public static void decrement(LongPressRepeaterAlt repeater) {
        long previous = repeater.currentValue;
        long value;

        // Going down, only the minimum limits the value. Example: min 1, step 2, value 2 gives 0;
        // with wrap it becomes the maximum, or 0 when no maximum is set, otherwise it stays 2.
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
            // Unbounded steps wrap past Long.MIN_VALUE by the same long arithmetic.
            value = previous - repeater.step;
        }

        // An unchanged value, such as a blocked step at the minimum, is neither stored nor
        // reported through onDecrement2.
        if (value != previous) {
            repeater.currentValue = value;
            if (repeater.listener != null) {
                repeater.listener.onDecrement2(repeater.currentValue);
            }
        }
    }
}
