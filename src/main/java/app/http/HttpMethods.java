/*
 * Shared request method constants: one named GET, one using MethodNames.defaultMethod and one with
 * no name.
 */
package app.http;

import requests.RequestMethod;

public abstract class HttpMethods {

    public static final RequestMethod methodGet= new RequestMethod("GET", 1);
    public static final RequestMethod methodOther=new RequestMethod(MethodNames.defaultMethod, 1);
    public static final RequestMethod methodNone= new RequestMethod(null, 1);

}
