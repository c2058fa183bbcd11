/*
 * Plain holder of two public strings, primary and secondary, that is passed to
 * RouteParseListener.onRouteParsed.
 */
package com.example.utx.down.route;

public class TextPair {

    public String secondary;

    public String primary;

}
