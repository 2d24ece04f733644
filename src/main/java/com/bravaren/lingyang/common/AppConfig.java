package com.bravaren.lingyang.common;

/**
 * Credentials HttpApi sends with requests: uuid is the secret that prefixes the signed text
 * (signParams), appId goes out as "appKey". The real values are issued by the server operator.
 */
public class AppConfig {
    public static String uuid = "YOUR_APP_SECRET";
    public static String appId = "YOUR_APP_KEY";
}
