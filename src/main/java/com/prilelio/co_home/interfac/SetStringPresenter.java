/*
 * Two calls: one takes a URL string, the other shows a fragment with no arguments.
 */
package com.prilelio.co_home.interfac;

public interface SetStringPresenter {
        public void setUrl(String url);
        public void showFragment();
}
