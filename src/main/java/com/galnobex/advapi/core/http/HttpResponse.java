/*
 * Holds a response body that HttpClient has already read in full as UTF-8 text.
 */
package com.galnobex.advapi.core.http;

public class HttpResponse {
    private final String body;

    public HttpResponse(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
