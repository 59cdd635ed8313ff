/*
 * Checked exception type with no fields or messages of its own.
 */
package com.ralnevio.btdevice.intelhex;

public class IntelHexException extends Exception {
}
