/*
 * Root object that Moshi decodes a JSON payload into: it nests an Act, a Prms and a Ps under the
 * keys act, prms and ps, and keeps six scalar values beside them. Every field is a boxed type or
 * object reference, so any key absent from the input leaves null, and callers must null-check
 * before unboxing getDr, getCat or getPt.
 */
package com.meltemex.dergilik.models.silentpush;

import com.squareup.moshi.Json;

public class SilentPush {

    /**
     * Each nested object is filled by Moshi's reflective adapter for its own class, so its keys
     * follow that class's annotations.
     */
    @Json(name = "act")
    private Act act;
    @Json(name = "dr")
    private Boolean dr;
    @Json(name = "cat")
    private Integer cat;
    @Json(name = "prms")
    private Prms prms;
    @Json(name = "sts")
    private String sts;
    @Json(name = "pt")
    private Integer pt;
    @Json(name = "pid")
    private String pid;
    @Json(name = "xid")
    private String xid;
    @Json(name = "ps")
    private Ps ps;

    public Act getAct() {
        return act;
    }

    public void setAct(Act act) {
        this.act = act;
    }

    public Boolean getDr() {
        return dr;
    }

    public void setDr(Boolean dr) {
        this.dr = dr;
    }

    public Integer getCat() {
        return cat;
    }

    public void setCat(Integer cat) {
        this.cat = cat;
    }

    public Prms getPrms() {
        return prms;
    }

    public void setPrms(Prms prms) {
        this.prms = prms;
    }

    public String getSts() {
        return sts;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }

    public Integer getPt() {
        return pt;
    }

    public void setPt(Integer pt) {
        this.pt = pt;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public Ps getPs() {
        return ps;
    }

    public void setPs(Ps ps) {
        this.ps = ps;
    }

}
