/*
 * Serializable tree of text/value options. create builds a node with an empty child list, and
 * addOption appends a leaf child. getChildren returns the live list, so deeper levels are reached
 * by iterating it.
 */
package com.synefen.tenant.open.infrastructures.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 数据选项(文本/值), 可带下级选项
 */
public class DataItemOption implements Serializable {
    private final String text;
    private final String value;
    /**
     * Starts out empty, so getChildren never returns null.
     */
    private final Collection<DataItemOption> children = new ArrayList<>();

    private DataItemOption(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public static DataItemOption create(String text, String value) {
        return new DataItemOption(text, value);
    }

    public void addOption(String text, String value) {
        this.children.add(create(text, value));
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public Collection<DataItemOption> getChildren() {
        return children;
    }
}
