package cn.cyvonor.mm.wheel.bean;

/**
 * One option of a picker list: the text shown and the id it stands for.
 */
public class NameId {

    private final String name;
    private final int id;

    public NameId(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
