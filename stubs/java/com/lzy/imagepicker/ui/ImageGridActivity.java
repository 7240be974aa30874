// stand-in for ImagePicker ImageGridActivity (the gallery and camera are a device: the picture comes from a setting)
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Picks (or "takes") the image file named by the system property anxin.picker.image, crops it as
 * ImagePicker is set up, and returns it under EXTRA_RESULT_ITEMS; no such file cancels.
 */
public class ImageGridActivity extends Activity {
    private static final String PICKED_IMAGE_PROPERTY = "anxin.picker.image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = System.getProperty(PICKED_IMAGE_PROPERTY);
        File file = name == null ? null : new File(name);
        String path = file != null && file.isFile() ? picked(file) : null;
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            ImageItem item = new ImageItem();
            item.path = path;
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item);
            setResult(RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }

    private String picked(File file) {
        ImagePicker picker = ImagePicker.getInstance();
        if (!picker.isCrop()) {
            return file.getAbsolutePath();
        }
        Bitmap source;
        try (FileInputStream in = new FileInputStream(file)) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (source == null) {
            return null;
        }
        // the largest centred area with the crop box's proportions, scaled to the output size
        int w = source.getWidth();
        int h = source.getHeight();
        if (picker.getFocusWidth() > 0 && picker.getFocusHeight() > 0) {
            float ratio = (float) picker.getFocusWidth() / picker.getFocusHeight();
            if (w > h * ratio) {
                w = Math.max(1, Math.round(h * ratio));
            } else {
                h = Math.max(1, Math.round(w / ratio));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        Bitmap saved = Bitmap.createScaledBitmap(cropped,
                picker.getOutPutX() > 0 ? picker.getOutPutX() : w, picker.getOutPutY() > 0 ? picker.getOutPutY() : h, true);
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            saved.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
