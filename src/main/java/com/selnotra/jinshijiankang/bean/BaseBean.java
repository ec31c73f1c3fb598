package com.selnotra.jinshijiankang.bean;

import java.io.Serializable;

/** Common parent of the server's reply beans; it adds nothing but Serializable. */
public class BaseBean implements Serializable {
}
