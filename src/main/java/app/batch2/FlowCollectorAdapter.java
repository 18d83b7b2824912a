/*
 * Presents a StateFlow as a plain Flow whose emissions pass through an intermediate collector
 * chosen by type. Types 0 to 5 wrap the downstream collector in a MappingCollector with variant
 * codes 2, 3, 4, 5, 6 and 16. Any other type uses a SettingCollector with code 4. The wrapper
 * holds no state of its own, and a new intermediate collector is made on each collect call.
 * collect hands back COROUTINE_SUSPENDED when the source suspends and Unit otherwise.
 */
package app.batch2;

import app.prefs.SettingCollector;

import app.ui.layout.MappingCollector;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class FlowCollectorAdapter implements Flow {
    public final StateFlow source;
    public final int type;

    /**
     * The source StateFlow is shared by every collector of this adapter. Only the type decides how
     * values are transformed.
     */
    public FlowCollectorAdapter(StateFlow source, int i) {
        this.type = i;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        switch (this.type) {
            case 0:
                MappingCollector mappingCollector = new MappingCollector(collector, 2);
                result = this.source.collect(mappingCollector, continuation);
                // Passing COROUTINE_SUSPENDED through unchanged lets the caller suspend. Any other
                // completion value is turned into Unit, which is what Flow.collect returns.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                break;
            case 1:
                MappingCollector mappingCollector2 = new MappingCollector(collector, 3);
                result = this.source.collect(mappingCollector2, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                break;
            case 2:
                MappingCollector mappingCollector3 = new MappingCollector(collector, 4);
                result = this.source.collect(mappingCollector3, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                break;
            case 3:
                MappingCollector mappingCollector4 = new MappingCollector(collector, 5);
                result = this.source.collect(mappingCollector4, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                break;
            case 4:
                // The variant code is not the type plus a fixed offset: type 4 uses 6.
                MappingCollector mappingCollector5 = new MappingCollector(collector, 6);
                result = this.source.collect(mappingCollector5, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                break;
            case 5:
                // Type 5 jumps to variant 16.
                MappingCollector mappingCollector6 = new MappingCollector(collector, 16);
                result = this.source.collect(mappingCollector6, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                break;
            default:
                // Type codes 6 and above, and negative ones, all end up here.
                SettingCollector settingCollector = new SettingCollector(collector, 4);
                result = this.source.collect(settingCollector, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                break;
        }
        return result;
    }
}
