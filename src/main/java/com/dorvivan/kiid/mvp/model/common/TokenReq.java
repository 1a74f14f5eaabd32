package com.dorvivan.kiid.mvp.model.common;

import com.dorvivan.kiid.mvp.model.CommReq;

/**
 * 用过期的token换新的token
 */
public class TokenReq extends CommReq {
}
