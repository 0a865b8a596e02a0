/*
 * Holds the list of stored paths an image upload replies with; file stays null until set.
 */
package com.prilelio.co_home.model;

import java.util.List;

/** Reply of an image upload: the stored paths. */
public class ImageBena {

    private List<String> file;

    public List<String> getFile() {
        return file;
    }

    public void setFile(List<String> file) {
        this.file = file;
    }
}
