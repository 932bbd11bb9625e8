package cn.cyvonor.mm.wheel.bean;

/**
 * A city of getCityList.json: {"name": "...", "code": "..."}.
 */
public class CityName {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
