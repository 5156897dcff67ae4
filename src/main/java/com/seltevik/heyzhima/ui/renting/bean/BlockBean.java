/*
 * Extends EventBusBasicBean with three fields: an int commid, a raw ArrayList path and a pathName
 * string, each exposed through a getter and setter.
 */
package com.seltevik.heyzhima.ui.renting.bean;

import java.util.ArrayList;

public class BlockBean extends EventBusBasicBean {

    int commid;
    /**
     * path is a raw ArrayList, so its elements come back as Object and callers must cast them.
     */
    ArrayList path;
    String pathName;

    /**
     * Starts with commid at 0, an empty path list and an empty pathName, so the getters return
     * non-null values until a setter stores null.
     */
    public BlockBean() {
        commid = 0;
        path = new ArrayList();
        pathName = "";
    }

    @Override
    public String toString() {
        return "BlockBean{" +
                "commid=" + commid +
                ", path='" + path + '\'' +
                ", pathName='" + pathName + '\'' +
                '}';
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public int getCommid() {
        return commid;
    }

    public void setCommid(int commid) {
        this.commid = commid;
    }

    public ArrayList getPath() {
        return path;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getPath.
     */
    public void setPath(ArrayList path) {
        this.path = path;
    }
}
