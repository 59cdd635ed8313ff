// Stand-in for Glide's Registry.NoModelLoaderAvailableException, under the flat name the code
// imports: thrown when no model loader handles a model.
package com.bumptech.glide;

public class Registry$NoModelLoaderAvailableException extends RuntimeException {
    public Registry$NoModelLoaderAvailableException(String message) {
        super(message);
    }
}
