// Stand-in for the AWS SDK for Android's com.amazonaws.http.HttpMethodName (aws-android-sdk-core):
// the HTTP methods a signed request can use.
package com.amazonaws.http;

public enum HttpMethodName {
    GET, POST, PUT, DELETE, HEAD, PATCH
}
