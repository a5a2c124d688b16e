/*
 * Mutable int counter whose increment and decrement return the updated value, like prefix ++ and
 * --.
 */
package me.evvevo.evvevo.models;

public class Tick {
    private int mTick;

    public Tick(int value) {
        mTick = value;
    }

    public int decrement() {
        return --mTick;
    }

    public int get() {
        return mTick;
    }

    public int increment() {
        return ++mTick;
    }
}
