/*
 * Page addresses made by appending file names to Config.BASE_HTML. That field is not final, so
 * these values are fixed when this interface is initialized.
 */
package com.dorvivan.kiid.http;

import com.dorvivan.kiid.global.Config;

public interface WebUrl {

    String BASE_HTML = Config.BASE_HTML;

    String aboutus = BASE_HTML +"aboutus.html";

    String themes = BASE_HTML +"themes.html";

    String privacy = BASE_HTML +"privacy.html";

    String server = BASE_HTML +"server.html";

    String audio = BASE_HTML +"audio.html";

    String everyDay = BASE_HTML +"everyday.html";

    String content = BASE_HTML +"content.html";
}
