/*
 * Nested picker data: each ShengBean has a name and a Shi list, and each Shi has a name and area
 * strings; getPickerViewText returns name.
 */
package com.belsadex.tkbd.moudle.network.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ShengBean  implements IPickerViewData {
    public String name;
    public List<Shi> city;
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class Shi{
        public String name;
        public List<String> area;
    }
}
