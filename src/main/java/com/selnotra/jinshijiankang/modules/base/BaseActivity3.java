/*
 * A BaseActivity that only adds a TAG field holding the runtime class's simple name.
 */
package com.selnotra.jinshijiankang.modules.base;

public class BaseActivity3 extends BaseActivity {

    protected final String TAG = getClass().getSimpleName();
}
