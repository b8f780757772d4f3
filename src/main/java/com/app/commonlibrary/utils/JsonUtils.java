package com.app.commonlibrary.utils;

public class JsonUtils {

    /**
     * new JsonUtils.TypeToken&lt;List&lt;X&gt;&gt;() {}.getType() 得到带泛型的 Type
     */
    public static class TypeToken<T> extends com.google.gson.reflect.TypeToken<T> {
    }
}
