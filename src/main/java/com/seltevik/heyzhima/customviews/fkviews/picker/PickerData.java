/*
 * Contract for one picker entry: a label and an optional child list.
 */
package com.seltevik.heyzhima.customviews.fkviews.picker;

import java.util.List;

public interface PickerData {
    /**
     * 结果显示内容
     */
    String getShowContent();

    /**
     * 下层数据内容
     */
    List<PickerData> getChildData();
}
