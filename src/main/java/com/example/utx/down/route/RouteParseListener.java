/*
 * Callback that receives a parsed route as a TextPair of primary and secondary text.
 */
package com.example.utx.down.route;

public interface RouteParseListener {

    void onRouteParsed(TextPair route);
}
