// stand-in for ImagePicker CropImageView (only its crop-box Style is used)
package com.lzy.imagepicker.view;

public final class CropImageView {
    private CropImageView() {
    }

    public enum Style {
        RECTANGLE
    }
}
