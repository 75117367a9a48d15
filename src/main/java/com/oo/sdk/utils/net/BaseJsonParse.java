package com.oo.sdk.utils.net;

import org.json.JSONObject;

/**
 * Parses a JSON answer into a bean; a text that doesn't parse gives a JsonBean holding null.
 */
public abstract class BaseJsonParse<T> {

    protected abstract T parseBean(JSONObject root) throws Exception;

    public JsonBean<T> parseJson(String json) {
        try {
            return new JsonBean<>(parseBean(new JSONObject(json)));
        } catch (Exception e) {
            return new JsonBean<>(null);
        }
    }

    public static class JsonBean<T> {
        private final T bean;

        public JsonBean(T bean) {
            this.bean = bean;
        }

        public T getBean() {
            return bean;
        }
    }
}
