// Stand-in for lzy imagepicker 0.6's CropImageView, only its Style (the crop view itself is not rebuilt).
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style { RECTANGLE }
}
