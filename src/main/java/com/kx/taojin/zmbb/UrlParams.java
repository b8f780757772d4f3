package com.kx.taojin.zmbb;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class UrlParams {

  private final Map<String, Map<Integer, Object>> params = new LinkedHashMap<String, Map<Integer, Object>>();
  private int maxCount = -1;
  private int count = 0;
  private int index = 0;

  public void put(String key, Object value) throws IllegalStateException {
    if (key != null) {
      if (!isPrimitive(value)) {
        throw new IllegalArgumentException("Please use value which is primitive type like: String,Integer,Long and so on. But not Collection !");
      }
      count++;
      if (maxCount > -1 && count > maxCount) {
        throw new IllegalStateException("parameters.maxCountFail: " + maxCount);
      }
      Map<Integer, Object> map = params.get(key);
      if (map == null) {
        map = new LinkedHashMap<Integer, Object>(1);
        params.put(key, map);
      }
      map.put(index++, value == null ? "" : value);
    }
  }

  private boolean isPrimitive(Object value) {
    return value == null || value instanceof String
      || value instanceof Integer
      || value instanceof Long
      || value instanceof Boolean
      || value instanceof Float
      || value instanceof Double
      || value instanceof Character
      || value instanceof Byte
      || value instanceof Short;
  }

  public String get(String key) {
    String result = "";
    Map<Integer, Object> map = params.get(key);
    if (map != null) {
      if (map.size() == 0) {
        result = "";
      } else {
        result = map.values().iterator().next().toString();
        if (result == null || "null".equals(result)) {
          result = "";
        }
      }
    }
    return result;
  }

  public Set<String> keys() {
    return params.keySet();
  }
}
