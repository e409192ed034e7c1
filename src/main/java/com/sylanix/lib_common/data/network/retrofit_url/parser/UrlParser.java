/*
 * Contract for building the request URL from the original URL and a domain URL.
 */
package com.sylanix.lib_common.data.network.retrofit_url.parser;

import okhttp3.HttpUrl;

public interface UrlParser {
    HttpUrl parseUrl(HttpUrl originUrl, HttpUrl domainUrl);
}
