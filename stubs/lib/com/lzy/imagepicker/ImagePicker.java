// Stand-in for lzy imagepicker 0.6's ImagePicker: the result keys and codes ImageGridActivity answers with. The
// stand-in picks one image, without a camera tile, crop or preview, so the settings are taken and not used.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    private static final ImagePicker INSTANCE = new ImagePicker();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {}

    public void setShowCamera(boolean showCamera) {}

    public void setCrop(boolean crop) {}

    public void setSaveRectangle(boolean saveRectangle) {}

    public void setSelectLimit(int selectLimit) {}

    public void setStyle(CropImageView.Style style) {}

    public void setFocusWidth(int focusWidth) {}

    public void setFocusHeight(int focusHeight) {}

    public void setOutPutX(int outPutX) {}

    public void setOutPutY(int outPutY) {}
}
