/*
 * Lazy value for ProductManager. Kind 0 creates a ProductQuery from the manager's context; any
 * other kind returns a message saying products already exist, with their count.
 */
package app.product;

import java.util.List;

import functions.Function0;
import text.StringUtils;

public final class ProductsLambda implements Function0 {
    public final int kind;
    public final ProductManager manager;

    public ProductsLambda(ProductManager btn, int kind) {
        this.kind = kind;
        this.manager = btn;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                return new ProductQuery(this.manager.context);
        }

        ProductManager thiz = this.manager;
        // The count is the size of the products state at invoke time, not at construction.
        return StringUtils.surround(((List)thiz.products.getValue()).size(), "Products exists(", "), no need to query again");
    }
}
