/*
 * Holds one result value; YdHttp puts the downloaded file's stream in it.
 */
package com.yd.saas.config.utils.net.bean;

public class Response<T> {
    private final T date;

    public Response(T date) {
        this.date = date;
    }

    public T getDate() {
        return date;
    }
}
