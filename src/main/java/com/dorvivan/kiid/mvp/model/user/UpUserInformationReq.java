/*
 * Adds nothing to CommReq; it is a separate type with CommReq's fields.
 */
package com.dorvivan.kiid.mvp.model.user;

import com.dorvivan.kiid.mvp.model.CommReq;

public class UpUserInformationReq extends CommReq {
}
