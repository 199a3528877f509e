package com.brivotra.mysdk.model;

/**
 * An app notice pushed to the device; id is the package name and bitmap the icon's URL.
 */
public class AppNotiItem extends AppItem {
    private String bitmap;

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }
}
