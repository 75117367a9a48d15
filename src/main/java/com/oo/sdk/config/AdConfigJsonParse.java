/*
 * Fills a ConfigBean from the config server's JSON answer by reflection: parseBean finds
 * data.adConfig and sets each public field of ConfigBean from the key that has the field's name. A
 * missing data or adConfig object throws, and BaseJsonParse.parseJson turns that into a JsonBean
 * holding null.
 */
package com.oo.sdk.config;

import com.oo.sdk.utils.net.BaseJsonParse;

import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Parses data.adConfig of the ad config server's answer into a ConfigBean.
 */
public class AdConfigJsonParse extends BaseJsonParse<AdConfigJsonParse.ConfigBean> {

    @Override
    protected ConfigBean parseBean(JSONObject root) throws Exception {
        JSONObject adConfig = root.getJSONObject("data").getJSONObject("adConfig");
        ConfigBean bean = new ConfigBean();
        // Each field is read from the JSON key of the same name.
        for (Field field : ConfigBean.class.getFields()) {
            // Only long and String fields are handled. A long reads optLong, which gives 0 for an
            // absent key. Every other field gets optString, which gives an empty string for an
            // absent key. A field of any other type makes set throw, and then the whole parse
            // yields null.
            if (field.getType() == long.class) {
                field.setLong(bean, adConfig.optLong(field.getName()));
            } else {
                field.set(bean, adConfig.optString(field.getName()));
            }
        }
        return bean;
    }

    public static class ConfigBean {
        public String evntSwitch;
        public String cityShield;
        // Switches are "startHour,endHour".
        public String bannerSwitch;
        public String insertSwitch;
        public String splashSwitch;
        public String shieldCityFullscreenSwitch;
        public String noShieldCityFullscreenSwitch;
        public String shieldCityTimingSwitch;
        public String noShieldCityTimingSwitch;
        // Cool times in milliseconds.
        public long shieldCityTimingVideoCoolTime;
        public long noShieldCityTimingVideoCoolTime;
        public long shieldCityNoTimingVideoCoolTime;
        public long noShieldCityNoTimingVideoCoolTime;
        public long shieldCityInsertCoolTime;
        public long noShieldCityInsertCoolTime;
    }
}
