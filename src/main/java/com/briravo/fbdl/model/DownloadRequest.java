/*
 * Carries a url and a flatten flag, read from JSON with unknown fields ignored, and renders them
 * as the GET query string of a request.
 */
package com.briravo.fbdl.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.brivotra.mysdk.restful.model.IGetParamRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DownloadRequest implements IGetParamRequest {

    private String url;
    private boolean flatten;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isFlatten() {
        return flatten;
    }

    public void setFlatten(boolean flatten) {
        this.flatten = flatten;
    }

    @Override
    public String toGetParams() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("?");
        stringBuilder.append("url=");
        String url = getUrl();
        if (url != null) {
            try {
                // the url is itself a query value, so it must be encoded
                url = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported
            }
        }
        stringBuilder.append(url);
        stringBuilder.append("&flatten=");
        stringBuilder.append(isFlatten()?"true":"false");
        return stringBuilder.toString();
    }
}
