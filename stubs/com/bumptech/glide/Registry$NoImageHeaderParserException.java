// Stand-in for Glide's Registry.NoImageHeaderParserException, under the flat name the code
// imports: thrown when no image header parser is registered.
package com.bumptech.glide;

public class Registry$NoImageHeaderParserException extends RuntimeException {
    public Registry$NoImageHeaderParserException(String message) {
        super(message);
    }
}
