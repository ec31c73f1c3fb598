/*
 * Keeps handed-over items in one process-wide map keyed by int. The getters cast whatever is
 * stored, so each code must be read with the getter for the type that was put under it.
 */
package com.selnotra.jinshijiankang.manager;

import com.selnotra.jinshijiankang.bean.market.GoodsBean;
import com.selnotra.jinshijiankang.bean.market.ManagerAddressBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands goods and addresses from one screen to the next: the sender puts an item under a code
 * (its hashCode) and passes the code as "extra_code"; the receiver reads it and removes it.
 */
public class GoodsCacheManager {

    private static final GoodsCacheManager INSTANCE = new GoodsCacheManager();

    private final Map<Integer, Object> items = new HashMap<>();

    public static GoodsCacheManager getInstance() {
        return INSTANCE;
    }

    public void put(int code, Object item) {
        // Two items with the same code overwrite each other.
        items.put(code, item);
    }

    public GoodsBean getGoods(int code) {
        // An absent code gives null; a code holding an address throws ClassCastException here.
        return (GoodsBean) items.get(code);
    }

    public ManagerAddressBean getAddress(int code) {
        return (ManagerAddressBean) items.get(code);
    }

    /**
     * Without this call, an item stays in the map for the life of the process.
     */
    public void remove(int code) {
        items.remove(code);
    }
}
