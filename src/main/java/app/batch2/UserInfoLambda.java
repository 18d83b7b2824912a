/*
 * Lazy Function0 that builds one of four user-info log strings chosen by type. Types 0 to 2 embed
 * the whole UserInfo through toString under different labels. Any other type uses only userName.
 */
package app.batch2;

import app.download.state.UserInfo;

import kotlin.jvm.functions.Function0;

public final class UserInfoLambda implements Function0 {
    public final UserInfo info;
    public final int type;

    public UserInfoLambda(UserInfo user, int i) {
        this.type = i;
        this.info = user;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return " user info: " + this.info;
            case 1:
                return " new user info before: " + this.info;
            case 2:
                return " new user info: " + this.info;
            default:
                UserInfo info = this.info;
                // A null info gives a null name here instead of a NullPointerException.
                return com.tradplus.ads.common.serialization.parser.deserializer.a_2.m(" fetch user name: ",
                        info != null ? info.userName : null);
        }
    }
}
