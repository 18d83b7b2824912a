// Stand-in for the key provider library whose keys live in the native library keyprovider_aws, which
// cannot be had here. Loading that library fails, so each key read reports the library missing.
package com.synerix.android.secretkey.aws;

public class AwsKeyProvider {

    public String getAwsKey() {
        throw missing();
    }

    public String getAwsSecretKey() {
        throw missing();
    }

    private static UnsatisfiedLinkError missing() {
        return new UnsatisfiedLinkError("native library keyprovider_aws is not available");
    }
}
