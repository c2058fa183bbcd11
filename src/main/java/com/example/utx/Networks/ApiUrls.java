/*
 * Holds the service's two base URLs as mutable static strings.
 */
package com.example.utx.Networks;

public class ApiUrls {
    public static String baseUrl = "http://api.service.example/Home/";
    public static String indexBaseUrl = "http://api.service.example/index.php/Home/";
}
