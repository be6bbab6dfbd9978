/*
 * Stand-in for ImagePicker's ImageItem (com.lzy.imagepicker.bean): one chosen image, passed back
 * in the result intent.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Only the path here; ImagePicker's item also holds name, size, width, height, mime type and time
 * added.
 */
public class ImageItem implements Serializable {

    /** Absolute path of the image file. */
    public String path;
}
