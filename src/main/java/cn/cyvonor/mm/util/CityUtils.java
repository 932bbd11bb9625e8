/*
 * Loads a province and city list from the bundled "getCityList.json" asset and looks up city names
 * by code. loadProvinces parses the "dataRows" array with org.json and binds each row to a
 * Province with Gson. findCityName then searches the province list it returns, so that list must
 * be loaded first.
 */
package cn.cyvonor.mm.util;

import android.content.Context;

import cn.cyvonor.mm.wheel.bean.CityName;
import cn.cyvonor.mm.wheel.bean.Province;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CityUtils {

    public static List<Province> loadProvinces(Context context) {
        InputStream inputStream = null;
        List<Province> provinces = null;
        try {
            provinces = new ArrayList<Province>();
            Gson gson = new Gson();
            inputStream = context.getAssets().open("getCityList.json");
            // The whole asset is read in one call into a buffer sized from available(), then
            // decoded as UTF-8 before parsing.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            String stringJson = new String(buffer, 0, buffer.length, "UTF-8");
            JSONObject jsonObject = new JSONObject(stringJson);
            int length = jsonObject.getJSONArray("dataRows").length();
            for (int i = 0; i < length; i++) {
                // Each row is turned back into a JSON string so Gson can map it onto Province.
                Province province =
                        gson.fromJson(
                                jsonObject.getJSONArray("dataRows").get(i).toString(), Province.class);
                provinces.add(province);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure drops the partly filled list, so callers get null rather than a partial
            // or empty list.
            provinces = null;
        } finally {
            // The stream is closed on both the success and the failure path, and an error while
            // closing is only logged.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return provinces;
    }

    /**
     * Scans provinces in order and returns the name of the first city whose code equals the given
     * code, or "" if none matches. A null provinces list would throw, while a null code just finds
     * no match.
     */
    public static String findCityName(String code, List<Province> provinces) {
        for (int i = 0, length = provinces.size(); i < length; i++) {
            final List<CityName> cityList = provinces.get(i).getCityList();
            for (int j = 0; j < cityList.size(); j++) {
                if (cityList.get(j).getCode().equals(code)) {
                    return cityList.get(j).getName();
                }
            }
        }
        return "";
    }
}
