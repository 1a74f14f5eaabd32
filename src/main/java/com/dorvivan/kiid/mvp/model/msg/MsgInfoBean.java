package com.dorvivan.kiid.mvp.model.msg;

/**
 * Declares no fields or methods, so instances hold no data.
 */
public class MsgInfoBean {
}
