package com.sysabex.dssgate.model;

/**
 * Stand-in for the DSS Gate sign-in SDK (not served by any registry): the service environment the
 * coordinator is built for. The stand-in has one environment and contacts no server.
 */
public enum DGEnv {
    PROD
}
