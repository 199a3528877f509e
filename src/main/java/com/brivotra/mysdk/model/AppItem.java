/*
 * Plain bean whose setters let JsonHelper's Jackson mapper fill id, name and des from JSON; any
 * other properties in the JSON are skipped.
 */
package com.brivotra.mysdk.model;

/**
 * One entry of more_apps.json; id is the app's package name.
 */
public class AppItem {
    private String id;
    private String name;
    private String des;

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
}
