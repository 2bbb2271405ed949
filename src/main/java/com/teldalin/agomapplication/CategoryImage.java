/*
 * Mutable holder for one int image id, read and written through a getter and setter.
 */
package com.teldalin.agomapplication;

public class CategoryImage {
    int imageId;

    public CategoryImage(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
