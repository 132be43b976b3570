package com.seldeno.sdk.core.model;

import java.io.Serializable;

/**
 * Extra data of a YKData; no field is read.
 */
public class YKExtra implements Serializable {
}
