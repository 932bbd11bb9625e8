/*
 * Mutable box for one int count, set at construction and changeable through setCount.
 */
package cn.cyvonor.mm.event;

public class IntHolder {

    private int count;

    public IntHolder(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
