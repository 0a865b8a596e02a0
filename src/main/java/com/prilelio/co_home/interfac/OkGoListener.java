/*
 * Result callback with a typed value on success and a message string on error.
 */
package com.prilelio.co_home.interfac;

public interface OkGoListener<T>{
    public void onSuccess(T data);
    public void onError(String message);
}
