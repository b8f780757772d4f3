/*
 * Serializable record whose goods code, status, end date and money are kept as unparsed strings.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class JnJuanNumberEntity implements Serializable {

    public String GoodsCode;
    public String ID;
    public String Status;
    public String ValidEndDt;
    public String money;
    public String productName;
    public String typeCode;

}
