/*
 * Generic envelope that pairs a payload with a message and a success flag. The constructor fixes
 * message and status, while setData can replace the data later.
 */
package com.galtevik.network;

public class ResponseWrapper<T> {
    private T data;
    private final String message;
    private final boolean status;

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getStatus() {
        return this.status;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public ResponseWrapper(String message, T data, boolean status) {
        this.message = message;
        this.data = data;
        this.status = status;
    }
}
