/*
 * Mutable box for one boolean flag, set at construction and changeable through setFlag.
 */
package cn.cyvonor.mm.event;

public class BooleanHolder {

    private boolean flag;

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
