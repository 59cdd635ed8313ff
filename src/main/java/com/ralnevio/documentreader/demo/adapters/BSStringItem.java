package com.ralnevio.documentreader.demo.adapters;

/** A row of a string list sheet: the text it shows. */
public final class BSStringItem {
    public final String text;

    public BSStringItem(String text) {
        this.text = text;
    }
}
