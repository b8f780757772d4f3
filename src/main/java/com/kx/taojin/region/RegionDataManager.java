/*
 * Loads the province and city lists from the bundled province_data.xml asset into one shared
 * instance. loadData parses the file with a SAX parser driven by AreaXmlHandler. It then copies
 * the names into the provinces array and cityMap, and picks the first province and its first city
 * as the starting selection. Callers must run loadData with a Context before reading the public
 * fields, which stay null or empty until then.
 */
package com.kx.taojin.region;

import android.content.Context;
import android.content.res.AssetManager;

import com.kx.taojin.entity.CityModel;
import com.kx.taojin.entity.ProvinceModel;
import com.kx.taojin.util.tools.AreaXmlHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class RegionDataManager {
  /**
   * Created eagerly when the class loads, so getInstance never returns null.
   */
  private static RegionDataManager instance = new RegionDataManager();
  public String[] provinces;
  public String selectedProvince;
  public String selectedCity;
  public Map<String, String[]> cityMap = new HashMap<>();

  public static RegionDataManager getInstance() {
    return instance;
  }

  private RegionDataManager() {

  }

  //加载省市数据
  public void loadData(Context context) {
    AssetManager asset = context.getAssets();
    InputStream input;
    try {
      input = asset.open("province_data.xml");
      // 创建一个解析xml的工厂对象
      SAXParserFactory spf = SAXParserFactory.newInstance();
      // 解析xml
      SAXParser parser = spf.newSAXParser();
      AreaXmlHandler handler = new AreaXmlHandler();
      parser.parse(input, handler);
      input.close();
      // 获取解析出来的数据
      List<ProvinceModel> provinceList = handler.getProvinces();
      if (provinceList != null && !provinceList.isEmpty()) {
        selectedProvince = provinceList.get(0).name;
        List<CityModel> cityList = provinceList.get(0).cityList;
        if (cityList != null && !cityList.isEmpty()) {
          selectedCity = cityList.get(0).name;
        }
      }
      // Worked example: provinces A with cities a1, a2 and B with city b1 give provinces [A, B],
      // cityMap {A: [a1, a2], B: [b1]} and selection A / a1. A repeated province name keeps only
      // the city array of its last entry.
      this.provinces = new String[provinceList.size()];
      for (int i = 0; i < provinceList.size(); i++) {
        provinces[i] = provinceList.get(i).name;
        List<CityModel> cityModelList = provinceList.get(i).cityList;
        String[] citys = new String[cityModelList.size()];
        for (int j = 0; j < citys.length; j++) {
          citys[j] = cityModelList.get(j).name;
        }
        cityMap.put(provinceList.get(i).name, citys);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }


}
