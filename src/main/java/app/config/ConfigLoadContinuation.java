/*
 * Resumption record for ConfigReader.readIntConfig: on resume it stores the incoming value, sets
 * the sign bit of label and calls readIntConfig again, passing null, null and zero plus itself.
 */
package app.config;

import coroutines.Continuation2;

public final class ConfigLoadContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final ConfigReader owner;

    public String key;
    public int index;

    public ConfigLoadContinuation(ConfigReader owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.readIntConfig(null, null, 0, this);
    }
}
