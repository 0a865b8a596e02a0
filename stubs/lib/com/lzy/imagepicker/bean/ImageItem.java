// Stand-in for lzy imagepicker 0.6's ImageItem: one picked image, by file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
