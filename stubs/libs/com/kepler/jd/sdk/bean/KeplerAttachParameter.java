// Stand-in for JD Kepler (com.kepler.jd): extra tracking parameters of a Kepler page (none here).
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
