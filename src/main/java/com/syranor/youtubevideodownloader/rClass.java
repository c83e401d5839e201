/*
 * The fields take the child's keys of the same names (ab, ab2, ac, ac2, s). The empty constructor
 * lets a mapper create the object before filling them.
 */
package com.syranor.youtubevideodownloader;

/**
 * The ad ids that one child of the database root holds; the child's key is the AdMob app id.
 */
public class rClass {
    private String ab;
    private String ab2;
    private String ac;
    private String ac2;
    private String s;

    public rClass() {
    }

    public String getAb() {
        return ab;
    }

    public String getAb2() {
        return ab2;
    }

    public String getAc() {
        return ac;
    }

    public String getAc2() {
        return ac2;
    }

    public String getS() {
        return s;
    }
}
