package com.melvitix.keyboard;

/**
 * One key of the pad: its id (the code it sends) and its two labels, name for lowercase or symbol
 * page one and other_name for uppercase or symbol page two.
 */
public class KeyBean {

    private int id;
    private String name;
    private String other_name;

    public KeyBean(int id, String name, String other_name) {
        this.id = id;
        this.name = name;
        this.other_name = other_name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOther_name() {
        return other_name;
    }
}
