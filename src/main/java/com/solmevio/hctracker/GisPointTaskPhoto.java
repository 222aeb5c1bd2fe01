/*
 * Adds a task name and three photo lists (names, x values, y values) to the point. The setters
 * store the caller's lists and the getters return those same objects, with no size checks between
 * them. No parcel code is overridden, so parcelling keeps only the inherited fields, and CREATOR
 * rebuilds a plain GisPoint.
 */
package com.solmevio.hctracker;

import java.util.ArrayList;
import java.util.List;

public class GisPointTaskPhoto extends GisPoint {
    public String task_name;
    public ArrayList<String> photo_names;
    public ArrayList<Double> photo_xs;
    public ArrayList<Double> photo_ys;

    public GisPointTaskPhoto(){
    }
    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public List<String> getPhoto_names() {
        return photo_names;
    }

    public void setPhoto_names(ArrayList<String> photo_name) {
        this.photo_names = photo_name;
    }

    public List<Double> getPhoto_xs() {
        return photo_xs;
    }

    public void setPhoto_xs(ArrayList<Double> photo_x) {
        this.photo_xs = photo_x;
    }

    public List<Double> getPhoto_ys() {
        return photo_ys;
    }

    public void setPhoto_ys(ArrayList<Double> photo_y) {
        this.photo_ys = photo_y;
    }

}
