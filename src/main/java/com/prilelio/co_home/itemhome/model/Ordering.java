/*
 * Holds one conversation id, read through get_id.
 */
package com.prilelio.co_home.itemhome.model;

/** A row of LeftOrderAdapter: a conversation named by its id. */
public class Ordering {

    public String _id;

    public String get_id() {
        return _id;
    }
}
