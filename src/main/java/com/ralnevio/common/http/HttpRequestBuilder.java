package com.ralnevio.common.http;

import java.io.IOException;

/** HTTP request helpers; a failed request is reported as HttpRequestException. */
public class HttpRequestBuilder {
    public static class HttpRequestException extends RuntimeException {
        public HttpRequestException(IOException cause) {
            super(cause);
        }

        @Override
        public IOException getCause() {
            return (IOException) super.getCause();
        }
    }
}
