package com.brivotra.mysdk.restful.model;

/**
 * A request sent as GET query parameters.
 */
public interface IGetParamRequest {
    String toGetParams();
}
