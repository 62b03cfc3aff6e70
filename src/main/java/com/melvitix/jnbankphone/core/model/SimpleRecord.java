/*
 * A plain holder of seven strings, each null until its setter runs; the getters return exactly
 * what was set, with no trimming or checks.
 */
package com.melvitix.jnbankphone.core.model;

public class SimpleRecord {

    private String kind;
    private String name;
    private String id;
    private String value;
    private String label;
    private String text;
    private String note;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
