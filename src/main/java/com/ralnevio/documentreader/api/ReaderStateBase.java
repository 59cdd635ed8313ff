package com.ralnevio.documentreader.api;

/** The reader's shared state under its short name; {@link ReaderState} is it. */
public abstract class ReaderStateBase {
}
