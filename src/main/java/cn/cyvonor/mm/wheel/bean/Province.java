package cn.cyvonor.mm.wheel.bean;

import java.util.Collections;
import java.util.List;

/**
 * One element of "dataRows" in getCityList.json: {"name": "...", "code": "...", "cityList": [CityName...]}.
 */
public class Province {

    private String name;
    private String code;
    private List<CityName> cityList;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * Never null: a province without "cityList" has no cities.
     */
    public List<CityName> getCityList() {
        return cityList == null ? Collections.<CityName>emptyList() : cityList;
    }
}
