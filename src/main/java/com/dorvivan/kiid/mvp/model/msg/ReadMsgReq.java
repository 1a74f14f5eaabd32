package com.dorvivan.kiid.mvp.model.msg;

import com.dorvivan.kiid.mvp.model.CommReq;

/**
 * Adds no fields to CommReq, so its only value is the token.
 */
public class ReadMsgReq extends CommReq {
}
