/*
 * Holds one player's completion flags for a grid as a boolean array whose length equals the grid
 * size. Indexed reads and writes go through a bounds check that throws IndexOutOfBoundsException.
 * getCompletion hands out a clone, and the copy constructor takes one.
 */
package fr.syvavia.minecraft.bingo.common.bingo;

public class BingoGridData {

    private final boolean[] completion;

    public BingoGridData(BingoGridData data) {
        this.completion = data.completion.clone();
    }

    public BingoGridData(int size) {
        this.completion = new boolean[size];
    }

    /**
     * Keeps the passed array itself rather than a copy, so later changes the caller makes to that
     * array show up here.
     */
    public BingoGridData(boolean... completion) {
        this.completion = completion;
    }

    public boolean[] getCompletion() {
        return this.completion.clone();
    }

    public boolean isComplete(int index) {
        checkIndex(index);
        return this.completion[index];
    }

    public void setComplete(int index, boolean complete) {
        checkIndex(index);
        this.completion[index] = complete;
    }

    public int getSize() {
        return completion.length;
    }

    private void checkIndex(int index) {
        if (index < 0) {
            throw new IndexOutOfBoundsException("The index can't be negative!");
        } else if (index >= completion.length) {
            throw new IndexOutOfBoundsException(String.format("The index can't be superior as %s", completion.length));
        }
    }
}
