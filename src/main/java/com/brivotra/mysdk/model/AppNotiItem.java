package com.brivotra.mysdk.model;

/**
 * An app notice pushed to the device; id is the package name and bitmap the icon's URL.
 */
public class AppNotiItem {
    private String id;
    private String name;
    private String des;
    private String bitmap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }
}
