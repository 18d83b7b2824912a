/*
 * Resumption record for ConfigReader.readStringConfig: on resume it saves the incoming value, sets
 * the sign bit of label and calls readStringConfig with two nulls and itself.
 */
package app.config;

import coroutines.Continuation2;

public final class ConfigStoreContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final ConfigReader owner;

    public String key;

    public ConfigStoreContinuation(ConfigReader owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.readStringConfig(null, null, this);
    }
}
