/*
 * Represents one node of a region tree read from JSON: an id, a display value, a prompt for the
 * next level, and nested child nodes. It exposes that tree to a picker through PickerData.
 * getShowContent returns value, and getChildData wraps each child so the picker can descend one
 * level at a time.
 */
package com.seltevik.heyzhima.data.beans;

import com.seltevik.heyzhima.customviews.fkviews.picker.PickerData;

import java.util.ArrayList;
import java.util.List;

public class Area implements PickerData {

    /**
     * id : 3
     * value : 济南市
     * nextStr : 请选择区县
     * child : [{"id":"49","value":"历城区","nextStr":"请选择乡镇","child":[{"id":"2631","value":"晏城街道办事处"},{"id":"2632","value":"锦绣川街道办"}]}]
     */

    private String id;
    private String value;
    private String nextStr;
    private List<Area> child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNextStr() {
        return nextStr;
    }

    public void setNextStr(String nextStr) {
        this.nextStr = nextStr;
    }

    public List<Area> getChild() {
        return child;
    }

    public void setChild(List<Area> child) {
        this.child = child;
    }

    @Override
    public String getShowContent() {
        return value;
    }

    /**
     * Builds a new list of wrappers on each call, one per child and in the same order.
     */
    @Override
    public List<PickerData> getChildData() {
        // A node without a child list returns null, not an empty list, so callers must treat null
        // as the last level.
        if (child == null) {
            return null;
        }
        List<PickerData> list = new ArrayList<>();

        for (int i = 0; i < child.size(); i++) {
            // Each wrapper keeps only its index and reads child.get(finalI) on every call. It
            // therefore sees the list as it is at call time, and setChild with a shorter list
            // makes an old index go out of range.
            final int finalI = i;
            list.add(new PickerData() {
                @Override
                public String getShowContent() {
                    return child.get(finalI).getShowContent();
                }

                @Override
                public List<PickerData> getChildData() {
                    return child.get(finalI).getChildData();
                }
            });
        }
        return list;
    }
}
