package com.dorvivan.kiid.mvp.model.common;

/**
 * Declares no fields and carries no token; instances hold no data.
 */
public class TimeReq {
}
