/*
 * Outcome callback carrying a string, either an error on failure or a message on success.
 */
package com.prilelio.co_home.interfac.me;

public interface CommenListener {

    public void failed(String error);
    public void ok(String message);
}
