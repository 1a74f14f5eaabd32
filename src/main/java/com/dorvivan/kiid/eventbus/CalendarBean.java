/*
 * Event carrying a page number and a position, set in the constructor, which always overwrites the
 * -1 initial values.
 */
package com.dorvivan.kiid.eventbus;

public class CalendarBean {
    int page = -1;
    int position = -1;

    public CalendarBean(int page, int position) {
        this.page = page;
        this.position = position;
    }

    public int getPage() {
        return page;
    }

    public int getPosition() {
        return position;
    }
}
