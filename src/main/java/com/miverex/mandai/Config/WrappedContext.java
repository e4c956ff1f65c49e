/*
 * ContextWrapper subclass that adds nothing and passes every call to its base context.
 */
package com.miverex.mandai.Config;

import android.content.Context;
import android.content.ContextWrapper;

public class WrappedContext extends ContextWrapper {
    public WrappedContext(Context base) {
        super(base);
    }
}
