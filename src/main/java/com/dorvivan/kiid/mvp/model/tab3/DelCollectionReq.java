/*
 * Request that carries the id of an article to remove, on top of CommReq's fields.
 */
package com.dorvivan.kiid.mvp.model.tab3;

import com.dorvivan.kiid.mvp.model.CommReq;

public class DelCollectionReq extends CommReq {

    private int articleId;

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }
}
