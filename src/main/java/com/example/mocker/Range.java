package com.example.mocker;

/**
 * A lower and an upper bound, read by MockContext.
 */
public class Range<T> {
    private final T lower;
    private final T upper;

    public Range(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public T getLower() {
        return lower;
    }

    public T getUpper() {
        return upper;
    }
}
