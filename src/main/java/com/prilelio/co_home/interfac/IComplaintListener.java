/*
 * Two no-argument callbacks: one for a failed load, one to update data.
 */
package com.prilelio.co_home.interfac;

public interface IComplaintListener {
    void onLoadFailed();

    void updateData();
}
