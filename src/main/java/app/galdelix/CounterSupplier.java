/*
 * Supplier that reads a number from the c_2 it holds: index 0 and 2 unbox the current value of
 * viewModel.u, 1 returns viewModel.k(), and any other index returns viewModel.k.a().
 */
package app.galdelix;

import kotlin.jvm.functions.Function0;
import p0.c_2;

public final class CounterSupplier implements Function0 {
    public final int index;
    public final c_2 viewModel;

    public CounterSupplier(c_2 viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        Integer result;
        switch (index) {
            case 0: {
                Object count = viewModel.u.getValue();
                // The stored value must be a Number or the cast throws ClassCastException; the int
                // is boxed again on return.
                return ((Number) count).intValue();
            }

            case 1: {
                return viewModel.k();
            }

            case 2:
                result = ((Number) viewModel.u.getValue()).intValue();
                return result;

            default:
                return viewModel.k.a();
        }
    }
}
